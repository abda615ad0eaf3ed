/*
 * Wraps the network calls behind subscribed cargo lines, push switches and search-plan feedback.
 * Each public method builds a request body, usually an AppendableMap over an ArrayMap, gets a
 * SubscribeService implementation from ServiceManager and enqueues the call. Results reach callers
 * through CallbackWrapper, which forwards success, error and completion to an IDataStream, or
 * through a YmmBizCallback the caller supplies, whose error handler some methods replace first.
 * Several calls also write local state, such as push switch flags in SubscribeCookies, or post
 * SubscribeLineRefreshEvent on the EventBus so listeners reload their lines. The only instance
 * state is a lazily created geocode helper, used by the short-distance push switch.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.ride.bean.QueryDetailAddrResponse;
import com.mb.cargomatch.biz.search.ride.bean.QueryFastFeedbackInfoResponse;
import com.mb.cargomatch.biz.search.ride.bean.QuerySearchPlanInfoResponse;
import com.mb.cargomatch.biz.search.ride.bean.RideMsgModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorGrabCardItem;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ShortPushRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCancelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineBatchBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.event.PushShortSwitchEvent;
import com.mb.cargomatch.biz.search.subscribe.util.FloatPermissionUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.mb.cargomatch.old.Cookies;
import com.mb.lib.ui.citypicker.PlaceBean;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.merge.bean.IDataStream;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.IErrorHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.place.service.PlaceService;
import com.lorvonix.lib.util.AdjustTime;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * An instance holds only the geocode helper, so the short-distance push path reuses that helper
 * only when the same instance is called again.
 */
@Deprecated
public class SubscribeModel {
    /**
     * Request body keys shared by several methods, so every endpoint receives the same spelling.
     */
    private static final String END_TIME = "endTime";
    private static final String START_TIME = "startTime";
    private static final String SOLID_DAY = "solidDay";
    private static final String AUTO_BROADCAST = "autoBroadcast";
    private static final String SEARCH_IDS = "searchIds";
    private static final String GROUP_ID = "groupId";
    private static final String SCENE_TYPE = "sceneType";
    /**
     * Created on the first short-push call that needs a reverse geocode, with that call's context,
     * then reused by later calls on this instance.
     */
    private GeocodeSearchHelper mGeocodeSearchHelper;

    /**
     * Loads the subscribed lines; the server's SubscribeLineResp arrives through the given stream.
     */
    public void getSubscribeLines(Context context, IDataStream<SubscribeLineResp> callback) {
        String scene = "";
        // The scene is "goodCargo" when any one of the three recommendation switches is on;
        // otherwise an empty string is sent.
        if (GoodRecommendConfig.getConfig().isHitGoodCargoRecommend() || RegionRecommendConfig.getConfig().hitGray || ConfigConditions.hitAccuratePriority()) {
            scene = "goodCargo";
        }
        // Reads the priority channel item saved in module storage; when none is stored, menuType
        // goes out as null.
        PriorGrabCardItem item = CMModuleHelper.getStorage().get("PRIORITY_CHANNEL_KEY", PriorGrabCardItem.class);

        ServiceManager.getService(SubscribeService.class).getSubscribeList(new AppendableMap(
                new ArrayMap<String, Object>()).append("scene", scene).append("menuType", item == null ? null : item.menuType)
        ).enqueue(context, new CallbackWrapper<SubscribeLineResp>(context, callback) {
            // Errors go straight to the stream passed in.
            @Override
            public void onError(Call<SubscribeLineResp> call, ErrorInfo error) {
                callback.onPostError(error);
            }
        });
    }

