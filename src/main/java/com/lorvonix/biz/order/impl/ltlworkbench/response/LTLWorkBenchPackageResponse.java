/*
 * Outer envelope of the main page answer; the workbench itself sits under the data key.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LTLWorkBenchPackageResponse implements IGsonBean {
    @SerializedName("data")
    public LTLWorkbenchResponse data;
}
