/*
 * Forwards loading, activity-state and application-context calls to the CommonOrderActivity passed
 * to its constructor, wrapping each forward in Matrix trace enter and exit calls except
 * getActivity.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;

public class CommonActivityDelegate<ATY extends CommonOrderActivity> {

    /**
     * Held for the delegate's whole life; every method dereferences it, so the host must not be
     * null.
     */
    private ATY mHost;

    public CommonActivityDelegate(ATY host) {
        mHost = host;
    }

    public void showLoading() {
        AppMethodBeat.i(200531);
        mHost.showLoading();
        AppMethodBeat.o(200531);
    }

    public boolean isActive() {
        AppMethodBeat.i(200532);
        boolean active = mHost.isActive();
        AppMethodBeat.o(200532);
        return active;
    }

    public void hideLoading() {
        AppMethodBeat.i(200533);
        mHost.hideLoading();
        AppMethodBeat.o(200533);
    }

    public ATY getActivity() {
        return mHost;
    }

    public Context getApplicationContext() {
        AppMethodBeat.i(200534);
        Context applicationContext = mHost.getApplicationContext();
        AppMethodBeat.o(200534);
        return applicationContext;
    }
}
