/*
 * Gives an advertisement view the same activity-driven reporting as the dialog variant. After
 * setLifecycle, each resume of the host activity sends a view report for the current advertisement
 * and each pause sends a close report, as long as the view's context is active and the view is
 * VISIBLE. Subclasses can override onPageResume and onPagePause to change what is reported. Unlike
 * the dialog, nothing here quits the listener except the activity's destroy event.
 */
package com.lorvonix.biz.advertisement;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.advertisement.log.AdvertisementLog;
import com.lorvonix.biz.advertisement.log.IAdLog;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen;

public abstract class AbsLifeAdvertisementView extends AbsAdvertisementView {
    private LifecycleListen mLifeListener;
    private AdvertisementLog mLog;

    {
        mLog = new AdvertisementLog();
    }

    public AbsLifeAdvertisementView(Context context) {
        super(context);
    }

    public AbsLifeAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsLifeAdvertisementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads getCurrentAdvertisement() at resume time, so a view that has switched ads reports the
     * one shown now.
     */
    protected void onPageResume(Context context) {
        getLog().reportView(getCurrentAdvertisement());
    }

    protected void onPagePause(Context context) {
        getLog().reportClose(getCurrentAdvertisement(), 22);
    }

    public void setLifecycle(Activity activity) {
        if (!Utils.isActivate(activity)) {
            return;
        }
        mLifeListener = Lifecycle.activity(activity).with(new ACTIVITIES.OnResume() {
            @Override
            public void onResume(Activity activity) {
                AppMethodBeat.i(213117);
                // Only the view's own visibility flag is checked; a VISIBLE view inside a hidden
                // parent still reports.
                if (Utils.isActivate(getContext()) && getVisibility() == View.VISIBLE) {
                    AbsLifeAdvertisementView.this.onPageResume(activity);
                }
                AppMethodBeat.o(213117);
            }
        }).with(new ACTIVITIES.OnPause() {
            @Override
            public void onPause(Activity activity) {
                AppMethodBeat.i(213116);
                if (Utils.isActivate(getContext()) && getVisibility() == View.VISIBLE) {
                    AbsLifeAdvertisementView.this.onPagePause(activity);
                }
                AppMethodBeat.o(213116);
            }
        }).with(new ACTIVITIES.OnDestroy() {
            @Override
            public void onDestroy(Activity activity) {
                AppMethodBeat.i(213115);
                if (mLifeListener != null) {
                    mLifeListener.quit();
                }
                AppMethodBeat.o(213115);
            }
        }).listen();

    }

    protected IAdLog getLog() {
        return mLog;
    }
}
