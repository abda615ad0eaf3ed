/*
 * Fetches a list of roaming routes for the home page and renders it into a caller-supplied
 * container through a dynamically loaded Davinci view. The request is built from a header response
 * (start city, truck type, truck length, distance) plus the device's last known location.
 * initHeadMenu must run first: it stores the context, container and header data that
 * getRoamRequest, setVisibility and the click handlers read later. A non-empty response is kept in
 * mData, converted to a Gson JsonObject and handed to initViewData, which loads the view, feeds it
 * the JSON, reports exposures and wires clicks for "more" and the first three lines.
 */
package com.lorvonix.biz_cargomatch.biz.wander.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz_cargomatch.biz.wander.activity.WanderGeneralListActivity;
import com.lorvonix.biz_cargomatch.biz.wander.activity.WanderSingleListActivity;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamHeaderResponse;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamListRequest;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamListResponse;
import com.lorvonix.biz_cargomatch.restapi.CMApi;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WinderLineHeaderHelper {
    /**
     * Used as the log tag when initViewData receives null config data.
     */
    private static final String KEY = "WinderLineHeaderHelper";
    private static final String TAG = "WinderLineHeaderHelper";
    /**
     * Null until initHeadMenu runs, and read again later by getRoamRequest and by the click
     * handlers when they start activities.
     */
    private Context context;
    /**
     * Null until initHeadMenu runs, so setVisibility may only be called after initHeadMenu.
     */
    private ViewGroup container;

    /**
     * Header filters. They supply the request lists and, on each click, the truck type, length and
     * distance passed to the list activities.
     */
    private RoamHeaderResponse mHeadData = null;

    private OnHeadResponseCallBack mOnResponseCallBack;
    /**
     * Last response that contained at least one route. The click handlers index into its routes,
     * not into the JSON copy given to the view.
     */
    private RoamListResponse mData;
    /**
     * Reused across requests. getRoamRequest clears these lists and refills them with one entry
     * each when header data exists; otherwise the request carries them empty.
     */
    private List<String> startIds;
    private List<String> truckTypes;
    private List<String> truckLengths;
    private List<String> distances;
    /**
     * Config last passed to initViewData. The asynchronous load callback reads this field when it
     * fires, so it uses whichever value was set most recently.
     */
    private JsonObject jsonObject;

    /**
     * Creating the lists here means getRoamRequest never hands null lists to the request, even
     * when no header data was given.
     */
    public WinderLineHeaderHelper() {
        startIds = new ArrayList<>();
        truckTypes = new ArrayList<>();
        truckLengths = new ArrayList<>();
        distances = new ArrayList<>();
    }

    /**
     * The listener is read only when a response arrives, so it can be set before or after
     * initHeadMenu.
     */
    public void setOnResponseCallBack(OnHeadResponseCallBack onResponseCallBack) {
        mOnResponseCallBack = onResponseCallBack;
    }

    /**
     * Stores its arguments before enqueueing, because getRoamRequest and the asynchronous callback
     * both read the fields rather than the parameters.
     */
    public void initHeadMenu(Context context, ViewGroup container, RoamHeaderResponse headerResponse) {
        this.context = context;
        this.container = container;
        this.mHeadData = headerResponse;
        CMModuleHelper.getNetwork().getService(CMApi.class).roamList(getRoamRequest())
                .enqueue(new BizCallback<RoamListResponse>() {
                    @Override
                    public void onBizSuccess(RoamListResponse data) {
                        // A null response, null routes or an empty route list all clear the
                        // container and report false, so nothing stale stays on screen.
                        if (data != null && data.getRoutes() != null && data.getRoutes().size() > 0) {
                            mData = data;
                            // Round-trips the typed response through Gson to get a JsonObject
                            // tree, which is the form model.update takes. The local variable
                            // shadows the field, which initViewData assigns itself.
                            String json = new Gson().toJson(data);
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                            initViewData(jsonObject, context, container);
                            if (mOnResponseCallBack != null) {
                                mOnResponseCallBack.onGetResponse(true);
                            }
                        } else {
                            container.removeAllViews();
                            if (mOnResponseCallBack != null) {
                                mOnResponseCallBack.onGetResponse(false);
                            }
                        }
                    }

                    // Only delegates to the base class. The listener is not notified on a network
                    // error, and the container keeps whatever it already showed.
                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden header takes no layout space.
     */
    public void setVisibility(boolean visibility) {
        container.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Each header value is sent as its toString form, so a truck length of 9.6 becomes the single
     * list entry "9.6". All four header getters must return non-null values here.
     */
    private RoamListRequest getRoamRequest() {
        RoamListRequest roamListRequest = new RoamListRequest();
        if (mHeadData != null) {
            startIds.clear();
            truckTypes.clear();
            truckLengths.clear();
            distances.clear();
            startIds.add(mHeadData.getStartCity().toString());
            truckTypes.add(mHeadData.getTruckType().toString());
            truckLengths.add(mHeadData.getTruckLength().toString());
            distances.add(mHeadData.getRoamDistance().toString());
        }
        roamListRequest.setStartList(startIds);
        roamListRequest.setTruckTypeList(truckTypes);
        roamListRequest.setTruckLengthList(truckLengths);
        roamListRequest.setDistanceList(distances);
        // Falls back to latitude and longitude 0.0 when no successful location is cached, so the
        // request always carries coordinates.
        LocationService service = ApiManager.getImpl(LocationService.class);
        LocationInfo info = service.getLastSuccessLocation(context);
        if (null != info) {
            roamListRequest.setUserLatitude(info.getLatitude());
            roamListRequest.setUserLongitude(info.getLongitude());
        } else {
            roamListRequest.setUserLatitude(0.0);
            roamListRequest.setUserLongitude(0.0);
        }
        // Always asks for the first page (offset 0) of the homePage scene; this helper never loads
        // further pages.
        roamListRequest.setScene("homePage");
        roamListRequest.setOffset(0);
        return roamListRequest;
    }

    /**
     * Null config clears the container and returns without loading any view.
     */
    private void initViewData(JsonObject configData, Context context, ViewGroup container) {
        if (configData == null) {
            Ymmlog.i(KEY, "linDan menu configData json is null");
            container.removeAllViews();
            return;
        }
        jsonObject = configData;
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        // Loads view "roam_line_list" of module "cargo_match" asynchronously, through a scaled
        // context proxy for the named plugin package.
        davinciService.loadAsyncView(ScaleDisplayUtils.createScaledPluginContextProxy(context, "com.solnorix.phantom.plugin.ymm.cargo"),
                "cargo_match", "roam_line_list", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult iLoadResult) {
                IViewModel model = iLoadResult.getViewModel();
                // Clearing first makes a repeated load replace the header instead of stacking a
                // second view; on failure the container is left empty.
                container.removeAllViews();
                if (iLoadResult.isSuccess()) {
                    container.addView(iLoadResult.getView());
                    model.update(jsonObject);

                    // Safe to read directly because onBizSuccess only calls this method with a
                    // non-empty routes list.
                    JsonArray routeArray = jsonObject.get("routes").getAsJsonArray();
                    headViewReport(routeArray);
                    // "More" opens the general list, using the first route's start city and the
                    // header's truck filters. ConfigableFastClickUtil.isCanClick(1000) gates the
                    // launch and the click tracking.
                    model.registerNativeActionEvent("more", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                        @Override
                        public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                            if (mData.getRoutes() != null && mData.getRoutes().size() > 0) {
                                SubscribeMessage mod = mData.getRoutes().get(0);
                                if (ConfigableFastClickUtil.isCanClick(1000)) {
                                    ApiManager.getImpl(IPluginController.class).
                                            startActivity(context, DriverCargoIntentBuilder.replacePackage(WanderGeneralListActivity.buildIntent(context,
                                                    mod.startCityCode, mHeadData.getTruckType().intValue(),
                                                    mHeadData.getTruckLength().doubleValue(),
                                                    mHeadData.getRoamDistance().intValue())));
                                    CMModuleHelper.getTracker().tap("roam_region", "click_more")
                                            .region("content").track();

                                }
                            }
                        }
                    });
                    // "line0" opens the single-route list for route 0. It fires only when that
                    // route's renderInfo has an "address", and passes the start and end city codes
                    // plus that address string.
                    model.registerNativeActionEvent("line0", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                        @Override
                        public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                            if (mData.getRoutes() != null && mData.getRoutes().size() > 0) {
                                SubscribeMessage mod = mData.getRoutes().get(0);
                                if (mod.renderInfo != null && mod.renderInfo.getAsJsonObject() != null && mod.renderInfo.getAsJsonObject().get("address") != null) {
                                    if (ConfigableFastClickUtil.isCanClick(1000)) {
                                        ApiManager.getImpl(IPluginController.class).
                                                startActivity(context, DriverCargoIntentBuilder.replacePackage(
                                                        WanderSingleListActivity.buildIntent(context,
                                                                mod.startCityCode, mod.endCityCode, mHeadData.getTruckType().intValue(),
                                                                mHeadData.getTruckLength().doubleValue(),
                                                                mHeadData.getRoamDistance().intValue(), mod.renderInfo.getAsJsonObject().get("address").getAsString())));
                                        // Reports the route code and, when renderInfo has a
                                        // "freight" entry, its text as price_lable; otherwise
                                        // price_lable is null.
                                        CMModuleHelper.getTracker().tap("roam_region", "click_line")
                                                .region("line_information").param("line", mod.routeCode).param("price_lable",
                                                mod.renderInfo.getAsJsonObject().get("freight") != null ? mod.renderInfo.getAsJsonObject().get("freight").getAsString() : null).track();
                                    }
                                }
                            }

                        }
                    });
                    // Same as line0, but for the second route. The size check above 1 makes a tap
                    // do nothing when fewer than two routes came back.
                    model.registerNativeActionEvent("line1", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                        @Override
                        public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                            if (mData.getRoutes() != null && mData.getRoutes().size() > 1) {
                                SubscribeMessage mod = mData.getRoutes().get(1);
                                if (mod.renderInfo != null && mod.renderInfo.getAsJsonObject() != null && mod.renderInfo.getAsJsonObject().get("address") != null) {
                                    if (ConfigableFastClickUtil.isCanClick(1000)) {
                                        ApiManager.getImpl(IPluginController.class).
                                                startActivity(context, DriverCargoIntentBuilder.replacePackage(
                                                        WanderSingleListActivity.buildIntent(context, mod.startCityCode,
                                                                mod.endCityCode, mHeadData.getTruckType().intValue(),
                                                                mHeadData.getTruckLength().doubleValue(),
                                                                mHeadData.getRoamDistance().intValue(), mod.renderInfo.getAsJsonObject().get("address").getAsString())));
                                        CMModuleHelper.getTracker().tap("roam_region", "click_line")
                                                .region("line_information").param("line", mod.routeCode).param("price_lable"
                                                , mod.renderInfo.getAsJsonObject().get("freight") != null ? mod.renderInfo.getAsJsonObject().get("freight").getAsString() : null).track();
                                    }
                                }

                            }
                        }
                    });
                    // Third and last wired line; routes after index 2 are shown by the view but
                    // get no click action from this helper.
                    model.registerNativeActionEvent("line2", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                        @Override
                        public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                            if (mData.getRoutes() != null && mData.getRoutes().size() > 2) {
                                SubscribeMessage mod = mData.getRoutes().get(2);
                                if (mod.renderInfo != null && mod.renderInfo.getAsJsonObject() != null && mod.renderInfo.getAsJsonObject().get("address") != null) {
                                    if (ConfigableFastClickUtil.isCanClick(1000)) {
                                        ApiManager.getImpl(IPluginController.class).
                                                startActivity(context, DriverCargoIntentBuilder.replacePackage(WanderSingleListActivity.buildIntent(context,
                                                        mod.startCityCode, mod.endCityCode, mHeadData.getTruckType().intValue(),
                                                        mHeadData.getTruckLength().doubleValue(),
                                                        mHeadData.getRoamDistance().intValue(), mod.renderInfo.getAsJsonObject().get("address").getAsString())));
                                        CMModuleHelper.getTracker().tap("roam_region", "click_line")
                                                .region("line_information").param("line", mod.routeCode).param("price_lable",
                                                mod.renderInfo.getAsJsonObject().get("freight") != null ? mod.renderInfo.getAsJsonObject().get("freight").getAsString() : null).track();
                                    }
                                }

                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Sends one exposure event per route that has both a routeCode and renderInfo.freight. For
     * example, three routes where the second lacks freight produce two events. When renderInfo is
     * present, it must be a JSON object.
     */
    private void headViewReport(JsonArray routes) {
        for (int i = 0; i < routes.size(); i++) {
            JsonElement routeCodeJson = routes.get(i).getAsJsonObject().get("routeCode");
            JsonElement renderInfoJson = routes.get(i).getAsJsonObject().get("renderInfo");
            if (renderInfoJson != null) {
                JsonElement priceLabelJson = renderInfoJson.getAsJsonObject().get("freight");
                if (routeCodeJson != null && priceLabelJson != null) {
                    CMModuleHelper.getTracker().exposure("roam_region", "exposure_line").region("line_information")
                            .param("line", routeCodeJson.getAsString()).param("price_lable", priceLabelJson.getAsString()).track();
                }
            }

        }
    }

    /**
     * Called with true once routes have been received and handed to the view, and with false when
     * the response had no routes and the container was cleared; never called on a request error.
     */
    public interface OnHeadResponseCallBack {
        void onGetResponse(boolean setVisibility);
    }
}
