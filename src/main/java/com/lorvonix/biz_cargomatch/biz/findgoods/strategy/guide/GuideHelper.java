/*
 * Decides when the new-driver guide may open on the find-cargo tab, and opens it. Every path ends
 * in showNewDriverGuide, which asks NewUserGuideUtil for the guide type under the current
 * filter-popup state. It then asks the Listener for the views to point at and starts
 * DriverNewGuideActivity through the plugin controller. tryShowGuide adds the page checks, and
 * refreshReceiver calls it. showGuide(String) records a guide type first and tries again after a
 * delay. onResume separately forces one tab refresh when NewUserGuideUtil asks for it.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.DriverNewGuideActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz_cargomatch.biz.findgoods.XFindGoodsTabContainerFragment;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.HelperAdapter;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.ArrayList;

/**
 * Decides when the new-driver guide may be shown on the find-cargo tab, and opens it over the
 * views that the listener locates.
 */
public class GuideHelper extends BaseStrategyImpl {
    private final Listener listener;
    private final Context context;
    private final XFindGoodsTabContainerFragment fragment;
    private HelperAdapter mHelperAdapter;

    public GuideHelper(XFindGoodsTabContainerFragment fragment, Listener listener) {
        this.listener = listener;
        // Read once here; a fragment that is not yet attached gives null, and showNewDriverGuide
        // then shows nothing.
        this.context = fragment.getContext();
        this.fragment = fragment;
    }

    public void setHelperAdapter(HelperAdapter adapter) {
        mHelperAdapter = adapter;
    }

    public void showGuide() {
        if (listener.canShowGuide() && shouldNewDriverGuide()) {
            showNewDriverGuide();
        }
    }

    /**
     * Marks the guide type as due, then shows it after 300 ms if the page still allows it.
     */
    public void showGuide(final String guideType) {
        NewUserGuideUtil.updateShowGuide(guideType);
        // The Handler is bound to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!listener.canShowGuide()) {
                    return;
                }
                // && binds tighter than ||, so the cargo guide type goes on without the
                // shouldNewDriverGuide check here, while the call guide type needs it.
                // showNewDriverGuide checks it again for both.
                if (shouldNewDriverGuide() && "should_show_newdriver_call_guide".equals(guideType)
                        || "should_show_newdriver_cargo_guide".equals(guideType)) {
                    showNewDriverGuide();
                }
            }
        }, 300);
    }

    private boolean shouldNewDriverGuide() {
        // An empty guide type means no guide is due, and the type can differ with the filter popup
        // open or closed.
        return !TextUtils.isEmpty(NewUserGuideUtil.getGuideType(listener.isFilterPopShow()));
    }

    private void showNewDriverGuide() {
        if (!listener.canShowGuide() || !shouldNewDriverGuide()) {
            return;
        }
        String guideType = NewUserGuideUtil.getGuideType(listener.isFilterPopShow());
        ArrayList<ViewLocation> guideData = listener.getGuideData(guideType);
        // With no located views or no context there is nothing to point at, so nothing starts.
        if (CollectionUtil.isEmpty(guideData) || context == null) {
            return;
        }
        Intent intent = DriverNewGuideActivity.buildIntent(context, guideData, guideType);
        ApiManager.getImpl(IPluginController.class).startActivity(context, DriverCargoIntentBuilder.replacePackage(intent));
    }

    /**
     * Only on the driver cargo tab, on the "cargolist" page, while resumed, and when the collect
     * prompt is not due.
     */
    public void tryShowGuide() {
        if (!fragment.isDriverCargoTab() || !TextUtils.equals(listener.getPageName(), "cargolist") || !fragment.isResume) {
            return;
        }
        if (!NewUserGuideUtil.canShowUseCollect()) {
            showGuide();
        }
    }

    @Override
    public void refreshReceiver(Context context, Intent intent) {
        tryShowGuide();
    }

    @Override
    public void onResume() {
        // A guide that needs the tabs refreshed forces one refresh.
        if (NewUserGuideUtil.canRefreshTab()) {
            IntentUtil.start("ymm://view/main?force-refresh-tab=1");
            // Clearing the flag after starting keeps the forced refresh to one for each time the
            // flag is set.
            NewUserGuideUtil.setRrefreshTab(false);
        }
    }

    public interface Listener {
        boolean canShowGuide();

        ArrayList<ViewLocation> getGuideData(String guideType);

        String getPageName();

        boolean isFilterPopShow();
    }
}
