/*
 * One order of the improve-comment list as Gson reads it. Each field takes the JSON key named in
 * its @SerializedName, and a key missing from the answer leaves the field at its Java default, 0
 * or null.
 */
package com.lorvonix.biz.order.impl.comment.api.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.mb.lib.network.response.IGsonBean;

/**
 * An order of the improve-comment list: the other party, the route and the comment button.
 */
public class CommentNewItem implements IGsonBean {
    /**
     * orderId and createTime are longs, so values beyond the int range keep their full size.
     */
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("userPicture")
    public String userPicture;
    @SerializedName("userName")
    public String userName;
    @SerializedName("cargoName")
    public String cargoName;
    /** Place codes of the route. */
    @SerializedName("start")
    public int start;
    @SerializedName("end")
    public int end;
    @SerializedName("inviteTip")
    public String inviteTip;
    @SerializedName("otherCommentTip")
    public String otherCommentTip;
    @SerializedName("pointsTips")
    public String pointsTips;
    @SerializedName("orderDetailUrl")
    public String orderDetailUrl;
    @SerializedName("inviteTelephoneSchema")
    public String inviteTelephoneSchema;
    /**
     * Reuses the ButtonInfo model of the order tabs; it is null when the item has no commentBtn
     * key.
     */
    @SerializedName("commentBtn")
    public ButtonInfo commentBtn;
}
