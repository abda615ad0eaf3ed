/*
 * Shows a recommended-route card for the cargo list: a layout loaded asynchronously through
 * DavinciService is filled from a CargoLineGuide and wired to four click actions. The caller
 * places createEmptyContainer's placeholder, then calls initViewDataAsync, and calls setData
 * whenever item data arrives. Binding happens only once both the view model and mItemData exist,
 * so data set before the load completes is bound by the load callback. The close and confirm
 * actions collapse the item to 1 pixel in height, and the route and modify actions open other
 * pages through XRouter.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.EndCityBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoRequest;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineGuide;
import com.mb.cargomatch.common.network.CMApi;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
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

/**
 * 页面元素业务逻辑模块类
 *
 */
public class CargoLineGuideBizHelper {
    private static final String TAG = "CargoLineGuideBizHelper";
    private Context mContext;
    private CargoLineGuide mItemData;
    /**
     * Stays null until the load callback runs; while it is null, setViewData does nothing.
     */
    private IViewModel mViewModel;

    public CargoLineGuideBizHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the data, binds it if the layout has already loaded, and resizes the item back to
     * full size, so a previously collapsed view becomes visible again.
     */
    public void setData(CargoLineGuide data, View itemView) {
        mItemData = data;
        setViewData();
        setItemViewVisibility(true, itemView);
    }

    public void setViewData() {

        // Both checks are needed because this runs from setData and from the load callback;
        // whichever of the two happens last performs the binding.
        if (mViewModel != null && mItemData != null) {
            try {
                //需要对封装好的json对象和布局的json进行绑定（相互对应并赋予数据）
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("recommendTitle", mItemData.recommendTitle);
                jsonObject.addProperty("recommendRoutePrefix", mItemData.recommendRoutePrefix);
                // The JSON keys must match the layout's binding names: startCityName takes
                // routesInfoPrefix, endCityName takes routesInfoSuffix, and operateBtnTitle takes
                // buttonTxt.
                jsonObject.addProperty("startCityName", mItemData.routesInfoPrefix);
                jsonObject.addProperty("endCityName", mItemData.routesInfoSuffix);
                jsonObject.addProperty("atmosphereText", mItemData.atmosphereText);
                jsonObject.addProperty("operateBtnTitle", mItemData.buttonTxt);

                mViewModel.update(jsonObject);


            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
    }

    /**
     * Builds a placeholder with the same size the loaded layout gets, so the item's height does
     * not jump when the real view replaces it.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout rlEmptyContent = new RelativeLayout(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height is width times BILI; for example, a screen 1080 pixels wide gives 1080 * 0.4 =
        // 432 pixels.
        rlEmptyContent.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, (int) (dm.widthPixels * BILI)));
        return rlEmptyContent;
    }

    /**
     * Sends the close statistic with an empty request and does nothing with the success response.
     */
    protected void sendUserRejectCall() {
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).userRejectStatistics(new EmptyRequest())
                .enqueue(new BizSafeCallback<BizObjResponse>(mContext) {
            @Override
            public void onBizSuccess(BizObjResponse objBizResponse) {

            }
        });
    }

    /**
     * Posts the item's start and end city codes, as comma-joined strings, together with the scene
     * name to the recommend endpoint; it returns without a request when no data is set.
     */
    protected void sendCargoRecommendCall(final View itemView) {
        if (null == mItemData) {
            return;
        }
        RecommendCargoRequest recommendCargoRequest = new RecommendCargoRequest();
        recommendCargoRequest.startCityIds = convertListToStr(mItemData.startCityCodeList);
        recommendCargoRequest.endCityIds = convertListToStr(mItemData.endCityCodeList);
        recommendCargoRequest.sceneName = mItemData.sceneName;
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).cargoRecommend(recommendCargoRequest)
                .enqueue(new BizSafeCallback<BizObjResponse<String>>(mContext) {

            @Override
            public void onBizSuccess(BizObjResponse<String> objBizResponse) {
                // mItemData is checked again because it may be replaced or cleared while the
                // request is in flight.
                if (null != mItemData && null != objBizResponse) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Other listeners receive this as a plain JSONObject on the default
                        // EventBus, keyed by eventName.
                        jsonObject.put("eventName", "ForceToChangeBoradcastStatusNotification");
                        EventBus.getDefault().post(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The item is collapsed before the toast, and the toast shows the
                    // server-returned data string.
                    setItemViewVisibility(false, itemView);
                    ToastUtil.showToast(mContext, objBizResponse.getData());
                }
            }
        });

    }

    /**
     * Shared ratio of height to screen width, used by the placeholder, the loaded view and
     * setItemViewVisibility.
     */
    private final static double BILI = 0.4;

