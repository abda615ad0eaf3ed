package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of blockCheck and blockComplete: the scene ("call", "buyoutPrice", "phoneDeal")
 * and the cargo.
 */
public class BlockRequest implements IGsonBean {
    public String sceneTag;
    public long cargoId;

    public BlockRequest(String sceneTag, long cargoId) {
        this.sceneTag = sceneTag;
        this.cargoId = cargoId;
    }
}
