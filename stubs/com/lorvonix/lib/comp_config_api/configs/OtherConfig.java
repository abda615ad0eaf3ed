package com.lorvonix.lib.comp_config_api.configs;

/** Stand-in for the config component's other settings, with their defaults. */
public class OtherConfig {
    private int subscribeLimitNum = 20;
    private long adRefreshInterval = 30 * 60;
    private long recommondLineRefreshInterval = 30 * 60;

    public static OtherConfig getDefault() {
        return new OtherConfig();
    }

    public int getSubscribeLimitNum() {
        return subscribeLimitNum;
    }

    public long getAdRefreshInterval() {
        return adRefreshInterval;
    }

    public long getRecommondLineRefreshInterval() {
        return recommondLineRefreshInterval;
    }
}