    /**
     * 设置item的可见性, 会改变整个item的高宽
     */
    public void setItemViewVisibility(boolean visibility, View itemView) {
        // Changes the existing layout params in place and then sets them again, which triggers the
        // relayout.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (visibility) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            params.width = dm.widthPixels;
            params.height = (int) (dm.widthPixels * BILI);
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Hiding only shrinks the height to 1 pixel; width and the VISIBLE state stay as they
            // are.
            params.height = 1;
        }
        itemView.setLayoutParams(params);
    }


    /**
     * Converts city codes into EndCityBean entries (short name, code as a string) using
     * PlaceManager. The list follows the order of the Places it returns, and it is empty when the
     * input or the lookup result is empty.
     */
    private List<EndCityBean> getCityRoute(List<Integer> cityList) {
        List<EndCityBean> list = new ArrayList<>();
        if (CollectionUtil.isEmpty(cityList)) {
            return list;
        }
        List<Place> placeList = PlaceManager.getInstance(mContext).getPlaceList(convertIntegerListToStrinList(cityList));
        if (CollectionUtil.isEmpty(placeList)) {
            return list;
        }
        for (Place item : placeList) {
            EndCityBean endCity = new EndCityBean(item.getShortName(), String.valueOf(item.getCode()));
            list.add(endCity);
        }
        return list;
    }

    private List<String> convertIntegerListToStrinList(List<Integer> cityList) {
        if (CollectionUtil.isEmpty(cityList)) {
            return new ArrayList<>();
        }
        List<String> strList = new ArrayList<>();
        for (Integer item : cityList) {
            strList.add(String.valueOf(item));
        }

        return strList;
    }

    /**
     * Joins codes with commas, for example [3, 7] becomes "3,7", and returns "" for an empty list.
     */
    private String convertListToStr(List<Integer> cityList) {

        if (CollectionUtil.isEmpty(cityList)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Integer item : cityList) {
            sb.append(item).append(",");
        }

        // Drops the trailing comma that the loop leaves after the last element.
        String str = sb.substring(0, sb.length() - 1);

        return str;
    }

    /**
     * Data set before the load finishes is bound here once the view is added.
     */
    public void initViewDataAsync(final Context context, final ViewGroup viewContainer, final View itemView) {

        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        davinciService.loadAsyncView(context, "cargo_match", "cargo_line_guide_item", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult loadResult) {

                // Stored before the success check, so after a failed load mViewModel holds
                // whatever the failed result returns.
                mViewModel = loadResult.getViewModel();
                // Clears the placeholder in both the success and the failure case, so a failed
                // load leaves the container empty.
                viewContainer.removeAllViews();
                if (!loadResult.isSuccess()) {
                    return;
                }
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, (int) (dm.widthPixels * BILI));
                viewContainer.addView(loadResult.getView(), params);
                // Binds data that setData stored before the layout finished loading.
                setViewData();

                // Close: reports the rejection, collapses the item without waiting for the server,
                // and records a tap.
                mViewModel.registerNativeActionEvent("id_close", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> params, ExecutorChain executorChain) {
                        sendUserRejectCall();
                        setItemViewVisibility(false, itemView);
                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_close").track();
                    }
                });
                mViewModel.registerNativeActionEvent("id_line", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> params, ExecutorChain executorChain) {
                        if (null == mItemData) {
                            return;
                        }

                        // Opens the line-report page with the city codes, city names, scene name
                        // and a fixed plan value as query parameters.
                        Uri.Builder buildeUri = Uri.parse("ymm://cargomatch/linereport").buildUpon();
                        buildeUri.appendQueryParameter("startcityid", convertListToStr(mItemData.startCityCodeList))
                                .appendQueryParameter("endcityid", convertListToStr(mItemData.endCityCodeList))
                                .appendQueryParameter("startcityname", mItemData.routesInfoPrefix)
                                .appendQueryParameter("endcityname", mItemData.routesInfoSuffix)
                                .appendQueryParameter("scenename", mItemData.sceneName)
                                .appendQueryParameter("plan", "planA");
                        XRouter
                                .resolve(mContext, buildeUri.build())
                                .start(mContext);

                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_click").track();
                    }
                });
                // Confirm: the item collapses only after the recommend request succeeds, in its
                // callback.
                mViewModel.registerNativeActionEvent("id_notice", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> params, ExecutorChain executorChain) {
                        sendCargoRecommendCall(itemView);

                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_confirm").track();
                    }
                });
                mViewModel.registerNativeActionEvent("id_modify", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> params, ExecutorChain executorChain) {
                        if (null == mItemData) {
                            return;
                        }
                        RequestData requestData = new RequestData();

                        requestData.startCities = getCityRoute(mItemData.startCityCodeList);
                        requestData.endCities = getCityRoute(mItemData.endCityCodeList);
                        // The Gson JSON of the start and end city lists is concatenated into the
                        // route string as dialogData, alongside the scene name.
                        String routeUrl = "ymm://rn.cargomatch/cargorecommendpage?type=4&dialogData=" + new Gson().toJson(requestData) + "&scenename=" + mItemData.sceneName;
                        XRouter.resolve(context, Uri.parse(routeUrl))
                                .start(context);

                        CMModuleHelper.getTracker().tap("cargolist", "recommadA_revise").track();
                    }
                });

            }
        });
    }

    /**
     * Holder that Gson serializes into the dialogData parameter of the modify route.
     */
    public class RequestData {
        /**
         * 起始城市路线
         */
        public List<EndCityBean> startCities;
        /**
         * 终止城市路线
         */
        public List<EndCityBean> endCities;
    }

}
