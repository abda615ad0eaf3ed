/*
 * Acts as a view provider named "cargomatch_countdown_container". It creates a
 * CountDownViewWithText that fills its parent in both directions and passes each property map from
 * the host to that view's updateView. Every entry point first reports a monitor event tagged with
 * the class and method name. Unlike the cargo list provider, it gives the view no reference back
 * to itself.
 */
package com.mb.cargomatch.common.ui.davinci;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mb.cargomatch.common.ui.components.CountDownViewWithText;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.view.AbstractViewProvider;

import java.util.Map;

public class CountDownViewWithTextProvider extends AbstractViewProvider {
    private static final String TAG = "CountDownViewWithTextProvider";
    private static final String NAME = "cargomatch_countdown_container";

    @Override
    public View provideView(Context context) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CountDownViewWithTextProvider_provideView");
        return createView(context);
    }

    @Override
    public String getName() {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CountDownViewWithTextProvider_getName");
        return NAME;
    }

    @Override
    public boolean updateProperties(View view, Map map) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CountDownViewWithTextProvider_updateProperties");
        // A null map or view only logs a warning, and a view of another type is ignored; every
        // path returns false.
        if (map == null) {
            waring("props is null");
            return false;
        }
        if (view == null) {
            waring("view is null");
            return false;
        }
        log("updateProperties/" + view.hashCode());
        if (view instanceof CountDownViewWithText) {
            ((CountDownViewWithText) view).updateView(map);
        }
        return false;
    }

    private View createView(Context context) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CountDownViewWithTextProvider_createView");
        CountDownViewWithText countDownViewWithText = new CountDownViewWithText(context);
        // Matching the parent both ways leaves the size to the host container.
        countDownViewWithText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return countDownViewWithText;
    }

    private void log(String msg) {
        Ymmlog.i(TAG, msg);
    }

    private void waring(String msg) {
        Ymmlog.w(TAG, msg);
    }
}
