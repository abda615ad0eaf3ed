package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * The freight the driver expects for a buyout-price cargo.
 */
public class PlatformBuyoutAddPriceReq implements IGsonBean {
    public long cargoId;
    public int price;
    public int freightUnit;
}
