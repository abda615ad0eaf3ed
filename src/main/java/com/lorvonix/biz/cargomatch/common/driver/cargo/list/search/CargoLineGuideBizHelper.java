/*
 * Drives a dynamically loaded route recommendation card in the cargo list. initViewDataAsync loads
 * the card template through DavinciService; when the load returns, the callback keeps the view
 * model in mViewModel, adds the view to the given container and wires four click ids to native
 * handlers. setData stores the CargoLineGuide and pushes it into the model, and either call may
 * come first. The handlers read mItemData at click time, so a later setData changes what they
 * send. Close, and confirm once the server accepts, shrink the item view to one pixel high;
 * setData restores its full size.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.EndCityBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineGuide;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CargoLineGuideBizHelper {

    private static final String TAG = "CargoLineGuideBizHelper";
    /**
     * Template view model, null until the load callback runs; setViewData does nothing while it is
     * null.
     */
    private IViewModel mViewModel;
    private Context mContext;

    /**
     * Last data given to setData; setViewData and every click handler read it when they run, not
     * when they are registered.
     */
    private CargoLineGuide mItemData;

    public CargoLineGuideBizHelper(Context context) {
        mContext = context;
    }

    /**
     * Stores the data, pushes it to the template if loaded, and resizes itemView back to full
     * size, so a card collapsed by close or confirm reappears when new data is bound.
     */
    public void setData(CargoLineGuide data, View itemView) {
        // Each AppMethodBeat.i is matched by AppMethodBeat.o with the same id on every exit path,
        // early returns included, so the tracing sees balanced enter and exit events.
        AppMethodBeat.i(233933);
        mItemData = data;
        setViewData();
        setItemViewVisibility(true, itemView);
        AppMethodBeat.o(233933);
    }

    public void setViewData() {
        AppMethodBeat.i(233934);
        // Returns without updating until the async load has set mViewModel. The load callback
        // replays mItemData, so data set before loading finishes shows once the view is added.
        if (mViewModel == null || mItemData == null) {
            AppMethodBeat.o(233934);
            return;
        }

        try {
            // Maps model fields to the key names the template binds: the route prefix and suffix
            // go out as startCityName and endCityName, and buttonTxt as operateBtnTitle.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("recommendTitle", mItemData.recommendTitle);
            jsonObject.addProperty("recommendRoutePrefix", mItemData.recommendRoutePrefix);
            jsonObject.addProperty("startCityName", mItemData.routesInfoPrefix);
            jsonObject.addProperty("endCityName", mItemData.routesInfoSuffix);
            jsonObject.addProperty("atmosphereText", mItemData.atmosphereText);
            jsonObject.addProperty("operateBtnTitle", mItemData.buttonTxt);
            mViewModel.update(jsonObject);

        } catch (Exception exception) {
            Ymmlog.i(TAG, "lineGuide json is invalid");
        }
        AppMethodBeat.o(233934);
    }


    /**
     * Builds a placeholder sized like the loaded card: full screen width and 40% of it tall, so a
     * screen 1080 px wide gives 1080 by 432.
     */
    public static View createEmptyContainer(Context context) {
        AppMethodBeat.i(233935);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels,
                (int) (displayMetrics.widthPixels * 0.4));
        relativeLayout.setLayoutParams(layoutParams);
        AppMethodBeat.o(233935);
        return relativeLayout;
    }

    /**
     * Reports that the user closed the card; the success callback is empty, so the response is not
     * used.
     */
    protected void sendUserRejectCall() {
        AppMethodBeat.i(233936);
        CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
        cmApi.userRejectStatistics(new EmptyRequest()).enqueue(new BizSafeCallback<BizObjResponse>(mContext) {
            @Override
            public void onBizSuccess(BizObjResponse response) {

            }
        });
        AppMethodBeat.o(233936);
    }

    /**
     * Asks the server to recommend cargo for the card's routes, sending the city code lists
     * comma-joined plus the scene name; without data no request is made.
     */
    protected void sendCargoRecommendCall(View itemView) {
        AppMethodBeat.i(233937);
        if (mItemData == null) {
            AppMethodBeat.o(233937);
            return;
        }
        RecommendCargoRequest request = new RecommendCargoRequest();
        request.startCityIds = convertListToStr(mItemData.startCityCodeList);
        request.endCityIds = convertListToStr(mItemData.endCityCodeList);
        request.sceneName = mItemData.sceneName;
        CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
        cmApi.cargoRecommend(request).enqueue(new BizSafeCallback<BizObjResponse<String>>(mContext) {
            @Override
            public void onBizSuccess(BizObjResponse<String> response) {
                AppMethodBeat.i(233926);
                // mItemData is checked again because setData may have replaced it while the
                // request was in flight.
                if (mItemData == null || response == null) {
                    AppMethodBeat.o(233926);
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // The event is a JSONObject carrying only eventName, posted on the default
                    // EventBus before the card is collapsed.
                    jsonObject.put("eventName", "ForceToChangeBoradcastStatusNotification");
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setItemViewVisibility(false, itemView);
                // The response's data string is used as the toast text.
                ToastUtil.showToast(mContext, response.getData());
                AppMethodBeat.o(233926);
            }
        });
        AppMethodBeat.o(233937);
    }


    /**
     * Shows itemView at full width and 0.4 × width tall, or collapses it to 1 px tall. Collapsing
     * keeps the view in layout and leaves its visibility as it is; only showing sets VISIBLE.
     * itemView must already have LayoutParams, since they are changed in place.
     */
    public void setItemViewVisibility(boolean visible, View itemView) {
        AppMethodBeat.i(233938);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (visible) {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            layoutParams.width = displayMetrics.widthPixels;
            layoutParams.height = (int) (displayMetrics.widthPixels * 0.4);
            itemView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = 1;
        }
        itemView.setLayoutParams(layoutParams);
        AppMethodBeat.o(233938);
    }

    /**
     * 使用异步方式加载view数据
     */
    public void initViewDataAsync(final Context context, final ViewGroup container, final View itemView) {
        AppMethodBeat.i(233939);
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        // Loads the template asynchronously; everything that needs mViewModel happens inside this
        // callback.
        davinciService.loadAsyncView(context, "cargo_match", "cargo_line_guide_item", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult result) {
                AppMethodBeat.i(233932);
                // Assigned before the success check, so a failed load still replaces any earlier
                // model; the container is emptied in both cases and stays empty on failure.
                mViewModel = result.getViewModel();
                container.removeAllViews();
                if (!result.isSuccess()) {
                    AppMethodBeat.o(233932);
                    return;
                }

                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // Same 0.4 ratio as createEmptyContainer, so the loaded card takes the
                // placeholder's size.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(displayMetrics.widthPixels,
                        (int) (displayMetrics.widthPixels * 0.4));

                container.addView(result.getView(), layoutParams);
                // Replays any data set before the load finished.
                setViewData();
                // Close: tells the server the user rejected the card, collapses it and tracks the
                // tap.
                mViewModel.registerNativeActionEvent("id_close", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        AppMethodBeat.i(233928);
                        sendUserRejectCall();
                        setItemViewVisibility(false, itemView);
                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_close").track();
                        AppMethodBeat.o(233928);
                    }
                });
                mViewModel.registerNativeActionEvent("id_line", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        AppMethodBeat.i(233929);
                        if (mItemData == null) {
                            AppMethodBeat.o(233929);
                            return;
                        }
                        // Opens the line report page with the cities as comma-joined ids and
                        // display names, the scene name and a fixed plan=planA;
                        // appendQueryParameter encodes each value.
                        Uri uri = Uri
                                .parse("ymm://cargomatch/linereport")
                                .buildUpon()
                                .appendQueryParameter("startcityid", convertListToStr(mItemData.startCityCodeList))
                                .appendQueryParameter("endcityid", convertListToStr(mItemData.endCityCodeList))
                                .appendQueryParameter("startcityname", mItemData.routesInfoPrefix)
                                .appendQueryParameter("endcityname", mItemData.routesInfoSuffix)
                                .appendQueryParameter("scenename", mItemData.sceneName)
                                .appendQueryParameter("plan", "planA")
                                .build();
                        XRouter
                                .resolve(mContext, uri)
                                .start(mContext);
                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_click").track();
                        AppMethodBeat.o(233929);
                    }
                });
                mViewModel.registerNativeActionEvent("id_notice", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        AppMethodBeat.i(233930);
                        // Confirm: the item collapses only inside the request's success callback,
                        // while the tap is tracked at once.
                        sendCargoRecommendCall(itemView);
                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_confirm").track();
                        AppMethodBeat.o(233930);
                    }
                });
                mViewModel.registerNativeActionEvent("id_modify", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        AppMethodBeat.i(233931);
                        if (mItemData == null) {
                            AppMethodBeat.o(233931);
                            return;
                        }
                        // Modify: resolves start and end codes to short names and codes and passes
                        // them to a dialog page as Gson JSON with startCities and endCities keys.
                        RequestData data = new RequestData();
                        data.startCities = getCityRoute(mItemData.startCityCodeList);
                        data.endCities = getCityRoute(mItemData.endCityCodeList);
                        // Unlike the line report URL, this one is built by string concatenation,
                        // so the JSON and scene name go into the query as they are.
                        String dialogUrl = "ymm://rn.cargomatch/cargorecommendpage?type=4" + "&dialogData=" + new Gson().toJson(data) + "&scenename=" + mItemData.sceneName;
                        Uri uri = Uri.parse(dialogUrl);
                        XRouter
                                .resolve(context, uri)
                                .start(context);
                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_revise").track();
                        AppMethodBeat.o(233931);
                    }
                });
                AppMethodBeat.o(233932);
            }
        });
        AppMethodBeat.o(233939);
    }

    /**
     * Looks up places for the city codes through PlaceManager and keeps each one's short name and
     * code as a string. Returns an empty list, never null, when there are no codes or no places;
     * order and count follow getPlaceList, not the input.
     */
    private List<EndCityBean> getCityRoute(List<Integer> cityCodes) {
        AppMethodBeat.i(233940);
        List<EndCityBean> cityList = new ArrayList<>();
        if (CollectionUtil.isEmpty(cityCodes)) {
            AppMethodBeat.o(233940);
            return cityList;
        }
        List<String> strings = convertIntegerListToStrinList(cityCodes);
        List<Place> places = PlaceManager.getInstance(mContext).getPlaceList(strings);

        if (CollectionUtil.isEmpty(places)) {
            AppMethodBeat.o(233940);
            return cityList;
        }
        for (Place place : places) {
            cityList.add(new EndCityBean(place.getShortName(), String.valueOf(place.getCode())));
        }
        AppMethodBeat.o(233940);
        return cityList;
    }

    /**
     * Converts each code with String.valueOf; empty input gives a new empty list.
     */
    private List<String> convertIntegerListToStrinList(List<Integer> list) {
        AppMethodBeat.i(233941);
        if (CollectionUtil.isEmpty(list)) {
            AppMethodBeat.o(233941);
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        for (Integer item : list) {
            result.add(String.valueOf(item));
        }
        AppMethodBeat.o(233941);
        return result;

    }

    /**
     * Joins codes with commas, e.g. [110000, 320100] becomes 110000,320100, with the trailing
     * comma cut by the substring; an empty list gives an empty string.
     */
    private String convertListToStr(List<Integer> list) {
        AppMethodBeat.i(233942);
        if (CollectionUtil.isEmpty(list)) {
            AppMethodBeat.o(233942);
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Integer item : list) {
            stringBuilder.append(item);
            stringBuilder.append(",");
        }
        String result = stringBuilder.substring(0, stringBuilder.length() - 1);
        AppMethodBeat.o(233942);
        return result;
    }


    /**
     * Gson payload for the modify dialog; its field names become the JSON keys.
     */
    public class RequestData {
        public List<EndCityBean> startCities;
        public List<EndCityBean> endCities;
    }
}
