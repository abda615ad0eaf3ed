package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks the suggested freight of a cargo for a scene.
 */
public class SuggestReq implements IGsonBean {
    public long cargoId;
    public int scene;

    public SuggestReq(long cargoId, int scene) {
        this.cargoId = cargoId;
        this.scene = scene;
    }
}
