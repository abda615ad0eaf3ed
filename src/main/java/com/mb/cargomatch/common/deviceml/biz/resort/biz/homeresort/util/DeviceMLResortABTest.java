package com.mb.cargomatch.common.deviceml.biz.resort.biz.homeresort.util;

import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;

/**
 * The home list's on-device re-ranking experiment: whether the user is in it, whether the ranking
 * may re-order the list, and whether it only sends its data back without re-ordering.
 */
public class DeviceMLResortABTest {

    private static final String EXPERIMENT = "cargo_resort_home";

    private static final DeviceMLResortABTest INSTANCE = new DeviceMLResortABTest();

    public static DeviceMLResortABTest getInstance() {
        return INSTANCE;
    }

    private DeviceMLResortABTest() {
    }

    // Read again on every call, so a changed experiment applies to the next list.
    public TJResortConfig getConfig() {
        TJResortConfig config = new TJResortConfig();
        config.isGray = "1".equals(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "gray", "0"));
        config.showCount = toInt(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "showCount", "20"), 20);
        config.unshowCount = toInt(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "unshowCount", "20"), 20);
        return config;
    }

    public boolean getResortStatus() {
        return getConfig().isGray() && "1".equals(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "resort", "0"));
    }

    public boolean isDataReflow() {
        return "1".equals(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "dataReflow", "0"));
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static class TJResortConfig {
        private boolean isGray;
        // At most this many shown-but-not-clicked cargoes are remembered, and at most unshowCount
        // cargoes not yet shown are re-ranked.
        public int showCount;
        public int unshowCount;

        public boolean isGray() {
            return isGray;
        }
    }
}
