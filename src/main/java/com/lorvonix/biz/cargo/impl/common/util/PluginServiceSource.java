/*
 * Wraps the callback-based plugin service loader in an RxJava Observable that emits the loaded
 * service at most once and then completes. A progress dialog can cover the wait. The dialog is
 * created before the load starts and dismissed from the ready callback, and only while the context
 * is still active.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IYmmPluginServiceManager;
import com.lorvonix.lib.plugin.service.OnServiceReadyListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class PluginServiceSource {

    public static <T> Observable<T> service(Context context, Class<T> serviceClass, boolean isShowLoading) {
        // A PublishSubject does not replay, so it delivers the service only to observers
        // subscribed when the listener fires.
        Subject<T> serviceSubject = PublishSubject.create();
        YmmProgressDialog dialog = null;
        if (isShowLoading) {
            dialog = new YmmProgressDialog(context);
            // The dialog is created even for an inactive context but not shown, which is why the
            // callback checks isShowing before dismissing it.
            if (LifecycleUtils.isActive(context)) {
                dialog.show();
            }
        }

        // This copy lets the anonymous listener capture the dialog. It is null when loading is
        // off, and the isShowLoading test in the callback guards that case.
        final YmmProgressDialog finalDialog = dialog;
        ApiManager.getImpl(IYmmPluginServiceManager.class).loadPluginServiceAsync(serviceClass,
                new OnServiceReadyListener<T>() {
                    @Override
                    public void onServiceReady(T t) {
                        // isShowLoading is tested first, so finalDialog is never dereferenced
                        // while it is null.
                        if (isShowLoading && LifecycleUtils.isActive(context) && finalDialog.isShowing()) {
                            finalDialog.dismiss();
                        }

                        // A null service completes the stream without emitting.
                        if (t != null) {
                            serviceSubject.onNext(t);
                        }
                        serviceSubject.onComplete();
                    }
                });

        return serviceSubject;
    }

    /**
     * Shows the loading dialog by default.
     */
    public static <T> Observable<T> service(Context context, Class<T> serviceClass) {
        return service(context, serviceClass, true);
    }

}
