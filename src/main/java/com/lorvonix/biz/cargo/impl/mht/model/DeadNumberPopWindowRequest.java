/*
 * Request body holding only a user id string, which the constructor sets.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

public class DeadNumberPopWindowRequest implements IGsonBean {

    public String userId;

    public DeadNumberPopWindowRequest(String userId) {
        this.userId = userId;
    }
}
