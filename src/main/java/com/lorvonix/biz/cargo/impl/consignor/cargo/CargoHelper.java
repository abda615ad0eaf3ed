/*
 * Lets a driver phone a cargo owner. It first asks the server for the owner's number, or checks
 * that the cargo still has status 1, through the Retrofit-style Service interface.
 * callAndReportCallLog then reports the call to the server, checks the number, opens the dialer or
 * the virtual-number flow, and listens for the end of the call. When CallLogService hands back the
 * call time, postActionAfterContractEvent posts a contact event if the stored threshold allows it,
 * and may show or send a pay tip depending on the page name. Static state joins these steps: a
 * resume listener kept from the dial until the next resumed activity, a main-thread handler for
 * delayed report retries, and a shared retry counter.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.annotations.SerializedName;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseTelRequest;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.util.CallPhoneHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.DriverReportCallLogReq;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallReq;
import com.lorvonix.biz.cargo.impl.mht.dialog.CalledToPayDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberStoreHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.PushRecommendActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.RecommendLineActivity;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.call.log.CallLogCallback;
import com.lorvonix.lib.call.log.CallLogService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CallLogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventManager;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class CargoHelper {

    private static final String TAG = CargoHelper.class.getSimpleName();
    /**
     * Set just before each dial and replaced on the next one. Its own onResume callback quits
     * whichever listener this field holds at that moment and sets the field back to null.
     */
    private static LifecycleListen listen;
    /**
     * Tied to the main looper, so delayed report retries always run on the UI thread, whatever
     * thread interceptError is called on.
     */
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One counter shared by every reportCallLog call. A fresh report resets it, and so does every
     * success or error callback. interceptError reads it to decide whether to schedule one more
     * try.
     */
    private static int reportCallLogErrorTimes = 0;
    /**
     * Name of the SharedPreferences file that holds the contact-tip threshold time and tip text;
     * KEY_MIN_TIME and KEY_CONTENT are its keys, read by postActionAfterContractEvent.
     */
    public static final String NAME = "CONTRACT_RESPONSE";
    public static final String KEY_MIN_TIME = "time";
    public static final String KEY_CONTENT = "content";

    /**
     * 拨打电话并回调监听
     *
     * @param context
     * @param phoneNum
     * @param cargoId
     * @param listener
     * @param pageName
     * @param tableName
     */
    public static void call(Context context, String phoneNum, long cargoId, String noPrivacyPageFrom,
                            MakeCallListener listener, String pageName, String tableName) {
        // callAndReportCallLog returns no status, so onSuccess fires right after the dial attempt.
        // This happens even when the number was empty or invalid, or when no dialer was found.
        callAndReportCallLog(context, phoneNum, cargoId, true, null, noPrivacyPageFrom, pageName, tableName);
        if (listener != null) {
            listener.onSuccess(phoneNum);
        }
    }

    public static void call(Context context, String phoneNum, long cargoId,
                            MakeCallListener listener, Map<String, Object> extralog, String pageName, String tableName) {
        // Passes a null noPrivacyPageFrom, so callAndReportCallLog takes the plain dial-intent
        // path instead of the virtual-number flow.
        call(context, phoneNum, cargoId, listener, extralog, null, pageName, tableName);
    }

    public static void call(Context context, String phoneNum, long cargoId,
                            MakeCallListener listener, Map<String, Object> extralog,
                            String noPrivacyPageFrom, String pageName, String tableName) {
        // Same as the first overload, except that extralog is merged into both call-duration log
        // entries that callAndReportCallLog writes.
        callAndReportCallLog(context, phoneNum, cargoId, true, extralog, noPrivacyPageFrom, pageName, tableName);
        if (listener != null) {
            listener.onSuccess(phoneNum);
        }
    }

    public static void makeCall(final Context context, long cargoId, UserId userId,
                                final MakeCallListener listener, final String pageName, final String tableName) {
        // A null noPrivacyPageFrom selects the normal dial path once the number arrives.
        makeCall(context, cargoId, userId, listener, null, pageName, tableName);
    }

    public static void makeCall(final Context context, final long cargoId, UserId cargoUserId,
                                final MakeCallListener callListener, final String noPrivacyPageFrom,
                                final String pageName, final String tableName) {
        // Shown before the request starts. onComplete dismisses it only while the context is still
        // active, so a page that is already gone is not touched.
        final YmmProgressDialog dialog = new YmmProgressDialog(context);
        dialog.show();
        // The request carries cargoId and the owner id as a long; this TelRequest constructor also
        // calls updateScene from BaseTelRequest.
        getService().getTelephone(new TelRequest(cargoId, cargoUserId)).enqueue(new YmmSilentCallback<TelResponse>() {

            @Override
            public void onBizSuccess(TelResponse telResponse) {
                // The callback may arrive after the page is closed; in that case every toast and
                // the dial are skipped.
                if (LifecycleUtils.isActivate(context)) {
                    // isAlive means cargoStatus == 1. Any other status shows the delisted toast
                    // and does not dial.
                    if (telResponse.isAlive()) {
                        List<String> list = telResponse.getTelephone();
                        if (list != null && list.size() > 0) {
                            // Only the first number is used: a list of ["A", "B"] dials A. An
                            // empty or null list shows a failure toast instead.
                            String phoneNum = list.get(0);
                            // Goes through the overload that reports the call log, dials, and then
                            // notifies callListener.
                            call(context, phoneNum, cargoId, noPrivacyPageFrom, callListener, pageName, tableName);
                        } else {
                            UiTools.showToast(context, "电话号码获取失败！");
                        }
                    } else {
                        UiTools.showToast(context, "该货源已下架");
                    }
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                if (LifecycleUtils.isActivate(context)) {
                    // Server and network errors show the ErrorInfo message as a toast; no call is
                    // attempted.
                    UiTools.showToast(context, error.getMessage());
                }
            }

            @Override
            public void onComplete(Call<TelResponse> call) {
                if (LifecycleUtils.isActivate(context)) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Does the same owner-number fetch as makeCall, but hands the first number to callListener
     * instead of dialing, and reports no call log. callListener is called without a null check, so
     * callers must pass one.
     */
    public static void getTelephone(final Context context, long cargoId, String cargoUserId,
                                    final MakeCallListener callListener) {
        final YmmProgressDialog dialog = new YmmProgressDialog(context);
        dialog.show();
        // Unlike makeCall's request, this one also fills cargoUserId with the string form of the
        // id and appType with the client type from AppInfoService.
        getService().getTelephone(new TelRequest(cargoId,
                new UserId(cargoUserId), ApiManager.getImpl(AppInfoService.class).getAppClientType())).enqueue(new YmmSilentCallback<TelResponse>() {

            @Override
            public void onBizSuccess(TelResponse telResponse) {
                if (LifecycleUtils.isActivate(context)) {
                    if (telResponse.isAlive()) {
                        List<String> list = telResponse.getTelephone();
                        if (list != null && list.size() > 0) {
                            String phoneNum = list.get(0);
                            // What happens to the number is left entirely to the listener.
                            callListener.onSuccess(phoneNum);
                        } else {
                            UiTools.showToast(context, "电话号码获取失败！");
                        }
                    } else {
                        UiTools.showToast(context, "该货源已下架");
                    }
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                if (LifecycleUtils.isActivate(context)) {
                    UiTools.showToast(context, error.getMessage());
                }
            }

            @Override
            public void onComplete(Call<TelResponse> call) {
                if (LifecycleUtils.isActivate(context)) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * 检查货源状态后拨打电话
     */
    public static void makeCall(final Context context, final long cargoId, final String cargoPhone,
                                final Map<String, Object> extralog, final MakeCallListener listener, final String pageName, final String tableName) {
        // Delegates with a null noPrivacyPageFrom, so a successful status check dials through the
        // plain intent.
        makeCall(context, cargoId, cargoPhone, extralog, listener, null, pageName, tableName);
    }

    /**
     * 检查货源状态后拨打电话
     */
    public static void makeCall(final Context context, final long cargoId, final String cargoPhone,
                                final Map<String, Object> extralog, final MakeCallListener callListener, final String noPrivacyPageFrom,
                                final String pageName, final String tableName) {

        // Here the number is already known, so only the cargo status is fetched before dialing.
        final YmmProgressDialog dialog = new YmmProgressDialog(context);
        dialog.show();
        getService().getCargoStatus(new CargoStatusReq(cargoId)).enqueue(new YmmSilentCallback<CargoStatusResp>() {

            @Override
            public void onBizSuccess(CargoStatusResp statusResp) {
                if (LifecycleUtils.isActivate(context)) {
                    // Status 1 dials the given number. Any other status only shows a toast, and
                    // the listener is not notified.
                    if (statusResp.isAlive()) {
                        //没下架
                        call(context, cargoPhone, cargoId, callListener, extralog, noPrivacyPageFrom, pageName, tableName);
                    } else {
                        UiTools.showToast(context, "该货源已下架");
                    }
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                if (LifecycleUtils.isActivate(context)) {
                    // A failed status check still dials the known number. It uses the overload
                    // without noPrivacyPageFrom, so the plain dial intent is used even when a
                    // privacy page source was passed in.
                    call(context, cargoPhone, cargoId, callListener, extralog, pageName, tableName);
                }
            }

            @Override
            public void onComplete(Call<CargoStatusResp> call) {
                if (LifecycleUtils.isActivate(context)) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 检查货源状态
     */
    public static void checkCargoStatus(final Context context, final long cargoId, final Runnable successRunnable,
                                        final Runnable errorRunnable) {
        // defaultDelayShow defers the loading dialog. onComplete dismisses it whether or not it
        // has appeared, and logs when it was visible.
        final YmmLoadingDialog ymmLoadingDialog = new YmmLoadingDialog(context);
        ymmLoadingDialog.defaultDelayShow();

        getService().getCargoStatus(new CargoStatusReq(cargoId)).enqueue(new YmmSilentCallback<CargoStatusResp>() {
            @Override
            public void onBizSuccess(CargoStatusResp cargoStatusResp) {
                if (LifecycleUtils.isActivate(context)) {
                    // successRunnable runs only for status 1. A delisted cargo just shows a toast,
                    // and errorRunnable does not run in that case.
                    if (cargoStatusResp.isAlive()) {
                        //正常
                        if (successRunnable != null) {
                            successRunnable.run();
                        }
                    } else {
                        UiTools.showToast(context, "该货源已下架");
                    }
                }
            }

            @Override
            public void onError(Call<CargoStatusResp> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                if (LifecycleUtils.isActivate(context)) {
                    // errorRunnable runs only for request errors. Either runnable may be null, in
                    // which case that outcome runs nothing.
                    if (errorRunnable != null) {
                        errorRunnable.run();
                    }
                }
            }

            @Override
            public void onComplete(Call<CargoStatusResp> call) {
                if (LifecycleUtils.isActivate(context)) {
                    if (ymmLoadingDialog.isShowing()) {
                        Ymmlog.d(TAG, "checkCargoStatus ===>ymmLoadingDialog.showing");
                    }
                    ymmLoadingDialog.dismiss();
                }
            }

        });
    }

    /**
     * 上报通话记录
     *
     * @param context
     * @param cargoId
     */
    public static void reportCallLog(final Context context, long cargoId) {
        // Uses phoneSource 0 and retryCurrentTime false, so the shared retry counter starts again
        // from zero.
        reportCallLog(context, cargoId, 0, false);
    }

    public static void reportCallLog(final Context context, long cargoId, int phoneSource) {
        reportCallLog(context, cargoId, phoneSource, false);
    }

    /**
     * 上报拨打电话
     *
     * @param context
     * @param phoneSource
     * @param retryCurrentTime
     */
    public static void reportCallLog(final Context context, long cargoId, int phoneSource, boolean retryCurrentTime) {

        // A new report starts its retry count at zero. Retries pass true, so the count built up so
        // far is kept.
        if (!retryCurrentTime) {
            reportCallLogErrorTimes = 0;
        }

        AccountService accountService = ApiManager.getImpl(AccountService.class);
        // Falls back to an empty user id when the account service returns null, so the monitor log
        // always gets a string.
        String userId = "";
        if (accountService.getUserId() != null) {
            userId = accountService.getUserId();
        }

        // The report body holds only cargoId and phoneSource; the user id is used just for the
        // monitor logs below.
        DriverReportCallLogReq request = new DriverReportCallLogReq(cargoId, phoneSource);
        final String finalUserId = userId;
        ServiceManager.getService(Service.class).queryTelephoneByMessageId(request).enqueue(context, new YmmSilentCallback<BaseResponse>() {

            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
                super.onBizSuccess(baseResponse);
                // Writes a success=1 monitor record under model cargoMatch and scenario calllogs,
                // keyed by user and cargo id.
                YmmLogger.monitorLog().model("cargoMatch").scenario("calllogs")
                        .info().param("user_id", finalUserId)
                        .param("cargo_id", cargoId).param("success", 1).enqueue();

                reportCallLogErrorTimes = 0;
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);

                // Writes the same monitor record with success=0, then clears the shared retry
                // counter.
                YmmLogger.monitorLog().model("cargoMatch").scenario("calllogs")
                        .info().param("user_id", finalUserId)
                        .param("cargo_id", cargoId).param("success", 0).enqueue();

                reportCallLogErrorTimes = 0;
            }

            @Override
            public boolean interceptError(ErrorInfo errorInfo) {
                // When the error type is 1 and ErrorHelper marks the error as a special HTTP
                // error, the base class decides the result and no retry is scheduled.
                if (errorInfo.getErrorType() == 1) {
                    if (ErrorHelper.isSpecialHttpError(errorInfo)) {
                        return super.interceptError(errorInfo);
                    }
                }

                // While the counter is below 2, another report is posted 60 000 ms (60 * 1000)
                // later, with retryCurrentTime true. The counter goes up only after that retry has
                // been sent.
                if (reportCallLogErrorTimes < 2) {
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportCallLog(context, cargoId, phoneSource, true);
                            reportCallLogErrorTimes++;
                        }
                    }, 60 * 1000);
                }

                return true;
            }
        });
    }

    /**
     * 联系货主后触发的事件
     */

    public static class ActionAfterContactEvent {
        /**
         * The stored tip text, posted to both EventManager and EventBus subscribers after a
         * qualifying call.
         */
        public String onlinePayDepositTips;

        public ActionAfterContactEvent(String onlinePayDepositTips) {
            this.onlinePayDepositTips = onlinePayDepositTips;
        }
    }

    /**
     * 通话结束后发送联系事件，并按页面处理支付提示
     *
     * @param context
     * @param callTime
     * @param pageName
     * @param cargoId
     */
    public static void postActionAfterContractEvent(Context context, long callTime, String pageName, long cargoId) {
        // The threshold time defaults to -1 and the text to an empty string, so with nothing
        // stored no event is posted. Example: stored time 30 and text "x" with callTime 45 posts
        // the event; callTime 20 does not.
        long time = SharedPreferenceUtil.get(context, NAME, KEY_MIN_TIME, -1l);
        String content = (String) SharedPreferenceUtil.get(context, NAME, KEY_CONTENT, "");
        if (time >= 0 && !TextUtils.isEmpty(content) && callTime >= time) {

            // The same event type goes to both EventManager and the default EventBus, so
            // subscribers on either bus receive it.
            EventManager.get().post(new ActionAfterContactEvent(content));

            //  deposit tips
            EventBus.getDefault().post(new ActionAfterContactEvent(content));
        }


        // A callTime of 0 or less ends here. Example: stored time 0 with callTime 0 posts the
        // event above but reaches no pay tip.
        if (callTime <= 0) {
            return;
        }
        // Only pages accepted by isTryCalledToPay get a pay tip; for any other name the method
        // ends after the event step.
        if (isTryCalledToPay(pageName)) {
            // 详情页外的货源详情来源发送提示消息，其余情况直接展示弹窗
            CalledToPayDialogActivity.Helper helper = new CalledToPayDialogActivity.Helper();

            // Request for the buyout-rule dialog: the call time, the cargo, today's dialog-open
            // count from VirtualNumberStoreHelper, and privacy set to 0.
            PayTipsAfterCallReq tipsReq = new PayTipsAfterCallReq();
            tipsReq.callTime = callTime;
            tipsReq.cargoId = cargoId;
            tipsReq.todayTriggerCount = VirtualNumberStoreHelper.getTodayNormalCallDialogOpenTime();
            tipsReq.privacy = 0;

            // For these three detail page names, the dialog is shown only when the context is a
            // CargoDetailActivity; otherwise a tip message is sent with cargoId and callTime.
            // Every other accepted page always gets the dialog.
            if ("DriverCargoDetail".equals(pageName) || "cargoDetail".equals(pageName)
                    || "cargo_detail".equals(pageName)) {
                if (context instanceof CargoDetailActivity) {
                    helper.showBuyoutViolateRuleDialog(tipsReq, pageName, null, null);
                    return;
                } else {
                    helper.sendMsgPayTipsMsg(cargoId, callTime, pageName);
                }
            } else {
                helper.showBuyoutViolateRuleDialog(tipsReq, pageName, null, null);
            }

        }
    }

    /**
     * 该页面拨打电话后是否尝试弹出支付提示
     *
     * @param pageName
     * @return
     */
    public static boolean isTryCalledToPay(String pageName) {
        // Exact, case-sensitive match against a fixed set of page names, which includes the
        // PAGE_NAME constants of the two recommend activities. Null or any other name returns
        // false.
        if ("cargo_detail".equals(pageName)) {
            return true;
        } else if ("cargolist".equals(pageName)) {
            return true;
        } else if ("call_log".equals(pageName)) {
            return true;
        } else if ("historylogs_cargolist".equals(pageName)) {
            return true;
        } else if ("subscribe_hall".equals(pageName)) {
            return true;
        } else if ("pushedlist".equals(pageName)) {
            return true;
        } else if ("subscribe_cargolist".equals(pageName)) {
            return true;
        } else if (RecommendLineActivity.PAGE_NAME.equals(pageName)) {
            return true;
        } else if ("cargo_detail_new".equals(pageName)) {
            return true;
        } else if (PushRecommendActivity.PAGE_NAME.equals(pageName)) {
            return true;
        }
        return false;
    }

    /**
     * 真正拨打电话
     *
     * @param context
     * @param phone
     * @param cargoId
     */
    public static void callAndReportCallLog(final Context context, final String phone, final long cargoId,
                                            boolean reportCallLog, final Map<String, Object> extral, String noPrivacyPageFrom,
                                            final String pageName, final String tableName) {
        // Steps run in a fixed order: report the call log to the server, register a call-result
        // callback with CallLogService, validate the number, then dial. Every caller in this class
        // passes reportCallLog as true.
        Ymmlog.d(TAG, " start callAndReportCallLog");

        if (reportCallLog) {
            Ymmlog.d(TAG, " start report Log");
            // Uses the one-argument-shorter overload, so phoneSource is 0 and the retry counter is
            // reset.
            CargoHelper.reportCallLog(context, cargoId);
        }
        if (!TextUtils.isEmpty(phone)) {
            Ymmlog.d(TAG, " phone => " + phone + " pageName => " + pageName + " tabName =>" + tableName);

            // With both a page name and a tab name, the tab-aware callLog overload is used; with
            // only a page name, the shorter one. Without a page name no callback is registered, so
            // postActionAfterContractEvent never runs for this call.
            if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(tableName)) {
                Ymmlog.d(TAG, " start call log1");

                ApiManager.getImpl(CallLogService.class).callLog(pageName, tableName, String.valueOf(cargoId), phone, new CallLogCallback() {
                    @Override
                    public void onCallResult(int resultCode, int duration, long callTime) {
                        // The callTime reported by CallLogService drives both the contact event
                        // and the pay tip; resultCode and duration are ignored here.
                        postActionAfterContractEvent(context, callTime, pageName, cargoId);
                    }
                });
            } else if (!TextUtils.isEmpty(pageName)) {
                Ymmlog.d(TAG, " start call log2");

                ApiManager.getImpl(CallLogService.class).callLog(pageName, String.valueOf(cargoId), phone, new CallLogCallback() {
                    @Override
                    public void onCallResult(int resultCode, int duration, long callTime) {
                        postActionAfterContractEvent(context, callTime, pageName, cargoId);
                    }
                });
            }

            Ymmlog.d(TAG, " start check phone ");

            // Accepts the number if StringUtil reads it as either a mobile or a landline number;
            // anything else gets the invalid-number alert and is not dialed.
            if (StringUtil.checkPhone(phone) || StringUtil.checkLandLines(phone)) {

                Ymmlog.d(TAG, " start call prefix ");

                // Checked before dialing and before the FragmentActivity test, so it runs for any
                // context that has a valid number.
                CallPhoneHelper.checkPayDepositTips(cargoId);

                //增加小米的适配逻辑
                Intent intent = null;
                // ACTION_VIEW is used when OSUtil.isMIUI() returns true, and ACTION_DIAL
                // otherwise. ACTION_DIAL opens the dialer with the tel: number filled in without
                // placing the call.
                if (OSUtil.isMIUI()) {
                    intent = new Intent(Intent.ACTION_VIEW);
                } else {
                    intent = new Intent(Intent.ACTION_DIAL);
                }
                intent.setData(Uri.parse("tel:" + phone));
                try {

                    Ymmlog.d(TAG, " start real call ");
                    // Only a FragmentActivity context goes further. For any other context nothing
                    // is dialed, listened for or broadcast, even though the server report above
                    // has already been sent.
                    if (context instanceof FragmentActivity) {
                        // Listens for the resume of any activity. The first resume after dialing
                        // stops call listening if it is still active, logs duration "-4", and then
                        // removes this listener.
                        listen = Lifecycle.activity().onAll().with(new ACTIVITIES.OnResume() {
                            @Override
                            public void onResume(Activity activity) {
                                // 回到页面时若仍在监听通话，则停止监听并上报
                                CallLogUtil logUtil = CallLogUtil.getInstance();
                                if (logUtil.isListening) {
                                    logUtil.stopListen();

                                    Map<String, Object> mapLog = new HashMap<>();
                                    mapLog.put("duration", "-4");
                                    mapLog.put("cargoId", cargoId + "");
                                    mapLog.put("telephone", phone);
                                    if (extral != null) {
                                        mapLog.putAll(extral);
                                    }
                                    YmmLogger.commonLog().page("call_shipper")
                                            .elementId("call_time").tap().param(mapLog).enqueue();
                                }
                                if (listen != null) {
                                    listen.quit();
                                    listen = null;
                                }

                            }
                        }).listen();

                        // When CallLogUtil reports that the call to this number ended, the
                        // duration is logged with the cargo id and number. extral is added last,
                        // so an extral key such as "duration" replaces the measured value.
                        CallLogUtil.getInstance().startListen(phone, new CallLogUtil.OnDialedOverListener() {
                            @Override
                            public void onDialedOver(int duration) {
                                Map<String, Object> mapLog = new HashMap<>();
                                mapLog.put("duration", duration + "");
                                mapLog.put("cargoId", cargoId + "");
                                mapLog.put("telephone", phone);
                                if (extral != null) {
                                    mapLog.putAll(extral);
                                }
                                YmmLogger.commonLog().page("call_shipper")
                                        .elementId("call_time").tap().param(mapLog).enqueue();
                            }
                        });

                        Ymmlog.d(TAG, " start call broadcast ");

                        // Tells receivers in this process that a call is being made, using the
                        // plugin's own context.
                        sendCallPhoneNumLocalBroadCast();

                        // An empty noPrivacyPageFrom launches the intent directly. Otherwise
                        // VirtualNumberAuthContext.normalCall handles dialing with the page source
                        // and extras, and the intent built above goes unused.
                        if (TextUtils.isEmpty(noPrivacyPageFrom)) {
                            Ymmlog.d(TAG, " start call normal ");

                            context.startActivity(intent);
                        } else {
                            Ymmlog.d(TAG, " start call privacy");

                            VirtualNumberAuthContext.getContextInstance().normalCall(cargoId, phone, noPrivacyPageFrom, extral);
                        }
                    }

                } catch (ActivityNotFoundException e) {
                    // Only startActivity in the normal path can throw this. The toast uses the
                    // application context so that it does not depend on the calling page.
                    Ymmlog.d(TAG, " check error toast1");

                    // 未安装任何拨打电话app时, 会抛出ActivityNotFoundException
                    UiTools.showToast(context.getApplicationContext(), R.string.toast_no_dial_app);
                }
            } else {
                Ymmlog.d(TAG, " check error toast2 ");

                // 电话号码不合法, 弹出提示框
                UiTools.showSimpleAlert(context.getString(R.string.alert_contact_number_invalidate), context);
            }
        } else {
            Ymmlog.d(TAG, " check error toast3 ");

            // 电话号码为空, 弹出提示框
            UiTools.showSimpleAlert(context.getString(R.string.alert_contact_number_null_when_call), context);
        }
    }

    private static void sendCallPhoneNumLocalBroadCast() {
        // Receivers registered with LocalBroadcastManager get this only if their filter uses
        // exactly this action string.
        Intent broadCast = new Intent("com.lorvonix.action.COMMOMN_MAKE_PHONE_CALL");
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(broadCast);
    }

    /**
     * 获取电话（联系货主）
     */
    private static class TelRequest extends BaseTelRequest {
        /**
         * Gson field names of the contact request body. The one-argument constructor, used by
         * contactForMQ, sets only cargoId and skips updateScene; the other two call updateScene
         * after filling the ids.
         */
        @SerializedName("cargoId")
        long cargoId;
        @SerializedName("userId")
        long userId;

        @SerializedName("appType")
        int appType;
        @SerializedName("cargoUserId")
        String userIdX;

        public TelRequest(long cargoId) {
            this.cargoId = cargoId;
        }

        TelRequest(long cargoId, UserId userId) {
            this.cargoId = cargoId;
            // Reads the long form of the UserId, so callers must pass a non-null UserId.
            this.userId = userId.getLong();
            updateScene();
        }

        TelRequest(long cargoId, UserId userId, int appType) {
            this.cargoId = cargoId;
            this.userId = userId.getLong();
            // Only this constructor fills the cargoUserId string and appType; the others leave
            // them null and 0.
            this.userIdX = userId.getString();
            this.appType = appType;
            updateScene();
        }
    }

    private static class TelResponse extends BaseResponse {
        @SerializedName("cargoStatus")
        int cargoStatus;

        @SerializedName("telephoneList")
        List<String> telephoneList;

        public String onlinePayDepositTips;
        public long depositTipsContactTime;

        /**
         * Status 1 counts as live, the same rule CargoStatusResp uses.
         */
        boolean isAlive() {
            return cargoStatus == 1;
        }

        /**
         * Returns the raw list, which may be null; callers check it for null and emptiness before
         * reading index 0.
         */
        List<String> getTelephone() {
            return telephoneList;
        }
    }

    /**
     * Body for the status check: only the cargo id.
     */
    public static class CargoStatusReq implements IGsonBean {
        @SerializedName("cargoId")
        public long cargoId;

        public CargoStatusReq(long cargoId) {
            this.cargoId = cargoId;
        }
    }

    public static class CargoStatusResp extends BaseResponse {

        @SerializedName("cargoStatus")
        public int cargoStatus;

        /**
         * True only for cargoStatus 1; checkCargoStatus and makeCall treat every other value as
         * delisted.
         */
        public boolean isAlive() {
            return cargoStatus == 1;
        }

    }

    /**
     * Receives the number that was used: the one that was dialed in call, or the one that was
     * fetched in getTelephone.
     */
    public interface MakeCallListener {
        void onSuccess(String phoneNum);
    }

    /**
     * Retrofit-annotated endpoints built by ServiceManager. reportCallLog posts
     * DriverReportCallLogReq through queryTelephoneByMessageId, with the two extra headers
     * attached.
     */
    public interface Service {
        @POST("/ymm-cargo-app/cargoes/contact")
        Call<TelResponse> getTelephone(@Body TelRequest telRequest);

        @POST("/ymm-cargo-app/cargo/getCargoStatus")
        Call<CargoStatusResp> getCargoStatus(@Body CargoStatusReq cargoStatusReq);

        @POST("/calllog-app/cargo/gettelsbymessageid")
        @Headers({"Set-Cookie:1", "With-Auth:1"})
        Call<BaseResponse> queryTelephoneByMessageId(@Body DriverReportCallLogReq report);
    }

    /**
     * Looks the service up from ServiceManager on every call and does not cache it here.
     */
    public static Service getService() {
        return ServiceManager.getService(Service.class);
    }

    /**
     * Sends a contact request with only the cargo id and no dialog or context. The response is
     * ignored and errors are only logged, so it needs no page to run.
     */
    public static void contactForMQ(long cargoId) {
        TelRequest request = new TelRequest(cargoId);
        CargoHelper.getService().getTelephone(request).enqueue(new YmmSilentCallback<TelResponse>() {
            @Override
            public void onError(Call<TelResponse> call, ErrorInfo error) {
                Ymmlog.e("contactForMQ err==>", error.getMessage());
            }
        });
    }
}
