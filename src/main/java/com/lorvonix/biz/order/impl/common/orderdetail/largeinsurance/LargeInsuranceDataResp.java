/*
 * Gson-mapped reply holding one nested LargeInsuranceInfo; when the key is absent the field stays
 * null, so check it before reading.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.largeinsurance;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LargeInsuranceDataResp implements IGsonBean {
    @SerializedName("largeInsuranceInfo")
    public LargeInsuranceInfo largeInsuranceInfo;

    /**
     * Every value here, goods value included, is a String, so any numeric use needs parsing.
     */
    public static class LargeInsuranceInfo implements IGsonBean {
        @SerializedName("goodsValue")
        public String goodsValue;
        @SerializedName("goodsValueDesc")
        public String goodsValueDesc;
        @SerializedName("insuranceStatus")
        public String insuranceStatus;
        @SerializedName("insuranceDetailScheme")
        public String insuranceDetailScheme;
        @SerializedName("insuranceElementId")
        public String insuranceElementId;
    }
}
