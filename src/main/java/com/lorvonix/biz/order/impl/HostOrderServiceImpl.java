/*
 * Connects the host app's order, payment and cargo service interfaces to this module's screens,
 * dialogs and network calls. Nearly every public method first passes the caller's context through
 * PluginUtil.changePluginToCurrentPlugin, so intents and resources resolve inside this module; the
 * Fragment overloads hand the fragment on unchanged. Payment and place-order entry points delegate
 * to the CargoPayManager singleton, and the identifier and traceFrom values set on it outlive the
 * call that set them. Network-backed methods enqueue a request and finish their work in callbacks,
 * most of which first check that the activity is still active. Each method brackets its body with
 * AppMethodBeat.i and AppMethodBeat.o using one id, and it also calls AppMethodBeat.o on every
 * early return so the pairs stay matched.
 */
package com.lorvonix.biz.order.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.HostPayService;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.GetChooseImgeListener;
import com.lorvonix.biz.host.api.order.GetOrderCountListener;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.host.api.order.UplodImageObj;
import com.lorvonix.biz.host.api.order.UplodImageObjResult;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.lorvonix.biz.order.impl.common.OrderCountResp;
import com.lorvonix.biz.order.impl.common.complain.ComplainTradeActivity;
import com.lorvonix.biz.order.impl.common.enternotice.MBDialogBiz;
import com.lorvonix.biz.order.impl.common.enternotice.TradeDialogBiz;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.TradeWithMeOrderListActivity;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyAuthTipRequest;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptInfo;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptPushDialog;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptService;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.SpecialLineDialog;
import com.lorvonix.biz.order.impl.consignor.specialline.SpecialLinePushInfoModel;
import com.lorvonix.biz.order.impl.consignor.specialline.SpecialLinePushInfoResp;
import com.lorvonix.biz.order.impl.driver.DriverOrderBiz;
import com.lorvonix.biz.order.impl.driver.orderdetail.model.OrderDetailModel;
import com.lorvonix.biz.order.impl.driver.payEarnest.PayEarnestBiz;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayRequest;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayResponse;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.biz.order.impl.pay.cashier.ConfirmNormalPayActivity;
import com.lorvonix.biz.order.impl.pay.cashier.InputPassWordDialog;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.biz.order.impl.pay.ui.TransferPayActivity;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.biz.popup.HomePageDialogBiz;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.merge.request.IdRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.TradeOssCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One object serves all three service interfaces. Its only own state is the cached special-line
 * dialog and that dialog's owner, so calls do not depend on each other except through settings
 * pushed into CargoPayManager.
 */
