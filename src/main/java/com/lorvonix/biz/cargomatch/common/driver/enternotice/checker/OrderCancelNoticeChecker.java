/*
 * Decides on each check whether to show a dialog through CargoOrderService.showBizDialog with this
 * checker's bizType, or to call nextCheck. It requires an active activity and a logged-in account.
 * If the named plugin is not loaded, it is loaded asynchronously and the decision moves into the
 * load listener. The same rule holds on both paths: show whenever SupportScenes.supportBackToFront
 * allows it, otherwise show only on the first such call in the process, which the static sNeedShow
 * flag tracks.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.biz.popup.SupportScenes;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;

public class OrderCancelNoticeChecker extends Checker {

    /**
     * Static, so all instances in the process share it. Clearing it once stops every later
     * fallback showing from this class until the process restarts.
     */
    private static boolean sNeedShow = true;

    public OrderCancelNoticeChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        // Matrix trace enter marker. Its id matches the o call at the end of check.
        AppMethodBeat.i(234671);
        super.check();
        //检查当前activity是否处于前台，不处于前台时，不弹窗
        if (LifecycleUtils.isActive(mActivity) &&
                ApiManager.getImpl(AccountService.class).isLogin(mActivity)) {
            // With the plugin already loaded, the decision runs at once below. Otherwise it waits
            // for onLoadFinish or onLoadFail.
            if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.order",
                        new IPluginController.OnPluginLoadListener() {
                            @Override
                            public void onLoadFinish(String pluginName) {
                                AppMethodBeat.i(234670);
                                //按照退到后台限制逻辑进行组件弹窗
                                if (SupportScenes.supportBackToFront(OrderCancelNoticeChecker.this)) {
                                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(
                                            mActivity, OrderCancelNoticeChecker.this, bizType);
                                } else if (sNeedShow) {
                                    // Set to false before the dialog is requested, so only this
                                    // first fallback call shows it.
                                    sNeedShow = false;
                                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(
                                            mActivity, OrderCancelNoticeChecker.this, bizType);
                                } else {
                                    nextCheck();
                                }
                                AppMethodBeat.o(234670);
                            }

                            @Override
                            public void onLoadFail(String pluginName, String reason) {
                                // If the plugin load fails, no dialog is shown and nextCheck is
                                // called.
                                nextCheck();
                            }
                        });
            } else {
                // Same choice as in the listener. For example, supportBackToFront false with
                // sNeedShow true shows the dialog and clears the flag, so the next such call gets
                // nextCheck.
                if (SupportScenes.supportBackToFront(this)) {
                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(mActivity, this, bizType);
                } else if (sNeedShow) {
                    sNeedShow = false;
                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(mActivity, this, bizType);
                } else {
                    nextCheck();
                }
            }
        } else {
            // An inactive activity or a logged-out account skips the dialog and calls nextCheck.
            nextCheck();
        }
        AppMethodBeat.o(234671);
    }
}
