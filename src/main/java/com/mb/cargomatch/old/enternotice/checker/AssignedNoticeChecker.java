/*
 * Decides whether the "order assigned" notice dialog is shown, as one step in a chain of Checker
 * objects. check() first requires an active activity and a logged-in user, then makes sure the
 * order plugin is loaded, loading it asynchronously if needed. After that it either hands the
 * dialog to CargoOrderService or calls nextCheck(). When the scene does not support back-to-front
 * display, the static sNeedShow flag limits the dialog to once per process.
 */
package com.mb.cargomatch.old.enternotice.checker;

import android.app.Activity;

import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.biz.popup.SupportScenes;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;

/**
 * 已接单的弹框检测
 */
public class AssignedNoticeChecker extends Checker {

    /**
     * Shared by every instance of this class and never set back to true, so once one check shows
     * the dialog this way, all later checks skip it.
     */
    private static boolean sNeedShow = true;

    public AssignedNoticeChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        super.check();

        // An inactive activity or logged-out user skips this checker at once via nextCheck().
        if (!LifecycleUtils.isActive(mActivity)
                || !ApiManager.getImpl(AccountService.class).isLogin(mActivity)){
            nextCheck();
            return;
        }

        IPluginController controller = ApiManager.getImpl(IPluginController.class);
        // The plugin must be loaded before CargoOrderService can be used; loading runs
        // asynchronously and the decision continues in the listener.
        if(!controller.hasLoadedPlugin("com.solnorix.phantom.plugin.order")){
            ApiManager.getImpl(IPluginController.class)
                    .loadPluginAsync("com.solnorix.phantom.plugin.order", new IPluginController.OnPluginLoadListener() {
                        @Override
                        public void onLoadFinish(String s) {
                            // Back-to-front scenes always show the dialog, ignoring and not
                            // consuming sNeedShow.
                            if (SupportScenes.supportBackToFront(AssignedNoticeChecker.this)) {
                                CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                                pluginService.assignedNoticeDialog(mActivity, AssignedNoticeChecker.this);
                            }else {
                                // Other scenes show it only while sNeedShow is still true,
                                // clearing it first so a second check falls to nextCheck().
                                if (sNeedShow) {
                                    sNeedShow = false;
                                    CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                                    pluginService.assignedNoticeDialog(mActivity, AssignedNoticeChecker.this);
                                } else {
                                    nextCheck();
                                }
                            }
                        }

                        @Override
                        public void onLoadFail(String s, String s1) {
                            // A failed plugin load passes control on rather than stalling the
                            // chain.
                            nextCheck();
                        }
                    });
        }else {
            // Same decision as in onLoadFinish, run synchronously because the plugin is already
            // loaded.
            if (SupportScenes.supportBackToFront(this)) {
                CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                pluginService.assignedNoticeDialog(mActivity, this);
            }else {
                if(sNeedShow) {
                    sNeedShow = false;
                    CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                    pluginService.assignedNoticeDialog(mActivity, this);
                }else {
                    nextCheck();
                }
            }
        }


    }
}
