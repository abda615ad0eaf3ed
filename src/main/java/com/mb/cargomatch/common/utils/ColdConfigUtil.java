package com.mb.cargomatch.common.utils;

import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;

/**
 * Cold-chain display settings. The blue cold-chain style is an experiment: "1" turns it on.
 */
public class ColdConfigUtil {

    public static boolean isShowBlue() {
        return "1".equals(NJABTestPrefManager.getExperimentValue("cold_chain_style", "showBlue", "0"));
    }
}
