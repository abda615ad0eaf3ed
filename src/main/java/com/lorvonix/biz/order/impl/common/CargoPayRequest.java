/*
 * Body of a cargo payment request. Its constructors fill growing subsets of the fields, and every
 * field a constructor skips stays 0 or null until the caller assigns it directly.
 */
package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CargoPayRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("payType")
    public int payType;
    @SerializedName("payPwd")
    public String payPwd;
    @SerializedName("remark")
    public String remark;
    @SerializedName("isBatchPay")
    public int isBatchPay;
    @SerializedName("isSceneCode")
    public int isSceneCode;
    /**
     * No constructor sets confirmWhitePay, so it stays 0 unless the caller assigns the public
     * field after construction.
     */
    @SerializedName("confirmWhitePay")
    public int confirmWhitePay;


    /**
     * Leaves isBatchPay, isSceneCode and confirmWhitePay at 0.
     */
    public CargoPayRequest(String orderId, int payType, String payPwd, String remark) {
        this.orderId = orderId;
        this.payType = payType;
        this.payPwd = payPwd;
        this.remark = remark;
    }

    public CargoPayRequest(String orderId, int payType, String payPwd, String remark, int isBatchPay) {
        this.orderId = orderId;
        this.payType = payType;
        this.payPwd = payPwd;
        this.remark = remark;
        this.isBatchPay = isBatchPay;
    }

    /**
     * Sets every field except confirmWhitePay.
     */
    public CargoPayRequest(String orderId, int payType, String payPwd, String remark, int isBatchPay, int isSceneCode) {
        this.orderId = orderId;
        this.payType = payType;
        this.payPwd = payPwd;
        this.remark = remark;
        this.isBatchPay = isBatchPay;
        this.isSceneCode = isSceneCode;
    }

    /**
     * Sets only orderId and payType, so payPwd and remark stay null.
     */
    public CargoPayRequest(String orderId, int payType) {
        this.orderId = orderId;
        this.payType = payType;
    }
}
