/*
 * Builds and sends tracking events for the call-log pages. A static block fills two
 * element-id-to-region tables once, when the class is initialized, based on the client type.
 * Driver clients get both the call-log table and the history-page table; other clients get only
 * the call-log table. createSpmBuilder picks the page name by source (3 means history), attaches
 * extras and, when getSPM finds a region for the element, an spm string. tapLog and viewLog wrap
 * it and enqueue a tap or a view event.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.HashMap;

public class CallLogYmmLoggerUtil {
    private static final String PAGE_NAME = "new_im_calllog";
    //历史记录货源列表页
    private static final String PAGE_NAME_PAGE_MIX = "historylogs_cargolist";
    private static final String TAG = "CallLogYmmLoggerUtil";
    /**
     * Region lookup for pages other than history; keys are element ids, and the values become the
     * region part of the spm.
     */
    private static final HashMap<String, String> eleIdMapRegionId = new HashMap<>();
    /**
     * Region lookup for the history page. It is filled only for driver clients, so on other
     * clients every getSPM call with source 3 returns null.
     */
    private static final HashMap<String, String> historyPageRegionId = new HashMap<>();

    static {
        // This branch runs once, at class initialization, so both tables keep whatever client type
        // was reported at that moment.
        if (ClientUtil.isDriverClient()) {
            eleIdMapRegionId.put("tap_call_view", "cargo_card");
            eleIdMapRegionId.put("pay_handsel_view", "cargo_card");
            eleIdMapRegionId.put("cargo_view", "cargo_card");
            eleIdMapRegionId.put("tap_call_undercarriage", "cargo_card");
            eleIdMapRegionId.put("cargo_detail", "cargo_card");
            eleIdMapRegionId.put("top_button", "cargo_card");
            eleIdMapRegionId.put("pay_deposit", "cargo_card");
            eleIdMapRegionId.put("IM", "cargo_card");
            eleIdMapRegionId.put("advertisement", "top_banner");
            eleIdMapRegionId.put("consignor_info", "cargo_card");
            eleIdMapRegionId.put("remarks", "cargo_card");
            eleIdMapRegionId.put("to_talk", "cargo_card");
            eleIdMapRegionId.put("more", "cargo_card");
            eleIdMapRegionId.put("tap_call", "cargo_card");
            eleIdMapRegionId.put("off_call", "call_list");
            eleIdMapRegionId.put("on_call", "call_list");
            eleIdMapRegionId.put("online_cargo", "call_list");
            eleIdMapRegionId.put("all_cargo", "call_list");
            eleIdMapRegionId.put("no_disturb", "top_tab");
            eleIdMapRegionId.put("clearallunreadmessage", "top_tab");
            eleIdMapRegionId.put("View_order", "top_tab");
            eleIdMapRegionId.put("similar_cargo_view", "similar_cargo");
            eleIdMapRegionId.put("similar_cargo_detail", "similar_cargo");

            historyPageRegionId.put("massage_click", "recently_calling_tab");
            historyPageRegionId.put("calling_click", "recently_calling_tab");
            historyPageRegionId.put("transport_wait_click", "recently_calling_tab");
            historyPageRegionId.put("call_shipper", "recently_calling_tab");
            historyPageRegionId.put("recently_pay_click", "recently_calling_tab");
            historyPageRegionId.put("more_click", "recently_calling_tab");
            historyPageRegionId.put("recently_calling_tab_click", "recently_calling_tab");
            historyPageRegionId.put("cargo_view", "recently_calling_tab");
            historyPageRegionId.put("cargo_detail", "recently_calling_tab");
            historyPageRegionId.put("recently_tab_view", "recently_calling_tab");
            historyPageRegionId.put("called_click","recently_calling_tab");
            historyPageRegionId.put("order_click","recently_calling_tab");
            historyPageRegionId.put("clean_click","recently_calling_tab");
            historyPageRegionId.put("similar_cargo_view", "recently_calling_tab");
            historyPageRegionId.put("similar_cargo_detail", "recently_calling_tab");
            historyPageRegionId.put("top_click","recently_calling_tab");
            historyPageRegionId.put("remarks_click","recently_calling_tab");
            historyPageRegionId.put("send_card_click","recently_calling_tab");
        } else {
            // Non-driver ids such as IM_view, to_assign_view and to_assign exist only in this
            // branch, matching the non-driver paths in the button utils.
            eleIdMapRegionId.put("advertisement", "advertise");
            eleIdMapRegionId.put("retract_info", "supply_card");
            eleIdMapRegionId.put("Driver_details", "driver_card");
            eleIdMapRegionId.put("supply_view", "supply_card");
            eleIdMapRegionId.put("IM_view", "driver_card");
            eleIdMapRegionId.put("tap_call", "driver_card");
            eleIdMapRegionId.put("to_assign_view", "driver_card");
            eleIdMapRegionId.put("to_assign", "driver_card");
            eleIdMapRegionId.put("cargo_screen", "top_list");
            eleIdMapRegionId.put("driver_screen", "top_list");
            eleIdMapRegionId.put("display_screening", "top_list");
            eleIdMapRegionId.put("oncall_screen", "top_list");
            eleIdMapRegionId.put("no_disturb", "top_button");
            eleIdMapRegionId.put("clearallunreadmessage", "top_button");
            eleIdMapRegionId.put("open_info", "supply_card");
            eleIdMapRegionId.put("online_cargo", "top_list");
            eleIdMapRegionId.put("tap_diver", "driver_card");
            eleIdMapRegionId.put("View_order", "driver_card");
            eleIdMapRegionId.put("cargo_detail", "driver_card");
            eleIdMapRegionId.put("more", "driver_card");
            eleIdMapRegionId.put("top_button", "driver_card");
            eleIdMapRegionId.put("to_talk", "driver_card");
            eleIdMapRegionId.put("remarks", "driver_card");
            eleIdMapRegionId.put("IM", "driver_card");
            eleIdMapRegionId.put("Source_sorting", "top_list");
            eleIdMapRegionId.put("offline_cargo", "top_list");
            eleIdMapRegionId.put("all_cargo", "top_list");
            eleIdMapRegionId.put("off_call", "top_list");
            eleIdMapRegionId.put("on_call", "top_list");
            eleIdMapRegionId.put("all_call", "top_list");
            eleIdMapRegionId.put("View_encourage", "supply_card");
        }
    }

    /**
     * Passes no extras; fromCallLogHistory follows the same rule as createSpmBuilder, where 3
     * means the history page.
     */
    public static void tapLog(String eleId, int fromCallLogHistory) {
        tapLog(eleId, fromCallLogHistory, null);
    }

    public static void tapLog(String eleId, int fromCallLogHistory, HashMap<String, String> extra) {
        // An empty id is dropped, which lets callers skip logging by passing an empty string.
        if (TextUtils.isEmpty(eleId)) {
            return;
        }
        CallLogYmmLoggerUtil.createSpmBuilder(eleId, fromCallLogHistory, extra)
                .tap()
                .enqueue();
    }

    public static void viewLog(String eleId, int fromCallLogHistory) {
        viewLog(eleId, fromCallLogHistory, null);
    }

    public static void viewLog(String eleId, int fromCallLogHistory, HashMap<String, String> extra) {
        if (TextUtils.isEmpty(eleId)) {
            return;
        }
        CallLogYmmLoggerUtil.createSpmBuilder(eleId, fromCallLogHistory, extra)
                .view()
                .enqueue();
    }

    /**
     * The view log as the newer call-log pages send it, from the page's context.
     */
    public static void newViewLog(Context context, String eleId, int fromCallLogHistory, HashMap<String, String> extra) {
        // Delegates straight to viewLog with the same id, source and extras.
        viewLog(eleId, fromCallLogHistory, extra);
    }

    public static CommonLogBuilder createSpmBuilder(String eleId, int fromCallLogHistory) {
        return createSpmBuilder(eleId, fromCallLogHistory, null);
    }

    public static CommonLogBuilder createSpmBuilder(String eleId, int fromCallLogHistory, HashMap<String, String> extra) {
        Ymmlog.i(TAG, "YmmLogger = " + eleId);
        CommonLogBuilder commonLog;
        // 3 表示来自历史记录页
        if (fromCallLogHistory == 3) {
            commonLog = YmmLogger.commonLog().page(PAGE_NAME_PAGE_MIX).elementId(eleId);
        } else {
            commonLog = YmmLogger.commonLog().page(PAGE_NAME).elementId(eleId);
        }
        // A null or empty extras map adds nothing to the event.
        if (extra != null && !extra.isEmpty()) {
            commonLog.param(extra);
        }
        // On a driver client with source 1, tap_call maps to cargo_card, giving an spm built from
        // new_im_calllog, cargo_card and tap_call. An unmapped id yields null, and no spm param is
        // added.
        String spm = getSPM(fromCallLogHistory, eleId);
        if (!TextUtils.isEmpty(spm)) {
            commonLog.param("spm", spm);
        }
        return commonLog;
    }

    public static HashMap<String, String> createPageViewReferSPMMap(Fragment fragment) {
        // Returns null rather than an empty map when the fragment has no activity or the activity
        // has no intent.
        if (fragment == null || fragment.getActivity() == null)
            return null;
        Activity activity = fragment.getActivity();
        Intent intent = activity.getIntent();
        if (intent == null)
            return null;
        // Reads the spm that the opening page attached to the intent and puts it under refer_spm.
        String referSPm = ReferUtil.getSpm(intent);
        HashMap<String, String> param = new HashMap<>();
        param.put("refer_spm", referSPm);
        return param;
    }

    public static String getSPM(int fromHistory, String eleId) {
        // An empty id and an id missing from the chosen table both give null, which
        // createSpmBuilder treats as no spm.
        if (TextUtils.isEmpty(eleId)) {
            return null;
        }
        String regionId;
        if (fromHistory == 3) {
            regionId = historyPageRegionId.get(eleId);
        } else {
            regionId = eleIdMapRegionId.get(eleId);
        }
        if (TextUtils.isEmpty(regionId)) {
            return null;
        }
        // The page name follows the same source rule as the lookup, so history ids pair with
        // historylogs_cargolist and all others with new_im_calllog.
        return SpmUtil.spm(fromHistory == 3 ? PAGE_NAME_PAGE_MIX : PAGE_NAME, regionId, eleId);
    }
}
