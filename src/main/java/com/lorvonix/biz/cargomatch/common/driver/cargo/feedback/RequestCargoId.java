/*
 * Request body carrying only the cargo id, sent to both cancel and calcuFrequency.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.feedback;

import com.mb.lib.network.response.IGsonBean;

public class RequestCargoId implements IGsonBean {

    public long cargoId;

    public RequestCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

}
