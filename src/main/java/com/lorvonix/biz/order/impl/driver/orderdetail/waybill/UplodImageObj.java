/*
 * Gson bean for one uploaded image entry; it declares no fields.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class UplodImageObj implements IGsonBean {
}
