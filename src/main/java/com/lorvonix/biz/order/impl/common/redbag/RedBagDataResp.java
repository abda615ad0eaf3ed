/*
 * A response type with no fields, so Gson maps no JSON keys into it.
 */
package com.lorvonix.biz.order.impl.common.redbag;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RedBagDataResp implements IGsonBean {
}
