/*
 * Implements the enterprise payment password step: it builds a bundle from the calling activity's
 * extras plus payment details and opens InputPassWordDialog. The result callback is handed to the
 * dialog class through a static setter before the activity starts, so the dialog can report back
 * to the caller.
 */
package com.lorvonix.biz.order.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.lorvonix.biz.order.impl.pay.cashier.InputPassWordDialog;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderPayService;

public class OrderPayServiceImpl implements CommonOrderPayService {
    @Override
    public void enterprisePasswordInput(Context context, long tradeAmount, long signSubjectId, String bankName, String walletAccountType, ResultCallback dialogContinueListener) {
        AppMethodBeat.i(200071);
        // After the swap, the context must be an Activity; the keys below are written into a copy
        // of its launching intent's extras, or into a new bundle when it has none.
        context = PluginUtil.changePluginToCurrentPlugin(context);
        Intent intent = null;
        Activity activity = (Activity) context;
        Intent fromIntent = activity.getIntent();
        Bundle bundle = fromIntent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("find_url", "ymm://flutter.trade/shipper/send-captcha");
        bundle.putInt("dialog_type", 1);
        bundle.putLong("tradeAmount", tradeAmount);
        bundle.putLong("signSubjectId", signSubjectId);
        bundle.putString("bankName", bankName);
        bundle.putString("walletAccountType", walletAccountType);
        try {
            intent = InputPassWordDialog.buildIntent(context, bundle);
            // The callback is stored on InputPassWordDialog before startActivity so that it is in
            // place when the dialog starts.
            InputPassWordDialog.setCallback(dialogContinueListener);

            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the swapped context does not
            // behave as a plain activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("InputPassWordDialog", "2 error : " + e.getMessage());
        }
        AppMethodBeat.o(200071);
    }
}
