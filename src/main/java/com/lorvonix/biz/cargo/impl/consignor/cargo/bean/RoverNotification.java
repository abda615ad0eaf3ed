package com.lorvonix.biz.cargo.impl.consignor.cargo.bean;

import org.json.JSONObject;

import com.mb.lib.network.response.IGsonBean;

/**
 * Tells the shipper that a roving truck was found for his cargo.
 */
public class RoverNotification implements IGsonBean {
    private long cargoId;

    public long getCargoId() {
        return cargoId;
    }

    /** From the JSON the RN page sends ({"cargoId": ...}). */
    public static RoverNotification create(JSONObject data) {
        RoverNotification notification = new RoverNotification();
        notification.cargoId = data.optLong("cargoId");
        return notification;
    }
}
