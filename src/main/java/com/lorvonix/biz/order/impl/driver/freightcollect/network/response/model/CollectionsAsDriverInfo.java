/*
 * Gson model of the driver's collection setup: an ad url, the current collector, the proxy letter
 * and the collector set button; CollectionsAsDriverResponse.Data extends it.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CollectionsAsDriverInfo implements IGsonBean {
    @SerializedName("adUrl")
    public String adUrl;
    @SerializedName("collector")
    public CollectorInfoItem collector;
    @SerializedName("proxyLetter")
    public ProxyLetter proxyLetter;
    @SerializedName("collectorSetButton")
    public ActionButton collectorSetButton;
}
