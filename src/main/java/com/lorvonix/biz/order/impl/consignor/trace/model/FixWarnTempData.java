/*
 * Warning-temperature settings of one order: the order id, a title, push tips, the current warning
 * value and its lower and upper bounds, each with a getter and a setter.
 */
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
    /**
     * Boxed Double, so null when absent; unboxing a null into a double throws
     * NullPointerException, so check for null first.
     */
    @SerializedName("warnTemperature")
    private Double warnTemperature;
    /**
     * Bounds for the warning value, also boxed and possibly null; nothing here checks that min is
     * at most max or that warnTemperature lies between them, so min 2.0, max 8.0 and warn 10.0 are
     * stored just as given.
     */
    @SerializedName("minWarnTemperature")
    private Double minWarnTemperature;
    @SerializedName("maxWarnTemperature")
    private Double maxWarnTemperature;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getWarnTemperatureTitle() {
        return warnTemperatureTitle;
    }

    public void setWarnTemperatureTitle(String warnTemperatureTitle) {
        this.warnTemperatureTitle = warnTemperatureTitle;
    }

    public String getWarnTemperaturePushTips() {
        return warnTemperaturePushTips;
    }

    public void setWarnTemperaturePushTips(String warnTemperaturePushTips) {
        this.warnTemperaturePushTips = warnTemperaturePushTips;
    }

    public Double getWarnTemperature() {
        return warnTemperature;
    }

    public void setWarnTemperature(Double warnTemperature) {
        this.warnTemperature = warnTemperature;
    }

    public Double getMinWarnTemperature() {
        return minWarnTemperature;
    }

    public void setMinWarnTemperature(Double minWarnTemperature) {
        this.minWarnTemperature = minWarnTemperature;
    }

    public Double getMaxWarnTemperature() {
        return maxWarnTemperature;
    }

    public void setMaxWarnTemperature(Double maxWarnTemperature) {
        this.maxWarnTemperature = maxWarnTemperature;
    }
}
