/*
 * Wraps two optional style blocks, a button and a label, each with text, text color and background
 * color, and exposes them through getters that return an empty string when the block itself is
 * absent.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class CargoOperateContextEntity implements IGsonBean, Serializable {

    private class StyleEntity implements IGsonBean, Serializable{
        private String text;
        private String textColor;
        private String color;
    }

    private StyleEntity button;
    private StyleEntity label;

    public String getButtonText() {
        // The fallback covers only a missing block: if button exists but its text was never set,
        // this returns null rather than an empty string.
        return button != null ? button.text : "";
    }

    public String getButtonTextColor() {
        return button != null ? button.textColor : "";
    }

    public String getButtonBgColor() {
        return button != null ? button.color : "";
    }

    public String getLabelText() {
        return label != null ? label.text : "";
    }

    public String getLabelTextColor() {
        return label != null ? label.textColor : "";
    }

    public String getLabelBgColor() {
        return label != null ? label.color : "";
    }
}
