/*
 * Reply of the collector status check; the dialog object sits at the top level under
 * collectorStatusDialog, not inside a data key.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectorStatusDialog;
import com.mb.lib.network.response.IGsonBean;

public class CollectorStatusResponse implements IGsonBean {
    @SerializedName("collectorStatusDialog")
    public CollectorStatusDialog collectorStatusDialog;
}
