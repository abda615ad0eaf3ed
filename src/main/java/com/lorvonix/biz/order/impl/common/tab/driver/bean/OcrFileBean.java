/*
 * Gson-mapped pair of strings from the keys bizToken and deltaUrl; either stays null when its key
 * is absent.
 */
package com.lorvonix.biz.order.impl.common.tab.driver.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OcrFileBean implements IGsonBean {
    @SerializedName("bizToken")
    public String bizToken;
    @SerializedName("deltaUrl")
    public String deltaUrl;
}
