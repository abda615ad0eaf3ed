/*
 * Request body with no fields; Gson writes it as an empty JSON object.
 */
package com.lorvonix.biz.order.impl.consignor.specialline;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLinePushInfoRequest implements IGsonBean {
}
