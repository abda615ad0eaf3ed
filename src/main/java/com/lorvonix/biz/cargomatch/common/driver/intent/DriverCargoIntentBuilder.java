/*
 * Builds the Intents that open driver-side cargo screens, and returns them to callers rather than
 * starting them. It produces them in two ways. Explicit activity intents go through replacePackage
 * so their component points at the plugin package. Scheme URIs are routed through Router or
 * XRouter, often to a main-tab index looked up from MaintabService, where -1 means the tab is
 * absent. The class holds no state besides its lazily created singleton. Several tab-based methods
 * return null when no matching tab exists, so callers must check.
 */
package com.lorvonix.biz.cargomatch.common.driver.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.common.address.SelectAddressActivity;
import com.lorvonix.biz.cargo.impl.common.check.CheckPushSettingsActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder;
import com.lorvonix.biz.cargo.impl.common.view.CargoFontScaleConfigActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoDetailQuestionListActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.util.PlaceUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.AddSubscribeCardStyleActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSettingActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.GoodCargoRecommendActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.HCBHelpPovertyGoodsActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.PushRecommendActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.RecommendGoodsActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DynamicTestItemActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;
import com.lorvonix.biz.cargomatch.common.driver.history.MyHistoryActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailHelperActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.verify.UcConfigService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CargoIntentBuilder for the driver side. Most interface methods delegate to a fuller
 * overload, so each screen's intent is assembled in one place.
 */
public class DriverCargoIntentBuilder implements CargoIntentBuilder {
    private DriverCargoIntentBuilder() {

    }

    /**
     * Lazily created by get(); it is the only field, so every call shares one stateless instance.
     */
    private static DriverCargoIntentBuilder sInstance;

    /**
     * Creates the instance on first call and returns the same one afterwards. The
     * check-then-assign is not synchronized, but a duplicate instance would carry no state. Like
     * every method here, it opens and closes paired AppMethodBeat.i/o calls with one id, and each
     * early return calls o before leaving.
     */
    public static DriverCargoIntentBuilder get() {
        AppMethodBeat.i(234793);
        if (sInstance == null) {
            sInstance = new DriverCargoIntentBuilder();
        }
        DriverCargoIntentBuilder driverCargoIntentBuilder = sInstance;
        AppMethodBeat.o(234793);
        return driverCargoIntentBuilder;
    }

    /**
     * Reads the plugin's package name from PluginUtil on every call, so replacePackage always uses
     * the current value.
     */
    private static String getPackageName() {
        AppMethodBeat.i(234794);
        String pluginPackageName = PluginUtil.getPackageName();
        AppMethodBeat.o(234794);
        return pluginPackageName;
    }

