package com.lorvonix.biz.cargo.impl.consignor.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvonix.biz.cargo.impl.ActionUtil;

/**
 * Registered for the shipper app by CargoInitializer: when a payment for a cargo completes, the
 * cargo blackboard is asked to reload, so the paid cargo shows its new state.
 */
public class PaymentDoneReceiver extends BroadcastReceiver {

    public static final String ACTION_PAYMENT_DONE = "com.lorvonix.action.payment_done";

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_PAYMENT_DONE));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ActionUtil.ACTION_REFRESH_BLACKBOARD));
    }
}
