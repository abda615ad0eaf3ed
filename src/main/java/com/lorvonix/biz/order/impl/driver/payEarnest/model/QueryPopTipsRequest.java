/*
 * Request body of the post-deposit prompt query, carrying one id under the JSON key id.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QueryPopTipsRequest implements IGsonBean {
    @SerializedName("id")
    public long id;
}
