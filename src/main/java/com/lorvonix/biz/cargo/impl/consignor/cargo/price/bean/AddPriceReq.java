package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * Raises the freight of a cargo directly (cents), next to the suggested price it was shown.
 */
public class AddPriceReq implements IGsonBean {
    public long cargoId;
    public int price;
    public long suggestPrice;

    public AddPriceReq(long cargoId, int price, long suggestPrice) {
        this.cargoId = cargoId;
        this.price = price;
        this.suggestPrice = suggestPrice;
    }
}
