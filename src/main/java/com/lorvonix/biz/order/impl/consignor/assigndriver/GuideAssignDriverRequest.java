/*
 * Request body for guideAssignDriver: the driver's telephone and the cargo id, both longs fixed by
 * the constructor. The telephone is therefore sent as a JSON number, not a string.
 */
package com.lorvonix.biz.order.impl.consignor.assigndriver;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * Assigns the driver with this telephone to the cargo.
 */
public class GuideAssignDriverRequest implements IGsonBean {
    @SerializedName("telephone")
    public long telephone;
    @SerializedName("cargoId")
    public long cargoId;

    public GuideAssignDriverRequest(long telephone, long cargoId) {
        this.telephone = telephone;
        this.cargoId = cargoId;
    }
}
