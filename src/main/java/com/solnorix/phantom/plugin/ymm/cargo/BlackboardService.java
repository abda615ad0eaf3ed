/*
 * Exposes cargo features as a remotely callable PhantomService. init is the entry for an Activity:
 * it registers the blackboard dialog location, shows a subscription notice to logged-in users,
 * fetches a charge notice on the HCB app to show a VIP dialog, and then runs the privacy check.
 * The other methods build a carrier confirm dialog, hand out a Quincy helper and show a
 * deal-success dialog for a guessed card. The class holds no state, so each call works only from
 * its arguments.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;
import com.lorvonix.biz.cargo.api.bean.GuessCardListModel;
import com.lorvonix.biz.cargo.api.ext.ICarrierExtension;
import com.lorvonix.biz.cargo.api.ext.IQuincyExtension;
import com.lorvonix.biz.cargo.impl.common.quincy.QuincyBySendOutHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.ChargeModel;
import com.lorvonix.biz.cargo.impl.consignor.ui.BlackboardCarrierDialog;
import com.lorvonix.biz.cargo.impl.mht.enternotice.PrivateCargoDialogCheckUtil;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargo.impl.mht.util.MhtPushManager;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.SubscribePageDialogBiz;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteUIHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

@PhantomService(name = "com.solnorix.phantom.plugin.ymm.cargo/BlackboardService", version = 1)
public class BlackboardService {

    @RemoteMethod(name = "init")
    public void init(Context context) {
        AppMethodBeat.i(240912);
        // Every step needs a live Activity; any other Context, or an inactive one, makes init do
        // nothing.
        if (LifecycleUtils.isActive(context) && context instanceof Activity) {
            Activity activity = (Activity) context;
            MhtPushManager.register(MhtPushManager.DIALOG_REGISTER_LOCATION_BLACKBOARD);
            AccountService am = ApiManager.getImpl(AccountService.class);
            if (am.isLogin(activity)) {
                SubscribePageDialogBiz.INSTANCE.showNoticeWhenEnterR(activity);

            }
            if (AppClientUtil.isHCBApp()) {
                // The response arrives later, so the activity is checked again inside the callback
                // because it may have finished in the meantime.
                ChargeModel.fetchNotice(new YmmSilentCallback<ChargeModel.NotifyResp>() {
                    @Override
                    public void onBizSuccess(ChargeModel.NotifyResp resp) {
                        AppMethodBeat.i(240761);
                        if (LifecycleUtils.isActive(activity)) {
                            // Both log builders are prepared up front and passed to the dialog
                            // helper, which decides when the view and tap events are sent.
                            CommonLogBuilder showLog = YmmLogger.commonLog().page("vip_dialog")
                                    .elementPageView()
                                    .refer("main_tab")
                                    .view()
                                    .param("from", "app_launch");
                            CommonLogBuilder clickLog = YmmLogger.commonLog().page("vip_dialog")
                                    .elementId("btn_click")
                                    .refer("main_tab")
                                    .tap()
                                    .param("from", "app_launch");
                            // The VIP dialog appears only when the response has dialog data with a
                            // non-empty message; a null response or empty message is skipped
                            // without notice.
                            if (resp != null
                                    && resp.getDlgData() != null
                                    && !TextUtils.isEmpty(resp.getDlgData().getMessage())) {
                                RemoteUIHelper.showDlg(activity, resp.getDlgData(), showLog, clickLog);
                            }
                        }
                        AppMethodBeat.o(240761);
                    }
                });
            }

            // Runs on every active Activity, not only for HCB or logged-in users, and does not
            // wait for the notice request, because checkPrivacyDialog does its own login check.
            checkPrivacyDialog(activity);
        }
        AppMethodBeat.o(240912);
    }

    @RemoteMethod(name = "checkPrivacyDialog")
    public void checkPrivacyDialog(Context context) {
        AppMethodBeat.i(240913);
        // Repeats init's guard so remote callers can invoke it directly on any Context.
        if (LifecycleUtils.isActive(context) && context instanceof Activity) {
            Activity activity = (Activity) context;
            AccountService am = ApiManager.getImpl(AccountService.class);
            if (am.isLogin(activity)) {
                PrivateCargoDialogCheckUtil.showNoticeWhenEnterR(activity);
            }
        }
        AppMethodBeat.o(240913);
    }

    @RemoteMethod(name = "getCarrierDialog")
    public Dialog getCarrierDialog(Context context, ICarrierExtension.ICarrierCallback callback) {
        AppMethodBeat.i(240914);
        Dialog dialog = null;
        // Unlike init, any active Context is accepted here, but an inactive one returns null, so
        // callers must handle a null dialog.
        if (LifecycleUtils.isActive(context)) {
            dialog = new BlackboardCarrierDialog(context, new BlackboardCarrierDialog.OnCarrierListener() {
                @Override
                public void cancelOrder(View view) {
                    AppMethodBeat.i(240757);
                    // A null callback is allowed; the buttons then report nothing back.
                    if (callback != null) {
                        callback.onCancel();
                    }
                    AppMethodBeat.o(240757);
                }

                @Override
                public void confirmOrder(View view) {
                    AppMethodBeat.i(240758);
                    if (callback != null) {
                        callback.onConfirm();
                    }
                    AppMethodBeat.o(240758);
                }
            });
            // Back press and outside taps cannot dismiss the dialog, so the user must choose
            // cancel or confirm.
            dialog.setCancelable(false);

        }
        AppMethodBeat.o(240914);
        return dialog;
    }

    @RemoteMethod(name = "fetchQuincyHelper")
    public IQuincyExtension fetchQuincyHelper() {
        AppMethodBeat.i(240915);
        // Returns a new helper on each call rather than a shared one.
        QuincyBySendOutHelper helper = new QuincyBySendOutHelper();
        AppMethodBeat.o(240915);
        return helper;
    }

    @RemoteMethod(name = "startTCLAssign")
    public void startTCLAssign(Context context, GuessCardListModel.CardInfo card) {
        AppMethodBeat.i(240916);
        // card and card.driverInfo are dereferenced directly, so both must be non-null;
        // "IntentionCard" labels the source of the dialog.
        ConsignorDealSuccessManager.getInstance().
                showConsignorDealSuccessDialog(context,
                        card.cargoId,
                        card.driverInfo.driverUserId,
                        card.driverInfo.telephone,
                        "IntentionCard");
        AppMethodBeat.o(240916);
    }

}
