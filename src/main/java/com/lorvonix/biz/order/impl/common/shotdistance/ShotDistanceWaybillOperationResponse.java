/*
 * A response type with no fields, so Gson maps no JSON keys into it.
 */
package com.lorvonix.biz.order.impl.common.shotdistance;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ShotDistanceWaybillOperationResponse implements IGsonBean {
}
