/*
 * Request body wrapping a list of AddressInfo points under the key addressInfo; the constructor
 * keeps the given list itself, not a copy.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AddressAnalysisRequest implements IGsonBean {
    @SerializedName("addressInfo")
    public List<AddressInfo> addressInfo;


    public AddressAnalysisRequest(List<AddressInfo> addressInfo) {
        this.addressInfo = addressInfo;
    }
}
