package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentData implements IGsonBean {
    @SerializedName("commentTitle")
    public String commentTitle;
    @SerializedName("favourableCommentTagList")
    public String favourableCommentTagList;
    @SerializedName("negativeCommentTagList")
    public String negativeCommentTagList;
    @SerializedName("middleCommentTagList")
    public String middleCommentTagList;
}
