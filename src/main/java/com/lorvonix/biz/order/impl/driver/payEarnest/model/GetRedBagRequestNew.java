/*
 * Request body carrying one long id, which Gson writes under the key id. objectFromData rebuilds
 * it from JSON and leaves id at 0 when the key is absent.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;

public class GetRedBagRequestNew implements IGsonBean {

    private long id;

    public static GetRedBagRequestNew objectFromData(String str) {

        return new Gson().fromJson(str, GetRedBagRequestNew.class);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
