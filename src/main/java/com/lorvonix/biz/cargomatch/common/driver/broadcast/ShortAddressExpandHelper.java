/*
 * Clears the heat filter's selected conditions at most once a day, after a stored renew time of
 * day. It also shows the short-distance address expand banner, or holds its data until the
 * cold-start popup is done. checkShortAdressExpend keeps its state in the default MMKV store: a
 * one-shot flag that forces a clear, and a per-day key built from the date plus a fixed suffix,
 * with the previous day's key removed on each call. showAddressExpandNotify either parks the data
 * in a static field while SubscribeFragment reports the cold popup unfinished, or sends the banner
 * and empties that field, which the other static methods read and reset.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.common.push.ShortDistanceExpandAdressBanner;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment;
import com.lorvonix.biz.cargomatch.common.list.menu.HeatFilterPickerHelper;
import com.lorvonix.lib.appbanner.BannerManager;
import com.lorvonix.lib.appbanner.OnBannerFinishedListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ShortAddressExpandHelper {

    /**
     * 短途广播扩大过司机单独处理
     *
     * @param pickerHelper 筛选条件类
     */
    public static void checkShortAdressExpend(HeatFilterPickerHelper pickerHelper) {
        // Every return path calls AppMethodBeat.o with the same id passed to AppMethodBeat.i on
        // entry, so the enter and exit marks stay paired.
        AppMethodBeat.i(233174);
        if (pickerHelper == null) {
            AppMethodBeat.o(233174);
            return;
        }

        MMKV defaultMMKV = MMKV.defaultMMKV();
        // The one-shot flag clears the selection at once and is reset to false; the daily check
        // below still runs afterwards.
        if (defaultMMKV.getBoolean("shortAddressExpend", false)) {
            pickerHelper.clearSelected();
            Ymmlog.i("checkShortAdressExpend", "shortAddressExpend true");
            defaultMMKV.putBoolean("shortAddressExpend", false);
        }

        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        // Today's key is the date in dd-MM-yyyy followed by the suffix; the formatter goes to
        // removeLastDay while it still has the date pattern, before its pattern is switched to
        // time of day below.
        String dateString = formatter.format(currentTime) + "shortAddressAutoExpend";

        //删除昨天的过期的key
        removeLastDay(defaultMMKV, formatter);

        // Once today's key is true, the clear has already happened today, so nothing more is done
        // until the date changes.
        boolean isAdressExpend = defaultMMKV.getBoolean(dateString, false);
        if (isAdressExpend) {
            AppMethodBeat.o(233174);
            return;
        }

        //当日更新时间
        String renewTime = defaultMMKV.getString("ShortrenewTime", "");
        // Without a stored renew time the daily clear never fires.
        if (TextUtils.isEmpty(renewTime)) {
            AppMethodBeat.o(233174);
            return;
        }

        //更新基准时间
        formatter.applyPattern("HH:mm:ss");
        String currentTimeStr = formatter.format(currentTime);
        Ymmlog.i("checkShortAdressExpend", currentTimeStr);
        boolean isAfterBaseTime = false;
        try {
            String resetConfig = defaultMMKV.getString("ShortrenewTime", "6:00:00");
            // A parse failure is swallowed and leaves isAfterBaseTime false, so the selection is
            // kept.
            Date date1 = formatter.parse(resetConfig);
            Date date2 = formatter.parse(currentTimeStr);
            // Both values are parsed with only HH:mm:ss, so they fall on the same epoch day and
            // compare as times of day; renew 08:00:00 against now 09:15:30 gives true, while now
            // exactly 08:00:00 gives false because the test is strictly greater.
            if (date2.getTime() > date1.getTime()) {
                isAfterBaseTime = true;
            }
        } catch (Exception e) {
            //ignore
        }

        // Today's key is set only when the clear happens, so a call before the renew time leaves
        // it unset and a later call the same day can still clear.
        if (isAfterBaseTime) {
            //清除已选条件
            pickerHelper.clearSelected();
            //把标记改为已扩展
            defaultMMKV.putBoolean(dateString, true);
        }
        AppMethodBeat.o(233174);
    }

    private static void removeLastDay(MMKV defaultMMKV, SimpleDateFormat formatter) {
        AppMethodBeat.i(233175);
        Date currentTime = new Date();
        // 60 * 60 * 1000 * 24 = 86,400,000 ms, which fits in an int; subtracting it from now gives
        // the same moment yesterday, so only the key for that one date is looked up and removed.
        currentTime.setTime(System.currentTimeMillis() - 60 * 60 * 1000 * 24);
        String lastDayStr = formatter.format(currentTime) + "shortAddressAutoExpend";

        boolean isAdressExpend = defaultMMKV.containsKey(lastDayStr);
        if (isAdressExpend) {
            defaultMMKV.remove(lastDayStr);
            Ymmlog.i("checkShortAdressExpend", "remove old cache");
        }
        AppMethodBeat.o(233175);
    }

    /**
     * 冷启动弹窗未结束时缓存的地址扩展提示数据
     */
    private static JSONObject showAddressExpandNotifyColdStartCacheData;

    public static void showAddressExpandNotify(JSONObject data, Context context) {
        AppMethodBeat.i(233176);
        // While the cold-start popup is still running the banner is not shown; the data is held
        // instead, and a later call overwrites it, so only the latest is kept.
        if (!SubscribeFragment.isColdPopFinish) {
            Ymmlog.i("dispatchJumpBizType", "cold dilag in running");
            showAddressExpandNotifyColdStartCacheData = data;
            AppMethodBeat.o(233176);
            return;
        }

        ShortDistanceExpandAdressBanner banner = new ShortDistanceExpandAdressBanner();
        banner.content = data.optString("richcontent");
        banner.toastContent = data.optString("nolimittoast");
        // A missing duration defaults to 10000; zero or negative values leave the banner's own
        // duration as it is.
        long duration = data.optLong("duration", 10000);
        if (duration > 0) {
            banner.setDuration(duration);
        }
        banner.setOnBannerFinishedListener(new OnBannerFinishedListener() {
            @Override
            public void onBannerFinished(String content) {
                AppMethodBeat.i(233173);
                // When the banner finishes, a page-view stay-duration log is enqueued for the
                // popup page.
                YmmLogger.commonLog().page("ShortD_Filter_Popup")
                        .elementId("pageview_stay_duration").view().enqueue();
                AppMethodBeat.o(233173);
            }
        });

        //显示地址扩展提示横幅
        BannerManager.getInstance().sendNotifyMessage(banner, context);
        //清空冷启动数据
        clearCacheData();
        AppMethodBeat.o(233176);
    }

    /**
     * True while data from a cold-start call is held and has been neither shown nor cleared.
     */
    public static boolean isNeedShowColdAddressNotification() {
        return showAddressExpandNotifyColdStartCacheData != null;
    }

    /**
     * Returns the held data without clearing it; clearCacheData has to be called separately.
     */
    public static JSONObject getAddressExpandedColdStartCacheData() {
        return showAddressExpandNotifyColdStartCacheData;
    }

    public static void clearCacheData() {
        showAddressExpandNotifyColdStartCacheData = null;
    }
}
