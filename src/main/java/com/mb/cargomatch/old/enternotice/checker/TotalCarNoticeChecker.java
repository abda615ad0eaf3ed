/*
 * Decides whether the total-car notice dialog is shown, as one step in a chain of Checker objects.
 * check() requires an active activity and a logged-in user, then ensures the order plugin is
 * loaded, asynchronously if needed. It then asks CargoOrderService to show the dialog for this
 * checker's bizType or calls nextCheck(). Outside back-to-front scenes, the static sNeedShow flag
 * allows one showing per process.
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

public class TotalCarNoticeChecker extends Checker {

    /**
     * Shared by all instances and never reset, so outside back-to-front scenes the dialog appears
     * at most once.
     */
    private static boolean sNeedShow = true;

    public TotalCarNoticeChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        super.check();

        // Without an active activity and a login, the check passes on immediately.
        if (!LifecycleUtils.isActive(mActivity)
                || !ApiManager.getImpl(AccountService.class).isLogin(mActivity)){
            nextCheck();
            return;
        }

        IPluginController controller = ApiManager.getImpl(IPluginController.class);
        // The plugin must be loaded before CargoOrderService can be used, and the decision waits
        // for the asynchronous load.
        if(!controller.hasLoadedPlugin("com.solnorix.phantom.plugin.order")){
            ApiManager.getImpl(IPluginController.class)
                    .loadPluginAsync("com.solnorix.phantom.plugin.order", new IPluginController.OnPluginLoadListener() {
                        @Override
                        public void onLoadFinish(String s) {
                            // Back-to-front scenes always show the dialog and leave the flag
                            // alone.
                            if (SupportScenes.supportBackToFront(TotalCarNoticeChecker.this)) {
                                CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                                pluginService.showBizDialog(mActivity, TotalCarNoticeChecker.this, bizType);
                            }else {
                                // First check in another scene clears the flag and shows; later
                                // ones call nextCheck().
                                if(sNeedShow) {
                                    sNeedShow = false;
                                    CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                                    pluginService.showBizDialog(mActivity, TotalCarNoticeChecker.this, bizType);
                                }else {
                                    nextCheck();
                                }
                            }
                        }

                        @Override
                        public void onLoadFail(String s, String s1) {
                            // A failed plugin load continues the chain.
                            nextCheck();
                        }
                    });
        }else {
            // Plugin already loaded: same decision, run synchronously.
            if (SupportScenes.supportBackToFront(this)) {
                CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                pluginService.showBizDialog(mActivity, this, bizType);
            }else {
                if(sNeedShow) {
                    sNeedShow = false;
                    CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                    pluginService.showBizDialog(mActivity, this, bizType);
                }else {
                    nextCheck();
                }
            }
        }

    }
}
