/*
 * Base for the detail helpers. onInit holds the context weakly so a helper does not keep the
 * activity alive. getContext returns null before onInit, after onDestory, or once the context has
 * been collected.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class CargoDetailBaseHelper {

    protected WeakReference<Context> mContext;

    public void onInit(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    public void onDestory() {
        if (this.mContext != null) {
            this.mContext.clear();
            this.mContext = null;
        }
    }

    public Context getContext() {
        if (this.mContext != null) {
            return mContext.get();
        }
        return null;
    }

    public String getTypeName() {
        return this.getClass().getSimpleName();
    }
}
