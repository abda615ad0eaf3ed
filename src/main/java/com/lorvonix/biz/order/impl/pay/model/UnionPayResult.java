/*
 * Holds a pay result parsed from the server, exposed through getters, and sorts its payStatus
 * string into three outcomes. "1" or "2" counts as paying and "3" as success. Any other value,
 * including null or an unknown code, counts as failed, so exactly one of the three checks is true
 * for any status. Two nested JumpModel objects each carry a button label and URL.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.mb.lib.network.response.IGsonBean;

public class UnionPayResult implements IGsonBean {
    private static final String PAY_STATUS_HAS_NOT = "1";
    private static final String PAY_STATUS_ONGOING = "2";
    private static final String PAY_STATUS_SUCCESS = "3";

    private String orderNo;
    private String productName;
    private String userId;
    private String userName;
    private String userMobile;

    /**
     * Separate from payStatus; none of the outcome checks below reads this field.
     */
    private String status;

    private String originalPrice;
    private String totalPrice;
    private String discountPrice;
    private String cashAmount;
    private String payAmount;
    private String payTime;
    private String payId;

    private String payStatus;
    private String payResultDesc;
    private String payType;

    private String refundStatus;
    private String refundTime;

    private String couponId;
    private String couponAmount;

    private JumpModel orderButton;
    private JumpModel queryButton;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getStatus() {
        return status;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayResultDesc() {
        return payResultDesc;
    }

    public String getPayType() {
        return payType;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public JumpModel getOrderButton() {
        return orderButton;
    }

    public JumpModel getQueryButton() {
        return queryButton;
    }

    /**
     * Overriding payStatus changes what isSuccess, isPaying and isFailed return from then on.
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isSuccess() {
        return PAY_STATUS_SUCCESS.equals(payStatus);
    }

    /**
     * Failure is whatever remains. Example: payStatus "4" is neither "3" nor "1"/"2", so this
     * returns true; null gives the same result because equals(null) is false.
     */
    public boolean isFailed() {
        return !isSuccess() && !isPaying();
    }

    /**
     * Both "not yet paid" and "in progress" count as paying, so the presenter keeps polling in
     * either case.
     */
    public boolean isPaying() {
        return PAY_STATUS_HAS_NOT.equals(payStatus) || PAY_STATUS_ONGOING.equals(payStatus);
    }

    /**
     * Button text and target URL pair read from the response.
     */
    public class JumpModel implements IGsonBean {
        public String buttonName;
        public String buttonUrl;
    }

}
