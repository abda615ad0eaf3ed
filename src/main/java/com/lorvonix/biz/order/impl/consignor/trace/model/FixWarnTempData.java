package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class FixWarnTempData implements IGsonBean {
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("warnTemperatureTitle")
    private String warnTemperatureTitle;
    @SerializedName("warnTemperaturePushTips")
    private String warnTemperaturePushTips;
    @SerializedName("warnTemperature")
    private String warnTemperature;
    @SerializedName("minWarnTemperature")
    private MinWarnTemperature minWarnTemperature;
    @SerializedName("maxWarnTemperature")
    private MaxWarnTemperature maxWarnTemperature;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getWarnTemperatureTitle() {
        return warnTemperatureTitle;
    }

    public String getWarnTemperaturePushTips() {
        return warnTemperaturePushTips;
    }

    public String getWarnTemperature() {
        return warnTemperature;
    }

    public MinWarnTemperature getMinWarnTemperature() {
        return minWarnTemperature;
    }

    public MaxWarnTemperature getMaxWarnTemperature() {
        return maxWarnTemperature;
    }

    public static class MaxWarnTemperature implements IGsonBean {
    }

    public static class MinWarnTemperature implements IGsonBean {
    }
}
