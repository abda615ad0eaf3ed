/*
 * Answer to the QR check: the common response fields plus a jumpUrl to open next.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class QRCodeFreightCollectCheckResponse extends BaseResponse {

    @SerializedName("jumpUrl")
    public String jumpUrl;
}
