package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

/**
 * The cargo's brief info that the order plug-in needs to place or pay an order.
 */
public class BriefCargDetailInfo implements IBriefCargoInfo {
    public long cargoId;
    public String shipperName;
    public int start;
    public int end;
    public UserId consignorUserId;

    public long getCargoId() {
        return cargoId;
    }

    public String getShipperName() {
        return shipperName;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public UserId getConsignorUserId() {
        return consignorUserId;
    }
}
