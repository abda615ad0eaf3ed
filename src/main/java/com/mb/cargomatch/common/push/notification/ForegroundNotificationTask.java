package com.mb.cargomatch.common.push.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;

/**
 * Starts the resident notification's service on Android O and later, where a background start is
 * refused: the service is bound, brought to the foreground by itself, then unbound.
 */
public class ForegroundNotificationTask {

    public static void startNotificationService(Intent service) {
        final Context context = PluginCargoContextUtil.get();
        context.bindService(service, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                ForegroundService foregroundService = ((ForegroundBinder) binder).getService();
                if (foregroundService != null) {
                    foregroundService.forceForeground();
                }
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
