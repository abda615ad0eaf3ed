package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * One page of the off-shelf cargo, the cursor of the next page, whether there is one, and the hint
 * shown under the list.
 */
public class OffShelveCargoResponse extends BaseResponse {
    @SerializedName("cargoes")
    private List<SimpleCargoItem> cargoItems;
    @SerializedName("after")
    private String after;
    @SerializedName("hasMore")
    private boolean hasMore;
    @SerializedName("listHintContent")
    private String listHintContent;

    public List<SimpleCargoItem> getCargoItems() {
        return cargoItems;
    }

    public String getAfter() {
        return after;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public String getListHintContent() {
        return listHintContent;
    }
}
