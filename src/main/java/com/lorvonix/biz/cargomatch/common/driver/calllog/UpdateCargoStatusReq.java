/*
 * Request bean carrying cargo ids as one string, which Gson serializes under the name cargoIds
 * through the annotation.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class UpdateCargoStatusReq implements IGsonBean {


    @SerializedName("cargoIds")
    public String cargoIds;

    public UpdateCargoStatusReq(String cargoIds) {
        this.cargoIds = cargoIds;
    }
}
