/*
 * A menu entry holding its text, an int showRecommend that reads 0 when absent, and the URL of the
 * recommend icon.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentMenuItem implements IGsonBean {
    @SerializedName("text")
    public String text;
    @SerializedName("showRecommend")
    public int showRecommend;
    @SerializedName("iconRecommendUrl")
    public String iconRecommendUrl;
}
