/*
 * Banner data for the order tab, deserialized from JSON, with helpers that turn missing content
 * and bad colours into defaults.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderBanner implements IGsonBean {
    @SerializedName("type")
    public int type;
    @SerializedName("viewId")
    public String viewId;
    @SerializedName("elementId")
    public String elementId;
    @SerializedName("content")
    public String content;
    @SerializedName("bgColor")
    public String bgColor;
    @SerializedName("url")
    public String url;
    @SerializedName("commentBannerType")
    public int commentBannerType;

    public String getContent() {
        return TextUtils.isEmpty(this.content) ? "" : this.content;
    }

    /**
     * Color.parseColor takes forms such as #RRGGBB, so "#FF0000" gives 0xFFFF0000; a null, empty
     * or malformed bgColor throws and yields 0, a fully transparent colour.
     */
    public int getParsedColor() {
        try {
            return Color.parseColor(this.bgColor);
        } catch (Exception e) {
            return 0;
        }
    }
}
