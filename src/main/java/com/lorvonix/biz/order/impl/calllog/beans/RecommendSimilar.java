/*
 * Gson bean pairing a numeric cargoId with its RenderInfo, each read from the same-named JSON key.
 */
package com.lorvonix.biz.order.impl.calllog.beans;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RecommendSimilar implements IGsonBean {
    @SerializedName("renderInfo")
    public RenderInfo renderInfo;
    @SerializedName("cargoId")
    public long cargoId;
}
