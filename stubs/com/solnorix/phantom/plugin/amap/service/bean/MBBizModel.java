/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): a bean that the map's callers build or read.
 */
package com.solnorix.phantom.plugin.amap.service.bean;

public class MBBizModel {
    private String pageName;
    private String moduleName;
    private String bizName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }
}
