package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.enumeration;

/**
 * The delivery source page the publish render is asked for; code goes to the server.
 */
public enum DeliverySourcePageEnum {
    NEW_CARGO(1),
    RESEND(2),
    FREQUENT_RESEND(3),
    EDIT(4);

    public final int code;

    DeliverySourcePageEnum(int code) {
        this.code = code;
    }
}
