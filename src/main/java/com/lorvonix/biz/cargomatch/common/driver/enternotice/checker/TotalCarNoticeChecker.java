/*
 * Decides on each check whether to show a dialog through CargoOrderService.showBizDialog, passing
 * this checker's bizType, or to call nextCheck. It needs an active activity and a logged-in
 * account. It then ensures the named plugin is loaded, loading it asynchronously and deciding in
 * the listener if needed. Either way it shows the dialog when SupportScenes.supportBackToFront
 * allows it, and otherwise only once per process, which the static sNeedShow flag tracks.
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

public class TotalCarNoticeChecker extends Checker {

    /**
     * Static and shared by every instance of this class. Once it is false, every later fallback
     * check calls nextCheck.
     */
    private static boolean sNeedShow = true;

    public TotalCarNoticeChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        // Matrix trace enter marker, closed by the o call with the same id.
        AppMethodBeat.i(234673);
        super.check();
        //检查当前activity是否处于前台，不处于前台时，不弹窗
        if (LifecycleUtils.isActive(mActivity) &&
                ApiManager.getImpl(AccountService.class).isLogin(mActivity)) {
            // A loaded plugin means the decision runs at once. Otherwise the async load's listener
            // makes it.
            if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.order",
                        new IPluginController.OnPluginLoadListener() {
                            @Override
                            public void onLoadFinish(String pluginName) {
                                AppMethodBeat.i(234672);
                                //按照退到后台限制逻辑进行组件弹窗
                                if (SupportScenes.supportBackToFront(TotalCarNoticeChecker.this)) {
                                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(
                                            mActivity, TotalCarNoticeChecker.this, bizType);
                                } else if (sNeedShow) {
                                    // Cleared before showBizDialog, so a later check that
                                    // supportBackToFront does not allow ends in nextCheck.
                                    sNeedShow = false;
                                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(
                                            mActivity, TotalCarNoticeChecker.this, bizType);
                                } else {
                                    nextCheck();
                                }
                                AppMethodBeat.o(234672);
                            }

                            @Override
                            public void onLoadFail(String pluginName, String reason) {
                                // A failed load shows nothing and calls nextCheck.
                                nextCheck();
                            }
                        });
            } else {
                // Same three-way decision as in onLoadFinish, with this passed directly as the
                // checker.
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
            // An inactive activity or a logged-out account goes straight to nextCheck.
            nextCheck();
        }
        AppMethodBeat.o(234673);
    }
}
