package com.lorvonix.biz.cargo.impl.consignor.truckyard;

import com.mb.lib.network.response.IGsonBean;

/**
 * Invites the unregistered user with this phone into the shipper's truck yard.
 */
public class AskSingleUnregisterUserRequest implements IGsonBean {
    public String telephone;

    public AskSingleUnregisterUserRequest(String telephone) {
        this.telephone = telephone;
    }
}
