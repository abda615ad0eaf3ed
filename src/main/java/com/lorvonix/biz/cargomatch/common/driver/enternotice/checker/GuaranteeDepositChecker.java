/*
 * Shows a dialog built from server data when the activity is active, the account is logged in and
 * the config center value enableRoamDriver under ab_group is above zero; otherwise it calls
 * nextCheck. realCheck registers a fixed URL with MainTabDialogManagerService and waits for its
 * callback. The callback parses the data into GuaranteeDepositResponse and builds an XWAlertDialog
 * from its content, cancel text and button. After onSuccess, each branch that shows no dialog
 * calls finish(URL) and then nextCheck. Both dialog buttons call finish(URL) but not nextCheck,
 * and onFailed calls only nextCheck.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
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

public class GuaranteeDepositChecker extends Checker {

    /**
     * Tag for the LogUtil error written when the config lookup throws.
     */
    private static String TAG = GuaranteeDepositChecker.class.getSimpleName();

    /**
     * Baseline for the switch. It is also the value kept when the lookup throws, and the switch
     * counts as on only for values strictly above it: 1 enables the check, while 0 or -1 do not.
     */
    private final int ROAM_DRIVER_NOT_ENABLED = 0;

    /**
     * The same string is passed to register and to every finish call in this class.
     */
    private static final String URL = "/columbus-app/deposit/payWindow";

    public GuaranteeDepositChecker(Activity activity, String bizType, int priority) {
        super(activity, bizType, priority);
    }

    @Override
    public void check() {
        AppMethodBeat.i(234667);
        super.check();
        if (LifecycleUtils.isActive(mActivity) &&
                ApiManager.getImpl(AccountService.class).isLogin(mActivity)) {
            // 检测是否开启外调司机保证金开关
            int enableRoamDriver = ROAM_DRIVER_NOT_ENABLED;
            // The lookup passes 0 as its last argument. If it throws, the message is logged and
            // enableRoamDriver stays 0, so the check ends in nextCheck instead of failing.
            try {
                enableRoamDriver = ApiManager.getImpl(ConfigCenterService.class).getConfig("ab_group", "enableRoamDriver", 0);
            } catch (Exception  e) {
                LogUtil.e(TAG, e.getMessage());
            }
            if (enableRoamDriver > ROAM_DRIVER_NOT_ENABLED) {
                realCheck();
            } else {
                nextCheck();
            }
        } else {
            nextCheck();
        }
        AppMethodBeat.o(234667);
    }

    /**
     * Registers a callback under URL. The dialog is built only later, inside onSuccess, not during
     * this call.
     */
    private void realCheck() {
        AppMethodBeat.i(234668);
        ApiManager.getImpl(MainTabDialogManagerService.class)
                .register(URL, new MainTabDialogDataCallback() {
                    @Override
                    public void onSuccess(String code, String data) {
                        AppMethodBeat.i(234665);
                        // The parsed response is used only if it is non-null, reports isSuccess
                        // and carries a button, because the positive button's text and url come
                        // from that button.
                        final GuaranteeDepositResponse guaranteeDepositResponse = JsonUtil.fromJson(data, GuaranteeDepositResponse.class);
                        if (guaranteeDepositResponse != null &&
                                guaranteeDepositResponse.isSuccess() &&
                                guaranteeDepositResponse.button != null) {
                            // The dialog is built on the context returned by host2PluginContext
                            // for PluginUtil's package, and the positive text color is read from
                            // that context's resources. That is why the activity check is made on
                            // this context.
                            final Context context = ApiManager.getImpl(IPluginController.class)
                                    .host2PluginContext(mActivity, PluginUtil.getPackageName());
                            if (LifecycleUtils.isActive(context)) {
                                new XWAlertDialog.Builder(context)
                                        .setMessage(guaranteeDepositResponse.content)
                                        .setNegativeButton(guaranteeDepositResponse.cancelText, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppMethodBeat.i(234664);
                                                // Cancelling dismisses the dialog and finishes the
                                                // URL registration, without calling nextCheck.
                                                dialog.dismiss();
                                                ApiManager.getImpl(MainTabDialogManagerService.class).finish(URL);
                                                AppMethodBeat.o(234664);
                                            }
                                        })
                                        .setNegativeTextColor(Color.parseColor("#333333"))
                                        .setPositiveButton(guaranteeDepositResponse.button.text, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppMethodBeat.i(234663);
                                                // Dismisses and finishes first, then routes
                                                // button.url. The resulting activity starts only
                                                // when Router returns a non-null intent.
                                                dialog.dismiss();
                                                ApiManager.getImpl(MainTabDialogManagerService.class).finish(URL);
                                                Intent intent = Router.route(context, Uri.parse(guaranteeDepositResponse.button.url));
                                                if (intent != null) {
                                                    context.startActivity(intent);
                                                }
                                                AppMethodBeat.o(234663);
                                            }
                                        })
                                        .setPositiveTextColor(context.getResources().getColor(R.color.cargo_common_ob__color))
                                        .show();
                            } else {
                                // The context is no longer active: release the URL first, then
                                // move on with nextCheck.
                                ApiManager.getImpl(MainTabDialogManagerService.class).finish(URL);
                                nextCheck();
                            }
                        } else {
                            // Unusable response, whether null, unsuccessful or missing a button:
                            // same order as above, finish(URL) and then nextCheck.
                            ApiManager.getImpl(MainTabDialogManagerService.class).finish(URL);
                            nextCheck();
                        }
                        AppMethodBeat.o(234665);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        AppMethodBeat.i(234666);
                        // On failure only nextCheck runs; finish(URL) is not called on this path.
                        nextCheck();
                        AppMethodBeat.o(234666);
                    }
                });
        AppMethodBeat.o(234668);
    }
}
