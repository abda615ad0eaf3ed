package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * The temporary plate number that the driver enters for a short-distance order.
 */
public class ModifyPlateReq implements IGsonBean {
    public String plateNo;

    public ModifyPlateReq(String plateNo) {
        this.plateNo = plateNo;
    }
}
