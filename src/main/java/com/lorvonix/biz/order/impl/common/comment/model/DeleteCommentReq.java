/*
 * Gson request body carrying one long number, sent under the key id.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DeleteCommentReq implements IGsonBean {
    @SerializedName("id")
    public long id;
}
