/*
 * Stand-in for the host app's host API bean: one option of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

public class ConfigOptionBean {
    private String optionValue;
    private String optionName;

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
