/*
 * Base receiver that subclasses extend to react to the in-process make-phone-call broadcast.
 * register and unregister use LocalBroadcastManager with a filter on that one action, so only
 * broadcasts sent inside the app's own process arrive. onReceive checks the action again before
 * calling onCallPhone.
 */
package com.mb.cargomatch.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvonix.biz.cargo.impl.ActionUtil;

/**
 * 监听插件内"拨打电话"的本地广播，每次拨打电话时回调 onCallPhone
 */
public abstract class CallPhoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ActionUtil.COMMON_MAKE_PHONE_CALL.equals(intent.getAction())) {
            onCallPhone();
        }
    }

    //打电话回调
    protected abstract void onCallPhone();

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ActionUtil.COMMON_MAKE_PHONE_CALL));
    }

    public void unregister(Context context) {
        // The local manager keeps the receiver registered until this is called, so pair every
        // register with an unregister.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
