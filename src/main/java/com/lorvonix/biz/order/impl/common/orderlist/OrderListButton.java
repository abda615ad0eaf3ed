package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderListButton implements IGsonBean {
    @SerializedName("buttonIcon")
    private String buttonIcon;
    @SerializedName("type")
    private int type;
    @SerializedName("toastText")
    public String toastText;
    @SerializedName("text")
    private String text;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("firstJumpRoute")
    public String firstJumpRoute;
    @SerializedName("action")
    private String action;
    @SerializedName("dialogData")
    private DialogData dialogData;
    @SerializedName("btDialogData")
    public String btDialogData;
    @SerializedName("backOperation")
    private String backOperation;

    public String getButtonIcon() {
        return buttonIcon;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getAction() {
        return action;
    }

    public DialogData getDialogData() {
        return dialogData;
    }

    public String getBackOperation() {
        return backOperation;
    }

    public static class DialogData implements IGsonBean {
    }
}
