/*
 * Gson model of a temperature chart reply: a notice, chart data, the current reading and its time,
 * and the warning-temperature settings. ChartDataBean holds the x-axis keys and the points to
 * draw, each point pairing an x time with a y temperature, both as strings, so callers must parse
 * them before plotting. Every field is read only through getters.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class TemperatureChartData implements IGsonBean {
    @SerializedName("notifyMsg")
    private String notifyMsg;
    @SerializedName("chartData")
    private ChartDataBean chartData;
    /**
     * The current reading and its time arrive as strings, not as numbers or timestamps.
     */
    @SerializedName("currentTemperature")
    private String currentTemperature;
    @SerializedName("currentDateTime")
    private String currentDateTime;
    /**
     * Boxed, so null when absent, and unboxing a null Double throws NullPointerException; the min
     * and max fields below behave the same.
     */
    @SerializedName("warnTemperature")
    private Double warnTemperature;
    /**
     * Primitive flag, so it reads false when the key is missing.
     */
    @SerializedName("addWarnTemperature")
    private boolean addWarnTemperature;
    @SerializedName("warnTemperatureTitle")
    private String warnTemperatureTitle;
    @SerializedName("warnTemperaturePushTips")
    private String warnTemperaturePushTips;
    @SerializedName("maxWarnTemperature")
    private Double maxWarnTemperature;
    @SerializedName("minWarnTemperature")
    private Double minWarnTemperature;

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public ChartDataBean getChartData() {
        return chartData;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public Double getWarnTemperature() {
        return warnTemperature;
    }

    public boolean isAddWarnTemperature() {
        return addWarnTemperature;
    }

    public String getWarnTemperatureTitle() {
        return warnTemperatureTitle;
    }

    public String getWarnTemperaturePushTips() {
        return warnTemperaturePushTips;
    }

    public Double getMaxWarnTemperature() {
        return maxWarnTemperature;
    }

    public Double getMinWarnTemperature() {
        return minWarnTemperature;
    }

    public static class ChartDataBean implements IGsonBean {
        @SerializedName("chartDrawArray")
        private List<TemperatureChartData.ChartDataBean.ChartDrawArrayBean> chartDrawArray;
        @SerializedName("chartXKeyArray")
        private List<String> chartXKeyArray;

        public List<TemperatureChartData.ChartDataBean.ChartDrawArrayBean> getChartDrawArray() {
            return chartDrawArray;
        }

        public List<String> getChartXKeyArray() {
            return chartXKeyArray;
        }

        /**
         * One chart point; a JSON object with drawXTime and drawYTemperature strings fills both
         * fields as given, with no parsing.
         */
        public static class ChartDrawArrayBean implements IGsonBean {
            @SerializedName("drawXTime")
            private String drawXTime;
            @SerializedName("drawYTemperature")
            private String drawYTemperature;

            public String getDrawXTime() {
                return drawXTime;
            }

            public String getDrawYTemperature() {
                return drawYTemperature;
            }
        }
    }
}
