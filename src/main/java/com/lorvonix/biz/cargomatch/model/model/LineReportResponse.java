/*
 * Response payload of CMApi.reportLine, adding one server text, goodCargoUploadRouteText, to
 * BaseResponse.
 */
package com.lorvonix.biz.cargomatch.model.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.BaseResponse;

public class LineReportResponse extends BaseResponse {

    @SerializedName("goodCargoUploadRouteText")
    public String goodCargoUploadRouteText;

}
