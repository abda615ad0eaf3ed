/*
 * Body of searchDriver: the phone text is sent as given under the key phone.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DriverSearchRequest implements IGsonBean {
    @SerializedName("phone")
    public String phone;


    public DriverSearchRequest(String phone) {
        this.phone = phone;
    }
}
