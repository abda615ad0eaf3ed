package com.lorvonix.xray;

/** Stand-in for the maker's XRay on-device model store. */
public class XRay {
    private static final PluginProject PLUGIN_PROJECT = new PluginProject();

    public static PluginProject getPluginProject() {
        return PLUGIN_PROJECT;
    }

    /** The plug-in packages on the device: none is downloaded here. */
    public static class PluginProject {
        public boolean hasAvailablePackage(String packageName) {
            return false;
        }
    }
}