    public void getSubscribeLinesAdd(Context context, IDataStream<SubscribeLineAddResp> callback) {
        // Suggested routes are requested under a fixed name and scoped to the last city id known
        // to CommonService.
        long locationCityId = ApiManager.getImpl(CommonService.class).getLastCityId();
        ServiceManager.getService(SubscribeService.class).getSubcribeLineAdd(
                new AppendableMap(new ArrayMap<String, Object>())
                        .append("name", "RARELY_ROUTES_ROUTE_RECOMMEND")
                        .append("locationCityId", locationCityId)
        ).enqueue(context, new CallbackWrapper<SubscribeLineAddResp>(context, callback) {
            @Override
            public void onError(Call<SubscribeLineAddResp> call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    /**
     * Tells the server the given lines were just queried. The silent callback shows no error UI,
     * and only a business success posts SubscribeLineRefreshEvent, so subscribed screens reload
     * their lines.
     */
    public void updateQueryTime(String searchIds, String groupId) {
        ServiceManager.getService(SubscribeService.class).updateQueryTime(new AppendableMap(
                new ArrayMap<String, Object>()).append(SEARCH_IDS, searchIds).append(GROUP_ID, groupId)).enqueue(new YmmSilentCallback<JsonResult>() {
            @Override
            public void onBizSuccess(JsonResult response) {
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
            }
        });
    }


    /**
     * Same as the two-argument form, but also sends the scene type under SCENE_TYPE.
     */
    public void updateQueryTime(String searchIds, String groupId, String sceneType) {
        ServiceManager.getService(SubscribeService.class).updateQueryTime(new AppendableMap(
                new ArrayMap<String, Object>()).append(SEARCH_IDS, searchIds).append(GROUP_ID, groupId).append(
                SCENE_TYPE, sceneType)
        ).enqueue(new YmmSilentCallback<JsonResult>() {
            @Override
            public void onBizSuccess(JsonResult response) {
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
            }
        });
    }

    /**
     * Nearby-line counterpart of updateQueryTime, sent to its own endpoint; a success also posts
     * the refresh event.
     */
    public void updateNearbyQueryTime(String searchIds, String groupId) {
        ServiceManager.getService(SubscribeService.class).updateNearbyQueryTime(new AppendableMap(
                new ArrayMap<String, Object>()).append(SEARCH_IDS, searchIds).append(GROUP_ID, groupId)).enqueue(new YmmSilentCallback<JsonResult>() {
            @Override
            public void onBizSuccess(JsonResult response) {
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
            }
        });
    }

    /**
     * Turns the general goods push on or off, sending type 1 or 0.
     */
    public void enablePush(Context context, boolean enable, IDataStream<SubPushConfig> callback) {
        ServiceManager.getService(SubscribeService.class).enablePush(
                new AppendableMap(new ArrayMap<String, Object>()).append("type", enable ? 1 : 0)
        ).enqueue(context, new CallbackWrapper<SubPushConfig>(context, callback) {
            @Override
            public void onBizSuccess(SubPushConfig response) {
                // When the server flags a liner logistics driver, only its toast text is shown and
                // super.onBizSuccess is skipped, so the stream gets no data for this response and
                // the cached flag is left unchanged.
                if (response.linerLogisticDriverFlag) {
                    ToastUtil.showToast(context, response.getLinerLogisticDriverToastContent());
                } else {
                    // The switch state is cached only when the server does not ask for a window,
                    // so a pending window keeps the old cached value; the response is forwarded in
                    // either case.
                    if (!response.isShowWindow()) {
                        SubscribeCookies.saveGoodsNotifyFlag(enable);
                    }
                    super.onBizSuccess(response);
                }
            }
        });
    }

    /**
     * Switches short-distance push; before sending, it fills in a missing position from the last
     * cached location.
     */
    public void enableShortPush(Context context, PushShortSwitchEvent event, IDataStream<SubPushConfig> callback) {

        // A single zero among latitude, longitude and city id sends the request through the lookup
        // below, and all three may then be replaced; for example lat 0, lng 120.1 and city 330100
        // still takes this branch.
        if (event.getLat() == 0 || event.getLng() == 0 || event.getCityId() == 0) {
            // The cached array holds longitude at index 0 and latitude at index 1, as the setters
            // below show.
            double[] lonlatArray = Cookies.getLastLocation();
            // With no cached position, the request goes out with the event's values as they are,
            // zeros included.
            if (lonlatArray[0] == 0 || lonlatArray[1] == 0) {
                enbleShortPushContinue(context, event, callback);
                Ymmlog.i("subscribe_hall", "SubscribeModel-enableShortPush()-lonlatArray is null");
                return;
            }
            // Overwrites the event's coordinates so the request carries the cached position.
            event.setLat(lonlatArray[1]); //更新为最新的经纬度
            event.setLng(lonlatArray[0]);
            if (mGeocodeSearchHelper == null) {
                mGeocodeSearchHelper = new GeocodeSearchHelper(context);
            }
            // The request is sent from inside the geocode callback, so it waits for the lookup to
            // finish.
            mGeocodeSearchHelper.getCityFromLonLat(lonlatArray[0], lonlatArray[1], new GeocodeSearchHelper.OnPlaceGetted() {
                @Override
                public void onPlaceGetted(Place place) {
                    // A found place supplies its code as the city id, replacing any id the event
                    // already had.
                    if (place != null) {
                        event.setCityId(place.getCode());

                    } else {
                        // When reverse geocoding gives no place, the city id falls back to the one
                        // saved at the last location.
                        event.setCityId(SubscribeCookies.getLastCityId());//定位失败，取上一次定位时的cityId
                    }
                    enbleShortPushContinue(context, event, callback);
                }
            });
        } else {
            // All three values are present, so there is no lookup and the request is sent at once.
            enbleShortPushContinue(context, event, callback);
        }
    }

    /**
     * Resolves the province, city and district names of the last successful location to a place
     * code through PlaceService; returns 0 when no location has succeeded.
     */
    private int getLocation() {
        LocationInfo info = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (info != null) {
            return ApiManager.getImpl(PlaceService.class).getPlaceByStr(info.getProvince(), info.getCity(), info.getDistrict()).getCode();
        }
        return 0;

    }

    /**
     * Builds the short-distance switch request from the event, which by now holds the resolved
     * city and coordinates.
     */
    private void enbleShortPushContinue(Context context, PushShortSwitchEvent event, IDataStream<SubPushConfig> callback) {
        // The switch status is 1 when the event is checked and 0 otherwise; it is final because
        // the callback below reads it.
        final int enable = event.isChecked() ? 1 : 0;

        ShortPushRequest shortPushRequest = new ShortPushRequest();
        shortPushRequest.setBusinessType("shortDistance");
        shortPushRequest.setCityId(event.getCityId());
        shortPushRequest.setSwitchStatus(enable);

        // The position goes into a nested location bean, with latitude and longitude taken from
        // the event.
        ShortPushRequest.LocationBean location = new ShortPushRequest.LocationBean();
        location.setLatitude(event.getLat());
        location.setLongitude(event.getLng());
        shortPushRequest.setLocation(location);

        ShortPushRequest.ShortDistanceItemsRequestBean shortDistanceItemsRequest = new ShortPushRequest.ShortDistanceItemsRequestBean();

        ShortPushRequest.ShortDistanceItemsRequestBean.SelectBean selectBean = new ShortPushRequest.ShortDistanceItemsRequestBean.SelectBean();
        // Both select options are sent as "-1".
        selectBean.setDistance("-1");
        selectBean.setLoadDateTimeType("-1");
        shortDistanceItemsRequest.setSelect(selectBean);
        // The district comes from the last successful location, not from the event, so it can
        // differ from the event's city; it is 0 when no location is known.
        int locationAddrCode = getLocation();
        shortDistanceItemsRequest.setDistrictId(locationAddrCode);

        shortPushRequest.setShortDistanceItemsRequest(shortDistanceItemsRequest);
        ServiceManager.getService(SubscribeService.class).enableShortPushNew(shortPushRequest).enqueue(
                context, new CallbackWrapper<SubPushConfig>(context, callback) {
                    // The switch state is cached only when the server asks for no window and the
                    // result is not -15. On -15, or when a window is requested, the cached flag
                    // and the off time stay as they were.
                    @Override
                    public void onBizSuccess(SubPushConfig response) {
                        //后台不要求弹窗且结果不为-15时，缓存开关状态
                        if (!response.isShowWindow() && response.getResult() != -15) {
                            SubscribeCookies.saveGoodsNotifyShortFlag(enable == 1);
                            // Only turning the switch off records the time, taken from AdjustTime.
                            if (enable != 1) {
                                SubscribeCookies.saveLastSwichOff(AdjustTime.get());
                            }
                        }
                        // The response is forwarded whether or not the flags were cached.
                        super.onBizSuccess(response);
                    }
                }
        );
    }

    /**
     * Cancels subscribed lines by ids and group. It installs an error handler on the caller's
     * callback before enqueueing, so the handler applies to this request.
     */
    public void unsubscribeLine(Context context, String searchIds, String groupId, YmmBizCallback<JsonResult> callback) {
        callback.setErrorHandler(new IErrorHandler() {
            // The fallback handler is created once for each installed handler, from the same
            // context used for the dialog.
            IErrorHandler defaultHandler = YmmErrorHandler.create(context);

            @Override
            public boolean handle(ErrorInfo error) {
                IResponse bizResponse = error.bizResponse();
                // A business result of -1 shows the server's message in a non-cancelable dialog
                // with one dismiss button, and returns true to mark the error handled. Any other
                // error, including one with no business response, goes to the default handler.
                if (bizResponse != null && bizResponse.getResult() == -1) {
                    XWAlertDialog.Builder builder = new XWAlertDialog.Builder(context);
                    builder.setMessage(bizResponse.getErrorMsg())
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // Cancelable is turned off, so the dialog closes only through its button.
                    XWAlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return true;
                }
                return defaultHandler.handle(error);
            }
        });
        ServiceManager.getService(SubscribeService.class).unsubscribeLine(new AppendableMap(new ArrayMap<String, Object>()).append(
                SEARCH_IDS, searchIds).append(GROUP_ID, groupId)
        ).enqueue(context, callback);
    }

    /**
     * Batch form of unsubscribeLine; the list is sent whole under "routes".
     */
    public void unsubscribeLineBatch(
            Context context,
            List<SubscribeGroupRequest> lines,
            YmmBizCallback<JsonResult> callback) {
        callback.setErrorHandler(new IErrorHandler() {
            IErrorHandler defaultHandler = YmmErrorHandler.create(context);

            @Override
            public boolean handle(ErrorInfo error) {
                IResponse bizResponse = error.bizResponse();
                // Same rule as the single cancel: -1 gets the blocking dialog, anything else the
                // default handler.
                if (bizResponse != null && bizResponse.getResult() == -1) {
                    XWAlertDialog.Builder builder = new XWAlertDialog.Builder(context);
                    builder.setMessage(bizResponse.getErrorMsg())
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    XWAlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return true;
                }
                return defaultHandler.handle(error);
            }
        });
        ServiceManager.getService(SubscribeService.class).unsubscribeLineBatch(
                new AppendableMap(new ArrayMap<String, Object>()).append("routes", lines)
        ).enqueue(context, callback);
    }

    /**
     * 更新订阅线路
     *
     * @param lclType      小于-1时按-1处理
     * @param truckTypes   为空时传"-1"
     * @param truckLengths 为空时传"-1"
     */
    public void updateSubscribe(Context context,
                                int lclType,
                                String searchIds,
                                String groupId,
                                String starts,
                                String ends,
                                String truckTypes,
                                String truckLengths,
                                float truckLengthUpper,
                                IDataStream<JsonResult> callback) {
        // Null or empty lengths and types are sent as "-1".
        String trucks = TextUtils.isEmpty(truckLengths) ? "-1" : truckLengths;
        String truckClasses = TextUtils.isEmpty(truckTypes) ? "-1" : truckTypes;
        // Values below -1 are clamped, so -5 becomes -1, while -1, 0 and 3 pass through unchanged.
        lclType = lclType < -1 ? -1 : lclType;
        // The floating window permission is read at call time and sent as 1 or 0.
        AppendableMap params = new AppendableMap(new ArrayMap<String, Object>())
                .append("lclType", lclType)
                .append(SEARCH_IDS, searchIds)
                .append(GROUP_ID, groupId)
                .append("starts", starts)
                .append("ends", ends)
                .append("truckLengths", trucks)
                .append("truckTypes", truckClasses)
                .append("floatingWindowPermission", FloatPermissionUtil.INSTANCE.canShowSuspendView() ? 1 : 0);
        // The upper length is sent only when positive, so 0f and negative values leave the key
        // out, while 9.6f is sent as is.
        if (truckLengthUpper > 0) {
            params.append("truckLengthUpper", truckLengthUpper);
        }
        // Uses a raw CallbackWrapper, so the stream receives the server's JsonResult unchanged.
        ServiceManager.getService(SubscribeService.class).updateSubscribe(
                params).enqueue(context, new CallbackWrapper(context, callback));
    }

    /**
     * 订阅线路
     */
    @Deprecated
    public void subscribe(Context context, String starts, String ends, IDataStream<JsonResult<SubscribeData>> callback) {
        // Delegates with lclType -1, "-1" for types and lengths, an empty scene and an upper
        // length of 0f, which the request then leaves out.
        subscribe(context, -1, starts, ends, "-1", "-1", "", 0f, callback);
    }

    /**
     * 订阅线路
     *
     * @param lclType      小于-1时按-1处理
     * @param starts       起始地
     * @param ends         目的地
     * @param truckTypes   为空时传"-1"
     * @param truckLengths 为空时传"-1"
     * @param sceneType    订阅场景
     */
    @Deprecated
    public void subscribe(Context context,
                          int lclType,
                          String starts,
                          String ends,
                          String truckTypes,
                          String truckLengths,
                          String sceneType,
                          float truckLengthUpper,
                          IDataStream<JsonResult<SubscribeData>> callback) {
        // Applies the same normalisation as updateSubscribe before building the shared subscribe
        // request.
        String trucks = TextUtils.isEmpty(truckLengths) ? "-1" : truckLengths;
        String truckClasses = TextUtils.isEmpty(truckTypes) ? "-1" : truckTypes;
        lclType = lclType < -1 ? -1 : lclType;
        Call<JsonResult<SubscribeData>> call = subscribeCall(starts, ends, truckClasses, trucks, sceneType, truckLengthUpper, lclType);
        call.enqueue(context, new CallbackWrapper<JsonResult<SubscribeData>>(context, callback) {
            @Override
            public void onError(Call<JsonResult<SubscribeData>> call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    /**
     * 批量订阅线路
     */
    public void subscribeBatch(Context context,
                               List<SubscribeLineBatchBean> cargoStarts,
                               float truckLengthUpper,
                               IDataStream<JsonResult<SubscribeData>> callback) {
        // The batch body carries the route list and, when positive, the upper length; lclType and
        // scene are not part of it.
        Call<JsonResult<SubscribeData>> call = subscribeCallBatch(cargoStarts, truckLengthUpper);
        call.enqueue(context, new CallbackWrapper<JsonResult<SubscribeData>>(context, callback) {
            @Override
            public void onError(Call<JsonResult<SubscribeData>> call, ErrorInfo error) {
                super.onError(call, error);
            }
        });

    }

    /**
     * 恢复常跑线路订阅
     */
    public void recoverSubscribeLine(Context context,
                                     List<SubscribeGroupRequest> rarelyLineRequestList,
                                     IDataStream<JsonResult<SubscribeData>> callback) {
        // Reuses the batch subscribe endpoint with a fixed recovery scene; no upper length is
        // sent.
        AppendableMap params = new AppendableMap(new ArrayMap<String, Object>())
                .append("routes", rarelyLineRequestList)
                .append(SCENE_TYPE, "rarelyUsedRecovery")
                .append("floatingWindowPermission", FloatPermissionUtil.INSTANCE.canShowSuspendView() ? 1 : 0);
        ServiceManager.getService(SubscribeService.class).subscribeBatch(
                params).enqueue(context, new CallbackWrapper<JsonResult<SubscribeData>>(context, callback) {
            @Override
            public void onError(Call<JsonResult<SubscribeData>> call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    @Deprecated
    public Response<JsonResult<SubscribeData>> subscribe(String starts, String ends) throws IOException {
        // Synchronous shorthand with "-1" for types and lengths, an empty scene and no upper
        // length.
        return subscribe(starts, ends, "-1", "-1", "", 0f);
    }

    /**
     * 同步订阅线路
     */
    @Deprecated
    public Response<JsonResult<SubscribeData>> subscribe(String starts,
                                                         String ends,
                                                         String truckTypes,
                                                         String truckLengths,
                                                         String sceneType,
                                                         float truckLengthUpper) throws IOException {
        // Only empty strings are normalised here, and lclType is always -1.
        String trucks = TextUtils.isEmpty(truckLengths) ? "-1" : truckLengths;
        String truckClasses = TextUtils.isEmpty(truckTypes) ? "-1" : truckTypes;
        Call<JsonResult<SubscribeData>> call = subscribeCall(starts, ends, truckClasses, trucks, sceneType, truckLengthUpper, -1);
        // Runs the request on the calling thread and returns the raw Response; network failures
        // surface as IOException instead of through a callback.
        return call.execute();
    }

    /**
     * 设置货源推送
     *
     * @param pushTrigger true 传1，false 传0
     */
    public void enableLinePush(Context context, String searchIds,
                               String groupId, String sceneType, boolean pushTrigger,
                               YmmBizCallback<JsonResult> callback) {
        // As in unsubscribeLine, the handler is installed on the caller's callback before the
        // request is enqueued.
        callback.setErrorHandler(new IErrorHandler() {
            IErrorHandler defaultHandler = YmmErrorHandler.create(context);

            @Override
            public boolean handle(ErrorInfo error) {
                IResponse bizResponse = error.bizResponse();
                // A result of -1 shows the server message as a short toast centred on screen
                // instead of a dialog; other errors go to the default handler.
                if (bizResponse != null && bizResponse.getResult() == -1) {
                    Toast toast = Toast.makeText(context, bizResponse.getErrorMsg(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return true;
                }
                return defaultHandler.handle(error);
            }
        });
        ServiceManager.getService(SubscribeService.class).enableLinePush(
                new AppendableMap(new ArrayMap<String, Object>()).append(SEARCH_IDS, searchIds)
                        .append(GROUP_ID, groupId).append(SCENE_TYPE, sceneType)
                        .append("floatingWindowPermission", FloatPermissionUtil.INSTANCE.canShowSuspendView() ? 1 : 0)
                        .append("pushTrigger", pushTrigger ? 1 : 0)
        ).enqueue(context, callback);
    }

    /**
     * Saves the auto-broadcast settings: start and end times as given, the solid day string,
     * autoBroadcast as 1 or 0, and the current floating window permission.
     */
    public void switchBroadcastSetting(Context context,
                                       int startTime,
                                       int endTime,
                                       String solidDay,
                                       boolean autoBroadcast,
                                       IDataStream<JsonResult> callback) {
        ServiceManager.getService(SubscribeService.class).switchBroadcastSetting(new AppendableMap(new ArrayMap<String, Object>())
                .append(START_TIME, startTime).append(END_TIME, endTime)
                .append(SOLID_DAY, solidDay)
                .append(AUTO_BROADCAST, autoBroadcast ? 1 : 0)
                .append("floatingWindowPermission", FloatPermissionUtil.INSTANCE.canShowSuspendView() ? 1 : 0)).enqueue(context, new CallbackWrapper<JsonResult>(context,
                callback));
    }

    /**
     * Returns the call without enqueueing it, so the caller chooses to enqueue or execute it; the
     * body is a plain HashMap holding only the two city strings.
     */
    public Call<addSubscribeLineResult> customizeRoute(String startCities, String endCities) {
        Map<String, Object> map = new HashMap<>();
        map.put("startCities", startCities);
        map.put("endCities", endCities);
        return ServiceManager.getService(SubscribeService.class).customizeRoute(map);
    }

    /**
     * Response of getSubscribeLines. Gson fills the fields from the JSON, and fields without a
     * SerializedName use their own names as keys.
     */
    public static class SubscribeLineResp extends JsonResult {

        private List<SubscribeLine> list;


        private List<SubscribeLine> rarelyUsedList;
        // 提示xx天，即进入去规划的提示
        private String rarelyUsedRouteDay;
        // 提示弹框内容
        private String rarelyUsedRouteText;
        // 顺路拼车集合
        private List<SubscribeLine> carpoolList;
        /**
         * The defaults of 0 here and 2 for showPlan stay when the response leaves those keys out.
         */
        private int pushTrigger = 0;

        private ButtonEntity historyPushButton;

        private int showHistoryPush;
        private int iconSet;

        private int showPlan = 2;

        private Recommend recommend;
        private List<AddOftenRouteReason> addOftenRouteReasons;
        private ReturnRoute returnRoute;

        /**
         * Public and read directly by callers; there is no getter.
         */
        public AccuratePriorityStatus newPreciseGood;

        private NewCargoRecommend newCargoRecommendVO;


        //货主会员信息
        @SerializedName("shipperMemberFlag")
        private int shipperMemberFlag;

        @SerializedName("notShipperMemberRemindText")
        private String notShipperMemberRemindText;

        @SerializedName("notShipperMemberRemindTitle")
        private String notShipperMemberRemindTitle;

        @SerializedName("buyShipperMemberUrl")
        private String buyShipperMemberUrl;


        public String getBuyShipperMemberUrl() {
            return buyShipperMemberUrl;
        }

        public String getNotShipperMemberRemindText() {
            return notShipperMemberRemindText;
        }

        public String getNotShipperMemberRemindTitle() {
            return notShipperMemberRemindTitle;
        }

        public int getShipperMemberFlag() {
            return shipperMemberFlag;
        }

        public List<SubscribeLine> getList() {
            return list;
        }

        public void setList(List<SubscribeLine> list) {
            this.list = list;
        }

        public List<SubscribeLine> getRarelyUsedList() {
            return rarelyUsedList;
        }

        public String getRarelyUsedRouteDay() {
            return rarelyUsedRouteDay;
        }

        public String getRarelyUsedRouteText() {
            return rarelyUsedRouteText;
        }


        public List<SubscribeLine> getCarpoolList() {
            return carpoolList;
        }

        public void setCarpoolList(List<SubscribeLine> carpoolList) {
            this.carpoolList = carpoolList;
        }

        public int getPushTrigger() {
            return pushTrigger;
        }

        public void setPushTrigger(int pushTrigger) {
            this.pushTrigger = pushTrigger;
        }

        /**
         * True only when showHistoryPush is exactly 1; 0 or any other value hides the entrance.
         */
        public boolean getPushHistortyEntranceEnable() {
            return showHistoryPush == 1;
        }

        public ButtonEntity getPushHistoryEntrance() {
            return historyPushButton;
        }

        public int getIconSet() {
            return iconSet;
        }

        public void setIconSet(int iconSet) {
            this.iconSet = iconSet;
        }


        public int getShowPlan() {
            return showPlan;
        }

        public Recommend getRecommend() {
            return recommend;
        }

        /**
         * Exposes addOftenRouteReasons under a shorter getter name.
         */
        public List<AddOftenRouteReason> getReasons() {
            return addOftenRouteReasons;
        }

        public ReturnRoute getReturnRoute() {
            return returnRoute;
        }

        public NewCargoRecommend getNewCargoRecommendVO() {
            return newCargoRecommendVO;
        }
    }

    /**
     * Plain beans filled from nested JSON objects, with public fields read directly by callers.
     */
    public static class Recommend {
        public int callInterval;
        public boolean mitGray;
    }

    public static class AddOftenRouteReason {
        public String icon;
        public String subTitle;
        public String title;
    }

    public static class ReturnRoute {

        public String baseLocation;
        public boolean showBackTrackingRoute;

        public String descriptiveText;
        public String buttonText;
        public String backgroundPic;
        public String icon;
        public String buttonLogo;
        public boolean haveBackTrackingRoute;

        //是否需要推送
        public int pushSubscribe;
        public int subCount;
    }

    public static class NewCargoRecommend {
        public String title;
        public String subtitle;
        public String imageUrl;
        public String backgroundUrl;

        public int pushSubscribe;
        public int subCount;
    }

    public static class AccuratePriorityStatus {
        public String labelDesc;
        public String labelPic;
        public String labelTitle;
        public String jumpNewReportPageUrl;
        public boolean switchButtonEnabled;
        public boolean userReturnResult;
        public boolean showPriorGrabBroadcastButton;

        //是否已主动上报
        public boolean activeReport;

        //是否命中新司机会员灰度
        public boolean hitNewDriverMemberGray;
    }

    public static class ButtonEntity {
        public String name;
        public String link;
    }

    /**
     * Push switch response. Besides the JsonResult payload, it carries the window, tip and liner
     * driver fields read by enablePush and by the short push callback.
     */
    public static class SubPushConfig extends JsonResult<SubscribeCancelBean> {
        private int showWindow;
        private TruckStickTip tips;
        private String linerLogisticDriverToastContent;
        private boolean linerLogisticDriverFlag;

        /**
         * Only a value of 1 counts as showing the window.
         */
        public boolean isShowWindow() {
            return showWindow == 1;
        }

        public TruckStickTip getTips() {
            return tips;
        }

        public void setTips(TruckStickTip tips) {
            this.tips = tips;
        }

        public String getLinerLogisticDriverToastContent() {
            return linerLogisticDriverToastContent;
        }

        public boolean isLinerLogisticDriverFlag() {
            return linerLogisticDriverFlag;
        }

        public void setLinerLogisticDriverToastContent(String linerLogisticDriverToastContent) {
            this.linerLogisticDriverToastContent = linerLogisticDriverToastContent;
        }

        public void setLinerLogisticDriverFlag(boolean linerLogisticDriverFlag) {
            this.linerLogisticDriverFlag = linerLogisticDriverFlag;
        }
    }

    /**
     * Response of customizeRoute, carrying a toast text.
     */
    public static class addSubscribeLineResult extends JsonResult {
        private String toast;

        public String getToast() {
            return toast;
        }
    }

    public static class NearbyCityResp extends JsonResult {

        private List<String> citys;

        public List<String> getCitys() {
            return citys;
        }

        /**
         * Despite its name, this setter replaces the city list.
         */
        public void setList(List<String> citys) {
            this.citys = citys;
        }
    }

    /**
     * Endpoint declarations resolved through ServiceManager.getService. Each method only builds a
     * Call and sends its argument as the POST body; nothing goes out until the Call is enqueued or
     * executed.
     */
    public interface SubscribeService {
        @POST("/cargo-notify-app/subscribeGroup/getSubscribe")
        Call<SubscribeLineResp> getSubscribeList(@Body Map<String, Object> params);

        @Deprecated
        @POST("/cargo-notify-app/subscribe/addbatch")
        Call<JsonResult> subscribeMulti(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/subscribeGroup/add")
        Call<JsonResult<SubscribeData>> subscribe(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/subscribeGroup/addBatch")
        Call<JsonResult<SubscribeData>> subscribeBatch(@Body Map<String, Object> params);

        @POST("/logistics/user/setsubpushconfig")
        Call<SubPushConfig> enablePush(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/shortDistance/changeSwitch")
        Call<SubPushConfig> enableShortPush(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/shortDistance/changeListenOrderSwitch")
        Call<SubPushConfig> enableShortPushNew(@Body ShortPushRequest requestBean);

        @POST("/cargo-notify-app/subscribeGroup/cancel")
        Call<JsonResult> unsubscribeLine(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/subscribeGroup/batchCancel")
        Call<JsonResult> unsubscribeLineBatch(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/subscribeGroup/update")
        Call<JsonResult> updateSubscribe(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/subscribeGroup/updateQueryTime")
        Call<JsonResult> updateQueryTime(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/subscribeGroup/updateNearByQueryTime")
        Call<JsonResult> updateNearbyQueryTime(@Body Map<String, Object> params);

        @POST("/ymm-cargo-search-app/suggest/routeLines")
        Call<SubscribeLineAddResp> getSubcribeLineAdd(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/pushTrigger")
        Call<JsonResult> enableLinePush(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/autoBroadcastSetting")
        Call<JsonResult> switchBroadcastSetting(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/goodsCargoRendering/customizeRoute")
        Call<addSubscribeLineResult> customizeRoute(@Body Map<String, Object> map);

        @POST("/cargo-notify-app/subscribeGroup/getNearbyCityList")
        Call<NearbyCityResp> getNearbyCityList(@Body Map<String, Object> map);

        @POST("/user-feedback-app/feedback/queryDetailAddr")
        Call<JsonResult<QueryDetailAddrResponse>> queryDetailAddr(@Body Map<String, Object> paramsMap);

        @POST("/user-feedback-app/feedback/queryFastFeedbackInfo")
        Call<JsonResult<QueryFastFeedbackInfoResponse>> queryFastFeedbackInfo(@Body EmptyRequest emptyRequest);

        @POST("/user-feedback-app/feedback/searchPlanReport")
        Call<JsonResult<RideMsgModel>> searchPlanReport(@Body Map<String, Object> body);

        @POST("/user-feedback-app/feedback/querySearchPlanInfo")
        Call<JsonResult<QuerySearchPlanInfoResponse>> querySearchPlanInfo(@Body EmptyRequest emptyRequest);

        @POST("/user-feedback-app/feedback/stopSearchPlan")
        Call<JsonResult<Boolean>> getRideStop(@Body EmptyRequest emptyRequest);

        @POST("/user-feedback-app/feedback/queryConfigCityInfo")
        Call<JsonResult<List<PlaceBean>>> getStartCityList(@Body EmptyRequest emptyRequest);
    }

    /**
     * Inner, non-static class, so each wrapper keeps a reference to the SubscribeModel that
     * created it for as long as the call holds the wrapper. It adapts YmmBizCallback to
     * IDataStream, and a null stream makes every forward a skip.
     */
    private class CallbackWrapper<T> extends YmmBizCallback<T> {
        private IDataStream<T> mIDataStream;

        public CallbackWrapper(Context context, IDataStream<T> mIDataStream) {
            super(context);
            this.mIDataStream = mIDataStream;
        }

        /**
         * Forwards only business successes; subclasses above that override this method call super
         * to reach the stream.
         */
        @Override
        public void onBizSuccess(T response) {
            if (mIDataStream != null) {
                mIDataStream.onPostData(response);
            }
        }

        @Override
        public void onError(Call<T> call, ErrorInfo error) {
            if (mIDataStream != null) {
                mIDataStream.onPostError(error);
            }
        }

        /**
         * Runs the base completion first, then notifies the stream.
         */
        @Override
        public void onComplete(Call<T> call) {
            super.onComplete(call);
            if (mIDataStream != null) {
                mIDataStream.onPostComplete();
            }
        }
    }

    /**
     * Shared body builder for both subscribe forms. sceneType is always sent, even when empty,
     * while the upper length is added only when positive.
     */
    private Call<JsonResult<SubscribeData>> subscribeCall(
            String starts,
            String ends,
            String truckTypes,
            String truckLengths,
            String sceneType,
            float truckLengthUpper,
            int lclType
    ) {
        AppendableMap params = new AppendableMap(new ArrayMap<String, Object>())
                .append("lclType", lclType)
                .append("starts", starts)
                .append("ends", ends)
                .append("truckLengths", truckLengths)
                .append("truckTypes", truckTypes)
                .append("floatingWindowPermission", FloatPermissionUtil.INSTANCE.canShowSuspendView() ? 1 : 0)
                .append(SCENE_TYPE, sceneType);
        if (truckLengthUpper > 0) {
            params.append("truckLengthUpper", truckLengthUpper);
        }
        return ServiceManager.getService(SubscribeService.class).subscribe(params);
    }

    /**
     * Builds the batch body; truckLengthUpper follows the same only-when-positive rule as a single
     * subscribe.
     */
    private Call<JsonResult<SubscribeData>> subscribeCallBatch(List<SubscribeLineBatchBean> cargoStarts, float truckLengthUpper) {
        AppendableMap params = new AppendableMap(new ArrayMap<String, Object>())
                .append("routes", cargoStarts)
                .append("floatingWindowPermission", FloatPermissionUtil.INSTANCE.canShowSuspendView() ? 1 : 0);
        if (truckLengthUpper > 0) {
            params.append("truckLengthUpper", truckLengthUpper);
        }
        return ServiceManager.getService(SubscribeService.class).subscribeBatch(params);
    }

    /**
     * 获取附近城市列表
     */
    public void getNearbyCityList(Context context,
                                  String citys,
                                  IDataStream<NearbyCityResp> callback) {
        // Sends the city string unchanged under "citys".
        ServiceManager.getService(SubscribeService.class).getNearbyCityList(
                new AppendableMap(new ArrayMap<String, Object>())
                        .append("citys", citys)
        ).enqueue(context, new CallbackWrapper<>(context, callback));
    }

    /**
     * 查询详细发货地址
     */
    public void queryDetailAddr(Context context, Map<String, Object> paramsMap,
                                IDataStream<JsonResult<QueryDetailAddrResponse>> callback) {

        // The caller's map is sent as the body exactly as given.
        ServiceManager.getService(SubscribeService.class).queryDetailAddr(paramsMap)
                .enqueue(context, new CallbackWrapper<JsonResult<QueryDetailAddrResponse>>(context, callback) {
                    @Override
                    public void onError(Call<JsonResult<QueryDetailAddrResponse>> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    /**
     * 查询快速反馈信息
     */
    public void queryFastFeedbackInfo(Context context, IDataStream<JsonResult<QueryFastFeedbackInfoResponse>> callback) {
        // These feedback queries send an empty request body.
        ServiceManager.getService(SubscribeService.class).queryFastFeedbackInfo(new EmptyRequest()).enqueue(
                context, new CallbackWrapper<JsonResult<QueryFastFeedbackInfoResponse>>(context, callback) {
                    @Override
                    public void onError(Call<JsonResult<QueryFastFeedbackInfoResponse>> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                }
        );
    }

    /**
     * 上报搜索计划
     */
    public void searchPlanReport(Context context, Map<String, Object> body, IDataStream<JsonResult<RideMsgModel>> callback) {
        ServiceManager.getService(SubscribeService.class).searchPlanReport(body).enqueue(
                context, new CallbackWrapper<JsonResult<RideMsgModel>>(context, callback) {
                    @Override
                    public void onError(Call<JsonResult<RideMsgModel>> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                }
        );
    }

    /**
     * 查询搜索计划信息
     */
    public void querySearchPlanInfo(Context context, IDataStream<JsonResult<QuerySearchPlanInfoResponse>> callback) {
        ServiceManager.getService(SubscribeService.class).querySearchPlanInfo(new EmptyRequest()).enqueue(
                context, new CallbackWrapper<JsonResult<QuerySearchPlanInfoResponse>>(context, callback) {
                    @Override
                    public void onError(Call<JsonResult<QuerySearchPlanInfoResponse>> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                }
        );
    }

    /**
     * 停止搜索计划
     */
    public void getRideStop(Context context, int i, IDataStream<JsonResult<Boolean>> callback) {
        ServiceManager.getService(SubscribeService.class).getRideStop(new EmptyRequest()).enqueue(
                context, new CallbackWrapper<JsonResult<Boolean>>(context, callback) {
                    @Override
                    public void onError(Call<JsonResult<Boolean>> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                }
        );
    }

    /**
     * Loads the start city list with an empty request body.
     */
    public void getStartCityList(Context context, IDataStream<JsonResult<List<PlaceBean>>> callback) {
        ServiceManager.getService(SubscribeService.class).getStartCityList(new EmptyRequest()).enqueue(
                context, new CallbackWrapper<JsonResult<List<PlaceBean>>>(context, callback) {
                    @Override
                    public void onError(Call<JsonResult<List<PlaceBean>>> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                }
        );
    }

}
