/*
 * Response fields for a popup: an image, a jump link, an order type code with its description, an
 * alert message, an interval and a count.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class DirectOrderPopResp extends BaseResponse {
    public String imageUrl;
    public String jumpLink;
    public long alertIntervalTime;
    public int orderType;
    public String orderTypeDesc;
    public String alertMsg;
    public int alertNumber;
}
