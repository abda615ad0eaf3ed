/*
 * Decides whether the "order cancelled" notice dialog is shown, as one step in a chain of Checker
 * objects. check() requires an active activity and a logged-in user, then ensures the order plugin
 * is loaded, asynchronously if needed. It then asks CargoOrderService to show the dialog for this
 * checker's bizType or calls nextCheck(). Outside back-to-front scenes, the static sNeedShow flag
 * permits one showing per process.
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
 * 订单已取消的弹框检测
 */
public class OrderCancelNoticeChecker extends Checker {

    /**
     * Class-wide and only ever set to false, so the one-time showing is shared by every instance.
     */
    private static boolean sNeedShow = true;

    public OrderCancelNoticeChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        super.check();

        // Inactive activity or logged-out user: skip to nextCheck() without touching the plugin.
        if (!LifecycleUtils.isActive(mActivity)
                || !ApiManager.getImpl(AccountService.class).isLogin(mActivity)){
            nextCheck();
            return;
        }

        IPluginController controller = ApiManager.getImpl(IPluginController.class);
        // CargoOrderService comes from the order plugin, so the plugin is loaded first and the
        // decision moves into onLoadFinish.
        if(!controller.hasLoadedPlugin("com.solnorix.phantom.plugin.order")){
            ApiManager.getImpl(IPluginController.class)
                    .loadPluginAsync("com.solnorix.phantom.plugin.order", new IPluginController.OnPluginLoadListener() {
                        @Override
                        public void onLoadFinish(String s) {
                            // Back-to-front scenes always show the dialog and do not consume
                            // sNeedShow.
                            if (SupportScenes.supportBackToFront(OrderCancelNoticeChecker.this)) {
                                CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                                pluginService.showBizDialog(mActivity, OrderCancelNoticeChecker.this, bizType);
                            }else {
                                // Other scenes show it once: the flag is cleared before showing,
                                // so the next check goes to nextCheck().
                                if (sNeedShow) {
                                    sNeedShow = false;
                                    CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                                    pluginService.showBizDialog(mActivity, OrderCancelNoticeChecker.this, bizType);
                                } else {
                                    nextCheck();
                                }
                            }
                        }

                        @Override
                        public void onLoadFail(String s, String s1) {
                            // If the plugin fails to load, the chain continues.
                            nextCheck();
                        }
                    });
        }else {
            // Plugin already present: the same decision runs synchronously on this instance.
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
