/*
 * Ties an advertisement dialog to its host Activity. A view report is sent each time the activity
 * resumes and a close report each time it pauses, but only while the dialog is showing.
 * setLifecycle registers the three callbacks, and the listener is released either when the
 * activity is destroyed or when the dialog is dismissed.
 */
package com.lorvonix.biz.advertisement;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.advertisement.log.AdvertisementLog;
import com.lorvonix.biz.advertisement.log.IAdLog;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen;

public abstract class AbsLifeAdvertisementDialog extends AbsAdvertisementDialog implements IAdLifecycleView {

    private LifecycleListen mLifeListener;
    private AdvertisementLog mLog;

    {
        mLog = new AdvertisementLog();
    }

    public AbsLifeAdvertisementDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setLifecycle(Activity activity) {
        // An inactive activity gets no listener, leaving mLifeListener null, so dismiss and the
        // destroy hook skip quitting.
        if (!Utils.isActivate(activity)) {
            return;
        }
        mLifeListener = Lifecycle.activity(activity).with(new ACTIVITIES.OnResume() {
            @Override
            public void onResume(Activity activity) {
                AppMethodBeat.i(213114);
                // Checks the dialog's own mActivity, not the callback argument, so reports stop
                // once that activity is no longer active.
                if (Utils.isActivate(AbsLifeAdvertisementDialog.this.mActivity)
                        && isShowing()) {
                    AbsLifeAdvertisementDialog.this.onResume();
                }
                AppMethodBeat.o(213114);
            }
        }).with(new ACTIVITIES.OnPause() {
            @Override
            public void onPause(Activity activity) {
                AppMethodBeat.i(213113);
                if (Utils.isActivate(AbsLifeAdvertisementDialog.this.mActivity)
                        && isShowing()) {
                    AbsLifeAdvertisementDialog.this.onPause();
                }
                AppMethodBeat.o(213113);
            }
        }).with(new ACTIVITIES.OnDestroy() {
            @Override
            public void onDestroy(Activity activity) {
                AppMethodBeat.i(213112);
                if (mLifeListener != null) {
                    mLifeListener.quit();
                }
                AppMethodBeat.o(213112);
            }
        }).listen();
    }

    protected void onResume() {
        getLog().reportView(mAdvertisementData);
    }

    protected void onPause() {
        getLog().reportClose(mAdvertisementData, 22);
    }

    /**
     * Quits the lifecycle listener before the dialog closes, so later resume or pause events send
     * no reports for it.
     */
    @Override
    public void dismiss() {
        if (mLifeListener != null) {
            mLifeListener.quit();
        }
        super.dismiss();
    }

    /**
     * Public so callers can send further reports through the same AdvertisementLog instance.
     */
    public IAdLog getLog() {
        return mLog;
    }
}
