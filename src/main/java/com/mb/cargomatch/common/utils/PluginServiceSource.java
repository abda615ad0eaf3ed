/*
 * Wraps the plugin manager's asynchronous service load in an RxJava stream that emits the loaded
 * service once and then completes. It can cover the wait with a progress dialog, which is shown
 * only while the context is active.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IYmmPluginServiceManager;
import com.lorvonix.lib.plugin.service.OnServiceReadyListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PluginServiceSource {

    public static <T> Observable<T> service(final Context context, final Class<T> serviceClass, boolean showLoading) {
        // A PublishSubject replays nothing, so a caller must subscribe before the listener fires,
        // or it sees neither the service nor the completion.
        final PublishSubject<T> serviceSubject = PublishSubject.create();

        final boolean isShowLoading = showLoading;
        final YmmProgressDialog loadingDialog = isShowLoading ? new YmmProgressDialog(context) : null;
        if (isShowLoading) {
            if (LifecycleUtils.isActive(context)) {
                loadingDialog.show();
            }
        }

        final YmmProgressDialog finalDialog = loadingDialog;
        ApiManager.getImpl(IYmmPluginServiceManager.class)
                .loadPluginServiceAsync(serviceClass, new OnServiceReadyListener<T>() {
                    @Override
                    public void onServiceReady(T service) {
                        // Dismisses only when loading was requested, the context is still active
                        // and the dialog is showing. If the context was inactive at the start, the
                        // dialog was never shown and this check skips it.
                        if (isShowLoading && LifecycleUtils.isActive(context) && finalDialog.isShowing()) {
                            finalDialog.dismiss();
                        }
                        // A null service completes the stream without emitting.
                        if (service != null) {
                            serviceSubject.onNext(service);
                        }
                        serviceSubject.onComplete();
                    }
                });

        return serviceSubject;
    }

    public static <T> Observable<T> service(final Context context, final Class<T> serviceClass) {
        // The two-argument form always asks for the loading dialog.
        return service(context, serviceClass, true);
    }
}
