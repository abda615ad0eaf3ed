/*
 * Wraps asynchronous plugin service loading as an RxJava Observable that emits the loaded service
 * at most once and then completes. The three-argument service overload can show a progress dialog
 * while the plugin manager loads the class. Its ready callback dismisses that dialog before
 * pushing the result into a PublishSubject. The two-argument overload and paymentService both
 * route through it with loading shown.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.component.payment.PaymentService;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IYmmPluginServiceManager;
import com.lorvonix.lib.plugin.service.OnServiceReadyListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class PluginServiceSource {

    public static Observable<PaymentService> paymentService(Context context) {
        AppMethodBeat.i(204103);
        Observable<PaymentService> service = service(context, PaymentService.class);
        AppMethodBeat.o(204103);
        return service;
    }


    /**
     * PublishSubject only delivers to current subscribers, so an emission before subscription is
     * lost. A null service completes the stream without emitting.
     */
    public static <T> Observable<T> service(Context context, Class<T> clazz, boolean isShowLoading) {
        AppMethodBeat.i(204104);
        Subject<T> serviceSubject = PublishSubject.create();
        // Stays null when loading is off. The isShowLoading test comes first in the callback, so
        // the null dialog is never touched.
        final YmmProgressDialog ymmProgressDialog;
        if (isShowLoading) {
            ymmProgressDialog = new YmmProgressDialog(context);
            // The dialog is shown only for an active context. The callback re-checks both activity
            // and isShowing before dismissing, so a page closed mid-load is left alone.
            if (LifecycleUtils.isActive(context)) {
                ymmProgressDialog.show();
            }
        } else {
            ymmProgressDialog = null;
        }

        ApiManager.getImpl(IYmmPluginServiceManager.class).loadPluginServiceAsync(clazz, new OnServiceReadyListener<T>() {
            @Override
            public void onServiceReady(T service) {
                AppMethodBeat.i(204102);
                if (isShowLoading && LifecycleUtils.isActive(context) && ymmProgressDialog.isShowing()) {
                    ymmProgressDialog.dismiss();
                }
                if (service != null) {
                    serviceSubject.onNext(service);
                }
                // Completion is sent even when nothing was emitted, so a subscriber always
                // terminates after at most one item.
                serviceSubject.onComplete();
                AppMethodBeat.o(204102);
            }
        });
        AppMethodBeat.o(204104);
        return serviceSubject;
    }


    public static <T> Observable<T> service(Context context, Class<T> clazz) {
        AppMethodBeat.i(204105);
        Observable<T> service = service(context, clazz, true);
        AppMethodBeat.o(204105);
        return service;
    }

}
