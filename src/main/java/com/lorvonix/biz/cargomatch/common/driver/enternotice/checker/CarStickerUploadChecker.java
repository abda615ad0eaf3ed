/*
 * Decides on each check whether to show a dialog through CargoOrderService.showBizDialog, passing
 * this checker's bizType, or to call nextCheck instead. It goes on only when the activity is
 * active and the account is logged in. It then loads the named plugin asynchronously if it is not
 * loaded yet, and makes the decision in the load callback. The rule on both paths is the same:
 * show when SupportScenes.supportBackToFront allows it, otherwise show once per process, which the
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

public class CarStickerUploadChecker extends Checker {

    /**
     * Static, so all instances of this class share it. After the first fallback showing clears it,
     * it stays false for the rest of the process.
     */
    private static boolean sNeedShow = true;

    public CarStickerUploadChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        // Matrix trace enter marker, paired with the o call that uses the same id at the end of
        // check.
        AppMethodBeat.i(234662);
        super.check();
        //检查当前activity是否处于前台，不处于前台时，不弹窗
        if (LifecycleUtils.isActive(mActivity) &&
                ApiManager.getImpl(AccountService.class).isLogin(mActivity)) {
            // An already loaded plugin lets the decision run at once. Otherwise it is deferred to
            // the listener below.
            if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.order",
                        new IPluginController.OnPluginLoadListener() {
                            @Override
                            public void onLoadFinish(String pluginName) {
                                AppMethodBeat.i(234661);
                                //按照退到后台限制逻辑进行组件弹窗
                                if (SupportScenes.supportBackToFront(CarStickerUploadChecker.this)) {
                                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(
                                            mActivity, CarStickerUploadChecker.this, bizType);
                                } else if (sNeedShow) {
                                    // Cleared before showBizDialog, so a later check not covered
                                    // by supportBackToFront calls nextCheck instead of showing
                                    // again.
                                    sNeedShow = false;
                                    ApiManager.getImpl(CargoOrderService.class).showBizDialog(
                                            mActivity, CarStickerUploadChecker.this, bizType);
                                } else {
                                    nextCheck();
                                }
                                AppMethodBeat.o(234661);
                            }

                            @Override
                            public void onLoadFail(String pluginName, String reason) {
                                // If the plugin fails to load, the dialog is skipped and nextCheck
                                // is called.
                                nextCheck();
                            }
                        });
            } else {
                // Same decision as in onLoadFinish. For example, with supportBackToFront false and
                // sNeedShow already false, the call ends in nextCheck.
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
            // An inactive activity or a logged-out account skips everything and goes to nextCheck.
            nextCheck();
        }
        AppMethodBeat.o(234662);
    }
}
