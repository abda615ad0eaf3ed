/*
 * A request body whose public fields Gson serialises as they are. The constructor sets all three,
 * and contactDriverInfo is the same driver contact type that the blackboard card beans hold.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods.ContactDriverInfo;
import com.mb.lib.network.response.IGsonBean;

/**
 * Calls the drivers a cargo was contacted by once more.
 */
public class CallAgainReq implements IGsonBean {
    public long cargoId;
    public int type;
    public ContactDriverInfo contactDriverInfo;

    public CallAgainReq(long cargoId, int type, ContactDriverInfo contactDriverInfo) {
        this.cargoId = cargoId;
        this.type = type;
        this.contactDriverInfo = contactDriverInfo;
    }
}
