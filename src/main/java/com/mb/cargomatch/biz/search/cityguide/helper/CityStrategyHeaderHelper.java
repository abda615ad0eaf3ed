/*
 * Fetches the hot routes for a city-guide page and renders them into a header container through an
 * asynchronously loaded Davinci template. initHeadMenu stores the context, container and top-info
 * response, builds the request in getRequest from that response's ids and the last known location,
 * and enqueues the call. A reply with at least one route is kept in mData, turned into a JSON tree
 * and handed to initViewData, which loads the template, binds the tree and wires the "line1" to
 * "line3" clicks to routes 0 to 2. The owner hears through onGetResponse whether routes were
 * found; a network error goes only to the default BizSafeCallback handling, and the callback is
 * not called.
 */
package com.mb.cargomatch.biz.search.cityguide.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersHotRouteRequest;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersHotRouteResponse;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoResponse;
import com.mb.cargomatch.biz.search.cityguide.model.HotLines;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.network.CMApi;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.Map;

/**
 * 头部数据绑定list
 */
public class CityStrategyHeaderHelper {
    private static final String KEY = "CityStrategyHeaderHelper";
    /**
     * Set only when a reply has at least one route, so it is non-null by the time the click
     * handlers run; they read routes from here rather than from the JSON given to the template.
     */
    public CityRaidersHotRouteResponse mData;
    private OnHeadResponseCallBack mOnResponseCallBack;
    private Context mContext;
    private CityRaidersTopInfoResponse mHeadData;
    /**
     * Assigned only in initHeadMenu, so setVisibility must not be called before it.
     */
    private ViewGroup mContainer;
    private static final String TAG = "CityStrategyHeaderHelper";
    /**
     * The last tree handed to initViewData; not read elsewhere in this class.
     */
    private JsonObject jsonObject;
    private static final String PAGE_NAME = "City_strategy_list";

    /**
     * hasData is true when at least one route came back and the template load was started, false
     * when the reply had no routes; it is not called on a request error.
     */
    public interface OnHeadResponseCallBack {
        void onGetResponse(boolean hasData);
    }

    public void setOnResponseCallBack(OnHeadResponseCallBack onResponseCallBack) {
        mOnResponseCallBack = onResponseCallBack;
    }

