/*
 * Answer of shareComment: the texts, tags, icon URLs and QR code of the share card for one
 * comment, on top of BaseResponse. Every value is a String, even the address line, so the card's
 * values are kept as sent.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import java.util.List;

public class CommentShare extends BaseResponse {
    @SerializedName("title")
    public String title;
    @SerializedName("headTitle")
    public String headTitle;
    @SerializedName("faceTitle")
    public String faceTitle;
    @SerializedName("commentContent")
    public String commentContent;
    /**
     * Plain strings, one per tag, in the server's order; the list is null when the key is absent.
     */
    @SerializedName("commentTags")
    public List<String> commentTags;
    @SerializedName("cargoAddrInfo")
    public String cargoAddrInfo;
    @SerializedName("detailInfo")
    public String detailInfo;
    @SerializedName("qrCodeTitle")
    public String qrCodeTitle;
    @SerializedName("qrCodeSubTitle")
    public String qrCodeSubTitle;
    @SerializedName("headIconUrl")
    public String headIconUrl;
    @SerializedName("faceIconUrl")
    public String faceIconUrl;
    @SerializedName("commenterIconUrl")
    public String commenterIconUrl;
    @SerializedName("qrCodeUrl")
    public String qrCodeUrl;
    @SerializedName("shareTip")
    public String shareTip;
}
