/*
 * Decides when the new-driver guide popup appears on the intraday cargo page. tryShowGuide, which
 * also runs on refresh broadcasts, requires the driver cargo tab, the "cargolist" page, a resumed
 * fragment and a false use-collect flag before calling showGuide. showNewDriverGuide checks the
 * listener and the guide type again, gets guide locations from the listener and starts the popup
 * through PopUtil. onResume forces a single main-tab refresh when the guide utility asks for one.
 */
package com.mb.cargomatch.biz.search.intradaycargo.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.HelperAdapter;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl;
import com.mb.cargomatch.biz.search.intradaycargo.ui.IntradayCargoFragment;
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.mb.cargomatch.common.utils.PopUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;

public class IntradayCargoGuideHelper extends BaseStrategyImpl {
    Listener listener;
    HelperAdapter mHelperAdapter;
    Context context;
    IntradayCargoFragment fragment;

    public IntradayCargoGuideHelper(IntradayCargoFragment fragment, Listener listener) {
        this.listener = listener;
        this.context = fragment.getContext();
        this.fragment = fragment;
    }



    public void setHelperAdapter(HelperAdapter adapter) {
        mHelperAdapter = adapter;
    }


    public void showGuide() {
        if (!listener.canShowGuide()) {
            return;
        }

        if (shouldNewDirverGuide()) {
            showNewDriverGuide();
        }
    }

    /**
     * Records the guide type, then checks 300 ms later on a Handler bound to the calling thread's
     * looper.
     */
    public void showGuide(final String guideType) {
        NewUserGuideUtil.updateShowGuide(guideType);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!listener.canShowGuide()) {
                    return;
                }
                // Because && binds tighter than ||, the cargo guide type passes whenever the
                // listener allows, while the call guide type also needs a non-empty guide type;
                // showNewDriverGuide checks for a guide type again either way.
                if (shouldNewDirverGuide() && "should_show_newdriver_call_guide".equals(guideType)
                        || "should_show_newdriver_cargo_guide".equals(guideType)) {
                    showNewDriverGuide();
                }
            }
        }, 300);

    }

    private boolean shouldNewDirverGuide() {
        // True when the guide utility returns a non-empty guide type for the current filter popup
        // state.
        return !TextUtils.isEmpty(NewUserGuideUtil.getGuideType(listener.isFilterPopShow()));
    }


    private void showNewDriverGuide() {

        if (!listener.canShowGuide() || !shouldNewDirverGuide()) {
            return;
        }
        // The guide type is read again for the current popup state; if the listener returns no
        // locations, nothing is shown.
        ArrayList<ViewLocation> guideData = listener.getGuideData(NewUserGuideUtil.getGuideType(listener.isFilterPopShow()));
        if (CollectionUtil.isEmpty(guideData)) {
            return;
        }
        PopUtil.startNewDriverGuide(context, guideData, listener.isFilterPopShow());
    }


    public void tryShowGuide() {
        if (!fragment.isDriverCargoTab()) return;
        if (!TextUtils.equals(listener.getPageName(), "cargolist"))
            return;

        if (!fragment.isResume) {
            return;
        }

        // The guide runs only when canShowUseCollect returns false.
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
        // 新手引导需要刷新tab时强制刷新一次
        if (NewUserGuideUtil.canRefreshTab()) {
            Ymmlog.i("nearby", "xfindGoodsTabFragment on resume refresh");
            // The flag is cleared right after routing, so each request forces one refresh.
            IntentUtil.start("ymm://view/main?force-refresh-tab=1");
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
