/*
 * Body of RoamService.launchPay: the order id to launch the payment for, set by the only
 * constructor.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LaunchPayRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public LaunchPayRequest(long orderId) {
        this.orderId = orderId;
    }
}
