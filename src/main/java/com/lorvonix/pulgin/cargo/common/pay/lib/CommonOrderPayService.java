package com.lorvonix.pulgin.cargo.common.pay.lib;

import android.content.Context;

import com.lorvonix.biz.host.api.order.pay.ResultCallback;

/**
 * The order module's payment service that the host calls: the enterprise payment password.
 */
public interface CommonOrderPayService {

    void enterprisePasswordInput(Context context, long tradeAmount, long signSubjectId, String bankName,
                                 String walletAccountType, ResultCallback dialogContinueListener);
}
