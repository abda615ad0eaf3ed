/*
 * Reply of the paged collector list: data holds one page of CollectorInfoItem entries and a
 * private hasMore flag read through hasMore(); Gson leaves that flag false when the key is
 * missing.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectorInfoItem;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class CollectionsAsCollectorResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("list")
        public List<CollectorInfoItem> list;
        @SerializedName("hasMore")
        private boolean hasMore;

        public boolean hasMore() {
            return hasMore;
        }
    }
}
