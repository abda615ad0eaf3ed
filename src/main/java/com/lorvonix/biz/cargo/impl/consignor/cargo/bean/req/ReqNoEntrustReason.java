package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Why the shipper does not entrust a cargo: the chosen option.
 */
public class ReqNoEntrustReason implements IGsonBean {
    public long cargoId;
    public String optionName;
    public String optionValue;

    public ReqNoEntrustReason(long cargoId, String optionName, String optionValue) {
        this.cargoId = cargoId;
        this.optionName = optionName;
        this.optionValue = optionValue;
    }
}
