/*
 * Starts a masked call to a cargo contact through a virtual-number flow, or dials a plain number
 * directly, and runs the post-call pay-tips step once the user comes back to the app. preContact
 * passes a ReadLaterHelper check, and internalPreContact then sends a pre-request; the response
 * picks a suggest-cargo dialog, a direct dial through realCall, an education page, or call(),
 * which hands the request to StateUtil and the chosen UserState. normalCall instead dials through
 * MhtDialUtil and, when dialing ends, posts a VirtualNumberAuthPassedEvent that this same object
 * receives in onCargoDeleted. All of this runs on one shared singleton, so the cargo id, page
 * name, context and hasShow flag hold only the latest call. Callers must set them through call or
 * normalCall before the event arrives.
 */
package com.lorvonix.biz.cargo.impl.mht.state.call;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.lorvonix.biz.cargo.api.bean.VirtualNumberAuthPassedEvent;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.NearbyDriverModel;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallReq;
import com.lorvonix.biz.cargo.impl.mht.common.cargo.MhtEduActivity;
import com.lorvonix.biz.cargo.impl.mht.dialog.CalledToPayDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.event.RefreshBottomEvent;
import com.lorvonix.biz.cargo.impl.mht.model.BlockRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallPostResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.CargoPreBindParams;
import com.lorvonix.biz.cargo.impl.mht.model.CargoPreResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.util.MhtCallHelper;
import com.lorvonix.biz.cargo.impl.mht.util.MhtDialUtil;
import com.lorvonix.biz.cargo.impl.mht.util.MhtHandler;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.view.ReadLaterHelper;
import com.lorvonix.biz.cargo.impl.mht.view.SuggestOnBusyDialog;
import com.lorvonix.lib.call.log.CallLogService;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirtualNumberAuthContext {
    /**
     * Codes stored in the fromPage field: detail page is 2 and list page is 1, taken from the page
     * string in internalPreContact and normalCall.
     */
    public static int PAGE_CARGO_DETAIL = 2;
    public static int PAGE_CARGO_LIST = 1;
    private static final String TAG = "VirtualNumberAuthContext";
    /**
     * Created eagerly, and the constructor is private, so getContextInstance always returns this
     * one object and every caller shares its fields.
     */
    private static VirtualNumberAuthContext mAuthContext = new VirtualNumberAuthContext();
    private Context context;
    private int fromPage = PAGE_CARGO_LIST;
    /**
     * Reset to false by each call and normalCall, then set by the show-state callback so the
     * post-call action runs only once per call.
     */
    private boolean hasShow = false;
    /**
     * Holds the "tel" and "fromPage" values put in normalCall, and is cleared when the post-call
     * event is handled.
     */
    public HashMap<String, String> arrayMap = new HashMap<>();
    YmmProgressDialog ymmpd;
    public static boolean shouldShowSuggestCargo;
    /**
     * Static copy of the trace source from the latest internalPreContact, readable by other
     * classes without the instance.
     */
    public static String traceFrom;
    /**
     * Static flag read by realCall and the error dialog: when true, the calling Activity is
     * finished after dialing or after the error is confirmed.
     */
    public static boolean isFromSchema = false;
    /**
     * Page name of the latest call, sent as formPage in the pay-tips request and used to pick
     * between sending a message and showing a dialog.
     */
    private String mTempPageName;
    private long mCargoId;

    private static final String ROUTE_PRIVACYFILLIN = "ymm://rn.transaction-pay/privacyfillin";

    private VirtualNumberAuthContext() {
    }


    public static VirtualNumberAuthContext getContextInstance() {
        return mAuthContext;
    }

    /**
     * Delivered on the main thread and only while this object is registered, which call (manhattan
     * on the driver client) and normalCall arrange just before the call starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCargoDeleted(VirtualNumberAuthPassedEvent event) {
        // Events with isDeal false are ignored and keep the subscription in place, so only a
        // finished call consumes the registration.
        if (event.isDeal) {
            // Once the app is shown again after the call, run the post-call action a single time.
            ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
                @Override
                public void onShowStateChanged(boolean isShow) {
                    if (isShow && !hasShow) {
                        if (!hasShow && event.isDeal) {
                            hasShow = true;
                            // The handler does nothing in handle; it is used here only to run the
                            // post-call action 300 ms after the app becomes visible again.
                            MhtHandlerImp handlerImp = new MhtHandlerImp(PluginCargoContextUtil.get());
                            handlerImp.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    postActionAfterContractEvent();
                                }
                            }, 300);
                        }
                    }
                }
            });
            if (arrayMap != null){
                arrayMap.clear();
            }
            // Unregistering after the first handled event means a later event is not seen until
            // another call or normalCall registers again.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the pay-tips request from the state left by the latest call: cargo id, page name,
     * today's dialog count and the stored click time. It then either sends a message or shows a
     * dialog, and finally posts the request on the event bus.
     */
    public void postActionAfterContractEvent() {
        CalledToPayDialogActivity.Helper helper = new CalledToPayDialogActivity.Helper();
        PayTipsAfterCallReq req = new PayTipsAfterCallReq();
        req.cargoId = mCargoId;
        req.todayTriggerCount = VirtualNumberStoreHelper.getTodayVirtualNumberDialogOpenTime();
        req.formPage = mTempPageName;
        // True unless the default zone's short daylight display name is exactly "GMT+08:00"; for
        // example, a device whose zone reports "GMT+08:00" gets false.
        req.showBJTime = !"GMT+08:00".equals(TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT));
        String time = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "mht_settings", "current_click_time", "");
        // With no stored click time, timestamp keeps its default value.
        if (!TextUtils.isEmpty(time)){
            req.timestamp = Long.parseLong(time);
        }
        req.privacy = 1;
        // Example: mTempPageName "cargoDetail" while the saved context is not a
        // CargoDetailActivity sends a pay-tips message; on a CargoDetailActivity, or from any
        // other page, the dialog is shown instead.
        if (("DriverCargoDetail".equals(mTempPageName) || "cargoDetail".equals(mTempPageName)) && !(context instanceof CargoDetailActivity)) {
            helper.sendMsgPayTipsMsg(mCargoId, mTempPageName, req.showBJTime, req.timestamp, req.callTime);
        } else {
            helper.showBuyoutViolateRuleDialog(req, mTempPageName, null, null);
        }
        EventBus.getDefault().post(req);
    }

    private void executeSyncTask(List<CallPostResponse.SyncAction> syncActions) {
        for (CallPostResponse.SyncAction action : syncActions) {
            if (action == null){
                continue;
            }
            Intent intent = Router.route(PluginCargoContextUtil.get(), Uri.parse(action.componentSrc));
            if (intent != null) {
                ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
            }
            break;
        }
    }

    private void executeAyncTask(List<CallPostResponse.AsyncAction> asyncActions) {
        for (CallPostResponse.AsyncAction action : asyncActions) {
            if (action == null){
                continue;
            }
            if (action.componentSrc.contains("ymm://pretransaction/tips")) {
                RefreshBottomEvent event = new RefreshBottomEvent();
                event.isRefresh = true;
                Uri uri = Uri.parse(action.componentSrc);
                event.refreshTips = uri.getQueryParameter("text");
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Sets the static schema flag first, then delegates with fromPage also used as the log page
     * name.
     */
    public void callWithType(Context context, String calledUserId, String bizId,
                             String localCargoId, String bizType,
                             String fromPage, List<String> phones, String callerTel, CargoPreBindParams
                                     bindParams, int calledPlatformType, PrivateCallListener listener,boolean mFromSchema) {
        isFromSchema = mFromSchema;
        call(context, calledUserId, bizId, localCargoId, bizType, fromPage,
                fromPage, phones, callerTel, bindParams, calledPlatformType, listener);
    }

    /**
     * Delegates with no client scene code and a fresh loading-dialog helper, so this path always
     * shows a loading dialog.
     */
    public void call(Context context, String calledUserId, String bizId,
                     String localCargoId, String bizType,
                     String fromPage, String pageName, List<String> phones, String callerTel, CargoPreBindParams
                             bindParams, int calledPlatformType, PrivateCallListener listener) {
        call(context, null, calledUserId, bizId, localCargoId, bizType, fromPage, pageName, phones,
                callerTel, bindParams, calledPlatformType, listener, new VirtualNumberLoaddingDialogHelper());
    }

    public void call(Context context, String clientSceneCode, String calledUserId, String bizId,
                     String localCargoId, String bizType,
                     String fromPage, String pageName, List<String> phones, String callerTel,
                     CargoPreBindParams bindParams, int calledPlatformType, PrivateCallListener listener, VirtualNumberLoaddingDialogHelper loaddingDialogHelper) {
        Ymmlog.i(TAG, "VirtualNumberAuthContext.call");
        // Only manhattan calls on the driver client record the cargo id and subscribe for the
        // post-call event; other bizTypes skip the pay-tips follow-up.
        if (TextUtils.equals(bizType, "manhattan")) {
            Ymmlog.i(TAG, "bizType==" + bizType);
            if (ClientUtil.isDriverClient()) {
                // bizId is parsed as the cargo id here, so the post-call request uses the id
                // passed as bizId.
                mCargoId = NumberUtil.getLong(bizId);
                // EventBus throws if a subscriber registers twice, so any earlier registration is
                // removed before registering again.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
                EventBus.getDefault().register(this);
            }
        }
        this.context = context;
        // Clearing the flag lets the post-call action run again for this new call.
        hasShow = false;
        mTempPageName = fromPage;
        CallContactRequestCommon request = new CallContactRequestCommon();
        request.calledUserId = calledUserId;
        request.bizId = bizId;
        request.localCargoId = localCargoId;
        request.bizType = bizType;
        request.fromPage = fromPage;
        request.logPageName = pageName;
        request.calledPhones = phones;
        request.callerPhone = callerTel;
        // The caller list always holds exactly one entry, the same callerTel also sent as
        // callerPhone.
        List<String> callerPhones = new ArrayList<>();
        callerPhones.add(callerTel);
        request.callerPhones = callerPhones;
        request.bindParams = bindParams;
        request.cargoId = localCargoId;
        request.clientSceneCode = clientSceneCode;
        request.calledChoice = calledPlatformType;

        // Saves the source page in preferences so it can be read outside this object.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "private_cargo_mht", "mht_fromPage", fromPage);

        if (loaddingDialogHelper != null) {
            loaddingDialogHelper.showDialog(context);
        }

        // The extra parameter is moved into the request and cleared on bindParams, so a reused
        // params object does not send it again.
        if (bindParams.extraParam != null) {
            request.extraInfo = bindParams.extraParam;
            bindParams.extraParam = null;
        }
        // StateUtil decides which state applies; every outcome just hands the response to that
        // state's call method, and onComplete always hides the loading dialog this method showed.
        StateUtil.call(context, request, new StateUtil.CallCallback() {
            @Override
            public void myselfUnAuthed(UserState showingDialogState, CallContactResponse response) {
                Ymmlog.i(TAG, "myselfUnAuthed");
                showingDialogState.call(context, response, request, listener);
            }

            @Override
            public void calledUserUnAuthed(UserState showingDialogState, CallContactResponse response) {
                Ymmlog.i(TAG, "myselfUnAuthed");
                showingDialogState.call(context, response, request, listener);
            }

            @Override
            public void myselfAuthed(UserState showingDialogState, CallContactResponse response) {
                Ymmlog.i(TAG, "myselfUnAuthed");
                showingDialogState.call(context, response, request, listener);
            }

            @Override
            public void myselfInBlacklist(UserState showingDialogState, CallContactResponse response) {
                showingDialogState.call(context, response, request, listener);
            }

            @Override
            public void onComplete() {
                if (loaddingDialogHelper != null) {
                    loaddingDialogHelper.hideDialogAndClearTime();
                }
            }
        });
    }

    /**
     * Uses an empty trace source and delegates.
     */
    public void preContact(Context context, String bizId,
                           long cargoId, String fromPage, String pageName, PrivateCallListener listener) {
        preContact(context, bizId, cargoId, fromPage, pageName, "", listener);
    }

    public void preContact(Context context, String bizId, long cargoId, String fromPage,
                           String pageName, String traceFrom, PrivateCallListener listener) {
        // An empty pageName falls back to fromPage; no scene or rule code is sent, the schema flag
        // is false and a suggested cargo may be shown.
        preContact(context, bizId, cargoId, fromPage,
                TextUtils.isEmpty(pageName) ? fromPage : pageName, traceFrom,
                null, null, listener, false, true);
        Ymmlog.i(TAG, "preContact=" + bizId + "," + cargoId + "," + fromPage + "," + pageName);
    }

    public void preContact(Context context, String calledUserId, long cargoId, String fromPage, String pageName,
                           String traceFrom, String clientSceneCode, String playRuleCode, PrivateCallListener listener, boolean fromSchema, boolean shouldShowSuggestCargo) {
        // The contact only goes ahead when ReadLaterHelper calls onAction; a missing loading
        // helper is replaced with a new one so internalPreContact can always show it.
        ReadLaterHelper.check(context, pageName, new BlockRequest("call", cargoId), new ReadLaterHelper.CheckCallback() {
            @Override
            public void onAction(VirtualNumberLoaddingDialogHelper loaddingDialogHelper) {
                if(loaddingDialogHelper == null){
                    loaddingDialogHelper = new VirtualNumberLoaddingDialogHelper();
                }
                internalPreContact(context, calledUserId, cargoId, fromPage, pageName, listener, fromSchema, shouldShowSuggestCargo, traceFrom, clientSceneCode, playRuleCode, loaddingDialogHelper);
            }
        });
        Ymmlog.i(TAG, "preContact2=" + calledUserId + "," + cargoId + "," + fromPage + "," + pageName);
    }

    private void internalPreContact(Context context, String bizId,
                                    long cargoId, String fromPage, String pageName, PrivateCallListener listener,
                                    boolean fromSchema, boolean shouldShowSuggestCargo, String traceFrom,
                                    String clientSceneCode,
                                    String playRuleCode, VirtualNumberLoaddingDialogHelper loaddingDialogHelper) {
        mTempPageName = fromPage;
        // Only the exact string "DriverCargoDetail" maps to the detail code; any other page, null
        // included, maps to the list code.
        if (TextUtils.equals(fromPage, "DriverCargoDetail")) {
            this.fromPage = PAGE_CARGO_DETAIL;
        } else {
            this.fromPage = PAGE_CARGO_LIST;
        }
        isFromSchema = fromSchema;
        CallContactRequest request = new CallContactRequest(bizId, cargoId);
        request.fromPage = fromPage;
        request.playRuleCode = playRuleCode;
        VirtualNumberAuthContext.traceFrom = traceFrom;
        // The dialog stays up until a branch below hides it; the fallback branch passes the helper
        // on to call, which hides it when StateUtil completes.
        loaddingDialogHelper.showDialog(context);
        CargoOkTradeApi.preRequest(request).enqueue(new YmmBizCallback<CargoPreResponse>(context) {
            @Override
            public void onBizSuccess(CargoPreResponse response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        // A suggested cargo takes priority only when the caller asked for it; the
                        // contact then stops after showing the suggestion.
                        if (response.suggestCargo != null && shouldShowSuggestCargo) {
                            if (loaddingDialogHelper != null) {
                                loaddingDialogHelper.hideDialogAndClearTime();
                            }
                            new SuggestOnBusyDialog(context, response.suggestCargo).show();
                            return;
                        }
                        // For a real number, the dial is logged first: on the driver client
                        // through CargoHelper, otherwise through NearbyDriverModel with bizId
                        // parsed as the driver id, each passing 1 when the response is degraded
                        // and 0 otherwise.
                        if (response.isRealPhoneNumber) {
                            if (loaddingDialogHelper != null) {
                                loaddingDialogHelper.hideDialogAndClearTime();
                            }
                            if (ClientUtil.isDriverClient()) {
                                CargoHelper.reportCallLog(context, cargoId, response.isDegrade ? 1 : 0);
                            } else {
                                NearbyDriverModel.uploadDialLog(cargoId, NumberUtil.getLong(bizId), response.isDegrade ? 1 : 0);
                            }
                            realCall(context, response.calledPhones,
                                    response.anonymousPhoneList, cargoId, bizId, fromPage);
                        } else {
                            // The education page receives everything needed to resume the call
                            // itself, and the static preContext gives that page the context to
                            // use.
                            if (response.educationWindow != null && response.educationWindow.show) {
                                if (loaddingDialogHelper != null) {
                                    loaddingDialogHelper.hideDialogAndClearTime();
                                }
                                response.educationWindow.edutype = 2;
                                response.educationWindow.calledUserId = bizId;
                                response.educationWindow.cargoId = cargoId;
                                response.educationWindow.bizType = response.bizType;
                                response.educationWindow.calledPhones = response.calledPhones;
                                response.educationWindow.bindParams1 = response.bindParams;
                                response.educationWindow.callerPhone = response.callerPhone;
                                response.educationWindow.fromPage = fromPage;
                                Intent intent = MhtEduActivity.buildIntent(PluginCargoContextUtil.get(), response.educationWindow);
                                MhtEduActivity.preContext = context;
                                ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), intent);
                            } else {
                                // Neither a real number nor an education window: the cargo id is
                                // passed as both bizId and localCargoId, bizId becomes the called
                                // user id, the platform choice is 0, and the same loading helper
                                // is reused.
                                VirtualNumberAuthContext.this.call(context, clientSceneCode, bizId, String.valueOf(cargoId), String.valueOf(cargoId), response.bizType,
                                        fromPage, pageName,
                                        response.calledPhones, response.callerPhone,
                                        response.bindParams, 0, listener, loaddingDialogHelper);
                            }
                        }
                    } else {
                        if (loaddingDialogHelper != null) {
                            loaddingDialogHelper.hideDialogAndClearTime();
                        }

                        // The alert is shown only when there is a message and the context is still
                        // active; otherwise the failure passes silently.
                        if (!TextUtils.isEmpty(response.getErrorMsg()) && LifecycleUtils.isActive(context)) {
                            new XWAlertDialog.Builder(context)
                                    .setTitle(Html.fromHtml("\u99a8\u63d0\u793a\u6e29"))
                                    .setMessage(response.getErrorMsg())
                                    .setCancelable(false)
                                    .setMessageGravity(Gravity.CENTER)
                                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The static schema flag is read when the button is
                                            // pressed, so it reflects the latest call at that
                                            // moment.
                                            if (isFromSchema) {
                                                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                                                    ((Activity) context).finish();
                                                }
                                            }
                                        }
                                    })
                                    .setPositiveTextColor(Color.parseColor("#FF5B00"))
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                if (error != null) {
                    // A business error message from the server is shown as a toast; without one,
                    // the callback's default error handling runs.
                    IResponse iResponse = error.bizResponse();
                    if (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg())) {
                        ToastUtil.showToast(PluginCargoContextUtil.get(), iResponse.getErrorMsg());
                    } else {
                        super.onError(call, error);
                    }
                }

                // After any network error, a page opened from a schema is closed and the loading
                // dialog is hidden.
                finishActivity(context, fromSchema);
                if (loaddingDialogHelper != null) {
                    loaddingDialogHelper.hideDialogAndClearTime();
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }
        });
        Ymmlog.i(TAG, "internalPreContact=" + bizId + "," + cargoId + "," + fromPage + "," + pageName + "," + fromSchema);
    }

    /**
     * Does nothing unless the flag is set and the context is an Activity that is not already
     * finishing.
     */
    private void finishActivity(Context context, boolean fromSchema) {
        if (fromSchema) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Lets the user pick one of the anonymous numbers, then dials the real number at the same
     * index in calledPhones, so the two lists must be parallel.
     */
    public static void realCall(Context context, List<String> calledPhones,
                                List<String> anonymousPhoneList, long cargoId, String angentBizId, String fromPage) {
        new MhtCallHelper(context, isFromSchema).call(anonymousPhoneList, new MhtCallHelper.CallListener() {
            @Override
            public void call(String phone) {
                // The chosen anonymous number maps to the real number at the same position.
                int index = anonymousPhoneList.indexOf(phone);
                String tel = calledPhones.get(index);
                // The call is logged under "virtualPage" when no source page is given.
                ApiManager.getImpl(CallLogService.class).callLog(TextUtils.isEmpty(fromPage) ? "virtualPage" : fromPage, String.valueOf(cargoId), tel);
                // ACTION_VIEW is used on MIUI and ACTION_DIAL elsewhere; both open the dialer with
                // the tel: number rather than placing the call.
                String action = OSUtil.isMIUI() ? Intent.ACTION_VIEW : Intent.ACTION_DIAL;
                Intent intent = new Intent(action);
                intent.setData(Uri.parse("tel:" + tel));
                try {
                    context.startActivity(intent);
                    // The calling Activity is finished only after the dialer starts, so a missing
                    // dialer leaves the page open.
                    if (isFromSchema) {
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ((Activity) context).finish();
                        }
                    }
                } catch (ActivityNotFoundException exception) {
                    // No dialer available; nothing else to do.
                }
            }
        });
    }

    /**
     * Dials a plain number, but only on the driver client and from a page whose name contains
     * "DriverCargoDetail" or "driverCommon"; otherwise it shows a toast and returns. Empty page or
     * phone does nothing.
     */
    public void normalCall(long cargoId, String telPhone, String fromPage, Map<String,Object> logParams) {
        if (!TextUtils.isEmpty(fromPage) && !TextUtils.isEmpty(telPhone)) {
            mTempPageName = fromPage;
            if ((!fromPage.contains("DriverCargoDetail") && !fromPage.contains("driverCommon")) || !ClientUtil.isDriverClient()) {
                ToastUtil.showToast(PluginCargoContextUtil.get(), "frompage\u53c2\u6570\u9519\u8bef");
                return;
            }
            // Records the cargo and subscribes before dialing, so the event posted when dialing
            // ends is received by onCargoDeleted.
            mCargoId = cargoId;
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
            hasShow = false;
            if (arrayMap != null) {
                arrayMap.put("tel", telPhone);
                arrayMap.put("fromPage", fromPage);
            }
            // Example: "DriverCargoDetail" gives the detail code 2, while "driverCommonList" gives
            // the list code 1.
            if (TextUtils.equals("DriverCargoDetail", fromPage) || TextUtils.equals("pageRecommend", fromPage)) {
                this.fromPage = PAGE_CARGO_DETAIL;
            } else {
                this.fromPage = PAGE_CARGO_LIST;
            }
            MhtDialUtil.checkPermission(telPhone, PluginCargoContextUtil.get());
            // When MhtDialUtil reports that dialing is over, an isDeal event triggers the pay-tips
            // flow, and the reported value is logged as the duration together with the cargo id,
            // the phone and any extra log params.
            MhtDialUtil.getInstance().startListen(telPhone, new MhtDialUtil.OnDialedOverListener() {
                @Override
                public void onDialedOver(int tel) {
                    VirtualNumberAuthPassedEvent event = new VirtualNumberAuthPassedEvent();
                    event.isDeal = true;
                    EventBus.getDefault().post(event);

                    Map<String, Object> params = new HashMap<>();
                    params.put("duration", "" + tel);
                    params.put("cargoId", "" + cargoId);
                    params.put("telephone", telPhone);
                    if (logParams != null) {
                        // Extra parameters are added last, so a key such as "cargoId" in logParams
                        // replaces the value set above.
                        params.putAll(logParams);
                    }
                    YmmLogger.commonLog().page("call_shipper").elementId("call_time").tap().param(params).enqueue();
                }
            });
        }
    }

    /**
     * Inner class used only as a delay timer by onCargoDeleted; it handles no messages.
     */
    public class MhtHandlerImp extends MhtHandler<Context> {

        public MhtHandlerImp(Context mainContext) {
            super(mainContext);
        }

        @Override
        public void handle(Context mainContext, Message msg) {

        }
    }
}
