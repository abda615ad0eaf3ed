package com.lorvonix.lib.rnservice.model;

/** Stand-in for the RN service's page description: its bundle, module and root view. */
public class RNPageInfo {
    public String bundleName;
    public String moduleName;
    public String rootViewId;
}
