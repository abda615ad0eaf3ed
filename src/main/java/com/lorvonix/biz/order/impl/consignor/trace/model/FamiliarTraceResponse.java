/*
 * Reply with two flags under data; when data is missing it is null, and when a flag is missing it
 * reads false.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class FamiliarTraceResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("existFamiliarTrace")
        public boolean existFamiliarTrace;
        @SerializedName("priorityDisplayStart")
        public boolean priorityDisplayStart;
    }
}
