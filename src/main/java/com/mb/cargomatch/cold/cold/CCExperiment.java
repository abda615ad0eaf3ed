package com.mb.cargomatch.cold.cold;

import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;

/**
 * The cold-chain dispatch experiment: whether cold cargo goes through the cold-chain service in a
 * scene. Each scene is a parameter of the experiment; "1" means hit.
 */
public class CCExperiment {

    private static final String EXPERIMENT = "cold_chain_dispatch";

    public enum Scene {
        GENERAL,
        SEARCH_LIST,
        RENDER
    }

    public static boolean getDispatchExperiment(Scene scene) {
        return "1".equals(NJABTestPrefManager.getExperimentValue(EXPERIMENT, scene.name().toLowerCase(), "0"));
    }
}
