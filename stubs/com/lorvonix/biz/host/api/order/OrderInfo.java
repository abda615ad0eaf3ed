/*
 * Stand-in for the host app's host API bean: the order that a payment pays.
 */
package com.lorvonix.biz.host.api.order;

import com.lorvonix.biz.host.api.order.pay.YmmCoupon;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderInfo {
    private String orderId;
    private String orderNo;
    private String outOrderNo;
    private String accountId;
    private String bizType;
    private String tradeType;
    private String tradeAmount;
    private BigDecimal balanceDeduct;
    private List<YmmCoupon> couponList;
    private Date orderTime;
    private String orderImage;
    private String paySubject;
    private String paySubtitle;
    private String payStatusSign;
    private String sign;
    private String source;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setBalanceDeduct(BigDecimal balanceDeduct) {
        this.balanceDeduct = balanceDeduct;
    }

    public void setCouponList(List<YmmCoupon> couponList) {
        this.couponList = couponList;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }

    public void setPaySubject(String paySubject) {
        this.paySubject = paySubject;
    }

    public void setPaySubtitle(String paySubtitle) {
        this.paySubtitle = paySubtitle;
    }

    public void setPayStatusSign(String payStatusSign) {
        this.payStatusSign = payStatusSign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
