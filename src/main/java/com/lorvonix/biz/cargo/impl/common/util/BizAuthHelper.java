/*
 * Tracks a time-boxed auction block in two shared static timestamps, a middle time and an end
 * time, and builds countdown notices from them. auctionAuth asks the server for permissions and,
 * if an auction permission is found, stores its end time through setAuctionEndTime, which also
 * notifies EventBus subscribers. auctionInterrupt and isAuctionBlockFinished compare the stored
 * end time with AdjustTime.get() to decide whether an action must be blocked, and show a dialog
 * when it is. getAuctionNotice and getAuctionBlockingNotice turn the time left into text through
 * millisToStringShort and color the numbers.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.ShowAuctionLockingBarEvent;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.BizAuthResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.BlockWindow;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.network.core.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BizAuthHelper {
    /**
     * Written by the setters and by the async auctionAuth callback, and read by every check and
     * notice method; a value of 0 means no deadline is stored.
     */
    public static long auctionMiddleTime;
    public static long auctionEndTime;

    /**
     * Unit suffixes appended by millisToStringShort; getAuctionBlockingNotice searches for them to
     * find the spans to color, so both places must use the same strings.
     */
    private static String MINUTE_STR = "分钟";
    private static String SEC_STR = "秒";

    /**
     * After a reset isAuctionBlockFinished reports finished for any positive current time, because
     * 0 minus that time is negative.
     */
    public static void resetAuctionEndTime() {
        auctionEndTime = 0;
        auctionMiddleTime = 0;
    }

    public static void setAuctionEndTime(BlockWindow blockWindow) {
        AppMethodBeat.i(224384);
        if (null != blockWindow) {
            setAuctionEndTime(blockWindow.middleTime, blockWindow.endTime);
        }
        AppMethodBeat.o(224384);
    }

    public static void setAuctionEndTime(long middleTime, long endTime) {
        AppMethodBeat.i(224385);
        // The fields are assigned before the events are posted, so subscribers that read them see
        // the new values.
        auctionEndTime = endTime;
        auctionMiddleTime = middleTime;
        EventBus.getDefault().post(new ShowAuctionLockingBarEvent());

        // A second event goes to the default EventBus as a plain JSONObject naming a container,
        // page and method; a JSONException only prints its stack trace and the stored times are
        // kept.
        try {
            JSONObject js = new JSONObject();
            js.put("containerName", "flutter");
            js.put("pageName", "im/calllog4driver");
            js.put("method", "im.onShowSuspendMessage");
            EventBus.getDefault().post(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(224385);
    }

    public static void auctionAuth() {
        AppMethodBeat.i(224386);
        // Async request; nothing is changed on error, so the stored times keep their previous
        // values.
        bizAuth(1000, new YmmBizCallback<BizAuthResp>() {
            @Override
            public void onBizSuccess(BizAuthResp bizAuthResp) {
                AppMethodBeat.i(224380);
                // Only the first non-null permission whose isAuctionAuth() is true is used; its
                // middle time is stored as 0, so notices built from the stored times skip the
                // middle phase and count down to the end time.
                if (bizAuthResp != null && !CollectionUtil.isEmpty(bizAuthResp.permissionList)) {
                    int size = bizAuthResp.permissionList.size();
                    for (int i = 0; i < size; i++) {
                        BizAuthResp.Permissions permission = bizAuthResp.permissionList.get(i);
                        if (permission != null && permission.isAuctionAuth()) {
                            setAuctionEndTime(0, permission.endTime);
                            break;
                        }
                    }
                }
                AppMethodBeat.o(224380);
            }

            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(224379);
                super.onComplete(call);
                AppMethodBeat.o(224379);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                AppMethodBeat.i(224381);
                super.onError(call, errorInfo);
                AppMethodBeat.o(224381);
            }
        });
        AppMethodBeat.o(224386);
    }

    /**
     * Returns true and shows a dialog while the block is active, so callers can stop the action;
     * returns false without any UI once the end time has passed.
     */
    public static boolean auctionInterrupt(Context ctx) {
        AppMethodBeat.i(224387);
        if (!isAuctionBlockFinished()) {
            BlockWindow.auctionPageView(1);
            // Null rush texts make getAuctionNotice fall back to the dynamically configured
            // notices.
            new XWAlertDialog.Builder(ctx)
                    .setMessage(BizAuthHelper.getAuctionNotice(null, null, auctionMiddleTime, auctionEndTime))
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppMethodBeat.i(224383);
                            BlockWindow.auctionTap(1);
                            AppMethodBeat.o(224383);
                        }
                    })
                    .setNegativeTextColor(Color.parseColor("#FA871E"))
                    .create().show();
            AppMethodBeat.o(224387);
            return true;
        }
        AppMethodBeat.o(224387);
        return false;
    }

    public static boolean isAuctionBlockFinished() {
        AppMethodBeat.i(224388);
        // Strictly less than zero: when the end time equals the current time the block is still
        // active.
        boolean isFinish = (auctionEndTime - AdjustTime.get()) < 0;
        AppMethodBeat.o(224388);
        return isFinish;
    }

    private static void bizAuth(int type, YmmBizCallback<BizAuthResp> callback) {
        AppMethodBeat.i(224389);
        CargoOkApi.getBizAuth(type).enqueue(callback);
        AppMethodBeat.o(224389);
    }

    /**
     * Chooses the phase by current time: before startTime it counts down to startTime with the
     * middle notice, before endTime it counts down to endTime with the end notice, otherwise it
     * returns an empty span. Non-empty rush texts override the configured notices.
     */
    public static Spannable getAuctionNotice(String endRush, String startRush, long startTime, long endTime) {
        AppMethodBeat.i(224390);
        String notice = null;
        String endTimeText = null;
        long current = AdjustTime.get();
        if (current < startTime) {
            String middleNotice = !TextUtils.isEmpty(startRush) ? startRush : CargoDynamicConfigDataSource.getInstance().getAuctionAuthMiddleNotice();
            notice = middleNotice;
            endTimeText = millisToStringShort(startTime - current);
        } else if (current < endTime) {
            String endNotice = !TextUtils.isEmpty(endRush) ? endRush : CargoDynamicConfigDataSource.getInstance().getAuctionAuthEndNotice();
            notice = endNotice;
            endTimeText = millisToStringShort(endTime - current);
        }
        // Also catches a gap under one second, where millisToStringShort returns an empty string.
        if (TextUtils.isEmpty(notice) || TextUtils.isEmpty(endTimeText)) {
            SpannableString spannableString = new SpannableString("");
            AppMethodBeat.o(224390);
            return spannableString;
        }
        // The notice is a format string taking the time text as its only argument; the first
        // occurrence of that text is then colored.
        notice = String.format(notice, endTimeText);
        Spannable result = StringUtil.changeStringColor(notice, R.color.cargolist_long_range_cell, notice.indexOf(endTimeText), notice.indexOf(endTimeText) + endTimeText.length());
        AppMethodBeat.o(224390);
        return result;
    }

    /**
     * Same phases as getAuctionNotice but with the stored static times and no configured fallback.
     * Example: middle time 500 ms away fails the 1000 ms test, so the end notice is used instead
     * of a middle countdown that would read as empty.
     */
    public static Spannable getAuctionBlockingNotice(String startRush, String endRush) {
        AppMethodBeat.i(224391);
        String notice = null;
        String endTimeText = null;
        long current = AdjustTime.get();

        if (current < auctionMiddleTime && (auctionMiddleTime - current) > 1000) {
            notice = startRush;
            endTimeText = millisToStringShort(auctionMiddleTime - current);
        } else if (current < auctionEndTime) {
            notice = endRush;
            endTimeText = millisToStringShort(auctionEndTime - current);
        }
        if (TextUtils.isEmpty(notice) || TextUtils.isEmpty(endTimeText)) {
            SpannableString spannableString = new SpannableString("");
            AppMethodBeat.o(224391);
            return spannableString;
        }

        // Only the numbers are colored: for "2分钟5秒" the "2" runs from the start of the time text
        // to the minute unit, and the "5" runs from after the minute unit to the second unit.
        String resultText = String.format(notice, endTimeText);
        int timeColorResId = R.color.orderListTextColorSecondary;
        Spannable spannableText = null;
        if (resultText.contains(MINUTE_STR)) {
            spannableText = StringUtil.changeStringColor(resultText, timeColorResId, resultText.indexOf(endTimeText), resultText.indexOf(MINUTE_STR));
        } else {
            spannableText = new SpannableString(resultText);
        }
        // Text without a seconds part, such as a whole number of minutes, is returned with only
        // the minute digits colored.
        if (!resultText.contains(SEC_STR)) {
            AppMethodBeat.o(224391);
            return spannableText;
        }
        int secStart;
        if (resultText.contains(MINUTE_STR)) {
            secStart = resultText.indexOf(MINUTE_STR) + MINUTE_STR.length();
        } else {
            secStart = resultText.indexOf(endTimeText);
        }
        Spannable result = StringUtil.changeStringColor(spannableText, timeColorResId, secStart, resultText.indexOf(SEC_STR));
        AppMethodBeat.o(224391);
        return result;
    }

    /**
     * 毫秒转换为x分x秒的提示文本
     */
    public static String millisToStringShort(long ms) {
        AppMethodBeat.i(224392);
        StringBuilder sb = new StringBuilder();

        // Example: 125000 ms gives 2 minutes and 125000 % 60000 = 5000 ms, so 5 seconds, giving
        // "2分钟5秒".
        long min = ms / (60 * 1000);
        if (min > 0) {
            sb.append(min).append(MINUTE_STR);
        }

        // Leftover milliseconds under a second are dropped, and a zero unit is omitted, so ms
        // below 1000 or negative yields an empty string.
        long second = ms % (60 * 1000) / 1000;
        if (second > 0) {
            sb.append(second).append(SEC_STR);
        }

        String result = sb.toString();
        AppMethodBeat.o(224392);
        return result;
    }
}
