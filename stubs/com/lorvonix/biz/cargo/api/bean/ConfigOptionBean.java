/*
 * Stand-in for the host app's cargo API bean: an option of the cargo config (value and name) as
 * the host sees it.
 */
package com.lorvonix.biz.cargo.api.bean;

public class ConfigOptionBean {
    private final String optionValue;
    private final String optionName;

    public ConfigOptionBean(String optionValue, String optionName) {
        this.optionValue = optionValue;
        this.optionName = optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getOptionName() {
        return optionName;
    }
}
