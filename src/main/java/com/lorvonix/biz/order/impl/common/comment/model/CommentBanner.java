/*
 * All three fields are Strings, any of which may be null; bgColor is kept as text, not as a parsed
 * color.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * The banner above the improve-comment list.
 */
public class CommentBanner implements IGsonBean {
    @SerializedName("content")
    public String content;
    @SerializedName("bgColor")
    public String bgColor;
    @SerializedName("url")
    public String url;
}
