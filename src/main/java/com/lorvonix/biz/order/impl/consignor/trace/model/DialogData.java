/*
 * Gson model of a server-driven dialog: title, message, buttons, style, flags, gravity, a top icon
 * and a checkbox, on top of BaseResponse's members. Every field except popupCode is private with a
 * getter only, so those fields cannot be changed once parsed; popupCode is public and can be read
 * or set directly.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class DialogData extends BaseResponse {
    @SerializedName("buttons")
    private List<Buttons> buttons;
    @SerializedName("notifyMessage")
    private String notifyMessage;
    @SerializedName("title")
    private String title;
    @SerializedName("style")
    private int style;
    /**
     * Primitive booleans, so a reply without cancelable or showClose reads both as false.
     */
    @SerializedName("cancelable")
    private boolean cancelable;
    @SerializedName("showClose")
    private boolean showClose;
    @SerializedName("androidMessageGravity")
    private String androidMessageGravity;
    @SerializedName("topIconUrl")
    private String topIconUrl;
    @SerializedName("popupCode")
    public String popupCode;
    @SerializedName("checkBoxMessage")
    private String checkBoxMessage;
    /**
     * Kept as a string, unlike the int checkboxChecked of CarpoolingListResp's dialog model, so
     * compare it as text.
     */
    @SerializedName("checkBoxChecked")
    private String checkBoxChecked;

    public List<Buttons> getButtons() {
        return buttons;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public String getTitle() {
        return title;
    }

    public int getStyle() {
        return style;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public String getAndroidMessageGravity() {
        return androidMessageGravity;
    }

    public String getTopIconUrl() {
        return topIconUrl;
    }

    public String getCheckBoxMessage() {
        return checkBoxMessage;
    }

    public String getCheckBoxChecked() {
        return checkBoxChecked;
    }

    /**
     * Holds no fields; the buttons field uses the Buttons type instead.
     */
    public static class ButtonData implements IGsonBean {
    }
}
