/*
 * Plain holder of the cargo's brief info, filled field by field and read by the order side through
 * the IBriefCargoInfo getters, each of which returns its field unchanged.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

/**
 * The cargo's brief info that the order plug-in needs to place or pay an order.
 */
public class BriefCargDetailInfo implements IBriefCargoInfo {
    public long cargoId;
    public String shipperName;
    public String shipperTel;
    public String shipperAvatar;
    /**
     * start and end have no getter in this class, so they are reached only through the fields.
     */
    public int start;
    public int end;
    /**
     * Stays null unless it is set, and getConsignorUserId then returns null.
     */
    public UserId consignorUserId;

    @Override
    public long getCargoId() {
        return cargoId;
    }

    @Override
    public String getShipperName() {
        return shipperName;
    }

    @Override
    public String getShipperTel() {
        return shipperTel;
    }

    @Override
    public String getShipperAvatar() {
        return shipperAvatar;
    }

    @Override
    public UserId getConsignorUserId() {
        return consignorUserId;
    }
}
