/*
 * Shows a short-distance certification tip to drivers by one of two paths, chosen by the
 * getCertifyDialogNewSwitch A/B flag. When the flag is off, showShortDistanceCertification takes
 * an already fetched AddInfoBarResp and shows either a native XWAlertDialog or a React Native
 * dialog route, depending on the tip type. When the flag is on, registerShortDistanceDialog
 * registers a NearByShortDistanceDialogInfo with the RN service. That object supplies a request
 * url, parameters, supported pages, a validator and the dialog route. Both paths share the
 * SimpCache mark read by hasShowed, which stays valid only on the day it was written. The new path
 * also needs setOuterContext to have been called with a live context, or its validator rejects
 * every response.
 */
package com.mb.cargomatch.common.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.NearByCargoFloatingWindowManager;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceCertificationTips;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.mb.cargomatch.common.utils.TabUtil;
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
     * Cache key whose entry suppresses further tips while it is younger than 24 hours and was
     * written today; only the entry's saveTime matters, never the stored value.
     */
    public static final String KEY_SHORT_DISTANCE_CERTIFICATION_HAS_SHOW = "key_short_distance_certification_has_show";
    /**
     * Held weakly so the helper does not keep a finished Activity alive; a collected or never-set
     * reference makes the registered validator return false.
     */
    private static WeakReference<Context> sContextRef;

    public static void setOuterContext(Context context) {
        sContextRef = new WeakReference<>(context);
    }

    /**
     * Legacy path: shows the tip once until the shown mark expires, and skips when the response
     * failed, the tip is absent, needShow is not 1 or the context is no longer active.
     */
    public static void showShortDistanceCertification(final Context context, AddInfoBarResp resp, final String pageName) {
        // Returns when the new switch is on, because registerShortDistanceDialog only proceeds in
        // that case; the two paths never both run for one switch value.
        if (true == AbTestHelper.INSTANCE.getCertifyDialogNewSwitch()) {
            return;
        }
        if (ShortDistanceCertificationHelper.hasShowed()) {
            Ymmlog.i(TAG, "showShortDistanceCertification has show.");
            return;
        }
        if (resp == null || !resp.isSuccess()) {
            Ymmlog.i(TAG, "showShortDistanceCertification return.");
            return;
        }

        // The mark is written before the remaining checks, so any successful response, even one
        // with needShow other than 1 or an inactive context, suppresses further tips until the
        // mark expires.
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

        // The context is cast to Activity, so callers must pass one; the plugin-side activity is
        // used only to resolve the positive button's text colour resource.
        Activity activity = (Activity)
                ApiManager.getImpl(IPluginController.class).host2PluginContext((Activity) context,
                        PluginUtil.getPackageName());

        final ShortDistanceCertificationTips data = resp.shortDistanceCertificationTip;

        final int type = resp.shortDistanceCertificationTip.type;
        // Type 1 is a single acknowledgement button that only dismisses, titled from leftButton,
        // so leftButton must be present here.
        if (type == 1) {
            XWAlertDialog.Builder dialog = new XWAlertDialog.Builder(context);
            dialog.setCancelable(false)
                    .setTitle(data.title)
                    .setMessage(RichTextUtil.rich(data.content))
                    .setMessageGravity(Gravity.LEFT)
                    .setPositiveButton(data.leftButton.buttonTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } else if (type == 2 || type == 3) {
            // Types 2 and 3 pass the whole tip as JSON in the data query parameter of the same RN
            // dialog route that rnUrl builds for the new path.
            String param = JsonUtils.toJson(resp.shortDistanceCertificationTip);
            XRouter.resolve(context, Uri.parse("ymm://rn.cargomatch/driverreminddialog?theme=2").buildUpon().appendQueryParameter("data", param).build().toString()).start(context);
        } else {
            // Any other type gets two buttons, so both leftButton and rightButton must be present;
            // each dismisses, follows its jumpPath and logs a tap whose element id depends on
            // reason 1 or 2, while other reasons log nothing.
            XWAlertDialog.Builder dialog = new XWAlertDialog.Builder(context);
            dialog.setCancelable(false)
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
                    })
                    .setPositiveButton(data.rightButton.buttonTitle, new DialogInterface.OnClickListener() {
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
                    }).setPositiveTextColor(activity.getResources().getColor(R.color.cargo_common_ob__color));
            dialog.show();
        }
    }

    /**
     * Resolves the url through Router; an empty url or an unresolved route does nothing, and a
     * failing startActivity is only printed.
     */
    private static void jumpUrl(Context context, String url){
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        Uri router = Uri.parse(url);
        intent = Router.route(context, router);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, the longest a shown mark can last.
     */
    private static long EXPIRED_TIME = 24L * 60 * 60 * 1000;

    public static boolean hasShowed() {
        CacheEntry cacheEntry = SimpCache.getInstance().getCache(KEY_SHORT_DISTANCE_CERTIFICATION_HAS_SHOW);

        // A missing entry counts as not shown.
        boolean hasShow = (cacheEntry != null) && !isExpired(cacheEntry);
        return hasShow;
    }

    /**
     * Expired when the entry is at least 24 hours old or was saved at or before the end of
     * yesterday. Example: saved 22:00 yesterday and checked 08:00 today, 10 hours is under the
     * limit but the save time precedes yesterday's 23:59:59, so it is expired; saved 09:00 today,
     * it stays valid.
     */
    private static boolean isExpired(CacheEntry cacheEntry) {

        long now = System.currentTimeMillis();

        long duration = now - cacheEntry.saveTime;

        boolean expired = duration >= EXPIRED_TIME;
        if (expired) {
            return true;
        }

        long endOfYesterday = getEndOfYesterday();
        long saveTime = cacheEntry.saveTime;

        // Only entries saved today are still valid
        return saveTime <= endOfYesterday;
    }

    private static long getEndOfYesterday() {

        Calendar cal = Calendar.getInstance();

        // Day minus one relies on Calendar's lenient normalisation, so on the 1st it rolls back to
        // the last day of the previous month; the millisecond field keeps its current value.
        cal.set(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE) - 1,
                23, 59, 59);

        return cal.getTime().getTime();
    }

    /**
     * Logs an exposure only when a page name is given and reason is 1 or 2.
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

    private static void tap(String pageName, String elementId, String url) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        // The jump link is attached as a parameter only when there is one.
        if (TextUtils.isEmpty(url)) {
            YmmLogger.commonLog().page(pageName).elementId(elementId).tap().enqueue();
        } else {
            YmmLogger.commonLog().page(pageName).elementId(elementId).param("Jump_link", url).tap().enqueue();
        }
    }

    private static final String TAG = ShortDistanceCertificationHelper.class.getSimpleName();

    /**
     * Most recently registered dialog info, kept so doRegister can unregister it with the same url
     * and pages before registering again.
     */
    private static NearByShortDistanceDialogInfo sDialogInfo;

    /**
     * Does nothing unless the new switch is on. If the RN service is not yet available, the RN
     * plugin is loaded asynchronously and registration happens in its finish callback; a load
     * failure is ignored and leaves nothing registered.
     */
    public static void registerShortDistanceDialog() {
        if (false == AbTestHelper.INSTANCE.getCertifyDialogNewSwitch()) {
            return;
        }
        IRNService rnService = ApiManager.getImpl(IRNService.class);

        if (rnService == null) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.ymm.rn", new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String pkg) {
                    if ("com.solnorix.phantom.plugin.ymm.rn".equals(pkg)) {
                        doRegister();
                    }
                }

                @Override
                public void onLoadFail(String pkg, String reason) {
                }
            });
        } else {
            doRegister();
        }
    }

    /**
     * Expects ApiManager to return the RN service, which both callers ensure first. The previous
     * registration is withdrawn before anything else, so a repeated call replaces rather than
     * duplicates it, and when the nearby tab is present nothing new is registered.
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
        boolean newNearByShortDistanceTabShown = isNewNearByShortDistanceTabShown();
        if (newNearByShortDistanceTabShown) {
            return;
        }

        sDialogInfo = new NearByShortDistanceDialogInfo();
        rnService.registerUnionDialog(sDialogInfo);
    }

    private static boolean isNewNearByShortDistanceTabShown() {
        boolean hasNearByTab = TabUtil.hasNearbyTab();

        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " isNewNearByShortDistanceTabShown hasNearByTab:" + hasNearByTab).track();
        return hasNearByTab;
    }

    /**
     * Describes the union dialog for the RN service. The validator's check stores the tip JSON in
     * param, which rnUrl reads, so check must succeed before rnUrl is used.
     */
    static class NearByShortDistanceDialogInfo implements IDialogRegistryInfo {

        private boolean showNearByTab;
        private String pageName;
        private String param;

        public NearByShortDistanceDialogInfo() {
            // The tab state is captured once; url, requestParams and supportPages all follow this
            // value for the object's lifetime, and pageName is used only for exposure logging.
            showNearByTab = TabUtil.hasNearbyTab();
            pageName = showNearByTab ? "New_MonitorList" : "ShortDistance_Monitor_Gateway";
        }

        @Override
        public String url() {
            // 切换新附近页面
            return showNearByTab ?
                    "/cargo-search-gateway/shortDistanceV1/cargoListPage/upperApex" : "/cargo-search-gateway/shortDistanceV1/operationPage/upperApex";
        }

        @Override
        public IDataValidator needShow() {
            return new IDataValidator() {
                @Override
                public boolean check(String dataString) {
                    // Rejects empty data or a tip already shown today before parsing anything.
                    if (TextUtils.isEmpty(dataString) || ShortDistanceCertificationHelper.hasShowed()) {
                        return false;
                    }

                    AddInfoBarResp resp = JsonUtils.fromJson(dataString, AddInfoBarResp.class);

                    // As in the legacy path, the mark is written before the tip is validated, so
                    // an unusable response still uses up the day's tip.
                    SimpCache.getInstance().saveCacheSync(KEY_SHORT_DISTANCE_CERTIFICATION_HAS_SHOW, "true");

                    Context context = sContextRef == null ? null : sContextRef.get();
                    if (!LifecycleUtils.isActive(context)
                            || resp == null
                            || !resp.isSuccess()
                            || resp.shortDistanceCertificationTip == null
                            || resp.shortDistanceCertificationTip.needShow != 1) {
                        Ymmlog.i(TAG, "showShortDistanceCertification return.");
                        return false;
                    }

                    pageView(resp.shortDistanceCertificationTip.reason, pageName);

                    // Kept for rnUrl, which embeds it as the data parameter.
                    param = JsonUtils.toJson(resp.shortDistanceCertificationTip);
                    return true;
                }
            };
        }

        @Override
        public Map<String, Object> requestParams() {
            Map<String, Object> params = new HashMap<>();

            // With the nearby tab, city, driver status and advert-refresh state are sent alongside
            // the certification flag; otherwise only the flag is sent, true when no tip has been
            // shown today.
            if (showNearByTab) {
                params.put("cityId", SubscribeCookies.getLastCityId());
                params.put("close", 0);
                params.put("driverStatus", SubscribeCookies.getGoodsNotifyShortFlag() ? 1 : 0);
                params.put("nearbyShortDistanceEnable", true);
                params.put("shortDistanceCertification", !ShortDistanceCertificationHelper.hasShowed());
                params.put("shortDistanceAdvertsRefreshFlag", NearByCargoFloatingWindowManager.getInstance().needToUpdateAdvertiseList());
            } else {
                params.put("shortDistanceCertification", !ShortDistanceCertificationHelper.hasShowed());
            }

            return params;
        }

        @Override
        public String rnUrl() {

            return Uri.parse("ymm://rn.cargomatch/driverreminddialog?theme=2").buildUpon().appendQueryParameter(
                    "data", param).build().toString();
        }

        @Override
        public List<String> supportPages() {
            // A new list is built on each call, holding the page identifiers where the dialog may
            // appear.
            final List<String> supportList = new ArrayList<>();
            if (showNearByTab) {
                supportList.add("shortcargo");
            } else {
                supportList.add("distributionhall");
                supportList.add("mainsubscript");
                supportList.add("recommendrss");
            }
            return supportList;
        }

        @Override
        public Map<String, Object> logParams() {
            return null;
        }
    }
}
