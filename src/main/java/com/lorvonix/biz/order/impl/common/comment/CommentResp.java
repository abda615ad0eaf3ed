/*
 * Answer of the comment submit calls; it adds a finish link, a points value and a familiar car
 * link to BaseResponse.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CommentResp extends BaseResponse {
    @SerializedName("commentFinishSchema")
    public String commentFinishSchema;
    @SerializedName("points")
    public int points;
    @SerializedName("familiarCarSchema")
    public String familiarCarSchema;
}