    // Points an explicit intent's component at the plugin's package.
    public static Intent replacePackage(Intent intent) {
        AppMethodBeat.i(234795);
        // An intent without a component is implicit, such as one produced by routing. It is
        // returned unchanged because there is no class name to rebind.
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(234795);
            return intent;
        }
        // Keeps the class name but swaps the package, and mutates and returns the same Intent
        // instance. Applying it twice gives the same result, which is why nested overloads that
        // each call it stay correct.
        intent.setComponent(new ComponentName(getPackageName(), component.getClassName()));
        AppMethodBeat.o(234795);
        return intent;
    }

    /**
     * Picks the subscription entry in priority order. Rove-car drivers go to the plain main route.
     * Otherwise the intent opens the subscribe tab, then the main-view tab, and finally either the
     * main route or the legacy subscribe-and-cargoes activity, depending on config. rideCarData is
     * forwarded only in the subscribe-tab branch.
     */
    public Intent hcbSubscribed(Context context, TabMainRouteBean.RideCarData rideCarData) {
        AppMethodBeat.i(234796);
        // A null user-type config skips the rove-car check entirely, so the driver is treated as a
        // normal one.
        Object config = ApiManager.getImpl(UcConfigService.class).getUserCenterConfig("userType");
        boolean isRoveCarDriver = false;
        if (config != null) {
            String json = JsonUtils.toJson(config);
            Ymmlog.i("hcbSubscribed", "hcbSubscribed-" + json);
            // The JSON is parsed and only the isRoveCarDriver field decides whether this is a
            // rove-car driver.
            if (!TextUtils.isEmpty(json) && readRoveCarDriverFlag(json)) {
                isRoveCarDriver = true;
            }
        }
        if (isRoveCarDriver) {
            // This branch uses authority "app", while every other main route in this class uses
            // authority "main".
            Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority("app").path("main").build());
            AppMethodBeat.o(234796);
            return route;
        }
        String one = "1";
        // A result of -1 means the cargo plugin exposes no subscribeFragment tab, which makes the
        // code fall through to the next option.
        int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
        String mainAuthority = "main";
        if (mainTabPos != -1) {
            TabMainRouteBean tabMainRouteBean = new TabMainRouteBean();
            // The tab index goes in the "index" query parameter. The extra tab state travels as
            // the JSON of TabMainRouteBean in "ext", here subcurrent "1" plus the caller's
            // rideCarData.
            tabMainRouteBean.subcurrent = one;
            tabMainRouteBean.rideCarData = rideCarData;
            Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority(mainAuthority).path("main").appendQueryParameter("index", String.valueOf(mainTabPos)).appendQueryParameter("ext", JsonUtils.toJson(tabMainRouteBean)).build());
            AppMethodBeat.o(234796);
            return route;
        }
        // Fallback layout: when the main-view tab exists, the ext JSON sets sub_index "0", tabType
        // "1" and index "0" instead of subcurrent.
        int mainViewOptTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "mainViewOptV2");
        String mainPath = "main";
        String zero = "0";
        if (mainViewOptTabPos != -1) {
            TabMainRouteBean tabMainRouteBean = new TabMainRouteBean();
            tabMainRouteBean.sub_index = zero;
            tabMainRouteBean.tabType = one;
            tabMainRouteBean.index = zero;
            Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority(mainAuthority).path(mainPath).appendQueryParameter("index", String.valueOf(mainViewOptTabPos)).appendQueryParameter("ext", JsonUtils.toJson(tabMainRouteBean)).build());
            AppMethodBeat.o(234796);
            return route;
        }
        // Reached only when neither tab exists. A logged-in user here is reported through the
        // tracker as a user without subscription, and a logged-out user is not reported.
        if (ApiManager.getImpl(AccountService.class) != null && ApiManager.getImpl(AccountService.class).isLogin(context)) {
            CMModuleHelper.getTracker().monitor("offline_busineess_monitor", "user_without_subscribe", MonitorEvent.INFO).track();
        }
        // 1 only when the config center says the old HCB container is dropped; otherwise it is still opened
        int njConfig = (ApiManager.getImpl(ConfigCenterService.class) != null && ApiManager.getImpl(ConfigCenterService.class).getNjConfig("OldHcbContainerDropper_shouldDrop", 1) == 1) ? 1 : 0;
        // The second argument 1 is the default passed to getNjConfig, and a missing
        // ConfigConditionsService-style service (null ConfigCenterService) yields 0. Only in the 0
        // case is the dropped-business monitor fired, just before the legacy activity is built.
        if (njConfig == 0) {
            OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("hcbSubscribed");
        }
        // For njConfig 1 the result is a routed main URI and is not package-replaced. For 0 it is
        // the explicit legacy activity intent, which is package-replaced.
        Intent old = njConfig != 0 ? Router.route(context, Uri.parse("ymm://main/main")) : replacePackage(HCBDriverSubscribeAndCargoesActivity.buildIntent(context));
        AppMethodBeat.o(234796);
        return old;
    }

    /**
     * Returns true only when the config JSON, after at most one string unwrap, is an object whose
     * isRoveCarDriver is a primitive reading "true". For example, "{\"isRoveCarDriver\":true}"
     * wrapped as a JSON string unwraps to an object and gives true. The value 1 reads as "1" and
     * gives false. A JSON null is not a primitive and gives false.
     */
    private static boolean readRoveCarDriverFlag(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            // A config held as JSON text arrives as one JSON string.
            if (root.isJsonPrimitive() && root.getAsJsonPrimitive().isString()) {
                // Unwraps only one level, so a string nested twice stays a primitive and the
                // object check below fails.
                root = JsonParser.parseString(root.getAsString());
            }
            // A top-level array or primitive has no field to read, so it counts as not a rove-car
            // driver.
            JsonElement flag = root.isJsonObject() ? root.getAsJsonObject().get("isRoveCarDriver") : null;
            return flag != null && flag.isJsonPrimitive() && "true".equals(flag.getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Always builds the legacy subscribe-and-cargoes activity, passing the caller's tab index,
     * sub-index and type as extras. It reports the dropped-business monitor first on each call.
     */
    public Intent hcbSubscribed(Context context, int tabIndex, int tabSubIndex, int tabType) {
        AppMethodBeat.i(234797);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("hcbSubscribedWith4Param");
        Intent buildIntent = HCBDriverSubscribeAndCargoesActivity.buildIntent(context);
        buildIntent.putExtra(HCBDriverSubscribeAndCargoesActivity.TAB_INDEX, tabIndex);
        buildIntent.putExtra(HCBDriverSubscribeAndCargoesActivity.TAB_SUBINDEX, tabSubIndex);
        buildIntent.putExtra(HCBDriverSubscribeAndCargoesActivity.TAB_TYPE, tabType);
        Intent replacePackage = replacePackage(buildIntent);
        AppMethodBeat.o(234797);
        return replacePackage;
    }

    /**
     * Legacy activity preset to tab 0, sub-index 1. TAB_TYPE is not set here, unlike the
     * four-argument hcbSubscribed.
     */
    public Intent hcbSubscribedLongRangeChannel(Context context) {
        AppMethodBeat.i(234798);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("hcbSubscribedLongRangeChannel");
        Intent buildIntent = HCBDriverSubscribeAndCargoesActivity.buildIntent(context);
        buildIntent.putExtra(HCBDriverSubscribeAndCargoesActivity.TAB_INDEX, 0);
        buildIntent.putExtra(HCBDriverSubscribeAndCargoesActivity.TAB_SUBINDEX, 1);
        Intent replacePackage = replacePackage(buildIntent);
        AppMethodBeat.o(234798);
        return replacePackage;
    }

    /**
     * Delegates with a null source. The inner overload has already replaced the package, so the
     * outer replacePackage call changes nothing further.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent subscribe(Context context) {
        AppMethodBeat.i(234799);
        Intent replacePackage = replacePackage(subscribe(context, null));
        AppMethodBeat.o(234799);
        return replacePackage;
    }

    /**
     * New-subscription screen. It adds the subscribe referrer from PageStore under "extra_refer",
     * as do the source-and-flag variant below.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent subscribe(Context context, String source) {
        AppMethodBeat.i(234800);
        Intent replacePackage = replacePackage(AddSubscribeCardStyleActivity.buildIntent(context, source).putExtra("extra_refer", PageStore.referSubscribe()));
        AppMethodBeat.o(234800);
        return replacePackage;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent subscribe(Context context, String source, boolean flag) {
        AppMethodBeat.i(234801);
        Intent replacePackage = replacePackage(AddSubscribeCardStyleActivity.buildIntent(context, source, flag).putExtra("extra_refer", PageStore.referSubscribe()));
        AppMethodBeat.o(234801);
        return replacePackage;
    }

    /**
     * Edit mode for an existing line, via the RN edit builder. Unlike the new-subscription
     * overloads, no "extra_refer" is added.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent subscribe(Context context, SubscribeLine subscribeLine, String source) {
        AppMethodBeat.i(234802);
        Intent replacePackage = replacePackage(AddSubscribeCardStyleActivity.buildRNEditIntent(context, subscribeLine, source));
        AppMethodBeat.o(234802);
        return replacePackage;
    }

    /**
     * Edit mode via the native edit builder, with the caller's flag. No referrer extra is added
     * here either.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent subscribe(Context context, SubscribeLine subscribeLine, boolean flag) {
        AppMethodBeat.i(234803);
        Intent replacePackage = replacePackage(AddSubscribeCardStyleActivity.buildEditIntent(context, subscribeLine, flag));
        AppMethodBeat.o(234803);
        return replacePackage;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent subscriptionSetting(Context context, SubscribeLine subscribeLine) {
        AppMethodBeat.i(234804);
        // Built directly from the settings activity class, with the line under "extra_subscribe".
        // The plugin package is then applied by replacePackage.
        Intent intent = new Intent(context, SubscribeSettingActivity.class);
        intent.putExtra("extra_subscribe", subscribeLine);
        Intent replacePackage = replacePackage(intent);
        AppMethodBeat.o(234804);
        return replacePackage;
    }

    /**
     * Finds the cargo board in the same tab order as hcbSubscribed, but looks up findCargoFragment
     * first. That tab is routed with its index only and no ext.
     */
    public Intent hcbPostingBoard(Context context) {
        AppMethodBeat.i(234805);
        int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "findCargoFragment");
        if (mainTabPos != -1) {
            Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority("main").path("main").appendQueryParameter("index", String.valueOf(mainTabPos)).build());
            AppMethodBeat.o(234805);
            return route;
        }
        int mainViewOptTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "mainViewOptV2");
        if (mainViewOptTabPos != -1) {
            // On the main-view layout the board is chosen by tabType "2" and index "2", compared
            // with tabType "1" and index "0" for subscriptions in hcbSubscribed.
            TabMainRouteBean tabMainRouteBean = new TabMainRouteBean();
            tabMainRouteBean.sub_index = "0";
            tabMainRouteBean.tabType = "2";
            tabMainRouteBean.index = "2";
            Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority("main").path("main").appendQueryParameter("index", String.valueOf(mainViewOptTabPos)).appendQueryParameter("ext", JsonUtils.toJson(tabMainRouteBean)).build());
            AppMethodBeat.o(234805);
            return route;
        }
        // Last resort when neither tab exists: the legacy activity on tab index 1, reported as a
        // dropped business first.
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("hcbPostingBoard");
        Intent buildIntent = HCBDriverSubscribeAndCargoesActivity.buildIntent(context);
        buildIntent.putExtra(HCBDriverSubscribeAndCargoesActivity.TAB_INDEX, 1);
        Intent replacePackage = replacePackage(buildIntent);
        AppMethodBeat.o(234805);
        return replacePackage;
    }

    public Intent hcbHelpPovertyGoods(Context context) {
        AppMethodBeat.i(234806);
        Intent replacePackage = replacePackage(HCBHelpPovertyGoodsActivity.buildIntent(context));
        AppMethodBeat.o(234806);
        return replacePackage;
    }

    /**
     * Wraps a single start and end id into one-element lists and uses nearbyFlag false. Package
     * replacement happens inside the full overload.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargoes(Context context, int start, int end) {
        AppMethodBeat.i(234807);
        ArrayList starts = new ArrayList();
        starts.add(Integer.valueOf(start));
        ArrayList ends = new ArrayList();
        ends.add(Integer.valueOf(end));
        Intent cargoes = cargoes(context, starts, ends, false);
        AppMethodBeat.o(234807);
        return cargoes;
    }

    /**
     * Delegates with nearbyFlag false, no subscribe id and index -1.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargoes(Context context, List<Integer> starts, List<Integer> ends, List<Integer> truckTypes, List<TruckLengthOpt> truckLengths) {
        AppMethodBeat.i(234808);
        Intent replacePackage = replacePackage(cargoes(context, starts, ends, truckTypes, truckLengths, false, null, -1));
        AppMethodBeat.o(234808);
        return replacePackage;
    }

    /**
     * Same as the overload above, but forwards the caller's subscribe id and index.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargoes(Context context, List<Integer> starts, List<Integer> ends, List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, SubscribeId subscribeId, int index) {
        AppMethodBeat.i(234809);
        Intent replacePackage = replacePackage(cargoes(context, starts, ends, truckTypes, truckLengths, false, subscribeId, index));
        AppMethodBeat.o(234809);
        return replacePackage;
    }

    /**
     * Uses empty truck type and length lists. The result already comes package-replaced from the
     * full overload.
     */
    public Intent cargoes(Context context, List<Integer> starts, List<Integer> ends, boolean nearbyFlag) {
        AppMethodBeat.i(234810);
        Intent cargoes = cargoes(context, starts, ends, new ArrayList(), new ArrayList(), nearbyFlag, null, -1);
        AppMethodBeat.o(234810);
        return cargoes;
    }

    /**
     * Every cargoes overload ends here. The route is resolved through XRouter, the cargoes
     * referrer is attached, and replacePackage is applied to the result.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargoes(Context context, List<Integer> starts, List<Integer> ends, List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, boolean nearbyFlag, SubscribeId subscribeId, int index) {
        AppMethodBeat.i(234811);
        // City-level start and end open the nearby line list, otherwise the plain line list
        boolean notProvince = !PlaceUtil.isProvince(starts) && !PlaceUtil.isProvince(ends);
        // Both line-list URIs carry pageName "subscribe_hall", the line serialized with Gson as
        // "data", and the start and end id lists converted to strings.
        String pageNameKey = "pageName";
        // Only nearbyHint is ever set on this line, and only in the city-level case, so for
        // province-level input "data" is an empty line's JSON.
        SubscribeLine line = new SubscribeLine();
        if (notProvince) {
            // Inverted mapping: nearbyFlag false sets hint "1", and true sets an empty hint. For
            // example, cargoes(ctx, start, end) passes false and so sends "1".
            line.setNearbyHint(nearbyFlag ? "" : "1");
        }
        Intent route = notProvince ? XRouter.resolve(context, Uri.parse("ymm://cargomatch/linenearbylist").buildUpon().appendQueryParameter(pageNameKey, "subscribe_hall").appendQueryParameter("data", new Gson().toJson(line)).appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(starts)).appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(ends)).build()).route() : XRouter.resolve(context, Uri.parse("ymm://cargomatch/linelist").buildUpon().appendQueryParameter(pageNameKey, "subscribe_hall").appendQueryParameter("data", new Gson().toJson(line)).appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(starts)).appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(ends)).build()).route();
        // The referrer is built from the same starts, ends and nearbyFlag that chose the route.
        route.putExtra("extra_refer", PageStore.referCargoes(starts, ends, nearbyFlag));
        Intent replacePackage = replacePackage(route);
        AppMethodBeat.o(234811);
        return replacePackage;
    }

    /**
     * Defaults from to "schema" and both extras to null. The call chain then fills in position 0
     * on its way to the seven-argument overload.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargo(Context context, long cargoId, String source) {
        AppMethodBeat.i(234812);
        Intent cargo = cargo(context, cargoId, source, "schema", null, null);
        AppMethodBeat.o(234812);
        return cargo;
    }

    /**
     * Same chain with the caller's from: position becomes 0 and the extras null.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargo(Context context, long cargoId, String source, String from) {
        AppMethodBeat.i(234813);
        Intent cargo = cargo(context, cargoId, source, from, null, null);
        AppMethodBeat.o(234813);
        return cargo;
    }

    /**
     * Keeps the caller's position, sets from to "schema", and leaves the extras null.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargo(Context context, long cargoId, String source, int position) {
        AppMethodBeat.i(234814);
        Intent cargo = cargo(context, cargoId, source, position, "schema", null, null);
        AppMethodBeat.o(234814);
        return cargo;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargo(Context context, long cargoId, String source, int position, String from) {
        AppMethodBeat.i(234815);
        Intent cargo = cargo(context, cargoId, source, position, from, null, null);
        AppMethodBeat.o(234815);
        return cargo;
    }

    /**
     * Every cargo overload ends here and opens the detail helper activity, not CargoDetailActivity
     * directly.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargo(Context context, long cargoId, String source, int position, String from, String firstExtra, String secondExtra) {
        AppMethodBeat.i(234816);
        Intent replacePackage = replacePackage(CargoDetailHelperActivity.buildIntent(context, cargoId, source, position, from, firstExtra, secondExtra));
        AppMethodBeat.o(234816);
        return replacePackage;
    }

    /**
     * Inserts position 0 before delegating, so callers without a list position are treated as
     * position 0.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent cargo(Context context, long cargoId, String source, String from, String firstExtra, String secondExtra) {
        AppMethodBeat.i(234817);
        Intent cargo = cargo(context, cargoId, source, 0, from, firstExtra, secondExtra);
        AppMethodBeat.o(234817);
        return cargo;
    }

    /**
     * Opens CargoDetailActivity directly with only the id. None of the source or position data
     * that the cargo overloads pass is sent here.
     */
    public Intent cargoComponent(Context context, long cargoId) {
        AppMethodBeat.i(234818);
        Intent replacePackage = replacePackage(CargoDetailActivity.buildIntent(context, cargoId));
        AppMethodBeat.o(234818);
        return replacePackage;
    }

    public Intent goodCargoRecommend(Context context) {
        AppMethodBeat.i(234819);
        Intent replacePackage = replacePackage(GoodCargoRecommendActivity.buildIntent(context));
        AppMethodBeat.o(234819);
        return replacePackage;
    }

    /**
     * Offer records use MyHistoryActivity's default intent. offerRecord below uses the quote-logs
     * intent with the same referrer.
     */
    public Intent records(Context context) {
        AppMethodBeat.i(234820);
        Intent replacePackage = replacePackage(MyHistoryActivity.buildIntent(context).putExtra("extra_refer", PageStore.referOfferRecord()));
        AppMethodBeat.o(234820);
        return replacePackage;
    }

    /**
     * Call logs come from the same history activity through its call-logs intent, with the
     * call-logs referrer.
     */
    public Intent callLogs(Context context) {
        AppMethodBeat.i(234821);
        Intent replacePackage = replacePackage(MyHistoryActivity.buildCallLogsIntent(context).putExtra("extra_refer", PageStore.referCallLogs()));
        AppMethodBeat.o(234821);
        return replacePackage;
    }

    /**
     * Always passes type 2 to DriverChooseActivity. The int overload below takes the type from the
     * caller instead.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent assigndriver(Context context, long cargoId, long value, boolean flag, boolean chooseFlag) {
        AppMethodBeat.i(234822);
        Intent replacePackage = replacePackage(DriverChooseActivity.buildIntent(context, cargoId, value, 2, chooseFlag));
        AppMethodBeat.o(234822);
        return replacePackage;
    }

    /**
     * Passes the caller's value, type and chooseFlag through to DriverChooseActivity.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent assigndriver(Context context, long cargoId, int value, int type, boolean flag, boolean chooseFlag) {
        AppMethodBeat.i(234823);
        Intent replacePackage = replacePackage(DriverChooseActivity.buildIntent(context, cargoId, value, type, chooseFlag));
        AppMethodBeat.o(234823);
        return replacePackage;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent questionList(Context context, long cargoId) {
        AppMethodBeat.i(234824);
        Intent replacePackage = replacePackage(CargoDetailQuestionListActivity.buildIntent(context, cargoId));
        AppMethodBeat.o(234824);
        return replacePackage;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent checkPushSettings(Context context) {
        AppMethodBeat.i(234825);
        Intent replacePackage = replacePackage(CheckPushSettingsActivity.buildIntent(context));
        AppMethodBeat.o(234825);
        return replacePackage;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent dynamicTestItem(Context context) {
        AppMethodBeat.i(234826);
        Intent replacePackage = replacePackage(DynamicTestItemActivity.buildIntent(context));
        AppMethodBeat.o(234826);
        return replacePackage;
    }

    /**
     * Returns null when the cargo plugin has no subscribeFragment tab. Otherwise it routes to that
     * tab with subcurrent "1".
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent sececretCargo(Context context) {
        AppMethodBeat.i(234827);
        int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
        if (mainTabPos == -1) {
            AppMethodBeat.o(234827);
            return null;
        }
        TabMainRouteBean tabMainRouteBean = new TabMainRouteBean();
        tabMainRouteBean.subcurrent = "1";
        Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority("main").path("main").appendQueryParameter("index", String.valueOf(mainTabPos)).appendQueryParameter("ext", JsonUtils.toJson(tabMainRouteBean)).build());
        AppMethodBeat.o(234827);
        return route;
    }

    /**
     * Builds the same route as sececretCargo and returns null under the same condition.
     */
    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent entrustCargo(Context context) {
        AppMethodBeat.i(234828);
        int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
        if (mainTabPos == -1) {
            AppMethodBeat.o(234828);
            return null;
        }
        TabMainRouteBean tabMainRouteBean = new TabMainRouteBean();
        tabMainRouteBean.subcurrent = "1";
        Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority("main").path("main").appendQueryParameter("index", String.valueOf(mainTabPos)).appendQueryParameter("ext", JsonUtils.toJson(tabMainRouteBean)).build());
        AppMethodBeat.o(234828);
        return route;
    }

    /**
     * Same route and null case as sececretCargo and entrustCargo.
     */
    public Intent accuratePriority(Context context) {
        AppMethodBeat.i(234829);
        int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
        if (mainTabPos == -1) {
            AppMethodBeat.o(234829);
            return null;
        }
        TabMainRouteBean tabMainRouteBean = new TabMainRouteBean();
        tabMainRouteBean.subcurrent = "1";
        Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority("main").path("main").appendQueryParameter("index", String.valueOf(mainTabPos)).appendQueryParameter("ext", JsonUtils.toJson(tabMainRouteBean)).build());
        AppMethodBeat.o(234829);
        return route;
    }

    public Intent goodRecommendCargo(Context context) {
        AppMethodBeat.i(234830);
        // ConfigConditions picks the target: accurate-priority main with upload=1, or the RN
        // recommend page. The routed intent is returned without replacePackage.
        Intent route = Router.route(context, Uri.parse(ConfigConditions.hitAccuratePriority() ? "ymm://cargomatch/accurate-priority-main?upload=1" : "ymm://rn.cargomatch/cargorecommendpage"));
        AppMethodBeat.o(234830);
        return route;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent nearbyCargo(Context context) {
        AppMethodBeat.i(234831);
        // Prefers the short-distance plugin's list tab and falls back to the cargo plugin's nearby
        // tab.
        int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment");
        if (mainTabPos == -1) {
            mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
        }
        // Null only when both lookups return -1. The route carries just the tab index, with no
        // ext.
        if (mainTabPos == -1) {
            AppMethodBeat.o(234831);
            return null;
        }
        Intent route = Router.route(context, new Uri.Builder().scheme("ymm").authority("main").path("main").appendQueryParameter("index", String.valueOf(mainTabPos)).build());
        AppMethodBeat.o(234831);
        return route;
    }

    /**
     * Opens the font scale activity with the change-font-size referrer.
     */
    public Intent changeFontSize(Context context) {
        AppMethodBeat.i(234832);
        Intent replacePackage = replacePackage(CargoFontScaleConfigActivity.buildIntent(context).putExtra("extra_refer", PageStore.referChangeFontSize()));
        AppMethodBeat.o(234832);
        return replacePackage;
    }

    /**
     * Shares the offer-record referrer with records(), but opens the quote-logs view of the
     * history activity.
     */
    public Intent offerRecord(Context context) {
        AppMethodBeat.i(234833);
        Intent replacePackage = replacePackage(MyHistoryActivity.buildQuoteLogsIntent(context).putExtra("extra_refer", PageStore.referOfferRecord()));
        AppMethodBeat.o(234833);
        return replacePackage;
    }

    public Intent recommendedCargoes(Context context) {
        AppMethodBeat.i(234834);
        Intent replacePackage = replacePackage(RecommendGoodsActivity.buildIntent(context));
        AppMethodBeat.o(234834);
        return replacePackage;
    }

    /**
     * Passes the four strings through in order, untouched, to PushRecommendActivity.
     */
    public Intent pushRecommendCargoes(Context context, String first, String second, String third, String fourth) {
        AppMethodBeat.i(234835);
        Intent replacePackage = replacePackage(PushRecommendActivity.buildIntent(context, first, second, third, fourth));
        AppMethodBeat.o(234835);
        return replacePackage;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent driverDetail(Context context, Uri uri) {
        AppMethodBeat.i(234836);
        // Copies the incoming URI's whole query string onto the driver-intro route without parsing
        // it.
        Intent route = XRouter.resolve(context, "ymm://rn.user/driverintro?" + uri.getQuery()).route();
        AppMethodBeat.o(234836);
        return route;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent truckTypeAndLength(Context context, Uri uri) {
        AppMethodBeat.i(234837);
        // Passes -1 as the fallback for both values. Only values above zero become selections, so
        // a zero, negative or fallback value leaves the matching list empty.
        float truckLength = NumberUtil.getFloat(uri.getQueryParameter("trucklength"), -1.0f);
        Integer truckType = NumberUtil.getInteger(uri.getQueryParameter("trucktype"), -1);
        ArrayList<TruckLengthOpt> truckLengths = new ArrayList<>();
        ArrayList<Integer> truckTypes = new ArrayList<>();
        if (truckLength > 0.0f) {
            // For example, trucklength=4.2 gives one TruckLengthOptValue(4.2f), and trucktype=0
            // leaves the type list empty.
            truckLengths.add(new TruckLengthOptValue(truckLength));
        }
        if (truckType.intValue() > 0) {
            truckTypes.add(truckType);
        }
        // Both pickers are marked as required and use choice mode 1, with any parsed values
        // preselected.
        Intent replacePackage = replacePackage(new TruckLengthAndTypePickerActivity.Builder(context).withTruckLength(truckLengths).withTruckType(truckTypes).setTruckTypeChoiceMode(1).setTruckLengthChoiceMode(1).setTruckLengthRequired(true).setTruckTypeRequired(true).build());
        AppMethodBeat.o(234837);
        return replacePackage;
    }

    @Override // com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder
    public Intent selectEndAddress(Context context, Uri uri) {
        AppMethodBeat.i(234838);
        // The ids arrive as one comma-separated string. Android returns null when the parameter is
        // absent.
        String cityIdList = uri.getQueryParameter("selectedcityidlist");
        // Passes 5 as the fallback cap on how many addresses may be selected.
        Integer maxSelect = NumberUtil.getInteger(uri.getQueryParameter("maxselect"), 5);
        ArrayList<Place> places = new ArrayList<>();
        try {
            // A missing id list throws on split. The catch below absorbs that, so the picker opens
            // with no preselected places rather than failing.
            String[] ids = cityIdList.split(",");
            List cityIds = new ArrayList();
            for (String id : ids) {
                // Skips empty pieces. For example, "12,,34" yields ids "12" and "34".
                if (!TextUtils.isEmpty(id)) {
                    cityIds.add(id);
                }
            }
            for (Place place : (List<Place>) (List) PlaceManager.getInstance(context).getPlaceList(cityIds)) {
                // Ids that PlaceManager cannot resolve come back as null entries, and these are
                // dropped.
                if (place != null) {
                    places.add(place);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always opens the address picker with the first argument false, the places resolved so
        // far and the selection cap, even after a parse failure.
        Intent replacePackage = replacePackage(SelectAddressActivity.buildIntent(context, false, places, maxSelect.intValue()));
        AppMethodBeat.o(234838);
        return replacePackage;
    }
}
