/*
 * Body of applySecondaryAudit; the orderIds list given to the constructor is kept by reference and
 * sent as a JSON array of strings.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.request;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ApplySecondaryAuditRequest implements IGsonBean {
    @SerializedName("orderIds")
    public List<String> orderIds;


    public ApplySecondaryAuditRequest(List<String> orderIds) {
        this.orderIds = orderIds;
    }
}
