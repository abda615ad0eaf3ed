/*
 * Gson request body with no fields, which serializes as an empty object.
 */
package com.lorvonix.biz.order.impl.driver.pagepop;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class InitPagePopReq implements IGsonBean {
}
