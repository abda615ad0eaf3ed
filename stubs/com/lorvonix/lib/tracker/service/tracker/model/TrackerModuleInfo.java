package com.lorvonix.lib.tracker.service.tracker.model;

/** Stand-in for the tracking library's module tag: the module name that each tracked line carries. */
public class TrackerModuleInfo {
    public static final TrackerModuleInfo APP_MODULE = create("app");

    private final String moduleName;

    private TrackerModuleInfo(String moduleName) {
        this.moduleName = moduleName;
    }

    public static TrackerModuleInfo create(String moduleName) {
        return new TrackerModuleInfo(moduleName);
    }

    public String getModuleName() {
        return moduleName;
    }
}
