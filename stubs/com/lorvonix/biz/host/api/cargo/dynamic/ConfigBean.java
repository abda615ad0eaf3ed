/*
 * Stand-in for the host app's host API bean: one service type of the dynamic cargo config with its
 * options.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

import java.util.List;

public class ConfigBean {
    private int optionsServiceType;
    private String optionServiceName;
    private long updateTime;
    private List<ConfigOptionBean> options;

    public int getOptionsServiceType() {
        return optionsServiceType;
    }

    public void setOptionsServiceType(int optionsServiceType) {
        this.optionsServiceType = optionsServiceType;
    }

    public String getOptionServiceName() {
        return optionServiceName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<ConfigOptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<ConfigOptionBean> options) {
        this.options = options;
    }
}
