/*
 * Request body that sends just the cargo id to the existContactDriver check.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

public class ExistCallRequest implements IGsonBean {

    public long cargoId;

    public ExistCallRequest(long cargoId) {
        this.cargoId = cargoId;
    }
}
