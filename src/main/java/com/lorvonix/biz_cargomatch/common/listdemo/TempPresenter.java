/*
 * Fakes a request by posting a callback to the main thread that fires after 1000 ms. The callback
 * hands the bound view netStatus as the result flag, the refresh flag, and null data. bindView
 * must run before the callback fires.
 */
package com.lorvonix.biz_cargomatch.common.listdemo;

import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TempPresenter {

    private BaseListDemoActivity mView;

    /**
     * Read when the callback runs, not when doRequest is called.
     */
    public boolean netStatus;

    public void bindView(BaseListDemoActivity view) {
        this.mView = view;
    }

    public void doRequest(boolean isRefresh) {
        AppMethodBeat.i(218744);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(218743);
                mView.onGetData(netStatus, isRefresh, null);
                AppMethodBeat.o(218743);
            }
        }, 1000);
        AppMethodBeat.o(218744);
    }

}
