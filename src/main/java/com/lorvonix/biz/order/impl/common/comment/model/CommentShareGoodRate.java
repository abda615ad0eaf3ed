/*
 * Answer of shareCommentGoodRate: the good rate figures, a list of comments and the QR code for a
 * share card. It is fetched with EmptyRequest, so the call sends no fields.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import java.util.List;

public class CommentShareGoodRate extends BaseResponse {
    @SerializedName("headTip")
    public String headTip;
    /**
     * The rate and the counts are Strings, not numbers, so they are kept as received, with no
     * rounding or parsing.
     */
    @SerializedName("goodRate")
    public String goodRate;
    @SerializedName("goodRateTitle")
    public String goodRateTitle;
    @SerializedName("recvTotalCount")
    public String recvTotalCount;
    @SerializedName("recvTotalCountTitle")
    public String recvTotalCountTitle;
    @SerializedName("recvGoodCount")
    public String recvGoodCount;
    @SerializedName("recvGoodCountTitle")
    public String recvGoodCountTitle;
    @SerializedName("commentList")
    public List<String> commentList;
    @SerializedName("qrCodeTitle")
    public String qrCodeTitle;
    @SerializedName("qrCodeSubTitle")
    public String qrCodeSubTitle;
    @SerializedName("headIconUrl")
    public String headIconUrl;
    @SerializedName("qrCodeUrl")
    public String qrCodeUrl;
    @SerializedName("shareTip")
    public String shareTip;
}
