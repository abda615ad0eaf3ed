package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class UserCommentItem implements IGsonBean {
    @SerializedName("itemType")
    public int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
