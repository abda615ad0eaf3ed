/*
 * Holds the order details returned when an earnest-money payment order is created. Gson fills it
 * from the server JSON, and it travels between Android components as a Parcelable. Parcel data
 * carries no field names, so the Parcel constructor and writeToParcel must handle fields in the
 * same order, and a new field goes at the same position in both. provide() copies the data into
 * the host OrderInfo used on the payment side.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.host.api.order.pay.YmmCoupon;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 定金支付订单创建返回订单参数
 */
public class PayOrderInfo implements Parcelable, IGsonBean {

    /**
     * Most string fields start as empty strings, so a field missing from the JSON reads as empty
     * rather than null. source and outOrderNo have no default and stay null when absent.
     */
    @SerializedName("bizType")
    private String bizType = "";
    @SerializedName("tradeType")
    private String tradeType = "";
    @SerializedName("tradeAmount")
    private String tradeAmount = "";
    @SerializedName("orderNo")
    private String orderNo = "";
    /**
     * provide() reads this as epoch milliseconds. It is 0 when the JSON omits it, which becomes
     * the epoch start there.
     */
    @SerializedName("orderTime")
    private long orderTime;
    @SerializedName("paySubject")
    private String paySubject = "";
    @SerializedName("paySubtitle")
    private String paySubtitle = "";
    @SerializedName("orderImage")
    private String orderImage = "";
    @SerializedName("accountId")
    private String accountId = "";
    @SerializedName("sign")
    private String sign = "";
    @SerializedName("payStatusSign")
    private String payStatusSign = "";
    @SerializedName("orderId")
    private String orderId = "";

    @SerializedName("source")
    private String source;

    @SerializedName("outOrderNo")
    private String outOrderNo;

    /**
     * BigDecimal keeps the deducted balance exact, and it is parcelled through Serializable rather
     * than as a double, so no precision is lost.
     */
    @SerializedName("balanceDeduct")
    private BigDecimal balanceDeduct;

    @SerializedName("ymmCouponList")
    private List<YmmCoupon> couponList;

    public PayOrderInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. balanceDeduct and couponList
     * are read last.
     */
    protected PayOrderInfo(Parcel in) {
        bizType = in.readString();
        tradeType = in.readString();
        tradeAmount = in.readString();
        orderNo = in.readString();
        orderTime = in.readLong();
        paySubject = in.readString();
        paySubtitle = in.readString();
        orderImage = in.readString();
        accountId = in.readString();
        sign = in.readString();
        payStatusSign = in.readString();
        orderId = in.readString();
        source = in.readString();
        outOrderNo = in.readString();
        balanceDeduct = (BigDecimal) in.readSerializable();
        // The anonymous TypeToken subclass keeps the generic type List<YmmCoupon>, so Gson builds
        // YmmCoupon objects rather than generic maps. A null list is written as the JSON text
        // "null" and parses back to null.
        couponList = new Gson().fromJson(in.readString(), new TypeToken<List<YmmCoupon>>() {}.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizType);
        dest.writeString(tradeType);
        dest.writeString(tradeAmount);
        dest.writeString(orderNo);
        dest.writeLong(orderTime);
        dest.writeString(paySubject);
        dest.writeString(paySubtitle);
        dest.writeString(orderImage);
        dest.writeString(accountId);
        dest.writeString(sign);
        dest.writeString(payStatusSign);
        dest.writeString(orderId);
        dest.writeString(source);
        dest.writeString(outOrderNo);
        dest.writeSerializable(balanceDeduct);
        // Coupons are written as a JSON string, so the list needs only its Gson mapping and no
        // Parcel support of its own.
        dest.writeString(new Gson().toJson(couponList));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, and newArray serves typed arrays.
     */
    public static final Creator<PayOrderInfo> CREATOR = new Creator<PayOrderInfo>() {

        @Override
        public PayOrderInfo createFromParcel(Parcel in) {
            return new PayOrderInfo(in);
        }

        @Override
        public PayOrderInfo[] newArray(int size) {
            return new PayOrderInfo[size];
        }
    };

    /**
     * Copies every field into an OrderInfo. orderTime is passed to Date as epoch milliseconds.
     * balanceDeduct and couponList are passed through as they are.
     */
    public OrderInfo provide() {
        OrderInfo info = new OrderInfo();
        info.setBizType(bizType);
        info.setTradeAmount(tradeAmount);
        info.setOrderNo(orderNo);
        info.setOrderTime(new Date(orderTime));
        info.setPaySubject(paySubject);
        info.setPaySubtitle(paySubtitle);
        info.setOrderImage(orderImage);
        info.setTradeType(tradeType);
        info.setAccountId(accountId);
        info.setSign(sign);
        info.setPayStatusSign(payStatusSign);
        info.setOrderId(orderId);
        info.setOutOrderNo(outOrderNo);
        info.setSource(source);
        info.setBalanceDeduct(balanceDeduct);
        info.setCouponList(couponList);
        return info;
    }

    /**
     * This is the only getter; other fields leave the model through provide().
     */
    public String getOrderId() {
        return orderId;
    }

}
