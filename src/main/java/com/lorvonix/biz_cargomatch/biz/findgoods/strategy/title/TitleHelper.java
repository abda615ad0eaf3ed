/*
 * Adds a history text button to the right of the title bar and keeps its visibility in step with
 * CallLogBiz.hasCallLog. That check runs again on each resume. A tap passes the fragment and the
 * page name to TitleBarUtil.jumpToHistory.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.title;

import android.content.Context;
import android.view.View;

import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargo.impl.util.TitleBarUtil;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;

/**
 * The title bar of the find-cargo tab: its history button opens the driver's find-cargo history,
 * and shows once the driver has called a shipper in the last day.
 */
public class TitleHelper extends BaseStrategyImpl {
    private final Context context;
    private final CargoCommonTitleBtn historyBtn;

    public TitleHelper(final PluginTabFragment fragment, CargoCommonTitleBar titleBar, Context context, final String pageName) {
        this.context = context;
        // Without a title bar no button is made, and checkCallLog then does nothing.
        historyBtn = titleBar == null ? null : titleBar.addTextBtn(CargoCommonTitleBar.BTN_RIGHT, "找货记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleBarUtil.jumpToHistory(fragment, pageName);
            }
        });
    }

    public void checkCallLog() {
        if (historyBtn != null && context != null) {
            // GONE also frees the button's space in the bar.
            historyBtn.setVisibility(CallLogBiz.hasCallLog(context) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        checkCallLog();
    }
}
