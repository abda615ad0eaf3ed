/*
 * Shows a card loaded at runtime through DavinciService into a host container, fills it from a
 * LineGuideReport and handles its taps. initViewDataAsync loads the template and stores its view
 * model, and setData stores the item. updateView renders only when it has both the view model and
 * the item. It is called from setData and again at the end of a successful load, so either order
 * of arrival ends in a render. A tap on close sends a request and collapses the container. Taps on
 * the button or on a route line open the item's jumpUrl with the routes and the chosen indices as
 * query parameters, and each of these taps is tracked.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorityCargoReminderRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.model.list.LineGuideReport;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;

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

public class LineGuideReportHelper {
    private static final String TAG = "LineGuideReportHelper";
    private Context mContext;
    private ViewGroup mContainer;
    /**
     * Assigned in the load callback; while it is null, updateView returns without rendering.
     */
    private IViewModel mViewModel;

    private String mPageName;


    /**
     * Latest bound item, read later by the click handlers. getRouteList, getRouteByIndex and
     * getAllCheckedIndex dereference it without a null check, so they rely on their callers'
     * guards.
     */
    private LineGuideReport mItemData;

    /**
     * The container must be a ViewGroup and must already have layout params, because
     * setItemViewVisibility reads and changes them in place.
     */
    public LineGuideReportHelper(Context context, View container ,  String pageName) {
        mContext = context;
        mContainer = (ViewGroup) container;
        mPageName = pageName;
    }

    /**
     * Builds the host view as wide as the screen and as tall as its content. The layout params set
     * here are the ones that setItemViewVisibility later changes.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout container = new RelativeLayout(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        container.setLayoutParams(new RelativeLayout.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * Always re-expands the container, which undoes a collapse caused by an earlier close tap when
     * a new item is bound.
     */
    public void setData(LineGuideReport itemData) {
        mItemData = itemData;

        updateView();
        setItemViewVisibility(true);
    }

    /**
     * true restores screen width, wrap-content height and VISIBLE. false only sets the height to 1
     * pixel and leaves the width and the visibility as they were.
     */
    public void setItemViewVisibility(boolean visibility) {
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        if (visibility) {
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContainer.setVisibility(View.VISIBLE);
        } else {
            // collapse the item to a single pixel instead of hiding it
            lp.height = 1;
        }
        // Setting the params again makes the view lay itself out with the changed size.
        mContainer.setLayoutParams(lp);
    }

    /**
     * Converts the item into the JSON the template reads. description is sent as "descMsg", and
     * each atmosphereData entry becomes an object with startCityName, endCityName, tag and
     * content.
     */
    public void updateView() {
        if (mViewModel == null || mItemData == null) {
            return;
        }
        try {
            JsonObject data = new JsonObject();
            data.addProperty("buttonMsg", mItemData.buttonMsg);
            data.addProperty("title", mItemData.title);
            data.addProperty("titlePicUrl", mItemData.titlePicUrl);
            data.addProperty("descMsg", mItemData.description);
            JsonArray jsonArray = new JsonArray();
            // If atmosphereData or a routeInfo is null, this loop throws. The catch below then
            // skips both the view update and the exposure event.
            for (LineGuideReport.AtmosphereDataDTO atmosphereData : mItemData.atmosphereData) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("startCityName", atmosphereData.routeInfo.getStartCityName());
                jsonObject.addProperty("endCityName", atmosphereData.routeInfo.getEndCityName());
                jsonObject.addProperty("tag", atmosphereData.tag);
                jsonObject.addProperty("content", atmosphereData.content);
                jsonArray.add(jsonObject);
            }
            data.add("atmosphereData", jsonArray);
            mViewModel.update(data);

            // An exposure is tracked after every completed render, so a single item can be
            // reported both after setData and after the load finishes.
            CMModuleHelper.getTracker()
                    .exposure(mPageName, "recommand-view")
                    .param("recommand_line", getRouteList())
                    .track();
        } catch (Exception e) {
            Ymmlog.i(TAG, "lineGuideReport json is invalid");

        }

    }


    /**
     * Asks the server to stop showing this guide for the scene "unreportedGuide". Neither callback
     * acts on the result, and the caller collapses the card whatever the outcome.
     */
    private void closeLineGuideReport() {
        PriorityCargoReminderRequest request = new PriorityCargoReminderRequest();
        request.scene = "unreportedGuide";
        Call<BaseResponse> call = ServiceManager.getService(CargoService.class).cargoPriorityNoReminder(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Called once per holder. The callback replaces the container's content with the loaded view,
     * registers the native actions and then renders.
     */
    public void initViewDataAsync() {
        ApiManager.getImpl(DavinciService.class).loadAsyncView(mContext,
                "cargo_match", "cargo_line_reportGuide_item", new DavinciLoadCallback() {
                    @Override
                    public void onLoadResult(ILoadResult result) {

                        // The view model is stored before the success check, so it is kept even
                        // when the load fails.
                        mViewModel = result.getViewModel();
                        // Clears any earlier child so that repeated loads do not stack views.
                        mContainer.removeAllViews();
                        if (result.isSuccess()) {
                            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                            ViewGroup.LayoutParams groupLP = new ViewGroup.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mContainer.addView(result.getView(), groupLP);
                        } else {
                            // On failure, no actions are registered and no render happens here.
                            return;
                        }
                        // Close tap order: notify the server, collapse the card to 1 pixel, then
                        // track the tap.
                        mViewModel.registerNativeActionEvent("id_close", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> data, ExecutorChain chain) {
                                closeLineGuideReport();
                                setItemViewVisibility(false);
                                CMModuleHelper.getTracker()
                                        .tap(mPageName, "recommand-close")
                                        .track();
                            }
                        });
                        mViewModel.registerNativeActionEvent("button", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> data, ExecutorChain chain) {
                                jumpToRouteListPage();
                            }
                        });
                        // The template events line1_click to line3_click map to atmosphereData
                        // indices 0 to 2.
                        mViewModel.registerNativeActionEvent("line1_click", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> data, ExecutorChain chain) {
                                jumpToRouteListPageByItem(0);
                            }
                        });
                        mViewModel.registerNativeActionEvent("line2_click", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> data, ExecutorChain chain) {
                                jumpToRouteListPageByItem(1);
                            }
                        });
                        mViewModel.registerNativeActionEvent("line3_click", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                            @Override
                            public void execute(View view, Map<String, Object> data, ExecutorChain chain) {
                                jumpToRouteListPageByItem(2);
                            }
                        });
                        // Renders now in case setData ran before the template finished loading.
                        updateView();

                    }
                });
    }

    /**
     * Does nothing without a jumpUrl. Adds all routes as "routerlist" and every index as
     * "routerInfoDto"; with three routes that is [0,1,2].
     */
    private void jumpToRouteListPage() {
        if (mItemData != null && !TextUtils.isEmpty(mItemData.jumpUrl)) {

            String routeStr = getRouteList();
            Uri uri = Uri.parse(mItemData.jumpUrl);

            // When atmosphereData is null, the route string is null and the jumpUrl is opened
            // without the extra parameters.
            if (!TextUtils.isEmpty(routeStr)) {
                uri = uri.buildUpon().appendQueryParameter("routerlist", routeStr)
                        .appendQueryParameter("routerInfoDto", getAllCheckedIndex())
                        .appendQueryParameter("amh-refer-spm", SpmUtil.spm(mPageName, "cargoList", "recommand-click"))
                        .build();
            }
            XRouter.resolve(mContext, uri).start(mContext);

            CMModuleHelper.getTracker()
                    .tap(mPageName, "recommand-click")
                    .track();

        }

    }

    /**
     * Collects each entry's routeInfo in array order and serializes the list to JSON. It returns
     * null when there is no array.
     */
    private String getRouteList() {
        LineGuideReport.AtmosphereDataDTO[] atmosphereData = mItemData.atmosphereData;
        if (atmosphereData == null) {
            return null;
        }
        List<Route> routeList = new ArrayList<>();
        for (LineGuideReport.AtmosphereDataDTO atmosphereDataDTO : atmosphereData) {
            routeList.add(atmosphereDataDTO.routeInfo);
        }
        return JsonUtil.toJson(routeList);
    }

    /**
     * Like jumpToRouteListPage, but "routerInfoDto" holds only the tapped index; tapping the
     * second line gives [1].
     */
    private void jumpToRouteListPageByItem(int checkedIndex) {
        if (mItemData != null && !TextUtils.isEmpty(mItemData.jumpUrl)) {
            Route route = getRouteByIndex(checkedIndex);
            Uri uri = Uri.parse(mItemData.jumpUrl);
            // The extra parameters and the "recommend_subscribe" tracking are added only when a
            // route is found. Navigation to the plain jumpUrl happens either way.
            if (route != null) {
                String routeStr = getRouteList();
                List<Integer> checkedIndexList = new ArrayList<>();
                checkedIndexList.add(checkedIndex);
                uri = uri.buildUpon().appendQueryParameter("routerlist", routeStr)
                        .appendQueryParameter("routerInfoDto", JsonUtil.toJson(checkedIndexList))
                        .appendQueryParameter("amh-refer-spm", SpmUtil.spm(mPageName, "cargoList", "recommand-click"))
                        .build();

                CMModuleHelper.getTracker()
                        .tap(mPageName, "recommend_subscribe")
                        .param("route_item_position", checkedIndex)
                        .param("line", JsonUtil.toJson(route))
                        .track();
            }
            XRouter.resolve(mContext, uri).start(mContext);

        }
    }


    /**
     * Returns null when there is no array. An index at or past the array length throws
     * ArrayIndexOutOfBoundsException, and nothing here catches it.
     */
    private Route getRouteByIndex(int index) {
        LineGuideReport.AtmosphereDataDTO[] atmosphereData = mItemData.atmosphereData;
        if (atmosphereData == null) {
            return null;
        }
        return atmosphereData[index].routeInfo;
    }

    /**
     * Lists the indices from 0 to length-1; a length of 3 gives [0,1,2]. A null array gives an
     * empty list.
     */
    private String getAllCheckedIndex() {
        List<Integer> checkedIndexList = new ArrayList<>();
        LineGuideReport.AtmosphereDataDTO[] atmosphereData = mItemData.atmosphereData;
        if (atmosphereData==null){
            return JsonUtil.toJson(checkedIndexList);
        }
        for (int i = 0; i < atmosphereData.length; i++) {

            checkedIndexList.add(i);

        }

        return JsonUtil.toJson(checkedIndexList);
    }
}
