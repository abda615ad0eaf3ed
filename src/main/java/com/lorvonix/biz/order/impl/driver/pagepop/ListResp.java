/*
 * One entry of InitPagePopResp's list, carrying only a dialog type string.
 */
package com.lorvonix.biz.order.impl.driver.pagepop;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ListResp implements IGsonBean {
    @SerializedName("dialogType")
    public String dialogType;
}
