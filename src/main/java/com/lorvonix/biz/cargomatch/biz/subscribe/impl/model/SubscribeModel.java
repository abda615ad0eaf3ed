/*
 * Wraps the cargo-matching subscription endpoints. Each public method builds a request body,
 * usually an AppendableMap over an ArrayMap, gets SubscribeService from ServiceManager and
 * enqueues the call, so results reach the caller either through an IDataStream (via
 * CallbackWrapper) or through a YmmBizCallback the caller supplies. A few calls have side effects.
 * Recommend lines are cached in preference storage with their fetch time, and
 * getCachedRecommendLine returns them only while the configured refresh interval has not passed.
 * Push toggles write flags into SubscribeCookies, and query-time updates post a
 * SubscribeLineRefreshEvent on the default EventBus. The nested static classes are the response
 * beans these endpoints return.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.Cookies;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideMsgModel;
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideQueryModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorGrabCardItem;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ShortPushRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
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
import com.lorvonix.lib.comp_config_api.IConfigApi;
import com.lorvonix.lib.comp_config_api.configs.OtherConfig;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.place.service.PlaceService;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.storage.sharedpreference.PreferenceStorage;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.logger.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;
import retrofit2.http.POST;

@Deprecated
public class SubscribeModel {
    /**
     * Keys into recommondStorage. They hold the JSON of the last successful recommend-line
     * response and the wall-clock time in milliseconds when it was saved. fetchRecommendLine
     * writes both, and getCachedRecommendLine and noUseToFetch read them.
     */
    private static final String KEY_REOCMMOND_LINE_DATA = "key_recommond_line_json";
    private static final String KEY_REOCMMOND_LINE_LAST_FETCH_TIME = "key_recommond_line_last_fetch_time";
    /**
     * Body field names shared by the update, cancel, query-time, push and broadcast requests, so
     * the same server field is spelled the same way in each.
     */
    private static final String GROUP_ID = "groupId";
    private static final String SEARCH_IDS = "searchIds";
    private static final String START_TIME = "startTime";
    private static final String END_TIME = "endTime";
    private static final String SOLID_DAY = "solidDay";
    private static final String AUTO_BROADCAST = "autoBroadcast";
    private static final String SCENE_TYPE = "sceneType";
    /**
     * Created on the first short-push request that needs a city from coordinates, then reused by
     * later calls on this instance.
     */
    private GeocodeSearchHelper mGeocodeSearchHelper;
    private PreferenceStorage recommondStorage;
    /**
     * A single static Gson shared by all instances; it serializes and parses the cached
     * recommend-line response.
     */
    private static Gson sGson = new Gson();

    public SubscribeModel() {
        // Opened on the plugin context rather than a caller's context, so the cache does not
        // depend on which screen made the model.
        recommondStorage = new PreferenceStorage(PluginCargoContextUtil.get(), "recommond_line_cache_v_4_9");
    }

    /**
     * Requests the user's subscribed lines; type is sent as a string, and the request also carries
     * scene and menuType, which are worked out below.
     */
    public void getSubscribeLines(final Context sender, IDataStream<SubscribeLineResp> iDataStream,
                                  int type) {

        // Checked again on every call. The scene is "goodCargo" when any of the three config
        // checks hits; otherwise it is sent as an empty string.
        String scene = GoodRecommendConfig.getConfig().isHitGoodCargoRecommend()
            || RegionRecommendConfig.getConfig().hitGray
            || ConfigConditions.hitAccuratePriority() ?
            "goodCargo" : "";

        // Reads the stored priority-channel card from module storage. When nothing is stored,
        // menuType is appended as null rather than taken from a card.
        PriorGrabCardItem activeItem =
            (PriorGrabCardItem) CMModuleHelper.getStorage().get("PRIORITY_CHANNEL_KEY",
                PriorGrabCardItem.class);

        ServiceManager.getService(SubscribeService.class)
                .getSubscribeList(new AppendableMap(new ArrayMap<>())
                        .append("type", String.valueOf(type))
                        .append("scene", scene)
                        .append("menuType", null == activeItem ? null : activeItem.menuType))
                .enqueue(sender, new CallbackWrapper<SubscribeLineResp>(sender, iDataStream) {
                    @Override
                    public void onError(Call<SubscribeLineResp> call, ErrorInfo info) {
                        // Posts the error straight to the stream passed in, instead of going
                        // through the wrapper's null-checked onError; completion still reaches the
                        // stream through the wrapper's onComplete.
                        iDataStream.onPostError(info);
                    }
                });
    }

    public void getSubscribeLinesAdd(final Context sender, IDataStream<SubscribeLineAddResp> iDataStream) {
        // The city comes from CommonService as a long, while fetchRecommendLine takes an int city
        // id from SubscribeCookies. The two methods may therefore send cities from different
        // sources.
        long cityId = ApiManager.getImpl(CommonService.class).getLastCityId();
        ServiceManager.getService(SubscribeService.class)
                .getSubcribeLineAdd(new AppendableMap(new ArrayMap<>())
                        .append("name", SubscribeGuideV3Config.getConfig().getSubscribeRecommendScene())
                        .append("locationCityId", cityId))
                .enqueue(sender, new CallbackWrapper<SubscribeLineAddResp>(sender, iDataStream) {
                    @Override
                    public void onError(Call<SubscribeLineAddResp> call, ErrorInfo info) {
                        // Only defers to the wrapper, so the error reaches the stream just as it
                        // would with no override; the same holds for the other onError overrides
                        // that only call super.
                        super.onError(call, info);
                    }
                });
    }

    public void getSubscribeLinesAddReject(final Context sender, IDataStream<JsonResult> iDataStream) {
        ServiceManager.getService(SubscribeService.class)
                .getSubcribeLineAddReject(new EmptyRequest())
                .enqueue(sender, new CallbackWrapper<JsonResult>(sender, iDataStream) {
                    @Override
                    public void onError(Call<JsonResult> call, ErrorInfo info) {
                        super.onError(call, info);
                    }
                });
    }

    /**
     * Fetches recommended lines for the last city and, on success, refreshes the local cache that
     * getCachedRecommendLine reads.
     */
    public void fetchRecommendLine(final Context sender, IDataStream<RecommendLineResponse> iDataStream) {
        int cityId = SubscribeCookies.getLastCityId();
        ServiceManager.getService(SubscribeService.class)
                .fetchRecommondLine(new AppendableMap(new ArrayMap<>()).append("locationId", cityId))
                .enqueue(sender, new CallbackWrapper<RecommendLineResponse>(sender, iDataStream) {
                    @Override
                    public void onBizSuccess(RecommendLineResponse data) {
                        // The data goes to the stream first, on the callback's thread. Persisting
                        // it is then handed to a background scheduler so the preference writes do
                        // not delay delivery.
                        super.onBizSuccess(data);
                        MBSchedulers.background().schedule(new Action() {
                            @Override
                            public void action() {
                                recommondStorage.putString(KEY_REOCMMOND_LINE_DATA, sGson.toJson(data, RecommendLineResponse.class));
                                // The timestamp is taken when the background action runs, not when
                                // the request was sent; noUseToFetch measures the cache's age from
                                // this value.
                                recommondStorage.putLong(KEY_REOCMMOND_LINE_LAST_FETCH_TIME, System.currentTimeMillis());
                            }
                        });
                    }
                });
    }

    /**
     * Returns the cached response only while it is still fresh; otherwise it returns null and the
     * caller must call fetchRecommendLine to get new data.
     */
    public RecommendLineResponse getCachedRecommendLine() {
        // A stale cache, or one never written (stored time 0), makes noUseToFetch false, so null
        // comes back without parsing storage.
        if (!noUseToFetch()) {
            return null;
        }
        return sGson.fromJson(recommondStorage.getString(KEY_REOCMMOND_LINE_DATA, ""), RecommendLineResponse.class);
    }

    /**
     * Marks the given lines as queried. On success it posts SubscribeLineRefreshEvent so listeners
     * reload their lines; YmmSilentCallback handles failures, so no refresh follows them.
     */
    public void updateQueryTime(String searchIds, String groupId) {
        ServiceManager.getService(SubscribeService.class)
                .updateQueryTime(new AppendableMap(new ArrayMap<>())
                        .append(SEARCH_IDS, searchIds)
                        .append(GROUP_ID, groupId))
                .enqueue(new YmmSilentCallback<JsonResult>() {
                    @Override
                    public void onBizSuccess(JsonResult result) {
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                    }
                });
    }

    /**
     * Same as the two-argument overload, but it also sends sceneType in the body.
     */
    public void updateQueryTime(String searchIds, String groupId, String sceneType) {
        ServiceManager.getService(SubscribeService.class)
                .updateQueryTime(new AppendableMap(new ArrayMap<>())
                        .append(SEARCH_IDS, searchIds)
                        .append(GROUP_ID, groupId)
                        .append(SCENE_TYPE, sceneType)
                )
                .enqueue(new YmmSilentCallback<JsonResult>() {
                    @Override
                    public void onBizSuccess(JsonResult result) {
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                    }
                });
    }

    /**
     * Same flow as updateQueryTime, sent to the nearby-lines endpoint; success also posts
     * SubscribeLineRefreshEvent.
     */
    public void updateNearbyQueryTime(String searchIds, String groupId) {
        ServiceManager.getService(SubscribeService.class)
                .updateNearbyQueryTime(new AppendableMap(new ArrayMap<>())
                        .append(SEARCH_IDS, searchIds)
                        .append(GROUP_ID, groupId))
                .enqueue(new YmmSilentCallback<JsonResult>() {
                    @Override
                    public void onBizSuccess(JsonResult result) {
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                    }
                });
    }


    /**
     * Turns goods push on or off. The flag is sent as "type" with 1 for enable and 0 for disable.
     */
    public void enablePush(final Context context, final boolean enable, IDataStream<SubPushConfig> iDataStream) {
        ServiceManager.getService(SubscribeService.class)
                .enablePush(new AppendableMap(new ArrayMap<>())
                        .append("type", enable ? 1 : 0))
                .enqueue(context, new CallbackWrapper<SubPushConfig>(context, iDataStream) {
                    @Override
                    public void onBizSuccess(SubPushConfig data) {
                        // When the server sets linerLogisticDriverFlag, only its toast text is
                        // shown. super.onBizSuccess is skipped, so the stream gets no onPostData
                        // and the local flag is left as it was.
                        if (data.linerLogisticDriverFlag) {
                            ToastUtil.showToast(context, data.getLinerLogisticDriverToastContent());
                        } else {
                            // The local notify flag is saved only when the server does not ask for
                            // a window. In both cases the stream then receives the data.
                            if (!data.isShowWindow()) {
                                SubscribeCookies.saveGoodsNotifyFlag(enable);
                            }
                            super.onBizSuccess(data);
                        }
                    }
                });
    }


    /**
     * Switches short-distance push. If the event lacks coordinates or a city, they are filled in
     * from the last stored location and geocoding before the request is sent.
     */
    public void enableShortPush(final Context context, final SubscribeHeaderHolder.PushShortSwitchEvent val, IDataStream<SubPushConfig> iDataStream) {
        // A zero in any one of lat, lng or cityId sends the code down the fallback path, which may
        // replace all three.
        if (val.getLat() == 0 || val.getLng() == 0 || val.getCityId() == 0) {
            // Index 0 is longitude and index 1 is latitude, as the setters and the geocoder call
            // below show.
            double[] lonlatArray = Cookies.getLastLocation();
            if (lonlatArray[0] == 0 || lonlatArray[1] == 0) {
                // With no stored location, the request is sent with the event's values as they
                // are, zeros included.
                enbleShortPushContinue(context, val, iDataStream);
                Ymmlog.i("subscribe_hall", "SubscribeModel-enableShortPush()-lonlatArray is null");
            } else {
                // These overwrite the event's coordinates even if only cityId was missing. For
                // example, lat 30.2, lng 120.1 and cityId 0 become the stored location's
                // coordinates.
                val.setLat(lonlatArray[1]);
                val.setLng(lonlatArray[0]);
                if (mGeocodeSearchHelper == null) {
                    mGeocodeSearchHelper = new GeocodeSearchHelper(context);
                }
                // The lookup is asynchronous, so the request is sent only from this callback. When
                // it returns null, the city falls back to SubscribeCookies' last city id.
                mGeocodeSearchHelper.getCityFromLonLat(lonlatArray[0], lonlatArray[1], new GeocodeSearchHelper.OnPlaceGetted() {
                    @Override
                    public void onPlaceGetted(Place place) {
                        if (place != null) {
                            val.setCityId(place.getCode());
                        } else {
                            val.setCityId(SubscribeCookies.getLastCityId());
                        }
                        enbleShortPushContinue(context, val, iDataStream);
                    }
                });
            }
        } else {
            enbleShortPushContinue(context, val, iDataStream);
        }
    }


    /**
     * Returns the code of the place built from the last successful location's province, city and
     * district, or 0 when no successful location exists.
     */
    private int getLocation() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);

        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (null != locationInfo) {
            return ApiManager.getImpl(PlaceService.class).getPlaceByStr(locationInfo.getProvince(),
                    locationInfo.getCity(), locationInfo.getDistrict()).getCode();
        }
        return 0;
    }

    /**
     * Builds the short-distance push request from the event and sends it; the result updates the
     * local short-push flags.
     */
    private void enbleShortPushContinue(final Context context, final SubscribeHeaderHolder.PushShortSwitchEvent val, IDataStream<SubPushConfig> iDataStream) {
        // Kept as an int so the callback can compare it and store the flag after the response
        // arrives.
        final int enable = val.isChecked() ? 1 : 0;
        ShortPushRequest request = new ShortPushRequest();
        request.setBusinessType("shortDistance");
        request.setCityId(val.getCityId());
        request.setSwitchStatus(enable);
        ShortPushRequest.LocationBean locationBean = new ShortPushRequest.LocationBean();
        locationBean.setLatitude(val.getLat());
        locationBean.setLongitude(val.getLng());
        request.setLocation(locationBean);
        ShortPushRequest.ShortDistanceItemsRequestBean shortDistanceItemsRequestBean = new ShortPushRequest.ShortDistanceItemsRequestBean();
        ShortPushRequest.ShortDistanceItemsRequestBean.SelectBean selectBean = new ShortPushRequest.ShortDistanceItemsRequestBean.SelectBean();
        // Every request from this method fixes both select filters to "-1"; the event has no say
        // in them.
        selectBean.setDistance("-1");
        selectBean.setLoadDateTimeType("-1");
        shortDistanceItemsRequestBean.setSelect(selectBean);
        // The district comes from the last successful location through getLocation, which is
        // independent of the coordinates set on the event above. It is 0 when no location exists.
        shortDistanceItemsRequestBean.setDistrictId(getLocation());
        request.setShortDistanceItemsRequest(shortDistanceItemsRequestBean);
        ServiceManager.getService(SubscribeService.class)
                .enableShortPushNew(request)
                .enqueue(context, new CallbackWrapper<SubPushConfig>(context, iDataStream) {
                    @Override
                    public void onBizSuccess(SubPushConfig data) {
                        // Local flags change only when the server asks for no window and the
                        // result is not -15. The stream receives the data in every case.
                        if (!data.isShowWindow() && data.getResult() != -15) {
                            SubscribeCookies.saveGoodsNotifyShortFlag(enable == 1);
                            if (enable != 1) {
                                // When the switch is turned off, the time from AdjustTime is
                                // stored as the last switch-off time; turning it on leaves that
                                // time unchanged.
                                SubscribeCookies.saveLastSwichOff(AdjustTime.get());
                            }
                        }
                        super.onBizSuccess(data);
                    }
                });
    }

    /**
     * Cancels the given lines through the caller's callback, after first installing an error
     * handler on that callback.
     */
    public void unscribeLine(final Context context, String searchIds, String groupId, YmmBizCallback<JsonResult> ymmBizCallback) {
        // The handler is set before enqueue so it is in place for this request's errors; it
        // replaces whatever handler the callback had.
        ymmBizCallback.setErrorHandler(new IErrorHandler() {
            // Made once, when the handler is created, with the same context, and used for every
            // error that is not intercepted below.
            IErrorHandler defaultHandler = YmmErrorHandler.create(context);

            @Override
            public boolean handle(ErrorInfo errorInfo) {
                IResponse response = errorInfo.bizResponse();
                // A business response with result -1 shows the server's message in a dialog.
                // Returning true marks the error as handled, so the default handler never sees it.
                if (response != null && response.getResult() == -1) {
                    XWAlertDialog xwAlertDialog = new XWAlertDialog.Builder(context)
                            .setMessage(response.getErrorMsg())
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create_3();

                    // Not cancelable, so only the positive button, which just dismisses, closes
                    // the dialog.
                    xwAlertDialog.setCancelable(false);
                    xwAlertDialog.show();
                    return true;
                }
                return defaultHandler.handle(errorInfo);
            }
        });
        ServiceManager.getService(SubscribeService.class)
                .unsubscribeLine(new AppendableMap(new ArrayMap<>())
                        .append(SEARCH_IDS, searchIds)
                        .append(GROUP_ID, groupId))
                .enqueue(context, ymmBizCallback);
    }


    /**
     * Updates an existing subscription group with new start and end places, truck filters and load
     * type.
     */
    public void updateSubscribe(final Context context, int lclType, String searchIds, String groupId, String starts, String ends,
                                String truckTypePattern, String truckLengthPattern, float truckLengthUpper, IDataStream<JsonResult> iDataStream) {
        // Normalizes the inputs before sending. Empty truck patterns become "-1", and any lclType
        // below -1 is raised to -1; for example -5 is sent as -1, while -1 and above pass through
        // unchanged.
        if (TextUtils.isEmpty(truckLengthPattern)) {
            truckLengthPattern = "-1";
        }
        if (TextUtils.isEmpty(truckTypePattern)) {
            truckTypePattern = "-1";
        }
        if (lclType < -1) {
            lclType = -1;
        }

        AppendableMap appendableMap = new AppendableMap(new ArrayMap<>())
                .append("lclType", lclType)
                .append(SEARCH_IDS, searchIds)
                .append(GROUP_ID, groupId)
                .append("starts", starts)
                .append("ends", ends)
                .append("truckLengths", truckLengthPattern)
                .append("truckTypes", truckTypePattern);
        // truckLengthUpper is sent only when it is positive; 0 or a negative value leaves the
        // field out of the body.
        if (truckLengthUpper > 0) {
            appendableMap.append("truckLengthUpper", truckLengthUpper);
        }

        ServiceManager.getService(SubscribeService.class)
                .updateSubscribe(appendableMap)
                .enqueue(context, new CallbackWrapper<>(context, iDataStream));

    }

    @Deprecated
    public void subscribe(final Context context, String starts, String ends, IDataStream<JsonResult<SubscribeData>> iDataStream) {
        // Fills defaults: lclType -1, both truck patterns "-1", an empty sceneType and an upper
        // length of 0, so no truckLengthUpper field is sent.
        subscribe(context, -1, starts, ends, "-1", "-1", "", 0, iDataStream);
    }

    @Deprecated
    public void subscribe(final Context context, int lclType, String starts, String ends, String truckTypePattern, String truckLengthPattern, String sceneType,
                          float truckLengthUpper, IDataStream<JsonResult<SubscribeData>> iDataStream) {
        // Same normalization as updateSubscribe, applied before subscribeCall builds the body.
        if (TextUtils.isEmpty(truckLengthPattern)) {
            truckLengthPattern = "-1";
        }
        if (TextUtils.isEmpty(truckTypePattern)) {
            truckTypePattern = "-1";
        }
        if (lclType < -1) {
            lclType = -1;
        }
        Call<JsonResult<SubscribeData>> subscribeCall = subscribeCall(starts, ends, truckTypePattern, truckLengthPattern, sceneType, truckLengthUpper, lclType);
        subscribeCall.enqueue(context, new CallbackWrapper<JsonResult<SubscribeData>>(context, iDataStream) {
            @Override
            public void onError(Call<JsonResult<SubscribeData>> call, ErrorInfo info) {
                super.onError(call, info);
            }
        });
    }

    // 多条路线订阅
    public void subscribeBatch(final Context context, List<SubscribeLineBatchBean> aimRingList, float truckLengthUpper, IDataStream<JsonResult<SubscribeData>> iDataStream) {
        Call<JsonResult<SubscribeData>> subscribeCall = subscribeCallBatch(aimRingList, truckLengthUpper);
        subscribeCall.enqueue(context, new CallbackWrapper<JsonResult<SubscribeData>>(context, iDataStream) {
            @Override
            public void onError(Call<JsonResult<SubscribeData>> call, ErrorInfo info) {
                super.onError(call, info);
            }
        });
    }

    @Deprecated
    public Response<JsonResult<SubscribeData>> subscribe(String starts, String ends) throws IOException {
        // Synchronous form with defaults: both patterns "-1", an empty sceneType and no upper
        // length.
        return subscribe(starts, ends, "-1", "-1", "", 0);
    }

    @Deprecated
    public Response<JsonResult<SubscribeData>> subscribe(String starts, String ends, String truckTypePattern, String truckLengthPattern, String sceneType,
                                                         float truckLengthUpper) throws IOException {
        if (TextUtils.isEmpty(truckLengthPattern)) {
            truckLengthPattern = "-1";
        }
        if (TextUtils.isEmpty(truckTypePattern)) {
            truckTypePattern = "-1";
        }
        // The synchronous path always sends lclType -1, because it has no lclType parameter.
        Call<JsonResult<SubscribeData>> subscribeCall = subscribeCall(starts, ends, truckTypePattern, truckLengthPattern, sceneType, truckLengthUpper, -1);
        // execute runs the request on the calling thread and blocks until a response arrives;
        // network failures reach the caller as IOException.
        return subscribeCall.execute();
    }

    /**
     * Switches push for specific lines. pushTrigger is sent as 1 or 0, and results reach the
     * caller's callback.
     */
    public void enableLinePush(final Context context, String searchIds, String groupId, String sceneType, boolean pushTrigger, YmmBizCallback<JsonResult> ymmBizCallback) {
        ymmBizCallback.setErrorHandler(new IErrorHandler() {
            IErrorHandler defaultHandler = YmmErrorHandler.create(context);

            @Override
            public boolean handle(ErrorInfo errorInfo) {
                IResponse response = errorInfo.bizResponse();
                // Same interception rule as unscribeLine, except a centered short toast replaces
                // the dialog; other errors go to the default handler.
                if (response != null && response.getResult() == -1) {
                    Toast toast = Toast.makeText(context, response.getErrorMsg(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return true;
                }
                return defaultHandler.handle(errorInfo);
            }
        });
        ServiceManager.getService(SubscribeService.class)
                .enableLinePush(new AppendableMap(new ArrayMap<>())
                        .append(SEARCH_IDS, searchIds)
                        .append(GROUP_ID, groupId)
                        .append(SCENE_TYPE, sceneType)
                        .append("pushTrigger", pushTrigger ? 1 : 0))
                .enqueue(context, ymmBizCallback);
    }

    /**
     * Saves the auto-broadcast schedule. The start and end times are sent as given, and
     * autoBroadcast is sent as 1 or 0.
     */
    public void switchBroadcastSetting(Context context, int startTime, int endTime, String solidDay, boolean autoBroadcast, IDataStream<JsonResult> iDataStream) {
        ServiceManager.getService(SubscribeService.class)
                .switchBroadcastSetting(new AppendableMap(new ArrayMap<>())
                        .append(START_TIME, startTime)
                        .append(END_TIME, endTime)
                        .append(SOLID_DAY, solidDay)
                        .append(AUTO_BROADCAST, autoBroadcast ? 1 : 0))
                .enqueue(context, new CallbackWrapper<>(context, iDataStream));
    }

    /**
     * Returns the call without enqueuing it, so the caller decides whether it runs synchronously
     * or asynchronously. Unlike the other methods, the body is a plain HashMap.
     */
    public Call<addSubscribeLineResult> customizeRoute(String fromIds, String toIds) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("startCities", fromIds);
        paramMap.put("endCities", toIds);
        return ServiceManager.getService(SubscribeService.class)
                .customizeRoute(paramMap);
    }

    @Deprecated
    private Call<JsonResult<SubscribeData>> subscribeCall(String starts, String ends, String truckTypePattern, String truckLengthPattern, String sceneType, float truckLengthUpper, int lclType) {
        AppendableMap appendableMap = new AppendableMap(new ArrayMap<>())
                .append("lclType", lclType)
                .append("starts", starts)
                .append("ends", ends)
                .append("truckLengths", truckLengthPattern)
                .append("truckTypes", truckTypePattern)
                .append("sceneType", sceneType);
        if (truckLengthUpper > 0) {
            appendableMap.append("truckLengthUpper", truckLengthUpper);
        }

        return ServiceManager.getService(SubscribeService.class)
                .subscribe(appendableMap);
    }

    /**
     * Builds the batch body: the route list under "routes" plus an optional positive
     * truckLengthUpper.
     */
    private Call<JsonResult<SubscribeData>> subscribeCallBatch(List<SubscribeLineBatchBean> aimRingList, float truckLengthUpper) {
        AppendableMap appendableMap = new AppendableMap(new ArrayMap<>())
                .append("routes", aimRingList);
        if (truckLengthUpper > 0) {
            appendableMap.append("truckLengthUpper", truckLengthUpper);
        }

        return ServiceManager.getService(SubscribeService.class)
                .subscribeBatch(appendableMap);
    }


    /**
     * Asks for the nearby-city list for the cities given as one string under "citys"; the plain
     * wrapper delivers the result.
     */
    public void getNearbyCityList(final Context sender, String citys, IDataStream<NearbyCityResp> iDataStream) {
        ServiceManager.getService(SubscribeService.class)
                .getNearbyCityList(new AppendableMap(new ArrayMap<>())
                        .append("citys", citys))
                .enqueue(sender, new CallbackWrapper<>(sender, iDataStream));
    }

    /**
     * Sends the caller's map unchanged as the intention-report body.
     */
    public void getReport(final Context sender, Map<String, Object> map, IDataStream<JsonResult<RideMsgModel>> iDataStream) {
        ServiceManager.getService(SubscribeService.class)
                .getReport(map)
                .enqueue(sender, new CallbackWrapper<JsonResult<RideMsgModel>>(sender, iDataStream) {
                    @Override
                    public void onError(Call<JsonResult<RideMsgModel>> call, ErrorInfo info) {
                        super.onError(call, info);
                    }
                });
    }

    /**
     * Queries the current intention state with an empty body.
     */
    public void getRideStatus(final Context sender, IDataStream<JsonResult<RideQueryModel>> iDataStream) {
        ServiceManager.getService(SubscribeService.class)
                .getRideStates(new EmptyRequest())
                .enqueue(sender, new CallbackWrapper<JsonResult<RideQueryModel>>(sender, iDataStream) {
                    @Override
                    public void onError(Call<JsonResult<RideQueryModel>> call, ErrorInfo info) {
                        super.onError(call, info);
                    }
                });
    }

    /**
     * Sends the status under "status" in a new HashMap to the intention-stop endpoint.
     */
    public void getRideStop(final Context sender, int status, IDataStream<JsonResult<Boolean>> iDataStream) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        ServiceManager.getService(SubscribeService.class)
                .getRideStop(map)
                .enqueue(sender, new CallbackWrapper<JsonResult<Boolean>>(sender, iDataStream) {
                    @Override
                    public void onError(Call<JsonResult<Boolean>> call, ErrorInfo info) {
                        super.onError(call, info);
                    }
                });
    }

    /**
     * Adapts YmmBizCallback to IDataStream: success goes to onPostData, errors to onPostError and
     * completion to onPostComplete. A null stream is allowed and turns each of these into a no-op.
     */
    private class CallbackWrapper<T> extends YmmBizCallback<T> {
        private IDataStream<T> mIDataStream;

        public CallbackWrapper(Context context, IDataStream<T> iDataStream) {
            super(context);
            mIDataStream = iDataStream;
        }

        @Override
        public void onBizSuccess(T data) {
            if (mIDataStream != null) {
                mIDataStream.onPostData(data);
            }
        }

        @Override
        public void onError(Call<T> call, ErrorInfo info) {
            if (mIDataStream != null) {
                mIDataStream.onPostError(info);
            }
        }

        @Override
        public void onComplete(Call<T> call) {
            // super runs before the stream is told, so the base callback finishes its own
            // completion work first.
            super.onComplete(call);
            if (mIDataStream != null) {
                mIDataStream.onPostComplete();
            }
        }
    }

    /**
     * True while the cached recommend lines are younger than the refresh interval, which is given
     * in minutes.
     */
    private boolean noUseToFetch() {
        long interval = ApiManager.getImpl(IConfigApi.class).getOtherConfig().getRecommondLineRefreshInterval();
        LogUtils.i("interval===%d", interval);
        // A server interval of zero or less falls back to the default config's interval.
        if (interval <= 0) {
            interval = OtherConfig.getDefault().getRecommondLineRefreshInterval();
        }

        // Interval 30 gives 30 × 60 × 1000 = 1,800,000 ms, so a cache saved 10 minutes ago is
        // fresh. A missing time reads as 0, which makes the age the whole epoch time and so stale.
        return System.currentTimeMillis() - recommondStorage.getLong(KEY_REOCMMOND_LINE_LAST_FETCH_TIME, 0) < interval * 60L * 1000L;
    }

    public interface SubscribeService {
        @POST("/ymm-cargo-search-app/suggest/routeLines")
        Call<SubscribeLineAddResp> getSubcribeLineAdd(@Body Map<String, Object> paramMap);

        @POST("/cargo-notify-app/suggest/routeLinesReject")
        Call<JsonResult> getSubcribeLineAddReject(@Body EmptyRequest emptyRequest);

        /**
         * 订阅线路查询功能
         */
        @POST("/cargo-notify-app/subscribeGroup/getSubscribe")
        Call<SubscribeLineResp> getSubscribeList(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/add")
        Call<JsonResult<SubscribeData>> subscribe(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/addBatch")
        Call<JsonResult<SubscribeData>> subscribeBatch(@Body Map<String, Object> paramsMap);

        @Deprecated
        @POST("/cargo-notify-app/subscribe/addbatch")
        Call<JsonResult> subscribeMulti(@Body Map<String, Object> paramsMap);

        @POST("/ymm-info-app/subscribe/recommend")
        Call<RecommendLineResponse> fetchRecommondLine(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/cancel")
        Call<JsonResult> unsubscribeLine(@Body Map<String, Object> paramsMap);

        @POST("/logistics/user/setsubpushconfig")
        Call<SubPushConfig> enablePush(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/shortDistance/changeSwitch")
        Call<SubPushConfig> enableShortPush(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/shortDistance/changeListenOrderSwitch")
        Call<SubPushConfig> enableShortPushNew(@Body ShortPushRequest paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/pushTrigger")
        Call<JsonResult> enableLinePush(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/update")
        Call<JsonResult> updateSubscribe(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/updateQueryTime")
        Call<JsonResult> updateQueryTime(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/updateNearByQueryTime")
        Call<JsonResult> updateNearbyQueryTime(@Body Map<String, Object> paramsMap);

        @POST("/cargo-notify-app/subscribeGroup/autoBroadcastSetting")
        Call<JsonResult> switchBroadcastSetting(@Body Map<String, Object> paramMap);

        /**
         * 附近车接口
         */
        @POST("/cargo-notify-app/subscribeGroup/getNearbyCityList")
        Call<NearbyCityResp> getNearbyCityList(@Body Map<String, Object> paramMap);

        /**
         * 提交意向
         */
        @POST("/cargo-notify-app/cargosearch/plan/intentionReport")
        Call<JsonResult<RideMsgModel>> getReport(@Body Map<String, Object> paramMap);

        @POST("/cargo-notify-app/cargosearch/plan/intentionQuery")
        Call<JsonResult<RideQueryModel>> getRideStates(@Body EmptyRequest request);

        @POST("/cargo-notify-app/cargosearch/plan/intentionStop")
        Call<JsonResult<Boolean>> getRideStop(@Body Map<String, Object> paramMap);

        //提示卡片提交
        @POST("/cargo-notify-app/goodsCargoRendering/customizeRoute")
        Call<addSubscribeLineResult> customizeRoute(@Body Map<String, Object> paramMap);

    }

    /**
     * Response for the subscribed-lines query. Regular lines and carpool lines arrive as separate
     * lists, alongside member prompts, recommend settings and promotion blocks.
     */
    public static class SubscribeLineResp extends JsonResult {
        public List<SubscribeRecommendLine> subscribeRecommendLines;

        @SerializedName("buyShipperMemberUrl")
        private String buyShipperMemberUrl;//非会员购买外链地址
        @SerializedName("notShipperMemberRemindText")
        private String notShipperMemberRemindText;//	非会员提示文案
        @SerializedName("notShipperMemberRemindTitle")
        private String notShipperMemberRemindTitle;//非会员引导弹窗标题
        @SerializedName("shipperMemberFlag")
        private int shipperMemberFlag;//会员开关 1:展示 2:不展示

        private List<SubscribeLine> list;
        private List<SubscribeLine> carpoolList;
        /**
         * These initializers are the values when the server leaves the fields out, provided the
         * parser keeps them.
         */
        private int pushTrigger = 0;
        private int showPlan = 2;
        private int showHistoryPush;
        private ButtonEntity historyPushButton;
        private Recommend recommend;
        private int iconSet;
        private List<AddOftenRouteReason> addOftenRouteReasons;//常跑路线推广理由
        private ReturnRoute returnRoute;//回头路线推广
        private NewCargoRecommend newCargoRecommendVO; //新货推荐
        public AccuratePriorityStatus newPreciseGood;//新优先抢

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
         * True only when showHistoryPush is exactly 1; any other value, including the default 0,
         * hides the entry.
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
     * Return-route promotion block, read field by field by whoever renders it.
     */
    public static class ReturnRoute {
        public String icon;
        public String descriptiveText;
        public boolean haveBackTrackingRoute;
        public boolean showBackTrackingRoute;
        public String buttonText;
        public String baseLocation;
        public String buttonLogo;
        public String backgroundPic;
        public int pushSubscribe;
        public int subCount;
    }

    public static class SubscribeRecommendLine {
        public List<String> startSubscribeLines;
        public List<String> endSubscribeLines;
    }


    public static class AddOftenRouteReason {
        public String title;
        public String subTitle;
        public String icon;
    }


    /**
     * Recommend settings from the subscribed-lines response.
     */
    public static class Recommend {
        public boolean mitGray;
        public int callInterval;
    }

    public static class NewCargoRecommend {
        public String title;
        public String subtitle;
        public String imageUrl;
        public String backgroundUrl;
        public int pushSubscribe;
        public int subCount;
    }

    public static class ButtonEntity {
        public String link;
        public String name;
    }

    /**
     * Response of both push-switch endpoints. Its window flag and the liner-logistics fields
     * decide whether enablePush and enbleShortPushContinue write local flags.
     */
    public static class SubPushConfig extends JsonResult<SubscribeCancelBean> {
        private int showWindow;
        private TruckStickTip tips;
        private String linerLogisticDriverToastContent;
        private boolean linerLogisticDriverFlag;

        /**
         * True only for showWindow equal to 1; any other value counts as "no window", which lets
         * the local flags be saved.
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
     * Response of customizeRoute, carrying a toast text for the caller to show.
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
         * Despite its name, this sets citys, the field that getCitys returns.
         */
        public void setList(List<String> citys) {
            this.citys = citys;
        }
    }

    /**
     * Status block for the new priority-grab feature; subscribed-lines responses carry it in
     * newPreciseGood.
     */
    public static class AccuratePriorityStatus {
        public String labelPic;
        public String labelTitle;
        public String labelDesc;
        public boolean switchButtonEnabled; //true 按钮可点击  false不可点击
        public boolean showPriorGrabBroadcastButton;
        public boolean userReturnResult; //true:被推文案为“接单成功，恭喜您优先推中这个线路，请及时处理”，其他文案为“优先推没有中业务，为了促进成交，不要放弃，快去抢单吧”
        public boolean activeReport; //true:激活，false:未激活
        public boolean hitNewDriverMemberGray;//是否命中新司机会员灰度
        public String jumpNewReportPageUrl;//精准优先激活跳转地址
    }
}
