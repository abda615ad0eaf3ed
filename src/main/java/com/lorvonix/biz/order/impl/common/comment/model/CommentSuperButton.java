package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentSuperButton implements IGsonBean {
    @SerializedName("btnType")
    public int btnType;
    @SerializedName("text")
    private String text;
    @SerializedName("borderColor")
    public String borderColor;
    @SerializedName("backgroundColor")
    private String backgroundColor;

    public String getText() {
        return text;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
