/*
 * Stand-in for the host app's cargo API bean: an option of the cargo config (value and name) as the host sees it.
 */
package com.lorvonix.biz.cargo.api.bean;

public class ConfigOptionBean {
    private final int optionValue;
    private final String optionName;

    public ConfigOptionBean(int optionValue, String optionName) {
        this.optionValue = optionValue;
        this.optionName = optionName;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public String getOptionName() {
        return optionName;
    }
}
