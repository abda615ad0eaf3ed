/*
 * Gson model of a cargo payment reply that adds receipt, questionnaire, comment, dialog, loading
 * and point fields to BaseResponse, plus two nested button models. The finished flag is private
 * and can be read only through isOderFinshed, while every other field is public.
 */
package com.lorvonix.biz.order.impl.consignor.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

public class CargoPayResponse extends BaseResponse {
    @SerializedName("isReceipt")
    public boolean isReceipt;
    @SerializedName("questionnaireUrl")
    public String questionnaireUrl;
    @SerializedName("commentSchema")
    public String commentSchema;
    @SerializedName("refundButtonInfo")
    public RefundButtonInfo refundButtonInfo;
    @SerializedName("dialogData")
    public String dialogData;
    @SerializedName("loadingData")
    public LoadingData loadingData;
    @SerializedName("complainButtonInfo")
    public ComplainButtonInfo complainButtonInfo;
    /**
     * The JSON key is spelled oderFinshed, so the SerializedName value must stay as it is even if
     * the field is renamed.
     */
    @SerializedName("oderFinshed")
    private boolean oderFinshed;
    @SerializedName("needComment")
    public boolean needComment;
    @SerializedName("pointText")
    public String pointText;

    public boolean isOderFinshed() {
        return oderFinshed;
    }

    /**
     * A button with only a text and a request URL; unlike RefundButtonInfo it has no type or
     * scheme to choose between.
     */
    public static class ComplainButtonInfo implements IGsonBean {
        @SerializedName("activeText")
        public String activeText;
        @SerializedName("requestURL")
        public String requestURL;
    }

    public static class RefundButtonInfo implements IGsonBean {
        @SerializedName("activeText")
        public String activeText;
        /** 1 opens scheme, 2 opens requestURL. */
        @SerializedName("btnType")
        public int btnType;
        @SerializedName("scheme")
        public String scheme;
        @SerializedName("requestURL")
        public String requestURL;
    }
}
