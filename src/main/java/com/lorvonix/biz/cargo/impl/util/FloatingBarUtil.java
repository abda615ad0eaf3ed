/*
 * Static helpers for the cargo list floating bar: switchTab asks the server on a tab switch
 * whether to show a dialog about cancelling a fast-car margin refund, and the remaining methods
 * count in shared preferences how often a floating message notice reminder was shown, per user and
 * per day. All state is static and shared across callers. A timestamp throttles switchTab in the
 * HCB app, a flag skips the next check after the user leaves for the cancel page, and the reminder
 * count is cached together with the preference key it was loaded for.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutXWAlertDialog;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.CountLimitMgr;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabResp;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.AdjustTime;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 悬浮条相关工具类
 */
public class FloatingBarUtil {

    private static final String TAG = FloatingBarUtil.class.getCanonicalName();

    /**
     * Time of the last accepted switchTab in the HCB app, from AdjustTime; it starts at 0, so the
     * first call passes.
     */
    private static long lastTimeStamp;

    /**
     * -1 means not loaded yet; clear sets it back to -1.
     */
    private static int floatingMsgNoticeRemindShownTimes = -1;

    /**
     * Preference key (user and date) that the cached count was loaded for.
     */
    private static String floatingMsgNoticeRemindKey;

    // 前往取消退保的标记位
    private static AtomicBoolean goToMarginQuit = new AtomicBoolean(false);

    public static void switchTab(Context context, SwitchTabRequest request) {
        AppMethodBeat.i(230191);
        // Only a driver client with a logged-in user sends the request; otherwise the call does
        // nothing.
        if (!ClientUtil.isDriverClient()
                || !ApiManager.getImpl(AccountService.class)
                .isLogin(PluginCargoContextUtil.get())) {
            AppMethodBeat.o(230191);
            return;
        }

        if (AppClientUtil.isHCBApp()) {
            // Dropped calls do not move lastTimeStamp: calls at 5000 and 5600 drop the second, but
            // one at 6100 passes because it is 1100 after 5000.
            if ((AdjustTime.get() - lastTimeStamp) < 1000) {
                // 两次调用间隔不足1s，不执行
                AppMethodBeat.o(230191);
                return;
            }

            // The timestamp is updated before the flag check, so a call skipped by the flag still
            // starts a new one-second window.
            lastTimeStamp = AdjustTime.get();

            // 去往取消退保，从取消退保页面返回后，不弹出取消退保弹窗
            if (goToMarginQuit.get()) {
                // Clearing the flag means only the first switchTab after it was set is skipped.
                goToMarginQuit.set(false);
                AppMethodBeat.o(230191);
                return;
            }
        }

        // The request is asynchronous; the callbacks run later with the captured context, which
        // may no longer be active.
        CargoOkApi.switchTab(request).enqueue(new YmmBizCallback<SwitchTabResp>() {
            @Override
            public void onBizSuccess(SwitchTabResp resp) {
                AppMethodBeat.i(230188);
                if (resp != null && resp.fastCarMarginQuit != null && !TextUtils.isEmpty(resp.fastCarMarginQuit.alertMsg)) {
                    // CountLimitMgr decides from alertNum whether onShow runs; ignoreMsg does
                    // nothing here.
                    CountLimitMgr.checkFastCarMarginQuit(resp.fastCarMarginQuit.alertNum, new CountLimitMgr.ICount() {
                        @Override
                        public void onShow() {
                            AppMethodBeat.i(230186);
                            // The response can arrive after the page has gone, so no dialog is
                            // shown unless the context is still active.
                            if (!LifecycleUtils.isActivate(context)) {
                                AppMethodBeat.o(230186);
                                return;
                            }
                            YmmLogger.commonLog()
                                    .page("cargolist")
                                    .elementId("deposit_refund_popup")
                                    .view().enqueue();
                            // The dialog cannot be dismissed by back or an outside tap, so the
                            // user must pick a button; the negative button only logs the tap.
                            new BuyoutXWAlertDialog.Builder(context)
                                    .setMessage(resp.fastCarMarginQuit.alertMsg)
                                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                                    .setCancelable(false)
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppMethodBeat.i(230185);
                                            YmmLogger.commonLog()
                                                    .page("cargolist")
                                                    .elementId("deposit_refund_popup_close")
                                                    .tap().enqueue();
                                            AppMethodBeat.o(230185);
                                        }
                                    })
                                    .setPositiveButton("前往取消退保", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppMethodBeat.i(230184);
                                            YmmLogger.commonLog()
                                                    .page("cargolist")
                                                    .elementId("goto_cancel_deposit_refund")
                                                    .tap().enqueue();
                                            // After opening the schema, the flag is set so the
                                            // switchTab that follows the user's return does not
                                            // show this dialog again.
                                            IntentUtil.start(
                                                    context,
                                                    resp.fastCarMarginQuit.schema
                                            );
                                            // 置位
                                            goToMarginQuit.set(true);
                                            AppMethodBeat.o(230184);
                                        }
                                    })
                                    .show();
                            AppMethodBeat.o(230186);
                        }

                        @Override
                        public void ignoreMsg() {

                        }
                    });
                }
                AppMethodBeat.o(230188);
            }

            @Override
            public void onComplete(Call<SwitchTabResp> call) {
                AppMethodBeat.i(230187);
                super.onComplete(call);
                AppMethodBeat.o(230187);
            }

            @Override
            public void onError(Call<SwitchTabResp> call, ErrorInfo errorInfo) {
                AppMethodBeat.i(230189);
                super.onError(call, errorInfo);
                Ymmlog.e(TAG, errorInfo.getMessage());
                AppMethodBeat.o(230189);
            }
        });
        AppMethodBeat.o(230191);
    }

    public static void recordFloatingMsgNoticeRemindShownTimes() {
        AppMethodBeat.i(230192);
        // Loads the count and key for the current user and day first, so the increment and the
        // write below use the same key.
        floatingMsgNoticeRemindShownTimes = getFloatingMsgNoticeRemindShownTimes();

        floatingMsgNoticeRemindShownTimes += 1;
        // Written under the key cached by the getter, e.g. a stored 2 becomes 3 for today's key.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "FLOATING_MSG_NOTICE",
                floatingMsgNoticeRemindKey,
                floatingMsgNoticeRemindShownTimes);
        AppMethodBeat.o(230192);
    }

    /**
     * Reads preferences while the cache is -1 or was loaded for another user or day; a missing
     * entry counts as 0.
     */
    public static int getFloatingMsgNoticeRemindShownTimes() {
        AppMethodBeat.i(230193);
        // The key joins user id and date, so a new user or a new day reads a separate count that
        // starts at 0.
        String key = "REMIND_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtils.getDate(System.currentTimeMillis());
        if (floatingMsgNoticeRemindShownTimes < 0 || !key.equals(floatingMsgNoticeRemindKey)) {
            floatingMsgNoticeRemindShownTimes = SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                    "FLOATING_MSG_NOTICE",
                    key,
                    0);
            floatingMsgNoticeRemindKey = key;
        }
        int i = floatingMsgNoticeRemindShownTimes;
        AppMethodBeat.o(230193);
        return i;
    }

    /**
     * Only the count is reset, so the next get reloads from preferences even when the key still
     * matches.
     */
    public static void clear() {
        floatingMsgNoticeRemindShownTimes = -1;
    }
}
