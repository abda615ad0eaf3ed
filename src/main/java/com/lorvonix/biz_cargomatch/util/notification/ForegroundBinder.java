/*
 * Hands a bound client the ForegroundService through a weak reference set in onBind; getService
 * yields null before onBind or after the service is collected.
 */
package com.lorvonix.biz_cargomatch.util.notification;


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
