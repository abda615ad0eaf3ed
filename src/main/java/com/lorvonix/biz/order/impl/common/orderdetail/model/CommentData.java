/*
 * A comment title and three tag lists, favourable, negative and middle, each null rather than
 * empty when its key is missing.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class CommentData implements IGsonBean {
    @SerializedName("commentTitle")
    public String commentTitle;
    @SerializedName("favourableCommentTagList")
    public List<Tags> favourableCommentTagList;
    @SerializedName("negativeCommentTagList")
    public List<Tags> negativeCommentTagList;
    @SerializedName("middleCommentTagList")
    public List<Tags> middleCommentTagList;
}
