/*
 * Gson request body that carries a list of cargo/caller pairs and the driverPageSource. The pair
 * list is private and has only a setter, so callers fill it with CargoAndFromUidListBean entries,
 * as getUpdateBean does when it takes queued LogMessageModel items.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.ArrayList;

public class GetNewDataListRequestBean implements IGsonBean {
    @SerializedName("cargoAndFromUidList")
    private ArrayList cargoAndFromUidList;
    @SerializedName("driverPageSource")
    public int driverPageSource;

    public void setCargoAndFromUidList(ArrayList cargoAndFromUidList) {
        this.cargoAndFromUidList = cargoAndFromUidList;
    }

    public static class CargoAndFromUidListBean implements IGsonBean {
        @SerializedName("cargoId")
        public long cargoId;
        @SerializedName("fromUid")
        public String fromUid;

        public CargoAndFromUidListBean(long cargoId, String fromUid) {
            this.cargoId = cargoId;
            this.fromUid = fromUid;
        }
    }
}
