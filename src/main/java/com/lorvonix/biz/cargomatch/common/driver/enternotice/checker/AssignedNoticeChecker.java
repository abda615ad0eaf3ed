/*
 * Decides on each check whether to show the dialog from CargoOrderService.assignedNoticeDialog or
 * to call nextCheck instead. It goes on only when the activity is active and the account is logged
 * in. It then makes sure the named plugin is loaded, loading it asynchronously and deciding inside
 * the load callback if needed. On both paths the choice is the same: show whenever
 * SupportScenes.supportBackToFront allows it, otherwise show only once per process, which the
 * static sNeedShow flag tracks.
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

public class AssignedNoticeChecker extends Checker {

    /**
     * Static, so every instance of this class in the process shares it. Once cleared it stays
     * false, which limits the fallback showing to a single time per process.
     */
    private static boolean sNeedShow = true;

    public AssignedNoticeChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        // Matrix trace markers. Each i call pairs with the o call that carries the same id at the
        // end of the method.
        AppMethodBeat.i(234660);
        super.check();
        //检查当前activity是否处于前台，不处于前台时，不弹窗
        if (LifecycleUtils.isActive(mActivity) &&
                ApiManager.getImpl(AccountService.class).isLogin(mActivity)) {
            // If the plugin is already loaded, the decision runs at once in the else branch.
            // Otherwise it waits until the asynchronous load reports back.
            if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.order",
                        new IPluginController.OnPluginLoadListener() {
                            @Override
                            public void onLoadFinish(String pluginName) {
                                AppMethodBeat.i(234659);
                                //按照退到后台限制逻辑进行组件弹窗
                                if (SupportScenes.supportBackToFront(AssignedNoticeChecker.this)) {
                                    ApiManager.getImpl(CargoOrderService.class).assignedNoticeDialog(
                                            mActivity, AssignedNoticeChecker.this);
                                } else if (sNeedShow) {
                                    // Cleared before the dialog call, so any later check in this
                                    // process that is not allowed by supportBackToFront ends in
                                    // nextCheck.
                                    sNeedShow = false;
                                    ApiManager.getImpl(CargoOrderService.class).assignedNoticeDialog(
                                            mActivity, AssignedNoticeChecker.this);
                                } else {
                                    nextCheck();
                                }
                                AppMethodBeat.o(234659);
                            }

                            @Override
                            public void onLoadFail(String pluginName, String reason) {
                                // A failed plugin load skips the dialog and calls nextCheck.
                                nextCheck();
                            }
                        });
            } else {
                // Same three-way choice as in onLoadFinish, but passing this directly. If
                // supportBackToFront is true the dialog always shows. Otherwise the first call
                // while sNeedShow is true shows it, and any other call goes to nextCheck.
                if (SupportScenes.supportBackToFront(this)) {
                    ApiManager.getImpl(CargoOrderService.class).assignedNoticeDialog(mActivity, this);
                } else if (sNeedShow) {
                    sNeedShow = false;
                    ApiManager.getImpl(CargoOrderService.class).assignedNoticeDialog(mActivity, this);
                } else {
                    nextCheck();
                }
            }
        } else {
            // An inactive activity or a logged-out account gives no dialog; control goes straight
            // to nextCheck.
            nextCheck();
        }
        AppMethodBeat.o(234660);
    }
}
