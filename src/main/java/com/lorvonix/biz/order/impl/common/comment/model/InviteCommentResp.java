/*
 * Extends BaseResponse with two strings, tips and inviteTip, and a ButtonInfo from commentBtn;
 * each stays null when the JSON lacks it.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class InviteCommentResp extends BaseResponse {
    @SerializedName("tips")
    public String tips;
    @SerializedName("inviteTip")
    public String inviteTip;
    @SerializedName("commentBtn")
    public ButtonInfo commentBtn;
}
