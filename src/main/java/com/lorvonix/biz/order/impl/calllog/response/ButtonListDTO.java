package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ButtonListDTO implements IGsonBean {
    @SerializedName("type")
    private String type;
    @SerializedName("jumpSchema")
    private String jumpSchema;
    @SerializedName("extras")
    private Extras extras;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;

    public String getType() {
        return type;
    }

    public String getJumpSchema() {
        return jumpSchema;
    }

    public Extras getExtras() {
        return extras;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public static class Extras implements IGsonBean {
    }
}
