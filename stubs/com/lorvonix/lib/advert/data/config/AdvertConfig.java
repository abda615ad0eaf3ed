package com.lorvonix.lib.advert.data.config;

/** Stand-in for the advert library's configuration. */
public enum AdvertConfig {
    SINGLE;

    private PluginActivityConvertProvider pluginActivityConvertProvider;

    public PluginActivityConvertProvider getPluginActivityConvertProvider() {
        return pluginActivityConvertProvider;
    }

    /** Turns a plug-in's activity into the host's activity that shows it. */
    public interface PluginActivityConvertProvider {
        android.app.Activity convert(android.app.Activity activity);
    }
}
