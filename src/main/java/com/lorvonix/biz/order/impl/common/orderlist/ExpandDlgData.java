/*
 * Title, message, buttons, cancelable and the check box fields are private with getters and no
 * setters, so only Gson fills them. dialogName and popupCode are public fields without accessors.
 * Serializable matters because each button's dialogData refers back to this type.
 */
package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * A dialog that the back end describes, with its buttons.
 */
public class ExpandDlgData implements IGsonBean, Serializable {
    @SerializedName("dialogName")
    public String dialogName;
    @SerializedName("popupCode")
    public String popupCode;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    /**
     * Null when absent; each button may carry its own dialog, which nests dialogs.
     */
    @SerializedName("buttons")
    private List<ExpandButtonData> buttons;
    /** 1 makes the dialog impossible to cancel. */
    @SerializedName("cancelable")
    private int cancelable;
    @SerializedName("checkBoxMessage")
    private String checkBoxMessage;
    /**
     * An int, not a boolean, that reads as 0 when absent.
     */
    @SerializedName("checkBoxChecked")
    private int checkBoxChecked;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<ExpandButtonData> getButtons() {
        return buttons;
    }

    public int getCancelable() {
        return cancelable;
    }

    public String getCheckBoxMessage() {
        return checkBoxMessage;
    }

    public int getCheckBoxChecked() {
        return checkBoxChecked;
    }
}
