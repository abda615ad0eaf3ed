/*
 * Gson reply holding a list of entries, each with only an address name; the list and each name are
 * null when their keys are missing, and both are read only through getters.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class AddressAnalysisData implements IGsonBean {
    @SerializedName("addressInfos")
    private List<AddressInfosBean> addressInfos;

    public List<AddressInfosBean> getAddressInfos() {
        return addressInfos;
    }

    public static class AddressInfosBean implements IGsonBean {
        @SerializedName("addressName")
        private String addressName;

        public String getAddressName() {
            return addressName;
        }
    }
}
