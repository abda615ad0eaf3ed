/*
 * Tracks an auction lock window as two static timestamps, a middle time and an end time, and turns
 * them into countdown text. auctionAuth fetches permissions for business id 1000 and stores the
 * end time of the first auction permission; setAuctionEndTime can also be fed from a BlockWindow,
 * and each call to it posts events for listeners. auctionInterrupt and isAuctionBlockFinished
 * compare the stored end time with AdjustTime. The two notice builders format the remaining time
 * with millisToStringShort and color the numbers.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.BizAuthResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.BlockWindow;
import com.lorvonix.biz.cargo.impl.bean.ShowAuctionLockingBarEvent;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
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

    private static String MINUTE_STR = "分钟";
    private static String SEC_STR = "秒";

    /**
     * Both values are milliseconds; 0 means no window, which isAuctionBlockFinished treats as
     * finished.
     */
    public static long auctionEndTime = 0;
    public static long auctionMiddleTime = 0;

    public static void resetAuctionEndTime() {
        auctionEndTime = 0;
        auctionMiddleTime = 0;
    }

    public static void setAuctionEndTime(BlockWindow window) {
        if (window != null) {
            BizAuthHelper.setAuctionEndTime(window.middleTime, window.endTime);
        }
    }

    public static void setAuctionEndTime(long auctionMiddleTime, long auctionEndTime) {
        BizAuthHelper.auctionEndTime = auctionEndTime;
        BizAuthHelper.auctionMiddleTime = auctionMiddleTime;
        // The locking-bar event is posted first, and both events go out even when the new times
        // are 0.
        EventBus.getDefault().post(new ShowAuctionLockingBarEvent());
        try {
            // Builds a JSON message naming a container, page and method and posts it on the same
            // bus; if a put fails the error is only printed and the stored times stay updated.
            JSONObject source = new JSONObject();
            source.put("containerName", "flutter");
            source.put("pageName", "im/calllog4driver");
            source.put("method", "im.onShowSuspendMessage");
            EventBus.getDefault().post(source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void auctionAuth() {
        bizAuth(1000, new YmmBizCallback<BizAuthResp>() {

            @Override
            public void onComplete(Call<BizAuthResp> call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(BizAuthResp resp) {
                // A null or empty response leaves the stored times unchanged.
                if (resp == null || CollectionUtil.isEmpty(resp.permissionList)) {
                    return;
                }

                int len = resp.permissionList.size();

                for (int i = 0; i < len; i++) {
                    BizAuthResp.Permissions permissions = resp.permissionList.get(i);
                    if (permissions != null && permissions.isAuctionAuth()) {
                        // Only the first auction permission counts; its middle time is set to 0,
                        // so the notices skip the middle phase and count down to endTime.
                        setAuctionEndTime(0, permissions.endTime);
                        return;
                    }
                }
            }

            @Override
            public void onError(Call<BizAuthResp> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }
        });
    }

    public static boolean auctionInterrupt(Context context) {
        // Returns true after showing the dialog so the caller can stop its action; the dialog text
        // comes from the static times and the configured notices.
        if (!isAuctionBlockFinished()) {
            BlockWindow.auctionPageView(1);
            new XWAlertDialog.Builder(context)
                    .setMessage(getAuctionNotice(null,null,auctionMiddleTime, auctionEndTime))
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BlockWindow.auctionTap(1);
                        }
                    })
                    .setNegativeTextColor(Color.parseColor("#FA871E"))
                    .create()
                    .show();
            return true;
        }
        return false;
    }

    public static boolean isAuctionBlockFinished() {
        // The difference must be strictly negative, so the block still counts as active when the
        // end time equals the current time. After resetAuctionEndTime the end time is 0, and any
        // positive clock reports it finished.
        return auctionEndTime - AdjustTime.get() < 0;
    }

    private static void bizAuth(int bizId, YmmBizCallback<BizAuthResp> callback) {
        CargoOkApi.getBizAuth(bizId).enqueue(callback);
    }


    /**
     * 获取锁定提示文案，剩余时间以 String.format 填入文案并高亮
     * @param customEndNotice 当前时间早于 endTime 时使用的文案，为空时取动态配置
     * @param customMiddleNotice 当前时间早于 middleTime 时使用的文案，为空时取动态配置
     * @param middleTime 中间阶段时间毫秒数
     * @param endTime 结束时间毫秒数
     * @return 提示文案，无可用文案时为空
     */
    public static Spannable getAuctionNotice(String customEndNotice, String customMiddleNotice, long middleTime, long endTime) {
        String timeMessage = null;
        String algorithmMessage = null;
        long currTime = AdjustTime.get();
        // Phases are checked in order: before middleTime, the middle notice with time left to
        // middleTime; otherwise before endTime, the end notice. Past both, nothing is built and an
        // empty spannable is returned.
        if (currTime < middleTime) {
            algorithmMessage = TextUtils.isEmpty(customMiddleNotice) ? CargoDynamicConfigDataSource.getInstance().getAuctionAuthMiddleNotice() : customMiddleNotice;
            timeMessage = BizAuthHelper.millisToStringShort(middleTime - currTime);
        } else if (currTime < endTime) {
            algorithmMessage = TextUtils.isEmpty(customEndNotice) ? CargoDynamicConfigDataSource.getInstance().getAuctionAuthEndNotice() : customEndNotice;
            timeMessage = BizAuthHelper.millisToStringShort(endTime - currTime);
        }
        if (!TextUtils.isEmpty(algorithmMessage) && !TextUtils.isEmpty(timeMessage)) {
            // The notice is a format string taking the time text as its only argument; the
            // highlight covers the first occurrence of that time text in the result.
            String text = String.format(algorithmMessage, timeMessage);
            return StringUtil.changeStringColor(text, R.color.cargolist_long_range_cell, text.indexOf(timeMessage),text.indexOf(timeMessage)+timeMessage.length());
        }
        return new SpannableString("");
    }

    public static Spannable getAuctionBlockingNotice(String noticeMid, String noticeEnd) {
        String lockingNotice = null;
        String timeMessage = null;
        long currTime = AdjustTime.get();

        // The middle phase is used only with more than one second left; after that the end notice
        // counts down to auctionEndTime, so 800 ms before the middle time the end phase is shown.
        if (currTime < BizAuthHelper.auctionMiddleTime && BizAuthHelper.auctionMiddleTime - currTime > 1000) {
            lockingNotice = noticeMid;
            timeMessage = BizAuthHelper.millisToStringShort(BizAuthHelper.auctionMiddleTime - currTime);
        } else if (currTime < BizAuthHelper.auctionEndTime) {
            lockingNotice = noticeEnd;
            timeMessage = BizAuthHelper.millisToStringShort(BizAuthHelper.auctionEndTime - currTime);
        }

        if (!TextUtils.isEmpty(lockingNotice) && !TextUtils.isEmpty(timeMessage)) {
            String text = String.format(lockingNotice, timeMessage);
            Spannable spannable;
            // Only the numbers are colored. For "2分钟5秒", the minutes span runs from the start of
            // the time text to the minute unit, and the seconds span runs from just after the
            // minute unit to the second unit, so both units keep the default color.
            if (text.contains(MINUTE_STR)) {
                spannable = StringUtil.changeStringColor(text, R.color.orderListTextColorSecondary, text.indexOf(timeMessage), text.indexOf(MINUTE_STR));
            } else {
                spannable = new SpannableString(text);
            }
            if (text.contains(SEC_STR)) {
                int startIndex;
                if (text.contains(MINUTE_STR)) {
                    startIndex = text.indexOf(MINUTE_STR) + MINUTE_STR.length();
                } else {
                    startIndex = text.indexOf(timeMessage);
                }
                spannable = StringUtil.changeStringColor(spannable, R.color.orderListTextColorSecondary, startIndex, text.indexOf(SEC_STR));
            }
            return spannable;
        }
        return new SpannableString("");
    }

    /**
     * Splits milliseconds into whole minutes and leftover whole seconds, dropping zero parts.
     * 125000 gives 2 minutes 5 seconds, 60000 gives only minutes, and anything under 1000 gives an
     * empty string, which makes both notice builders return empty text.
     */
    public static String millisToStringShort(long millis) {
        StringBuilder sb = new StringBuilder();
        long minutes = millis / (1000 * 60);
        if (minutes > 0) {
            sb.append(minutes).append(MINUTE_STR);
        }
        long intervalSec = millis % (1000 * 60);
        long sec = intervalSec / 1000;
        if (sec > 0) {
            sb.append(sec).append(SEC_STR);
        }
        return sb.toString();
    }

}
