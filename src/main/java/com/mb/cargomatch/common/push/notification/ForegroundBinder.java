/*
 * Binder returned by ForegroundService.onBind that holds the service weakly, so getService can
 * return null once it is unset or collected.
 */
package com.mb.cargomatch.common.push.notification;

import android.os.Binder;

import java.lang.ref.WeakReference;

public class ForegroundBinder extends Binder {

    private WeakReference<ForegroundService> weakService;

    public void onBind(ForegroundService service) {
        weakService = new WeakReference<>(service);
    }

    public ForegroundService getService() {
        return weakService == null ? null : weakService.get();
    }
}
