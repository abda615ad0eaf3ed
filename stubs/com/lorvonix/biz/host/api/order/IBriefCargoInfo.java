/*
 * Stand-in for the host app's host API: the brief info of a cargo that payment and orders need.
 */
package com.lorvonix.biz.host.api.order;

import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

public interface IBriefCargoInfo {
    long getCargoId();

    String getShipperName();

    String getShipperTel();

    String getShipperAvatar();

    UserId getConsignorUserId();

    /** Whether the cargo is bid for; no longer used, so false unless the cargo says otherwise. */
    @Deprecated
    default boolean isBidCargo() {
        return false;
    }
}
