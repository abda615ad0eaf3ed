/*
 * Response type of queryDriverTrack in OrderService.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PositionLogsResp implements IGsonBean {
}