    /**
     * The three arguments are stored before the request is built because getRequest reads
     * mHeadData and mContext.
     */
    public void initHeadMenu(Context context, ViewGroup container, CityRaidersTopInfoResponse response) {
        mContext = context;
        mContainer = container;
        mHeadData = response;
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).cityRaidersHotRoute(getRequest())
                .enqueue(new BizSafeCallback<BizObjResponse<CityRaidersHotRouteResponse>>(mContext) {
                    @Override
                    public void onBizSuccess(BizObjResponse<CityRaidersHotRouteResponse> cityChooseResponse) {
                        // Every link down to the route list is null-checked and the list must be
                        // non-empty; any miss falls to the else branch, which clears the header.
                        if (cityChooseResponse != null && cityChooseResponse.getData() != null &&
                                cityChooseResponse.getData().getRenderInfo() != null &&
                                cityChooseResponse.getData().getRenderInfo().getRoutes() != null &&
                                cityChooseResponse.getData().getRenderInfo().getRoutes().size() > 0) {
                            mData = cityChooseResponse.getData();
                            // Round-trips the render info through Gson to get a generic JsonObject
                            // the template's view model accepts; this local shadows the field,
                            // which initViewData sets.
                            String json = new Gson().toJson(mData.getRenderInfo());
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                            initViewData(jsonObject, context, container);
                            if (mOnResponseCallBack != null) {
                                // Fires as soon as the load is started, before the template view
                                // is actually added to the container.
                                mOnResponseCallBack.onGetResponse(true);
                            }
                            //曝光上报
                            CMModuleHelper.getTracker().exposure(PAGE_NAME, "exposure_cargo_list")
                                    .region("Contents")
                                    .param("count", cityChooseResponse.getData().getRenderInfo().getRoutes().size())
                                    .track();
                        } else {
                            // Clears views left by an earlier successful load so a stale header is
                            // not shown.
                            container.removeAllViews();
                            if (mOnResponseCallBack != null) {
                                mOnResponseCallBack.onGetResponse(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call<BizObjResponse<CityRaidersHotRouteResponse>> call, ErrorInfo error) {
                        // Only the parent's default handling runs: the container is left as it was
                        // and mOnResponseCallBack is not notified.
                        super.onError(call, error);
                    }
                });
    }

    /**
     * true shows the container; false uses GONE, so it also stops taking up layout space.
     */
    public void setVisibility(boolean visibility) {
        mContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the hot-route request; each id is sent only when it is positive, otherwise it stays
     * at the request's default.
     */
    private CityRaidersHotRouteRequest getRequest() {
        CityRaidersHotRouteRequest request = new CityRaidersHotRouteRequest();
        if (mHeadData != null) {
            // The cargo id is a string; it is sent only if NumberUtil reads it as a long above 0,
            // e.g. "123" gives 123 and is sent, while anything read as 0 or less, or falling back
            // to the -1 default, is not.
            if (NumberUtil.getLong(mHeadData.getCargoId(), -1L) > 0L) {
                request.setCargoId(mHeadData.getCargoId());
            }
            if (mHeadData.getCityId() > 0) {
                request.setCityId(mHeadData.getCityId());
            }
            if (mHeadData.getLocationCityId() > 0) {
                request.setLocationCityId(mHeadData.getLocationCityId());
            }
        }
        // Uses the last successful fix instead of asking for a fresh one, so building the request
        // does not wait on location.
        LocationService service = ApiManager.getImpl(LocationService.class);
        LocationInfo info = service.getLastSuccessLocation(mContext);
        if (info != null) {
            request.setLat(info.getLatitude());
            request.setLon(info.getLongitude());
        } else {
            // With no fix, 0.0/0.0 is sent explicitly.
            request.setLat(0.0);
            request.setLon(0.0);
        }
        return request;
    }


    /**
     * Loads the hot-line template asynchronously and binds the JSON to it; click handlers are
     * registered only after a successful load.
     */
    private void initViewData(JsonObject jsonObject, Context context, final ViewGroup container) {
        if (jsonObject == null) {
            Ymmlog.i(TAG, "linDan menu configData json is null");
            container.removeAllViews();
            return;
        }
        this.jsonObject = jsonObject;
        // The template is inflated with a scaled context proxy for the cargo plugin package rather
        // than the caller's context directly.
        final Context pluginContextProxy = ScaleDisplayUtils.createScaledPluginContextProxy(context, "com.solnorix.phantom.plugin.ymm.cargo");
        ApiManager.getImpl(DavinciService.class).loadAsyncView(
                pluginContextProxy,
                "cargo_match", "item_cargo_city_strategy_hot_line",
                new DavinciLoadCallback() {
                    @Override
                    public void onLoadResult(ILoadResult result) {
                        IViewModel viewModel = result.getViewModel();
                        // Cleared before checking success, so a failed load leaves the header
                        // empty instead of showing an older view.
                        container.removeAllViews();
                        if (result.isSuccess()) {
                            View view = result.getView();
                            container.addView(view);
                            // The view is added first, then filled with the route data through the
                            // view model.
                            viewModel.update(jsonObject);
                            // Safe here because this path is reached only when mData had a
                            // non-empty route list, so the "routes" key serializes to an array.
                            JsonArray jsonArray = jsonObject.get("routes").getAsJsonArray();
                            headViewReport(jsonArray);
                            // "line1" maps to route index 0; the size check makes a click do
                            // nothing when the template shows a slot that has no route.
                            viewModel.registerNativeActionEvent("line1", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                                @Override
                                public void execute(View v, Map<String, Object> data, ExecutorChain chain) {
                                    if (mData.getRenderInfo().getRoutes() != null && mData.getRenderInfo().getRoutes().size() > 0) {
                                        HotLines routes = mData.getRenderInfo().getRoutes().get(0);
                                        // Drops repeated taps that fall within the 1000 threshold
                                        // passed to ConfigableFastClickUtil.
                                        if (ConfigableFastClickUtil.isCanClick(1000)) {
                                            //点击上报
                                            CMModuleHelper.getTracker().tap(PAGE_NAME, "click_cargo_list")
                                                    .region("Contents")
                                                    .param("location", 0)
                                                    .track();
                                            // The tap is tracked before this check, so it is still
                                            // reported when the route has no jump URL.
                                            if (TextUtils.isEmpty(routes.getJumpUrl())) {
                                                return;
                                            }
                                            XRouter.resolve(mContext, Uri.parse(routes.getJumpUrl()))
                                                    .start(mContext);
                                        }
                                    }
                                }
                            });

                            // Same flow as line1 for route index 1, reported with location 1; it
                            // needs at least two routes.
                            viewModel.registerNativeActionEvent("line2", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                                @Override
                                public void execute(View v, Map<String, Object> data, ExecutorChain chain) {
                                    if (mData.getRenderInfo().getRoutes() != null && mData.getRenderInfo().getRoutes().size() > 1) {
                                        HotLines routes = mData.getRenderInfo().getRoutes().get(1);
                                        if (ConfigableFastClickUtil.isCanClick(1000)) {
                                            //点击上报
                                            CMModuleHelper.getTracker().tap(PAGE_NAME, "click_cargo_list")
                                                    .region("Contents")
                                                    .param("location", 1)
                                                    .track();
                                            if (TextUtils.isEmpty(routes.getJumpUrl())) {
                                                return;
                                            }
                                            XRouter.resolve(mContext, Uri.parse(routes.getJumpUrl()))
                                                    .start(mContext);
                                        }
                                    }
                                }
                            });

                            // Same flow for route index 2, reported with location 2; it needs at
                            // least three routes.
                            viewModel.registerNativeActionEvent("line3", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                                @Override
                                public void execute(View v, Map<String, Object> data, ExecutorChain chain) {
                                    if (mData.getRenderInfo().getRoutes() != null && mData.getRenderInfo().getRoutes().size() > 2) {
                                        HotLines routes = mData.getRenderInfo().getRoutes().get(2);
                                        if (ConfigableFastClickUtil.isCanClick(1000)) {
                                            //点击上报
                                            CMModuleHelper.getTracker().tap(PAGE_NAME, "click_cargo_list")
                                                    .region("Contents")
                                                    .param("location", 2)
                                                    .track();
                                            if (TextUtils.isEmpty(routes.getJumpUrl())) {
                                                return;
                                            }
                                            XRouter.resolve(mContext, Uri.parse(routes.getJumpUrl()))
                                                    .start(mContext);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

    }

    private void headViewReport(JsonArray jsonArray) {
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            jsonArray.get(i).getAsJsonObject().get("routeCode");
            JsonElement renderInfo = jsonArray.get(i).getAsJsonObject().get("renderInfo");
            if (renderInfo != null) {
                renderInfo.getAsJsonObject().get("freight");
            }
        }
    }
}
