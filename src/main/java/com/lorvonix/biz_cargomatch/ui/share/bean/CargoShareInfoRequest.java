/*
 * Holds the cargo id array and an entrance code for a share request; only the constructor sets
 * them, and no getters are exposed.
 */
package com.lorvonix.biz_cargomatch.ui.share.bean;

import com.mb.lib.network.response.IGsonBean;

public class CargoShareInfoRequest implements IGsonBean {

    private Long[] cargoIdList;
    private int shareEntrance;

    public CargoShareInfoRequest(Long[] cargoIdList, int shareEntrance) {
        this.cargoIdList = cargoIdList;
        this.shareEntrance = shareEntrance;
    }
}
