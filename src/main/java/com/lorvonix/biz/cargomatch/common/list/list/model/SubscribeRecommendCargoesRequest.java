/*
 * Paging request body. sessionId and pageNumber go out under their annotated JSON keys, while
 * fontType has no annotation, so Gson writes it under its field name.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SubscribeRecommendCargoesRequest implements IGsonBean {

    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("pageNumber")
    private int pageNumber;
    private int fontType;

    public SubscribeRecommendCargoesRequest(int fontType, String sessionId, int pageNumber) {
        this.sessionId = sessionId;
        this.pageNumber = pageNumber;
        this.fontType = fontType;
    }
}
