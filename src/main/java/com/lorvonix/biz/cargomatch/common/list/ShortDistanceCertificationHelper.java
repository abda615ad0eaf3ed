/*
 * Shows drivers a short-distance certification prompt at most once per calendar day, through one
 * of two paths picked by an A/B switch. With the switch off, showShortDistanceCertification takes
 * a list response and either builds a native dialog or routes to an RN dialog page. With the
 * switch on, registerShortDistanceDialog registers a NearByShortDistanceDialogInfo with the RN
 * service; its validator decides whether to show, and its rnUrl carries the tip data. Both paths
 * share one cache key, written before the tip content is checked, and hasShowed reads it. The
 * validator needs a context from setOuterContext, and sDialogInfo keeps the last registration so
 * it can be unregistered.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.TabUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.NearByCargoFloatingWindowManager;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceCertificationTips;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.IDataValidator;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;
import com.lorvonix.lib.rnservice.model.IDialogUnRegistryInfo;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.tracker.model.LogLevel;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortDistanceCertificationHelper {
    /**
     * Only the presence and save time of this entry matter: hasShowed never reads the stored
     * "true" value.
     */
    public static final String KEY_SHORT_DISTANCE_CERTIFICATION_HAS_SHOW = "key_short_distance_certification_has_show";
    //缓存有效期为24小时
    private static long EXPIRED_TIME = 24 * 60 * 60 * 1000;
    private static final String TAG = ShortDistanceCertificationHelper.class.getSimpleName();
    /**
     * Held weakly so this static field does not keep the context from being collected; the
     * registered validator reads it to check that the page is still active.
     */
    private static WeakReference<Context> sContextRef;
    /**
     * Last info passed to registerUnionDialog; doRegister uses it to unregister that dialog before
     * registering again.
     */
    private static NearByShortDistanceDialogInfo sDialogInfo;


    public static void setOuterContext(Context context) {
        sContextRef = new WeakReference<>(context);
    }

    /**
     * Returns at once when the A/B switch is on, because registerShortDistanceDialog then handles
     * the prompt. The shown mark is saved only after the response succeeds but before the tip is
     * checked, so an inactive context or a tip with needShow other than 1 still blocks every later
     * call until the mark expires.
     */
    public static void showShortDistanceCertification(Context context, AddInfoBarResp resp, String pageName) {
        if (AbTestHelper.INSTANCE.getCertifyDialogNewSwitch()) {
            return;
        }
        if (hasShowed()) {
            Ymmlog.i(TAG, "showShortDistanceCertification has show.");
            return;
        }

        if (resp == null || !resp.isSuccess()) {
            Ymmlog.i(TAG, "showShortDistanceCertification return.");
            return;
        }
        //标记为已展示
        SimpCache.getInstance().saveCacheSync(KEY_SHORT_DISTANCE_CERTIFICATION_HAS_SHOW, "true");

        if (!LifecycleUtils.isActive(context)
                || resp == null
                || !resp.isSuccess()
                || resp.shortDistanceCertificationTip == null
                || resp.shortDistanceCertificationTip.needShow != 1) {
            Ymmlog.i(TAG, "showShortDistanceCertification return.");
            return;
        }

        pageView(resp.shortDistanceCertificationTip.reason, pageName);

        //因为用到插件里的颜色资源，所以这里再用context包一层
        Activity newContext = (Activity) ApiManager.getImpl(IPluginController.class).host2PluginContext(
                (Activity) context, PluginUtil.getPackageName());
        final ShortDistanceCertificationTips data = resp.shortDistanceCertificationTip;
        // type = 1 单按钮弹窗，type = 2 或 3 跳转 RN 弹窗，其他为双按钮弹窗
        final int type = resp.shortDistanceCertificationTip.type;
        // The single-button dialog reuses leftButton's title for its only button and only
        // dismisses; it neither jumps nor logs a tap.
        if (type == 1) {
            new XWAlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(data.title)
                    .setMessage(RichTextUtil.rich(data.content))
                    .setMessageGravity(Gravity.LEFT)
                    .setPositiveButton(data.leftButton.buttonTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (type == 2 || type == 3) {
            // The whole tip is serialized into the "data" query parameter, which
            // appendQueryParameter encodes; rnUrl in the registered dialog builds the same URL.
            String param = JsonUtils.toJson(resp.shortDistanceCertificationTip);
            Uri rnUrl = Uri.parse("ymm://rn.cargomatch/driverreminddialog?theme=2");
            Uri.Builder builder = rnUrl.buildUpon();
            builder.appendQueryParameter("data", param);
            XRouter.resolve(context, builder.build().toString()).start(context);
        } else {
            // The left button becomes the negative button and the right one the positive button.
            // Each dismisses, jumps to its path and logs a tap only for reason 1 or 2. The
            // positive text color comes from the plugin-wrapped context, because that color is a
            // plugin resource.
            new XWAlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(data.title)
                    .setMessage(RichTextUtil.rich(data.content))
                    .setMessageGravity(Gravity.LEFT)
                    .setNegativeButton(data.leftButton.buttonTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            jumpUrl(context, data.leftButton.jumpPath);
                            if (resp.shortDistanceCertificationTip.reason == 1) {
                                tap(pageName, "NewMonitorL_auth_remind_close", data.leftButton.jumpPath);
                            } else if (resp.shortDistanceCertificationTip.reason == 2) {
                                tap(pageName, "NewMonitorL_auth_forbid_close", data.leftButton.jumpPath);
                            }
                        }
                    }).setPositiveButton(data.rightButton.buttonTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    jumpUrl(context, data.rightButton.jumpPath);
                    if (resp.shortDistanceCertificationTip.reason == 1) {
                        tap(pageName, "NewMonitorL_auth_remind_goto", data.rightButton.jumpPath);
                    } else if (resp.shortDistanceCertificationTip.reason == 2) {
                        tap(pageName, "NewMonitorL_auth_forbid_go", data.rightButton.jumpPath);
                    }

                }
            }).setPositiveTextColor(newContext.getResources().getColor(
                    R.color.cargo_common_ob__color)).show();
        }
    }

    /**
     * Does nothing for an empty URL or when Router finds no intent for it; an exception from
     * startActivity is printed and swallowed, so a bad link never crashes the dialog click.
     */
    private static void jumpUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = Router.route(context, Uri.parse(url));
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 已展示过且缓存未过期时返回 true
     */
    public static boolean hasShowed() {
        CacheEntry entry = SimpCache.getInstance().getCache(KEY_SHORT_DISTANCE_CERTIFICATION_HAS_SHOW);
        // Missing entries and expired entries both count as not shown, so the prompt may appear
        // again.
        if (entry != null && !isExpired(entry)) {
            return true;
        }
        return false;
    }

    /**
     * Example: saved yesterday at 22:00 and checked today at 08:00 is only 10 hours old, yet it is
     * expired because it was saved before the end of yesterday. Saved today at 10:00 and checked
     * at 20:00 stays valid. In effect the mark resets at midnight, and the 24-hour test only
     * covers saves dated in the future.
     */
    private static boolean isExpired(CacheEntry entry) {
        //超过24小时，或保存时间不晚于昨天23:59:59，都视为过期
        if (System.currentTimeMillis() - entry.saveTime >= EXPIRED_TIME) {
            return true;
        }
        //转成昨天23：59：59
        Calendar zeroCalendar = Calendar.getInstance();
        // Calendar is lenient by default, so DATE - 1 on the first of a month rolls back to the
        // last day of the previous month.
        zeroCalendar.set(zeroCalendar.get(Calendar.YEAR), zeroCalendar.get(Calendar.MONTH), zeroCalendar.get(Calendar.DATE) - 1, 23, 59, 59);
        long zero = zeroCalendar.getTime().getTime();
        return entry.saveTime > zero ? false : true;
    }

    /**
     * Exposure is logged only for reason 1 or 2 and only when a page name is given.
     */
    private static void pageView(int reason, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        if (reason == 1) {
            YmmLogger.commonLog().page(pageName).elementId("NewMonitorL_auth_remind_expose").view().enqueue();
        } else if (reason == 2) {
            YmmLogger.commonLog().page(pageName).elementId("NewMonitorL_auth_forbid_expose").view().enqueue();
        }

    }

    /**
     * The Jump_link parameter is added only for a non-empty link, so the event never carries an
     * empty link value.
     */
    private static void tap(String pageName, String eleId, String link) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        if (TextUtils.isEmpty(link)) {
            YmmLogger.commonLog().page(pageName).elementId(eleId).tap().enqueue();
        } else {
            YmmLogger.commonLog().page(pageName).elementId(eleId).param("Jump_link", link).tap().enqueue();
        }
    }

    /**
     * Registers only when the A/B switch is on. If the RN service is not available yet, the RN
     * plugin is loaded asynchronously and registration runs once that plugin reports it has
     * loaded; a load failure is ignored and nothing is registered.
     */
    public static void registerShortDistanceDialog() {
        if (!AbTestHelper.INSTANCE.getCertifyDialogNewSwitch()) {
            return;
        }

        IRNService rnService = ApiManager.getImpl(IRNService.class);

        if (rnService == null) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.ymm.rn", new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String pluginName) {
                    if ("com.solnorix.phantom.plugin.ymm.rn".equals(pluginName)) {
                        doRegister();
                    }
                }

                @Override
                public void onLoadFail(String pluginName, String reason) {

                }
            });
        } else {
            doRegister();
        }
    }

    /**
     * The previous dialog is unregistered through its own url and supportPages before anything
     * else. Then registration is skipped if the nearby tab is shown; in that case sDialogInfo
     * still points at the info that was just unregistered.
     */
    private static void doRegister() {
        IRNService rnService = ApiManager.getImpl(IRNService.class);

        if (sDialogInfo != null) {
            rnService.unregisterUnionDialog(new IDialogUnRegistryInfo() {
                @Override
                public String url() {
                    return sDialogInfo.url();
                }

                @Override
                public List<String> supportPages() {
                    return sDialogInfo.supportPages();
                }
            });
        }

        // 如果已显示新附近短途Tab，不再注册认证弹窗
        if (isNewNearByShortDistanceTabShown()) {
            return;
        }

        sDialogInfo = new NearByShortDistanceDialogInfo();
        rnService.registerUnionDialog(sDialogInfo);
    }

    // 是否显示了新附近短途Tab
    private static boolean isNewNearByShortDistanceTabShown() {
        // Each call writes the tab state to the tracker at warning level.
        boolean hasNearByTab = TabUtil.hasNearbyTab();
        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " isNewNearByShortDistanceTabShown hasNearByTab:" + hasNearByTab).track();
        return hasNearByTab;
    }

    /**
     * Every value this dialog reports, including the page name for exposure logs, the request URL,
     * the request parameters and the pages where it may show, depends on whether the nearby tab
     * was present when the instance was built.
     */
    static class NearByShortDistanceDialogInfo implements IDialogRegistryInfo {

        /**
         * Read once at construction, so a tab change only takes effect when doRegister builds a
         * new instance.
         */
        private boolean showNearByTab = TabUtil.hasNearbyTab();

        private String pageName = showNearByTab ? "New_MonitorList" : "ShortDistance_Monitor_Gateway";
        /**
         * Written by the validator when check returns true and read by rnUrl, so rnUrl carries a
         * null data value unless a check has succeeded first.
         */
        private String param;

        @Override
        public String url() {
            return showNearByTab ? "/cargo-search-gateway/shortDistanceV1/cargoListPage/upperApex" : "/cargo-search-gateway/shortDistanceV1/operationPage/upperApex";
        }

        @Override
        public IDataValidator needShow() {
            return new IDataValidator() {
                @Override
                public boolean check(String json) {
                    // Empty JSON or a valid shown mark rejects the dialog without saving the mark
                    // again; any other input saves the mark, even if the parsed response is later
                    // rejected.
                    if (TextUtils.isEmpty(json) || hasShowed()) {
                        return false;
                    }
                    AddInfoBarResp resp = JsonUtils.fromJson(json, AddInfoBarResp.class);
                    //标记为已展示
                    SimpCache.getInstance().saveCacheSync(KEY_SHORT_DISTANCE_CERTIFICATION_HAS_SHOW, "true");

                    // If setOuterContext was never called, or its context has been collected,
                    // isActive receives null here.
                    if (!LifecycleUtils.isActive(sContextRef == null ? null : sContextRef.get())
                            || resp == null
                            || !resp.isSuccess()
                            || resp.shortDistanceCertificationTip == null
                            || resp.shortDistanceCertificationTip.needShow != 1) {
                        Ymmlog.i(TAG, "showShortDistanceCertification return.");
                        return false;
                    }

                    pageView(resp.shortDistanceCertificationTip.reason, pageName);

                    // The tip is serialized only after all checks pass, so param holds the tip of
                    // the last response that was accepted for display.
                    param = JsonUtils.toJson(resp.shortDistanceCertificationTip);
                    return true;
                }
            };
        }

        @Override
        public Map<String, Object> requestParams() {
            // Both variants ask the server for the certification tip only while no valid shown
            // mark exists; only the nearby-tab variant also sends city, subscription status and
            // advert-refresh flags.
            Map<String, Object> map = new HashMap<>();
            if (showNearByTab) {
                map.put("cityId", SubscribeCookies.getLastCityId());
                map.put("close", 0);
                map.put("driverStatus", SubscribeCookies.getGoodsNotifyShortFlag() ? 1 : 0);
                map.put("nearbyShortDistanceEnable", true);
                map.put("shortDistanceCertification", !hasShowed());
                map.put("shortDistanceAdvertsRefreshFlag", NearByCargoFloatingWindowManager.getInstance().needToUpdateAdvertiseList());
            } else {
                map.put("shortDistanceCertification", !hasShowed());
            }
            return map;
        }

        @Override
        public String rnUrl() {
            Uri rnUrl = Uri.parse("ymm://rn.cargomatch/driverreminddialog?theme=2");
            Uri.Builder builder = rnUrl.buildUpon();
            builder.appendQueryParameter("data", param);
            return builder.build().toString();
        }

        @Override
        public Map<String, Object> logParams() {
            return null;
        }

        @Override
        public List<String> supportPages() {
            // The nearby-tab variant allows only the shortcargo page; otherwise the dialog may
            // appear on distributionhall and mainsubscript.
            List<String> list = new ArrayList<>();
            if (showNearByTab) {
                list.add("shortcargo");
            } else {
                list.add("distributionhall");
                list.add("mainsubscript");
            }
            return list;
        }
    }

}
