/*
 * Shows a guarantee-deposit payment dialog when the remote config enables the roam-driver feature,
 * as one step in a chain of Checker objects. check() reads the flag, and realCheck() registers a
 * data callback for URL with MainTabDialogManagerService. The dialog is built from the parsed
 * GuaranteeDepositResponse. Every path that does not show the dialog calls finish(URL) or
 * nextCheck() or both, and each button calls finish(URL) after dismissing.
 */
package com.mb.cargomatch.old.enternotice.checker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.GuaranteeDepositResponse;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

/**
 * 车货匹配用户押金（担保金）弹窗
 */
public class GuaranteeDepositChecker extends Checker {
    /**
     * Log tag used when reading the config flag fails.
     */
    private static String TAG = GuaranteeDepositChecker.class.getSimpleName();
    /**
     * Data key registered with MainTabDialogManagerService and passed to every finish call.
     */
    private static final String URL = "/columbus-app/deposit/payWindow";
    /**
     * Default and threshold for the config flag: only values above 0 turn the check on.
     */
    private final int ROAM_DRIVER_NOT_ENABLED = 0;

    public GuaranteeDepositChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        super.check();

        // Without an active activity or a logged-in user, the check passes straight to
        // nextCheck().
        if (!LifecycleUtils.isActive(mActivity)
                || !ApiManager.getImpl(AccountService.class).isLogin(mActivity)){
            nextCheck();
            return;
        }

        // Starts at the disabled value so that a config read that throws leaves the feature off.
        int roamDriverStatus = ROAM_DRIVER_NOT_ENABLED;
        try {
            roamDriverStatus = ApiManager.getImpl(ConfigCenterService.class)
                    .getConfig("ab_group", "enableRoamDriver", ROAM_DRIVER_NOT_ENABLED);
        }catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

        // For example, a config value of 1 runs realCheck(), while 0 or a negative value calls
        // nextCheck().
        if (roamDriverStatus > ROAM_DRIVER_NOT_ENABLED) {
            realCheck();
        } else {
            nextCheck();
        }

    }

    /**
     * Registers for the payWindow data. onSuccess either shows the dialog or finishes URL and
     * calls nextCheck(); onFailed only calls nextCheck().
     */
    private void realCheck() {
        ApiManager.getImpl(MainTabDialogManagerService.class)
                .register(URL, new MainTabDialogDataCallback() {
                    @Override
                    public void onSuccess(String key, String data) {
                        GuaranteeDepositResponse resp = JsonUtil.fromJson(data, GuaranteeDepositResponse.class);
                        // The dialog needs a successful response with a button, because the
                        // positive button reads its text and url; otherwise it goes to the else
                        // branch.
                        if (resp != null && resp.isSuccess()
                                && resp.button != null) {

                            IPluginController mPluginService = ApiManager.getImpl(IPluginController.class);
                            // The dialog is built on a context derived from the host activity for
                            // the plugin package, and that context also supplies the color
                            // resource below.
                            Context context = mPluginService.host2PluginContext(mActivity, PluginUtil.getPackageName());
                            // If that context is no longer active, the registration is finished
                            // and the chain continues instead of showing a dialog.
                            if (!LifecycleUtils.isActive(context)) {
                                ApiManager.getImpl(MainTabDialogManagerService.class).finish(URL);
                                nextCheck();
                                return;
                            }

                            // The cancel button uses the response's cancelText, and the positive
                            // button uses the button text and a color from resources.
                            new XWAlertDialog.Builder(context)
                                    .setMessage(resp.content)
                                    .setNegativeButton(resp.cancelText, new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Dismissing with cancel still finishes the URL
                                            // registration, so the manager is told the dialog is
                                            // done.
                                            ApiManager.getImpl(MainTabDialogManagerService.class)
                                                    .finish(URL);
                                        }
                                    })
                                    .setNegativeTextColor(Color.parseColor("#333333"))
                                    .setPositiveButton(resp.button.text, new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            ApiManager.getImpl(MainTabDialogManagerService.class)
                                                    .finish(URL);
                                            // The button url is routed to an Intent, and an
                                            // activity is started only if routing returned one.
                                            Intent intent = Router.route(context, Uri.parse(resp.button.url));
                                            if (intent != null) {
                                                context.startActivity(intent);
                                            }

                                        }
                                    })
                                    .setPositiveTextColor(context.getResources().getColor(R.color.cargo_common_ob__color))
                                    .show();

                        } else {
                            // An unparseable, unsuccessful or button-less response ends the
                            // registration and moves on.
                            ApiManager.getImpl(MainTabDialogManagerService.class)
                                    .finish(URL);
                            nextCheck();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        // A failed data request only moves on and does not call finish(URL).
                        nextCheck();
                    }
                });
    }
}
