/*
 * Overdue-order reply; Gson reads the data key as a plain string, null when absent.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OverDueOrderResp implements IGsonBean {
    @SerializedName("data")
    public String data;
}
