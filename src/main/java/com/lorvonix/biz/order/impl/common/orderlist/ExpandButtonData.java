package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ExpandButtonData implements IGsonBean {
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private int type;
    @SerializedName("dialogData")
    private String dialogData;
    @SerializedName("action")
    private String action;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("elementId")
    public String elementId;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getDialogData() {
        return dialogData;
    }

    public String getAction() {
        return action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
