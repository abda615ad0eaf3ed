/*
 * As both a Gson bean and Serializable, a parsed button can pass through Java serialization. Its
 * dialogData is an ExpandDlgData whose buttons are ExpandButtonData again, so a button can lead to
 * a dialog with further buttons.
 */
package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * A button that the back end describes: its text, type, action and the dialog it opens.
 */
public class ExpandButtonData implements IGsonBean, Serializable {
    @SerializedName("text")
    private String text;
    /**
     * type and action are public and also have accessors, so direct field writes and setters
     * change the same value.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("dialogData")
    private ExpandDlgData dialogData;
    @SerializedName("action")
    public String action;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    /**
     * elementId has no accessor and is read directly.
     */
    @SerializedName("elementId")
    public String elementId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ExpandDlgData getDialogData() {
        return dialogData;
    }

    public void setDialogData(ExpandDlgData dialogData) {
        this.dialogData = dialogData;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
