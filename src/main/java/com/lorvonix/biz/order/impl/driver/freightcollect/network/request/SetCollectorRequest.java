/*
 * Body of setFreightCollector, sending the chosen collector's id as a JSON number under
 * collectorId.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SetCollectorRequest implements IGsonBean {
    @SerializedName("collectorId")
    public long collectorId;


    public SetCollectorRequest(long collectorId) {
        this.collectorId = collectorId;
    }
}
