/*
 * Stand-in for the host app's host API: the pay service that the host calls (HostOrderServiceImpl
 * implements it).
 */
package com.lorvonix.biz.host.api;

import android.content.Context;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import java.util.Map;

public interface HostPayService {
    void launchPayDepositPage(Context context, PayDepositParam payDepositParam);

    void launchPayDepositPage(Context context, IBriefCargoInfo info, PayDepositParam payDepositParam);

    void launchPayDepositPage(Context context, PayDepositParam payDepositParam, PayCallback callback);

    void launchPayDepositPage(Context context, IBriefCargoInfo info, PayDepositParam payDepositParam, PayCallback callback);

    void enterprisePasswordInput(Context context, long tradeAmount, long signSubjectId, String bankName, ResultCallback callback);

    void enterpriseCashierDesk(Context context, Map<String, String> params, ResultCallback callback);
}
