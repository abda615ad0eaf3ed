package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the messages of one place of the workbench.
 */
public class MessageRequest implements IGsonBean {
    @SerializedName("position")
    public String position;

    public MessageRequest(String position) {
        this.position = position;
    }
}
