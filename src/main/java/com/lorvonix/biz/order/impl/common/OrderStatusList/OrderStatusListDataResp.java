package com.lorvonix.biz.order.impl.common.OrderStatusList;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer of the order status log request; its caller reads only the result.
 */
public class OrderStatusListDataResp extends BaseResponse {
}
