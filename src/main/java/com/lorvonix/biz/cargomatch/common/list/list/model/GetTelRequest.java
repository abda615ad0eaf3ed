/*
 * Request carrying a cargo user id as a string.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class GetTelRequest implements IGsonBean {

    /**
     * The serialized name equals the field name, so the key stays fixed even if the field is
     * renamed.
     */
    @SerializedName("cargoUserId")
    private String cargoUserId;
    public GetTelRequest(String cargoUserId) {
        this.cargoUserId = cargoUserId;
    }

}
