/*
 * Gson bean for a response that holds a count and a list of trade orders. The top level holds an
 * InfoObj, which holds the int all and a list of TradeOrderItem rows. Each row keeps the route
 * ends, status, truck details, trade time, payment amounts, a refund int and an order id, mostly
 * as strings. TradeOrderItem is also Loggable: getComposed packs its id and route ends into a
 * short JSON string.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FamiliarOrderResp extends BaseResponse implements IGsonBean {

    /**
     * Stays null until set. Nothing here supplies a default, so readers must check it.
     */
    private InfoObj info;

    public InfoObj getInfo() {
        return info;
    }

    public void setInfo(InfoObj info) {
        this.info = info;
    }

    public static class InfoObj implements IGsonBean {

        /**
         * An int total. Nothing here ties it to the size of tradeList.
         */
        private int all;
        /**
         * May be null. No empty-list default is created.
         */
        private List<TradeOrderItem> tradeList;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public List<TradeOrderItem> getTradeList() {
            return tradeList;
        }

        public void setTradeList(List<TradeOrderItem> tradeList) {
            this.tradeList = tradeList;
        }

        public static class TradeOrderItem implements IGsonBean, Loggable {

            /**
             * The route start and end are the only fields besides orderId that getComposed
             * includes.
             */
            private String orderLineStart;
            private String orderLineEnd;
            private String orderStatus;
            private String truckLength;
            private String truckLoad;
            private String truckType;
            /**
             * With no SerializedName, each field name is also its JSON key for Gson. Renaming a
             * field changes which key is read.
             */
            private String cargoCapacipy;
            /**
             * The formatted text and the raw tradeTime below are separate fields. Nothing here
             * keeps them in step.
             */
            private String tradeTimeFormat;
            private long tradeTime;
            /**
             * Amounts are kept as strings as received. No parsing or rounding happens in this
             * class.
             */
            private String downPayment;
            private String freight;
            /**
             * Held as an int. Its meaning is set by whoever fills the bean, not by code here.
             */
            private int refund;
            private long orderId;

            public String getCargoCapacipy() {
                return cargoCapacipy;
            }

            public void setCargoCapacipy(String cargoCapacipy) {
                this.cargoCapacipy = cargoCapacipy;
            }

            public String getOrderLineStart() {
                return orderLineStart;
            }

            public void setOrderLineStart(String orderLineStart) {
                this.orderLineStart = orderLineStart;
            }

            public String getOrderLineEnd() {
                return orderLineEnd;
            }

            public void setOrderLineEnd(String orderLineEnd) {
                this.orderLineEnd = orderLineEnd;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getTruckLength() {
                return truckLength;
            }

            public void setTruckLength(String truckLength) {
                this.truckLength = truckLength;
            }

            public String getTruckLoad() {
                return truckLoad;
            }

            public void setTruckLoad(String truckLoad) {
                this.truckLoad = truckLoad;
            }

            public String getTradeTimeFormat() {
                return tradeTimeFormat;
            }

            public void setTradeTimeFormat(String tradeTimeFormat) {
                this.tradeTimeFormat = tradeTimeFormat;
            }

            public long getTradeTime() {
                return tradeTime;
            }

            public void setTradeTime(long tradeTime) {
                this.tradeTime = tradeTime;
            }

            public String getDownPayment() {
                return downPayment;
            }

            public void setDownPayment(String downPayment) {
                this.downPayment = downPayment;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public int getRefund() {
                return refund;
            }

            public void setRefund(int refund) {
                this.refund = refund;
            }

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public String getTruckType() {
                return truckType;
            }

            public void setTruckType(String truckType) {
                this.truckType = truckType;
            }

            @Override
            public Object getComposed() {
                try {
                    return new JSONObject()
                            .put("id", orderId)
                            .put("start", orderLineStart)
                            .put("end", orderLineEnd)
                            .toString();
                } catch (JSONException e) {
                    // The exception is swallowed and null returned, so the logging caller must
                    // accept a null composed value.
                    return null;
                }
            }
        }
    }
}
