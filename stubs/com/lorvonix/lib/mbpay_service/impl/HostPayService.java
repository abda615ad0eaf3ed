package com.lorvonix.lib.mbpay_service.impl;

import android.content.Context;

import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayCallback;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;

import java.util.Map;

/**
 * Plain stand-in for the host's pay service (the cashier and payment channels are not rebuilt):
 * every payment answers unpaid, unless a test's own call sets it to answer paid.
 */
public class HostPayService implements IMBPayServive {
    /** The code of a payment that did not happen. */
    public static final int CODE_UNPAID = -1;

    private boolean answerPaid;

    /** For tests only: whether payments answer paid. */
    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    @Override
    public void payBizFreight(Context context, String orderId, int freightType, int scene, Map<String, Object> ext,
                              PayFreightCallback callback) {
        if (callback != null) {
            callback.onResult(answerPaid ? 0 : CODE_UNPAID, answerPaid ? "paid" : "unpaid", null);
        }
    }

    @Override
    public void payRouter(Context context, String url, String orderId, long cargoId, int scene, PayCallback callback) {
        if (callback == null) {
            return;
        }
        if (answerPaid) {
            callback.onSuccess();
        } else {
            callback.onError(CODE_UNPAID, "unpaid");
        }
    }
}
