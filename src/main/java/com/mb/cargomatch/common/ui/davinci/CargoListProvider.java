/*
 * Acts as a view provider named "pay_deposit_cargo_list". It builds a full-width, wrap-height
 * CargoListView and forwards property maps from the host to that view. Each entry point first
 * reports a monitor event tagged with its own name.
 */
package com.mb.cargomatch.common.ui.davinci;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.view.AbstractViewProvider;

import java.util.Map;

public class CargoListProvider extends AbstractViewProvider {
    private static final String TAG = "CargoListProvider";

    @Override
    public View provideView(Context context) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoListProvider_provideView");
        return createView(context);
    }

    @Override
    public String getName() {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoListProvider_getName");
        return "pay_deposit_cargo_list";
    }

    @Override
    public boolean updateProperties(View view, Map map) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoListProvider_updateProperties");
        // A null map or view only logs a warning. Otherwise the map reaches updateView only when
        // the view is a CargoListView, and every path returns false.
        if (map == null) {
            waring("props is null");
            return false;
        }
        if (view == null) {
            waring("view is null");
            return false;
        }
        log("updateProperties/" + view.hashCode());
        if (view instanceof CargoListView) {
            ((CargoListView) view).updateView(map);
        }
        return false;
    }

    private View createView(Context context) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoListProvider_createView");
        // Passes itself to the view so the view can notify the host through this provider when its
        // size changes.
        CargoListView cargoListView = new CargoListView(context, this);
        cargoListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cargoListView;
    }

    private void log(String msg) {
        Ymmlog.i(TAG, msg);
    }

    private void waring(String msg) {
        Ymmlog.w(TAG, msg);
    }
}
