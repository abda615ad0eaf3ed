package com.mb.cargomatch.common.deviceml.biz.resort.biz.searchresort.util;

import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;

/**
 * 大搜列表端上重排实验：分组（0 对照组、1 实验组，不在实验为 -1）、是否可重排及触发阈值
 */
public class DeviceMLCargoResortUtils {

    private static final String EXPERIMENT = "cargo_resort";

    private static final DeviceMLCargoResortUtils INSTANCE = new DeviceMLCargoResortUtils();

    public static DeviceMLCargoResortUtils getInstance() {
        return INSTANCE;
    }

    private DeviceMLCargoResortUtils() {
    }

    // Read again on every call, so a changed experiment applies to the next list.
    public CargoResortConfig getConfig() {
        CargoResortConfig config = new CargoResortConfig();
        config.gray = toInt(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "gray", "-1"), -1);
        config.showCount = toInt(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "showCount", "20"), 20);
        config.unshowCount = toInt(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "unshowCount", "20"), 20);
        config.maxCountInSession = toInt(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "maxCountInSession", "20"), 20);
        return config;
    }

    // In the experiment group and allowed to re-order the list, not only to infer.
    public boolean getResortStatus() {
        return getConfig().isGray() && "1".equals(NJABTestPrefManager.getExperimentValue(EXPERIMENT, "resort", "0"));
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static class CargoResortConfig {
        public int gray;
        // Inference starts only with more clicked or exposed cargo than showCount and more unshown
        // cargo than unshowCount.
        public int showCount;
        public int unshowCount;
        // At most this many clicked cargo features are kept per session.
        public int maxCountInSession;

        public boolean isGray() {
            return gray == 1;
        }
    }
}
