/*
 * Decides whether the car-sticker upload dialog is shown, as one step in a chain of Checker
 * objects. check() requires an active activity and a logged-in user, then ensures the order plugin
 * is loaded, asynchronously if needed. It then asks CargoOrderService to show the dialog for this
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

public class CarStickerUploadChecker extends Checker {
    /**
     * Static and only ever cleared, so all instances share a single one-time showing outside
     * back-to-front scenes.
     */
    private static boolean sNeedShow = true;

    public CarStickerUploadChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        super.check();
        // Inactive activity or no login: skip straight to nextCheck().
        if (!LifecycleUtils.isActive(mActivity) || !ApiManager.getImpl(AccountService.class).isLogin(mActivity)) {
            nextCheck();
            return;
        }
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.order", new IPluginController.OnPluginLoadListener() {
                public void onLoadFinish(String pluginName) {
                    // Back-to-front scenes show the dialog every time and leave sNeedShow
                    // untouched.
                    if (SupportScenes.supportBackToFront(CarStickerUploadChecker.this)) {
                        CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                        pluginService.showBizDialog(mActivity, CarStickerUploadChecker.this, bizType);
                    } else if (sNeedShow) {
                        sNeedShow = false;
                        CargoOrderService pluginService = ApiManager.getImpl(CargoOrderService.class);
                        pluginService.showBizDialog(mActivity, CarStickerUploadChecker.this, bizType);
                    } else {
                        nextCheck();
                    }
                }

                // Plugin load failure continues the chain.
                public void onLoadFail(String pluginName, String error) {
                    nextCheck();
                }
            });
        } else if (SupportScenes.supportBackToFront(this)) {
            CargoOrderService pluginService2 = ApiManager.getImpl(CargoOrderService.class);
            pluginService2.showBizDialog(mActivity, this, bizType);
        } else if (sNeedShow) {
            sNeedShow = false;
            CargoOrderService pluginService2 = ApiManager.getImpl(CargoOrderService.class);
            pluginService2.showBizDialog(mActivity, this, bizType);
        } else {
            nextCheck();
        }
    }
}
