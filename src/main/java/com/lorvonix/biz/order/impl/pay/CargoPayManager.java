/*
 * Shared payment state and entry points of the cargo and order pay flows. get() lazily creates one
 * process-wide instance under a class lock, so every caller sees the same page source, amounts,
 * identifier, trace source and paying order id that the setters store. Every pay entry point
 * funnels into unpaid(), which logs the action and, only when a callback is given, reports UNPAID
 * through onError; the activity result handlers just log their codes.
 */
package com.lorvonix.biz.order.impl.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.Map;

/**
 * Stand-in for the deposit and freight payment flow (a billing service, not rebuilt). It keeps
 * the shared state that the pay links and pages set and read back, and answers every payment as
 * unpaid: nothing is charged, and a given callback gets onError with UNPAID.
 */
public class CargoPayManager {

    private static final String TAG = "CargoPayManager";
    /**
     * Code and text that unpaid() hands to PayCallback.onError; callers that branch on the error
     * code see -1.
     */
    public static final int UNPAID = -1;
    public static final String UNPAID_MESSAGE = "支付未完成";

    private static CargoPayManager sInstance;

    /**
     * Values last set by the pay links and pages. The numbers start at 0 and both strings start
     * empty, so the getters return no null until null is set.
     */
    private int pageSource;
    private long depositAmount;
    private long freightAmount;
    private String identifier = "";
    private String traceFrom = "";
    private long currentPayingOrderId;

    /**
     * Being synchronized makes two first calls on different threads share one instance instead of
     * each building its own.
     */
    public static synchronized CargoPayManager get() {
        if (sInstance == null) {
            sInstance = new CargoPayManager();
        }
        return sInstance;
    }

    public int getPageSource() {
        return pageSource;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public long getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(long depositAmount) {
        this.depositAmount = depositAmount;
    }

    public long getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(long freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getTraceFrom() {
        return traceFrom;
    }

    public void setTraceFrom(String traceFrom) {
        this.traceFrom = traceFrom;
    }

    public long getCurrentPayingOrderId() {
        return currentPayingOrderId;
    }

    public void setCurrentPayingOrderId(long orderId) {
        this.currentPayingOrderId = orderId;
    }

    /**
     * The Activity and Fragment overloads ignore all their arguments and take no callback, so the
     * caller hears nothing back beyond the log line.
     */
    public void payCargoDeposit(Activity activity, IBriefCargoInfo info, String referPage, String referFloor, String referTab, String extra, int source) {
        unpaid("payCargoDeposit", null);
    }

    public void payCargoDeposit(Fragment fragment, IBriefCargoInfo info, String referPage, String referFloor, String referTab, String extra, int source) {
        unpaid("payCargoDeposit", null);
    }

    public void payOrderDeposit(Activity activity, IBriefCargoInfo info, long orderId, String entryType) {
        unpaid("payOrderDeposit", null);
    }

    public void payOrderDeposit(Fragment fragment, IBriefCargoInfo info, long orderId, String entryType) {
        unpaid("payOrderDeposit", null);
    }

    /**
     * One of the two entry points that pass their callback on, so its onError fires at once with
     * UNPAID on the calling thread.
     */
    public void processPayDeposit(Context context, IBriefCargoInfo info, PayDepositParam param, PayCallback callback) {
        unpaid("processPayDeposit", callback);
    }

    public void startPayment(Activity activity, OrderInfo info, ClientParams clientParams) {
        unpaid("startPayment", null);
    }

    public void startPayment(Fragment fragment, OrderInfo info, ClientParams clientParams) {
        unpaid("startPayment", null);
    }

    /**
     * Like processPayDeposit, it forwards the callback; the order id, amount, freightType and
     * extra are not used.
     */
    public void payBizFreight(Context context, Fragment fragment, long orderId, long amount, int freightType, Map<String, Object> extra, PayCallback callback) {
        unpaid("payBizFreight", callback);
    }

    /** No payment ever completes here, so there is no order status to query. */
    public void processOrderStatusQuery(Activity activity, int requestCode, int resultCode, Intent data, boolean toMePlaceOrderPage) {
        Ymmlog.i(TAG, "processOrderStatusQuery requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    /**
     * Only logs; no pay page result is read from data.
     */
    public void processPayFreightResult(Activity activity, int requestCode, Intent data, int resultCode) {
        Ymmlog.i(TAG, "processPayFreightResult requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    public void payResultStatistics(int requestCode, int resultCode, Intent data) {
        Ymmlog.i(TAG, "payResultStatistics requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    /**
     * Shared end of all pay calls: it logs the action followed by ": unpaid", then, if the
     * callback is non-null, calls onError(UNPAID, UNPAID_MESSAGE). For example, payBizFreight with
     * a callback yields onError(-1, …).
     */
    private void unpaid(String action, PayCallback callback) {
        Ymmlog.i(TAG, action + ": unpaid");
        if (callback != null) {
            callback.onError(UNPAID, UNPAID_MESSAGE);
        }
    }
}
