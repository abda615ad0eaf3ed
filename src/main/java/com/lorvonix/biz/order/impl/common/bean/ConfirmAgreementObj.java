/*
 * Adds no fields to BaseResponse, so only the base answer is read.
 */
package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class ConfirmAgreementObj extends BaseResponse {
}
