/*
 * Response extending BaseResponse that maps the JSON key telephone onto a private field.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class GetTelResponse extends BaseResponse {

    @SerializedName("telephone")
    private String telephone;
}