public class HostOrderServiceImpl
    implements HostOrderService, HostPayService, CargoOrderService {

    /**
     * Log tag, taken from the simple class name.
     */
    private static final String TAG = HostOrderServiceImpl.class.getSimpleName();

    /**
     * Cached across calls. Once created, later special-line responses reuse this dialog while the
     * activity it was created on is alive, and do not apply their newer data to it.
     */
    private SpecialLineDialog specialLineDialog;

    /**
     * Holds weakly the activity that was on top when the cached dialog was built, so the cache
     * does not keep that activity alive. If the reference is cleared, or its activity is finishing
     * or destroyed, showSpecialLineDialog drops the cached dialog.
     */
    private WeakReference<Activity> specialLineDialogOwner;

    /**
     * Only builds the complaint screen intent from the converted context and returns it. Starting
     * it is up to the caller.
     */
    @Override
    public Intent complainTrade(Context context, ComplainRequests.SubmitComplRequest request) {
        AppMethodBeat.i(200020);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-complainTrade");
        Context activity = PluginUtil.changePluginToCurrentPlugin(context);
        Intent intent = ComplainTradeActivity.buildIntent(activity, request);
        AppMethodBeat.o(200020);
        return intent;
    }

    @Override
    public void checkPendingProtocols(Context context) {

    }

    @Override
    public void showCommentDialog(Activity context, long orderId, String driverName,
                                  String companyName, String targetId, String targetInfo, List<CommentTypeModel> models) {
    }

    /**
     * Forwards every argument unchanged to the shared trade dialog helper, together with the
     * plugin-side activity.
     */
    @Override
    public void showCommentDialog(Activity activity, long orderId, int status,
                                  String driverName, List<CommentOrderBean> info, List<CommentTypeModel> models) {
        AppMethodBeat.i(200021);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-showCommentDialog");
        TradeDialogBiz.INSTANCE.showCommentDialog(PluginUtil.changePluginToCurrentPlugin(activity), orderId, status, driverName, info, models);
        AppMethodBeat.o(200021);
    }

    @Override
    public void comment(Activity activity, String orderid, long driverId, int star,
                        List<CommentTag> commentTags) {

    }

    /**
     * Loads the order's details and opens the order deposit payment, but only when the user passes
     * the authentication check. If no IAuthenticateService implementation is registered, it
     * returns at once without a request.
     */
    @Override
    public void launchOrderPay(Activity context, long orderId) {
        AppMethodBeat.i(200022);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchOrderPay");
        IAuthenticateService authService = ApiManager.getImpl(IAuthenticateService.class);
        if (authService == null) {
            AppMethodBeat.o(200022);
            return;
        }

        Context activity = PluginUtil.changePluginToCurrentPlugin(context);
        // 认证成功拉收银台
        if (authService.checkStatus(ActivityStack.getInstance().getCurrent(), true)) {
            // The status check above runs against the top activity from ActivityStack, not against
            // the passed context. When it returns false, no detail request is made. The order id
            // goes out wrapped in an IdRequest.
            Call<OrderDetailModel> orderDetailCall = DriverOrderBiz.getHttpService().getOrderDetail(new IdRequest(orderId));
            orderDetailCall.enqueue(activity, new YmmBizCallback<OrderDetailModel>(activity) {

                @Override
                public void onBizSuccess(OrderDetailModel detailModel) {
                    AppMethodBeat.i(200003);
                    // The loaded OrderDetailModel is used as the cargo info, with a null entry
                    // type. The Activity overload of startPayOrder converts the context once more
                    // before calling payOrderDeposit.
                    startPayOrder((Activity) activity, detailModel, orderId, null);
                    AppMethodBeat.o(200003);
                }
            });
        }
        AppMethodBeat.o(200022);
    }

    /**
     * Goes through showBizDialog with the fixed key biz_assigned_notice and the caller's checker.
     * payFreightDialog and checkProtocolsDialog follow the same pattern, each with its own fixed
     * key.
     */
    @Override
    public void assignedNoticeDialog(Activity context, Checker checker) {
        AppMethodBeat.i(200038);
        showBizDialog(PluginUtil.changePluginToCurrentPlugin(context), checker, "biz_assigned_notice");
        AppMethodBeat.o(200038);
    }

    @Override
    public void specialCarAssignedNoticeDialog(Activity context, Checker checker) {
        // no implement
    }

    /**
     * Converts the context and passes it to TradeDialogBiz along with the checker and key. Callers
     * that already converted their context get a second conversion here.
     */
    @Override
    public void showBizDialog(Activity context, Checker checker, String bizKey) {
        AppMethodBeat.i(200039);
        TradeDialogBiz.INSTANCE.showBizDialog(PluginUtil.changePluginToCurrentPlugin(context), checker, bizKey);
        AppMethodBeat.o(200039);
    }

    /**
     * Package name reported by PluginUtil. replacePackage uses it as the target package of
     * rewritten components.
     */
    private static String getPackageName() {
        AppMethodBeat.i(200024);
        String packageName = PluginUtil.getPackageName();
        AppMethodBeat.o(200024);
        return packageName;
    }

    /**
     * Points an explicit intent's component at the plugin package and keeps the class name. For
     * example, a component (p, a.B) becomes (plugin package, a.B). An implicit intent, which has
     * no component, is returned untouched. The same Intent object is changed and returned.
     */
    private static Intent replacePackage(Intent intent) {
        AppMethodBeat.i(200025);
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(200025);
            return intent;
        }
        intent.setComponent(new ComponentName(getPackageName(),
                component.getClassName()));
        AppMethodBeat.o(200025);
        return intent;
    }

    /**
     * Builds the trade-with-me order list intent for the given order id, then rewrites its
     * component package through replacePackage before returning it for the caller to start.
     */
    @Override
    public Intent tradeWithMeOrderList(Context context, long orderId) {
        AppMethodBeat.i(200023);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-tradeWithMeOrderList");
        Intent intent = replacePackage(TradeWithMeOrderListActivity.buildIntent(PluginUtil.changePluginToCurrentPlugin(context), orderId));
        AppMethodBeat.o(200023);
        return intent;
    }

    /**
     * Starts the cargo deposit flow with an empty product id and product status 0. Unlike the
     * identifier overload below, it does not touch the identifier stored on CargoPayManager.
     */
    @Override
    public void startPayCargo(Activity activity, IBriefCargoInfo info, String referPage, String referFloor, String referTab) {
        AppMethodBeat.i(200026);
        Activity context = PluginUtil.changePluginToCurrentPlugin(activity);
        CargoPayManager.get().payCargoDeposit(context, info, referPage, referFloor, referTab, "", 0);
        AppMethodBeat.o(200026);
    }

    /**
     * The fragment goes to CargoPayManager as is; no context conversion applies to this overload.
     */
    @Override
    public void startPayCargo(Fragment fragment, IBriefCargoInfo info, String referPage, String referFloor, String referTab) {
        AppMethodBeat.i(200027);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayCargo2");
        CargoPayManager.get().payCargoDeposit(fragment, info, referPage, referFloor, referTab, "", 0);
        AppMethodBeat.o(200027);
    }

    @Override
    public void startPayCargo(Activity activity, IBriefCargoInfo info, String referPage, String referFloor, String referTab, String identifier) {
        AppMethodBeat.i(200028);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayCargo3");
        // Logs only whether the identifier is empty, never its value.
        Ymmlog.i(TAG, "startPayCargo uuid = " + TextUtils.isEmpty(identifier));
        // A null or empty identifier is stored as an empty string. It stays on the singleton after
        // this call.
        CargoPayManager.get().setIdentifier(TextUtils.isEmpty(identifier) ? "" : identifier);
        Activity context = PluginUtil.changePluginToCurrentPlugin(activity);
        CargoPayManager.get().payCargoDeposit(context, info, referPage, referFloor, referTab, "", 0);
        AppMethodBeat.o(200028);
    }

    /**
     * Converts the activity, then asks CargoPayManager to pay the deposit for the given order,
     * passing the entry type as given, which may be null.
     */
    @Override
    public void startPayOrder(Activity context, IBriefCargoInfo info, long orderId, String entryType) {
        AppMethodBeat.i(200029);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayOrder1");
        Activity activity = PluginUtil.changePluginToCurrentPlugin(context);
        CargoPayManager.get().payOrderDeposit(activity, info, orderId, entryType);
        AppMethodBeat.o(200029);
    }

    /**
     * Fragment variant of the order deposit payment; the fragment is passed without conversion.
     */
    @Override
    public void startPayOrder(Fragment fragment, IBriefCargoInfo info, long orderId, String entryType) {
        AppMethodBeat.i(200030);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayOrder2");
        CargoPayManager.get().payOrderDeposit(fragment, info, orderId, entryType);
        AppMethodBeat.o(200030);
    }

    /**
     * Hands an activity result through unchanged to CargoPayManager, together with the flag that
     * selects the place-order page behaviour.
     */
    @Override
    public void processOrderStatusQuery(Activity context, int requestCode, int resultCode, Intent data, boolean toMePlaceOrderPage) {
        AppMethodBeat.i(200031);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-processOrderStatusQuery");
        Activity activity = PluginUtil.changePluginToCurrentPlugin(context);
        CargoPayManager.get().processOrderStatusQuery(activity, requestCode, resultCode, data, toMePlaceOrderPage);
        AppMethodBeat.o(200031);
    }

    /**
     * Always returns 0 straight away. The running-order count arrives later through the listener,
     * as the response's transportCount. The listener is called only when the response carries info
     * and the listener is not null. No listener call happens when the request fails.
     */
    @Override
    public int getRuningOrderCount(Context context, GetOrderCountListener listener) {
        AppMethodBeat.i(200032);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-getRuningOrderCount");
        Call<OrderCountResp> orderCountResp = DriverOrderBiz.getHttpService().getOrderCount(new EmptyRequest());
        orderCountResp.enqueue(new YmmBizCallback<OrderCountResp>(PluginUtil.changePluginToCurrentPlugin(context)) {
            @Override
            public void onBizSuccess(OrderCountResp resp) {
                AppMethodBeat.i(200005);
                if (resp.info != null) {
                    OrderCountResp.Info info = resp.info;
                    if (listener != null) {
                        listener.getOrderCount(info.transportCount);
                    }
                }
                AppMethodBeat.o(200005);
            }

            @Override
            public void onError(Call<OrderCountResp> call, ErrorInfo error) {

            }
        });
        AppMethodBeat.o(200032);
        return 0;
    }

    /**
     * Fragment variant; info and client parameters go to CargoPayManager.startPayment unchanged.
     */
    @Override
    public void startPayment(Fragment fragment, OrderInfo info, ClientParams clientParams) {
        AppMethodBeat.i(200033);
        CargoPayManager.get().startPayment(fragment, info, clientParams);
        AppMethodBeat.o(200033);
    }

    /**
     * Converts the activity before handing the payment to CargoPayManager.startPayment.
     */
    @Override
    public void startPayment(Activity context, OrderInfo info, ClientParams clientParams) {
        AppMethodBeat.i(200034);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayment2");
        Activity activity = PluginUtil.changePluginToCurrentPlugin(context);
        CargoPayManager.get().startPayment(activity, info, clientParams);
        AppMethodBeat.o(200034);
    }

    /**
     * Forwards the transaction request code, result code and data to CargoPayManager for result
     * statistics.
     */
    @Override
    public void payResultStatistics(int transRequestCode, int resultCode, Intent data) {
        AppMethodBeat.i(200035);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-payResultStatistics");
        CargoPayManager.get().payResultStatistics(transRequestCode, resultCode, data);
        AppMethodBeat.o(200035);
    }

    /**
     * Same routing as assignedNoticeDialog, with the fixed key biz_pay_freight.
     */
    @Override
    public void payFreightDialog(Activity context, Checker checker) {
        AppMethodBeat.i(200036);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-payFreightDialog");
        showBizDialog(PluginUtil.changePluginToCurrentPlugin(context), checker, "biz_pay_freight");
        AppMethodBeat.o(200036);
    }

    @Override
    public void checkProtocolsDialog(Activity context, Checker checker) {
        AppMethodBeat.i(200037);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-checkProtocolsDialog");
        showBizDialog(PluginUtil.changePluginToCurrentPlugin(context), checker, "biz_check_protocols");
        AppMethodBeat.o(200037);
    }

    /**
     * Asks the server whether the company receipt prompt should appear, sending whether the user
     * earlier ticked the do-not-remind option. Depending on the answer, it then opens the prompt
     * or moves the popup checker on.
     */
    @Override
    public void toCompanyReceiptPushDialog(Activity context, Checker checker) {
        AppMethodBeat.i(200040);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-toCompanyReceiptPushDialog");
        // Read before the request is built, so the request carries the choice as it stands at call
        // time.
        boolean isNotTip = CompanyReceiptPushDialog.isNotTipSelected();
        Activity activity = PluginUtil.changePluginToCurrentPlugin(context);
        CompanyReceiptService service = ServiceManager.getService(CompanyReceiptService.class);
        Call<DataBaseResponse<CompanyReceiptInfo>> info = service.getAuthBoxTip(new CompanyAuthTipRequest(isNotTip));
        info.enqueue(activity, new YmmBizCallback<DataBaseResponse<CompanyReceiptInfo>>(activity) {
            @Override
            public void onBizSuccess(DataBaseResponse<CompanyReceiptInfo> receiptInfoResponse) {
                AppMethodBeat.i(200007);
                // If the activity is no longer active, the callback ends without calling
                // checker.nextCheck, so the checker chain is not advanced in that case.
                if (LifecycleUtils.isActive(activity) == false) {
                    AppMethodBeat.o(200007);
                    return;
                }
                // A null response, null data, or data that checkIsNotEmpty rejects means there is
                // nothing to show. The error is logged and the checker goes on to its next check.
                if (receiptInfoResponse == null || receiptInfoResponse.data == null || !receiptInfoResponse.data.checkIsNotEmpty()) {
                    Ymmlog.e(TAG, "onBizSuccess(): toCompanyReceiptPushDialog ");
                    checker.nextCheck();
                    AppMethodBeat.o(200007);
                    return;
                }

                try {
                    // The prompt opens as an activity through the plugin controller, with its
                    // component moved to the plugin package and NEW_TASK added. This branch does
                    // not call checker.nextCheck itself. Any exception while building or starting
                    // the intent is printed and swallowed.
                    Intent intent = OrderIntentAdapter.replacePackage(CompanyReceiptPushDialog.buildIntent(activity, receiptInfoResponse.data));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (ApiManager.getImpl(IPluginController.class) != null) {
                        ApiManager.getImpl(IPluginController.class).startActivity(activity, intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(200007);
            }

            @Override
            public void onError(Call<DataBaseResponse<CompanyReceiptInfo>> call, ErrorInfo error) {
                AppMethodBeat.i(200008);
                // The error message is logged only when an ErrorInfo is present. The checker is
                // advanced only while the activity is still active.
                if (error != null) {
                    Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                }
                if (LifecycleUtils.isActive(activity)) {
                    checker.nextCheck();
                }
                AppMethodBeat.o(200008);
            }
        });
        AppMethodBeat.o(200040);
    }

    /**
     * The four launchPayDepositPage overloads differ only in whether cargo info and a callback are
     * given. A missing one reaches processPayDeposit as null.
     */
    @Override
    public void launchPayDepositPage(Context context, PayDepositParam payDepositParam) {
        AppMethodBeat.i(200041);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage1");
        Context activity = PluginUtil.changePluginToCurrentPlugin(context);
        CargoPayManager.get().processPayDeposit(activity, null, payDepositParam, null);
        AppMethodBeat.o(200041);
    }

    /**
     * Variant with cargo info and no callback, so processPayDeposit receives a null callback.
     */
    @Override
    public void launchPayDepositPage(Context context, IBriefCargoInfo info, PayDepositParam payDepositParam) {
        AppMethodBeat.i(200042);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage2");
        Context activity = PluginUtil.changePluginToCurrentPlugin(context);
        CargoPayManager.get().processPayDeposit(activity, info, payDepositParam, null);
        AppMethodBeat.o(200042);
    }

    /**
     * Variant with a callback but no cargo info, so processPayDeposit receives null info.
     */
    @Override
    public void launchPayDepositPage(Context context, PayDepositParam payDepositParam, PayCallback callback) {
        AppMethodBeat.i(200043);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage3");
        Context activity = PluginUtil.changePluginToCurrentPlugin(context);
        CargoPayManager.get().processPayDeposit(activity, null, payDepositParam, callback);
        AppMethodBeat.o(200043);
    }

    /**
     * Full variant; context is converted and all three values go to processPayDeposit as given.
     */
    @Override
    public void launchPayDepositPage(Context context, IBriefCargoInfo info, PayDepositParam payDepositParam, PayCallback callback) {
        AppMethodBeat.i(200044);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage4");
        Context activity = PluginUtil.changePluginToCurrentPlugin(context);
        CargoPayManager.get().processPayDeposit(activity, info, payDepositParam, callback);
        AppMethodBeat.o(200044);
    }

    /**
     * Checks its input, then opens the transfer screen through the plugin controller, passing the
     * driver and account fields into the intent.
     */
    @Override
    public void launchTransferPage(Context context, String driverId, String driverName, String cash, String transferAccountType, String transferAccountId) {
        AppMethodBeat.i(200045);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchTransferPage");
        // A null context cannot anchor a toast, so the application context from ContextUtil shows
        // the message.
        if (context == null) {
            ToastUtil.showToast(ContextUtil.get(), "参数不合法");
            AppMethodBeat.o(200045);
            return;
        }
        // Both driverId and driverName must be non-empty. cash and the two account fields are not
        // checked here.
        if (TextUtils.isEmpty(driverId) || TextUtils.isEmpty(driverName)) {
            ToastUtil.showToast(context, "用户id不能为空");
            AppMethodBeat.o(200045);
            return;
        }

        // If no plugin controller is registered, nothing is started and no message is shown.
        if (ApiManager.getImpl(IPluginController.class) != null) {
            Intent intent = TransferPayActivity.buildIntent(PluginUtil.changePluginToCurrentPlugin(context),driverId, driverName, cash, transferAccountType, transferAccountId);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. For
            // example, an Application context gets the flag and an Activity does not. The test
            // looks at the caller's original context, not the converted one.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ApiManager.getImpl(IPluginController.class).startActivity(PluginUtil.changePluginToCurrentPlugin(context), intent);
        }
        AppMethodBeat.o(200045);
    }

    /**
     * Fetches special-line push info and shows it in a dialog that is kept in specialLineDialog
     * across calls.
     */
    @Override
    public void showSpecialLineDialog(Context context) {
        AppMethodBeat.i(200046);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-showSpecialLineDialog");
        // Captures the top activity at call time. If there is none, no request is made. The passed
        // context is used only for the request.
        final Activity activity = ActivityStack.getInstance().getCurrent();
        if (activity != null) {
            SpecialLinePushInfoModel.getSpecialLinePushInfoDataResp(context, new TradeBizCallback<SpecialLinePushInfoResp>() {
                @Override
                public void onBizSuccess(SpecialLinePushInfoResp resp) {
                    AppMethodBeat.i(200010);
                    // Nothing happens when the response or its specialLinePushInfoData is null.
                    if (resp != null && resp.specialLinePushInfoData != null) {
                        if (activity != null && !activity.isFinishing()) {
                            // The dialog is built on the activity on top when the response
                            // arrives, which can differ from the one captured at call time. The
                            // captured one is only checked for finishing.
                            Activity top = ActivityStack.getInstance().getCurrent();
                            Context context = ApiManager.getImpl(IPluginController.class).host2PluginContext(top, PluginUtil.getPackageName());
                            Activity owner = specialLineDialogOwner != null ? specialLineDialogOwner.get() : null;
                            // Drops the cache when its owner is cleared, finishing or destroyed,
                            // so a dialog tied to a dead window is never shown again.
                            if (specialLineDialog != null && (owner == null || owner.isFinishing() || owner.isDestroyed())) {
                                specialLineDialog = null;
                                specialLineDialogOwner = null;
                            }
                            // A cached, live dialog is shown again only if it is not already
                            // visible.
                            if (specialLineDialog != null) {
                                if (!activity.isFinishing() && !specialLineDialog.isShowing()) {
                                    specialLineDialog.show();
                                }
                            } else if (!activity.isFinishing() && context != null) {
                                // A new dialog is built only when host2PluginContext returned a
                                // context. The response-time top activity is recorded as its
                                // owner.
                                specialLineDialog = new SpecialLineDialog(context,
                                        resp.specialLinePushInfoData);
                                specialLineDialogOwner = new WeakReference<>(top);
                                specialLineDialog.show();
                            }
                        }
                    }
                    AppMethodBeat.o(200010);
                }
            });
        }
        AppMethodBeat.o(200046);
    }

    /**
     * Lets the user pick pictures, uploads the picked files through uploadReceipt, and reports the
     * uploaded list through the listener.
     */
    @Override
    public void upLoadImag(Activity context, int max, int callBackId, String uploadFrom, int resultCode, GetChooseImgeListener listener) {
        AppMethodBeat.i(200047);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-upLoadImag");
        final Activity activity = PluginUtil.changePluginToCurrentPlugin(context);
        OrderPictureUploadHelper helper = new OrderPictureUploadHelper(activity);
        helper.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
            @Override
            public void onPick(int requestCode, List<OrderLocalPictureItem> pics) {
                AppMethodBeat.i(200012);
                // A null or empty selection shows a failure toast and uploads nothing. The cancel
                // and failure callbacks below take no action.
                if (pics == null || pics.size() == 0) {
                    Toast.makeText(activity, "图片选取失败", Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(200012);
                    return;
                }
                // Only each item's file is kept, in pick order.
                List<File> fileList = new ArrayList<>();
                for (OrderLocalPictureItem pictureItem : pics) {
                    fileList.add(pictureItem.file);
                }

                uploadReceipt(fileList, callBackId, activity, listener);
                AppMethodBeat.o(200012);
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onFail(String msg) {

            }
        });
        helper.goPick(max, resultCode, true, 0, "");
        AppMethodBeat.o(200047);
    }

    /**
     * Opens the enterprise password dialog. It passes the amount, signing subject and bank name as
     * extras, together with whatever extras the current activity's intent carries.
     */
    @Override
    public void enterprisePasswordInput(Context context, long tradeAmount, long signSubjectId, String bankName, ResultCallback callback) {
        AppMethodBeat.i(200048);
        Context activityContext = PluginUtil.changePluginToCurrentPlugin(context);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-enterprisePasswordInput");
        // The resolved context must be an Activity; its intent extras are used if any. getExtras returns
        // a copy, so the keys added below do not change the current activity's intent.
        Intent currentIntent = ((Activity) activityContext).getIntent();
        Bundle bundle = currentIntent.getExtras() != null ? currentIntent.getExtras() : new Bundle();
        // These fixed entries and the three arguments overwrite any copied extras with the same
        // keys.
        bundle.putString("find_url", "ymm://flutter.trade/shipper/send-captcha");
        bundle.putInt("dialog_type", 1);
        bundle.putLong("tradeAmount", tradeAmount);
        bundle.putLong("signSubjectId", signSubjectId);
        bundle.putString("bankName", bankName);
        try {
            Intent intent = InputPassWordDialog.buildIntent(activityContext, bundle);
            // The callback is handed over through a static setter rather than the intent, and it
            // is set before the activity is started.
            InputPassWordDialog.setCallback(callback);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityContext.startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("InputPassWordDialog", "2 error : " + e.getMessage());
        }
        AppMethodBeat.o(200048);
    }

    /**
     * Opens the normal pay confirmation screen, built from a map of string parameters.
     */
    @Override
    public void enterpriseCashierDesk(Context context, Map<String, String> params, ResultCallback callback) {
        AppMethodBeat.i(200049);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-enterpriseCashierDesk");
        try {
            // A null map reports code -2 through the callback, if there is one, and starts
            // nothing.
            if (params == null) {
                if (callback != null) {
                    callback.onResult(-2, "参数异常(-2)", null);
                }
                AppMethodBeat.o(200049);
                return;
            }
            // A missing key yields null here, and that null is passed on as is.
            String orderId = params.get("orderId");
            String source = params.get("clickFromType");
            String applyId = params.get("applyId");
            long signSubjectId = NumberOperator.parseLong(params.get("signSubjectId"));
            long couponId = NumberOperator.parseLong(params.get("couponId"));
            // If the value under couponId parses to 0, the lowercase key couponid is tried, so
            // either spelling is accepted. A real 0 under couponId also falls through to the
            // second lookup.
            if (couponId == 0) {
                couponId = NumberOperator.parseLong(params.get("couponid"));
            }
            // The remainPayTime entry is parsed as an int and passed in the beUsedPayAmount slot.
            int beUsedPayAmount = NumberOperator.parseInt(params.get("remainPayTime"));
            Context activityContext = PluginUtil.changePluginToCurrentPlugin(context);
            Intent intent = ConfirmNormalPayActivity.buildIntent(activityContext, orderId, source, applyId, signSubjectId, couponId, beUsedPayAmount, 0);
            // Like the password dialog, this screen receives its callback through a static setter
            // set before the start.
            ConfirmNormalPayActivity.setCallback(callback);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityContext.startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("enterpriseCashierDesk", "error : " + e.getMessage());
        }
        AppMethodBeat.o(200049);
    }

    /**
     * Uploads the files under the business name order-receipt-img and turns the result into an
     * UplodImageObjResult for the listener.
     */
    private void uploadReceipt(List<File> fileList, int count, final Activity context, GetChooseImgeListener listener) {
        AppMethodBeat.i(200050);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-uploadReceipt");
        final Activity activity = PluginUtil.changePluginToCurrentPlugin(context);
        OrderPictureUploadHelper.upload(fileList, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean isSuccess, List<FileBean> fileList) {
                AppMethodBeat.i(200014);
                // If the activity is no longer active, the result is dropped silently and the
                // listener is not called.
                if (LifecycleUtils.isActive(activity) == false) {
                    AppMethodBeat.o(200014);
                    return;
                }
                // A failed, null or empty result shows a toast through runOnUiThread, so it works
                // whichever thread delivers the callback. The listener is not called on this path.
                if (!isSuccess || fileList == null || fileList.size() == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(200013);
                            Toast.makeText(activity, "上传图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                            AppMethodBeat.o(200013);
                        }
                    });
                    AppMethodBeat.o(200014);
                    return;
                }
                List<UplodImageObj> resultList = new ArrayList<>();
                // Null beans are skipped. For example, three beans with one null give two
                // UplodImageObj entries.
                for (FileBean fileBean : fileList) {
                    if (fileBean == null) {
                        continue;
                    }
                    resultList.add(new UplodImageObj(fileBean.file, fileBean.name));
                }
                // result is set to 0 only here, on the path that reaches the listener. The
                // listener is called on the callback's own thread.
                UplodImageObjResult result = new UplodImageObjResult();
                result.fileList = resultList;
                result.result = 0;
                listener.getChooseImgeList(result);
                AppMethodBeat.o(200014);
            }
        }, "order-receipt-img");
        AppMethodBeat.o(200050);
    }

    /**
     * Shows entry notices: first this module's own notice, then the home-page dialogs in an order
     * read from resources.
     */
    @Override
    public void showNoticeWhenEnter(Activity activity) {
        AppMethodBeat.i(200051);
        // A null activity, a missing plugin controller, or a null converted context ends the call
        // before any notice is shown.
        if (activity == null || ApiManager.getImpl(IPluginController.class) == null) {
            AppMethodBeat.o(200051);
            return;
        }
        Activity context = PluginUtil.changePluginToCurrentPlugin(activity);
        if (context == null) {
            AppMethodBeat.o(200051);
            return;
        }
        MBDialogBiz.getInstance().showNoticeWhenEnter(context);
        try {
            List<String> list = null;
            // Driver and consignor clients read different string-array resources. The array's
            // order is passed unchanged to HomePageDialogBiz as the priority list.
            if (ClientUtil.isDriverClient()) {
                String[] array = context.getResources().getStringArray(R.array.homepage_dialog_priority_for_driver);
                list = Arrays.asList(array);
            } else {
                String[] array = context.getResources().getStringArray(R.array.homepage_dialog_priority_for_consignor);
                list = Arrays.asList(array);
            }
            HomePageDialogBiz.INSTANCE.showNoticeWhenEnter(context, list);
        } catch (Resources.NotFoundException e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
        }
        AppMethodBeat.o(200051);
    }

    /**
     * Sets the identifier from productId and traceFrom from scene on the singleton, storing empty
     * strings for empty values, before the cargo deposit flow starts.
     */
    @Override
    public void startToPlaceOrder(Activity activity, IBriefCargoInfo info, String referPage, String referFloor, String referTab, String productId, String scene) {
        AppMethodBeat.i(200052);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startToPlaceOrder");
        CargoPayManager.get().setIdentifier(TextUtils.isEmpty(productId) ? "" : productId);
        CargoPayManager.get().setTraceFrom(!TextUtils.isEmpty(scene) ? scene : "");
        Activity context = PluginUtil.changePluginToCurrentPlugin(activity);
        CargoPayManager.get().payCargoDeposit(context, info, referPage, referFloor, referTab, "", 0);
        AppMethodBeat.o(200052);
    }

    /**
     * Converts the activity and delegates to the three-argument overload with a null callback.
     */
    @Override
    public void startToPlaceOrder(Activity context, PlaceOrderInfo info) {
        AppMethodBeat.i(200053);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startToPlaceOrder2");
        startToPlaceOrder(PluginUtil.changePluginToCurrentPlugin(context), info, null);
        AppMethodBeat.o(200053);
    }

    /**
     * Places an order in one of two ways. When isGrabOrder is true, it grabs the order directly
     * through a server request; otherwise it opens the cargo deposit flow.
     */
    @Override
    public void startToPlaceOrder(Activity activity, PlaceOrderInfo info, IBizCallback callback) {
        AppMethodBeat.i(200054);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startToPlaceOrder3");
        // An inactive activity or null info ends the call early. callback.onComplete still runs,
        // so the caller always hears back.
        if (LifecycleUtils.isActive(activity) == false || info == null) {
            if (callback != null) {
                callback.onComplete();
            }
            AppMethodBeat.o(200054);
            return;
        }

        // traceFrom is replaced only when non-empty. Otherwise the manager keeps whatever value an
        // earlier call left on it.
        if (!TextUtils.isEmpty(info.traceFrom)) {
            CargoPayManager.get().setTraceFrom(info.traceFrom);
        }

        if (info.isGrabOrder == true) { // 抢单
            // Missing cargo info, or a cargo id of 0 or below, completes the callback, shows a
            // toast and sends no request.
            if (info.info == null || info.info.getCargoId() <= 0) {
                if (callback != null) {
                    callback.onComplete();
                }
                ToastUtil.showToast(activity, "货源ID异常");
                AppMethodBeat.o(200054);
                return;
            }

            // The request copies the cargo id and the freight, deposit, version and product fields
            // from the PlaceOrderInfo.
            PlaceOrderNoPayRequest request = new PlaceOrderNoPayRequest();
            request.cargoId = info.info.getCargoId();
            request.totalFreight = info.totalFreight;
            request.deposit = info.deposit;
            request.netFreight = info.netFreight;
            request.cargoVersion = info.cargoVersion;
            request.productId = info.productId;
            request.productStatus = info.productStatus;
            Call<PlaceOrderNoPayResponse> call = PayEarnestBiz.getHttpService().placeOrderNoPay(request);
            // The request is enqueued with this service object as its first argument, while the
            // callback is built on the activity.
            call.enqueue(this, new YmmBizCallback<PlaceOrderNoPayResponse>(activity) {
                @Override
                public void onComplete(Call<PlaceOrderNoPayResponse> call) {
                    AppMethodBeat.i(200015);
                    super.onComplete(call);
                    if (callback != null) {
                        callback.onComplete();
                    }
                    AppMethodBeat.o(200015);
                }

                @Override
                public void onBizSuccess(PlaceOrderNoPayResponse placeOrderNoPayResponse) {
                    AppMethodBeat.i(200016);
                    if (LifecycleUtils.isActive(activity) == false) {
                        Ymmlog.i("startToPlaceOrder", "activity is not active.");
                        AppMethodBeat.o(200016);
                        return;
                    }

                    // Only a response whose isSuccess is true leads to navigation. Any other
                    // response leaves the screen unchanged.
                    if (placeOrderNoPayResponse != null && placeOrderNoPayResponse.isSuccess()) {
                        Ymmlog.i("startToPlaceOrder", "onBizSuccess orderId = " + placeOrderNoPayResponse.orderId);
                        if (ApiManager.getImpl(IPluginController.class) == null) {
                            Ymmlog.i("startToPlaceOrder", "exception case 1.");
                            AppMethodBeat.o(200016);
                            return;
                        }

                        Context context = PluginUtil.changePluginToCurrentPlugin(activity);
                        if (context == null) {
                            Ymmlog.i("startToPlaceOrder", "exception case 2.");
                            AppMethodBeat.o(200016);
                            return;
                        }
                        // An empty successJumpUrl returns before the success toast, so no toast
                        // appears in that case.
                        if (TextUtils.isEmpty(placeOrderNoPayResponse.successJumpUrl)) {
                            Ymmlog.i("startToPlaceOrder", "successJumpUrl is empty.");
                            AppMethodBeat.o(200016);
                            return;
                        }
                        try {
                            // The URL is resolved by Router and started with NEW_TASK. A routing
                            // or start failure is printed, and the success toast below is still
                            // shown.
                            Intent intent = Router.route(context, Uri.parse(placeOrderNoPayResponse.successJumpUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(activity, "恭喜您，抢单成功！");
                    }
                    AppMethodBeat.o(200016);
                }

                @Override
                public void onError(Call<PlaceOrderNoPayResponse> call, ErrorInfo error) {
                    AppMethodBeat.i(200017);
                    // The toast prefers the server's business error message and falls back to the
                    // error's own message. It appears only while the activity is active.
                    if (LifecycleUtils.isActive(activity) && error != null) {
                        IResponse response = error.bizResponse();
                        if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                            ToastUtil.showToast(activity, response.getErrorMsg());
                        } else {
                            ToastUtil.showToast(activity, error.getMessage());
                        }
                    }

                    // callback.onError is called whether or not the activity is active.
                    if (callback != null) {
                        callback.onError(error);
                    }
                    AppMethodBeat.o(200017);
                }
            });
        } else {
            // On the non-grab path, the callback completes before the deposit flow starts. An
            // empty productId is passed as an empty string.
            if (callback != null) {
                callback.onComplete();
            }

            Activity context = PluginUtil.changePluginToCurrentPlugin(activity);
            CargoPayManager.get().payCargoDeposit(context, info.info, info.referPage, info.referFloor,
                    info.referTab, TextUtils.isEmpty(info.productId) ? "" : info.productId, info.productStatus);
        }
        AppMethodBeat.o(200054);
    }

    /**
     * Uploads the files under the given business name and forwards the success flag and file beans
     * unchanged to the TradeOssCallback.
     */
    @Override
    public void ossUpload(List<File> list, TradeOssCallback tradeOssCallback, String bizName) {
        AppMethodBeat.i(200055);
        final TradeOssCallback callback = tradeOssCallback;
        OrderPictureUploadHelper.upload(list, new OrderPictureUploadHelper.Callback() {
            public void onResult(boolean result, List<FileBean> result2) {
                AppMethodBeat.i(200019);
                // Logs the success flag and the callback's string form, which is "null" when no
                // callback was given.
                Ymmlog.i(TAG, "ossUpload----" + result + "; tradeOssCallback = " + String.valueOf(callback));
                if (callback != null) {
                    callback.onResult(result, result2);
                } else {
                    Ymmlog.i(TAG, "tradeOssCallback is null.");
                }
                AppMethodBeat.o(200019);
            }
        }, bizName);
        AppMethodBeat.o(200055);
    }
}
