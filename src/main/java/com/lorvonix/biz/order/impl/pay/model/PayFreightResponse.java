/*
 * Holds the reply to submitting a freight payment. It carries the order and signing fields for the
 * pay request, a result scheme, real-name verification prompts, the balance deduction and coupons.
 * Two helper methods turn this reply into flags: whether realnameTip should be shown as a dialog,
 * and whether the inherited result code and needJumpHCB together allow the freight payment to be
 * applied.
 */
package com.lorvonix.biz.order.impl.pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.order.pay.YmmCoupon;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * Description: 申请-提交运费 响应结果
 */
public class PayFreightResponse extends BaseResponse {

    @SerializedName("orderId")
    public     String                orderId;
    @SerializedName("productName")
    public     String                productName;
    @SerializedName("tradeAmount")
    public     String                tradeAmount;
    @SerializedName("bizType")
    public     String                bizType;
    @SerializedName("payStatusSign")
    public     String                payStatusSign;
    @SerializedName("orderTime")
    public     long                  orderTime;
    @SerializedName("tradeType")
    public     String                tradeType;
    @SerializedName("outOrderNo")
    public     String                outOrderNo;
    @SerializedName("orderNo")
    public     String                orderNo;
    @SerializedName("sign")
    public     String                sign;
    @SerializedName("source")
    public     String                source;
    @SerializedName("paySubject")
    public     String                paySubject;
    @SerializedName("accountId")
    public     String                accountId;
    @SerializedName("payResultScheme")
    public     String                payResultScheme;
    @SerializedName("needJumpHCB")
    public     int                   needJumpHCB;
    @SerializedName("realnameTip")
    public     String                realnameTip;
    @SerializedName("realnamePopTip")
    public     String                realnamePopTip;
    @SerializedName("realnameActionTitle")
    public     String                realnameActionTitle;
    @SerializedName("realnameActionScheme")
    public     String                realnameActionScheme;
    @SerializedName("balanceDeduct")
    public     BigDecimal            balanceDeduct;
    @SerializedName("ymmCouponList")
    public     List<YmmCoupon>       ymmCouponList;

    /**
     * True exactly when realnameTip is non-null and non-empty. The other realname fields are not
     * checked.
     */
    public boolean needShowIndentifyDialog() {
        boolean isNeed = !TextUtils.isEmpty(realnameTip);
        return isNeed;
    }

    /**
     * True only when the inherited getResult() returns 1 and needJumpHCB is 2. For example, a
     * result of 1 with needJumpHCB 0 or 1 returns false.
     */
    public boolean isApplyPayFreight() {
        boolean isNeedPay = getResult() == 1 && 2 == needJumpHCB;
        return isNeedPay;
    }
}
