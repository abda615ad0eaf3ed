/*
 * Reply holding a single string, specialLinePushInfoData, which is null when the key is absent.
 */
package com.lorvonix.biz.order.impl.consignor.specialline;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLinePushInfoResp implements IGsonBean {
    @SerializedName("specialLinePushInfoData")
    public String specialLinePushInfoData;
}
