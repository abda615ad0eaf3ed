/*
 * Sends click and exposure tracking events for one fixed page name. tapLog and viewLog both go
 * through createLTLBuilder, which logs the id, sets page and element id, merges any caller params
 * and adds an spm value from getSPM before the tap or view is enqueued. The spm is built only for
 * event ids registered in the static event-to-region table, which is filled once at class load and
 * only read afterwards. The remaining helpers build ready-made param maps, one holding a timestamp
 * traceId and one holding the refer_spm taken from the hosting activity's intent.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.utils;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.HashMap;

public class LTLYmmLoggerUtil {

    private static final String TAG = "LTLYmmLoggerUtil";
    private static final String PAGE_NAME = "ldzx_workspace_home";

    /**
     * Maps an element id to the region id used when building its spm; an event id missing from
     * this table is still sent, just without an spm param.
     */
    private static final HashMap<String, String> eleIdMapRegionId = new HashMap<>();

    // 初始化 事件 -> 地域 的映射关系
    static {
        // contents 地域
        eleIdMapRegionId.put("Click_price_publicity", "contents");
        eleIdMapRegionId.put("price_publicity_exposure", "contents");
        eleIdMapRegionId.put("search_click", "contents");
        eleIdMapRegionId.put("search_show", "contents");
        eleIdMapRegionId.put("initiated_deal", "contents");
        eleIdMapRegionId.put("order_status_deal", "contents");
        eleIdMapRegionId.put("order_all_deal", "contents");
        eleIdMapRegionId.put("bill_deal", "contents");
        eleIdMapRegionId.put("authority_deal", "contents");
        eleIdMapRegionId.put("account_deal", "contents");
        eleIdMapRegionId.put("quality_management_entrance", "contents");

        // resource 地域
        eleIdMapRegionId.put("ad_click", "resource");
        eleIdMapRegionId.put("ad_show", "resource");


        // topBar 地域
        eleIdMapRegionId.put("sound_click", "topBar");
        eleIdMapRegionId.put("volume_show", "topBar");
        eleIdMapRegionId.put("volume_prompt_close", "topBar");
        eleIdMapRegionId.put("click_ocs", "topBar");

        // SelectPopup 地域
        eleIdMapRegionId.put("Platform_tone_keep", "SelectPopup");
        // Lookups compare whole strings, so an event id gets its region only when it is spelled
        // exactly as a key here, including case and every underscore.
        eleIdMapRegionId.put("Platform_tone__show", "SelectPopup");
        eleIdMapRegionId.put("sound_keep", "SelectPopup");
        eleIdMapRegionId.put("sound_close", "SelectPopup");
        eleIdMapRegionId.put("Platform_tone_close", "SelectPopup");
    }

    /**
     * 上报点击埋点
     */
    public static void tapLog(String eventId) {
        tapLog(eventId, null);
    }

    /**
     * 上报点击埋点
     */
    public static void tapLog(String eventId, HashMap<String, String> paramsTypeHashMap) {
        // A null or empty event id sends nothing at all, so callers need not guard it.
        if (TextUtils.isEmpty(eventId)) return;
        CommonLogBuilder ymmTap = createLTLBuilder(eventId, paramsTypeHashMap);
        ymmTap.tap().enqueue();
    }

    /**
     * 上报曝光埋点
     */
    public static void viewLog(String eventId) {
        viewLog(eventId, null);
    }

    public static void viewLog(String eventId, HashMap<String, String> paramsTypeHashMap) {
        if (TextUtils.isEmpty(eventId)) return;
        CommonLogBuilder ymmTap = createLTLBuilder(eventId, paramsTypeHashMap);
        ymmTap.view().enqueue();
    }

    /**
     * 初始化 builder, 这里需要自己处理 spm 上报参数
     *
     * @param eventId 事件 id
     * @return 埋点 builder
     */
    private static CommonLogBuilder createLTLBuilder(String eventId, HashMap<String, String> paramsTypeHashMap) {
        Ymmlog.i(TAG, "YmmLogger = " + eventId);
        CommonLogBuilder ymmTap = (CommonLogBuilder) YmmLogger.commonLog().page(PAGE_NAME).elementId(eventId);
        // A null or empty map adds no params, which is why the one-argument overloads can pass
        // null.
        if (paramsTypeHashMap != null && !paramsTypeHashMap.isEmpty()) {
            ymmTap.param(paramsTypeHashMap);
        }
        String spm = getSPM(eventId);
        // Example: "ad_show" maps to region "resource", so spm comes from SpmUtil.spm(PAGE_NAME,
        // "resource", "ad_show"); an unmapped id makes getSPM return null and this step is
        // skipped.
        if (!TextUtils.isEmpty(spm)) ymmTap.param("spm", spm);
        return ymmTap;
    }

    /**
     * 以当前时间戳当做 traceId 传递
     */
    public static HashMap<String, String> createTraceIdMap() {
        // The value has millisecond resolution, so two maps created in the same millisecond carry
        // the same traceId.
        String strId = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> traceId = new HashMap<>();
        traceId.put("traceId", strId);
        return traceId;
    }

    /**
     * 将 页面埋点 中 关联上一个页面的spm 的 HashMap 创建方式封装
     */
    public static HashMap<String, String> createPageViewReferSPMMap(Fragment fragment){
        // Returns null when there is no fragment, the fragment has no activity, or that activity
        // has no intent; passing that null to tapLog or viewLog just sends the event without
        // params.
        if (fragment == null || fragment.getActivity() == null) return null;
        Intent intent = fragment.getActivity().getIntent();
        if (intent == null) return null;
        String spm = ReferUtil.getSpm(intent);

        HashMap<String, String> referSPMMap = new HashMap<>();
        referSPMMap.put("refer_spm", spm);

        return referSPMMap;
    }

    /**
     * 根据事件 id 查找区域 id 并返回对应的 spm
     *
     * @param eventId 事件 id
     * @return spm, 没有对应区域时返回 null
     */
    public static String getSPM(String eventId) {
        if (TextUtils.isEmpty(eventId)) return null;
        String elementId = eventId;
        // The element id passed to SpmUtil is the event id unchanged; only the region comes from
        // the table.
        String regionId = eleIdMapRegionId.get(elementId);
        if (TextUtils.isEmpty(regionId)) {
            return null;
        }
        String spm = SpmUtil.spm(PAGE_NAME, regionId, elementId);
        return spm;
    }

    public static String getPageName() {
        return PAGE_NAME;
    }

}
