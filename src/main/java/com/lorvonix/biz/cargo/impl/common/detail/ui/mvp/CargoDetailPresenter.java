/*
 * Loads a cargo detail page and feeds it to the view. fetchDetail sends one detail request through
 * a Retrofit setup built in the constructor. It then pushes the theme, title, float components,
 * bottom bar, global components and component list to the view in that order, or sends the view to
 * a downgrade scheme or an expired state instead. A rendered response can chain
 * fetchRecommendCargo, which pages a recommendation list using mCurrPage and a per-presenter
 * session id, and uploadPermission. fetchLoadingDistance separately sends the last known location
 * with the cargo id and passes the returned distance to the view. Entry points and callbacks check
 * isActive() and getView(), so responses that arrive after the lifecycle ends are dropped.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.detail.base.BasePresenter;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBRecommendComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req.QueryDistanceRequest;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.CargoDetailResponse;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.CargoRecommendResponse;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Api;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.TruckNavigationHelper;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.common.util.MonitorUtils;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoRequests;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.verify.UcService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.pub.CommonTimeCostEvent;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.pub.TrackHelper;
import com.lorvonix.lib.tts.SpeakListener;
import com.lorvonix.lib.tts.TtsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CargoDetailPresenter extends BasePresenter<ICargoDetailView>
        implements ICargoDetailPresenter {

    private final static String TAG = CargoDetailPresenter.class.getSimpleName();
    /**
     * Page index for recommendation requests: set to 0 for a fresh load, incremented before a
     * load-more request, and decremented again if that request fails.
     */
    private int mCurrPage;
    private CommonConfig mCommonConfig;
    /**
     * Created once per presenter and sent with every recommendation request, so all pages loaded
     * during one detail visit carry the same id.
     */
    private String mSessionId;
    /**
     * Stays true until the first non-expired response with page extra info is rendered. It limits
     * updateTitle and onInitFetcherSuccess to that first render.
     */
    private boolean isInitFetcher = true;
    /**
     * Set just before the detail request is enqueued and cleared in its onComplete callback.
     */
    private boolean isRequesting;
    /**
     * Besides being the callback owner for enqueue, it is checked for IRefer and
     * CargoDetailActivity to build the detail request parameters.
     */
    private Context mContext;

    public CargoDetailPresenter(Context context) {
        mSessionId = UUID.randomUUID().toString();
        // The render timing span starts at construction, so it includes any delay before
        // fetchDetail. The event field has no initializer, so declaring it below the constructor
        // does not overwrite this assignment.
        event = TrackHelper.trackCommonTimeCostPageRenderStart("cargo_detail");
        this.mContext = context;
        // Must run before any fetch, because fetchDetail builds its service from mCommonConfig.
        initConfig();
    }

    private CommonTimeCostEvent event;

    /**
     * Copies the default network config and replaces its Retrofit builder. The new builder keeps
     * the same base URL, registers YmmCallAdapterFactory ahead of the existing call adapter
     * factories, and adds the cargo converter factory. Retrofit asks factories in registration
     * order, so YmmCallAdapterFactory gets first choice. Only fetchDetail uses this config; the
     * other fetches call static Api methods that are not given it.
     */
    private void initConfig() {
        mCommonConfig = CommonConfig.getDefault().newConfig();
        // The default builder is built once only so its base URL and call adapter factories can be
        // read.
        Retrofit retrofit = mCommonConfig.retrofitBuilder().build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            builder.addCallAdapterFactory(factory);
        }
        builder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        mCommonConfig.setRetrofitBuilder(builder);
    }

    /**
     * Requests the detail components for cargoId and drives the view from the response. It returns
     * quietly if the lifecycle is inactive or the view is gone. extendMap is not sent with the
     * detail request; it is only passed to fetchRecommendCargo when the response asks for
     * recommendations.
     */
    @Override
    public void fetchDetail(long cargoId, String extendMap) {
        if (!isActive()) {
            Ymmlog.i(TAG, "Lifecycle is not active - fetchDetail");
            return;
        }
        if (getView() == null) {
            Ymmlog.i(TAG, "getView() is null - fetchDetail");
            return;
        }
        // This start time is used by uploadNetTime after a successful response and by
        // uploadTotalTime at the end of a full render.
        DetailLogger.getInstance().setStartNetTime(AdjustTime.get());
        Ymmlog.i(TAG, " start fetchDetail");
        getView().showLoading();

        if (event != null) {
            event.startNetwork();
        }

        // origin stays "" when the context is not an IRefer. Otherwise it becomes
        // "roundTripEntrust" for entrust, "definitionCar" for a refer channel above 0, and null in
        // all other cases. For example, isEntrust false with channel 2 gives "definitionCar", and
        // channel 0 gives null.
        String origin = "";
        String referPRec = null;
        String cargoExtraInfo = null;
        String caseId = "";
        int entrust = 0;
        if (mContext instanceof IRefer) {
            IRefer iRefer = (IRefer) mContext;
            referPRec = iRefer.getReferPRec();
            entrust = iRefer.getReferChannel();
            cargoExtraInfo = iRefer.getCargoExtraInfo();
            caseId = iRefer.getCaseId();
            if (iRefer.isEntrust()) {
                origin = "roundTripEntrust";
            } else if (entrust > 0) {
                origin = "definitionCar";
            } else {
                origin = null;
            }
        }
        // True only when the hosting context is a CargoDetailActivity that reports it was entered
        // by passcode.
        boolean fromPasscodeEnter = false;
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailActivity activity = (CargoDetailActivity) mContext;
            fromPasscodeEnter = activity.isFromPasscodeEnter();
        }
        CargoRequests.CargoDetailReq.CargoDetailPageSource pageSource = new CargoRequests.CargoDetailReq.CargoDetailPageSource(referPRec, origin);
        isRequesting = true;
        getView().fetchStart();
        // Built from mCommonConfig, so it uses the adapter and converter order set up in
        // initConfig.
        Api.Service service = ServiceManager.getService(mCommonConfig, Api.Service.class);
        service.getCargoDetail(new CargoRequests.CargoDetailComponentReq(caseId, cargoId, cargoExtraInfo, pageSource, fromPasscodeEnter))
                .enqueue(mContext, new YmmBizCallback<JsonResult<CargoDetailResponse>>(mContext) {
                    @Override
                    public void onBizSuccess(JsonResult<CargoDetailResponse> response) {
                        Ymmlog.i(TAG, " fetchDetail is successful");
                        // Covers three cases: lifecycle ended, no data, or no view. fetchEmpty is
                        // shown only if the view is still reachable. The timing event is ended in
                        // all three cases so the span does not stay open.
                        if (!isActive() || response.getData() == null || getView() == null) {
                            if (isActive() && getView() != null) {
                                getView().fetchEmpty();
                            }
                            Ymmlog.i(TAG, " isNotActive() or response.getData() == null or  getView() == null");
                            if (event != null) {
                                TrackHelper.trackCommonTimeCostEnd(event.getUuid());
                            }
                            return;
                        }

                        // Runs before the downgrade check, so a downgraded response still counts
                        // as a successful fetch for the view and the net-time upload.
                        getView().fetchSuccess();
                        DetailLogger.getInstance().uploadNetTime();

                        CargoDetailResponse data = response.getData();

                        // A non-empty downgrade scheme hands the page to the view and skips all
                        // rendering, the total-time upload and the timing end.
                        if (data != null && data.downgradeSchema != null && !TextUtils.isEmpty(data.downgradeSchema.schemeStr)) {
                            getView().downGrade(data.downgradeSchema.schemeStr);

                            return;
                        }

                        //渲染页面 PageExtraInfo
                        CargoDetailResponse.PageExtraInfo pageExtraInfo = data.pageExtraInfo;

                        // Without pageExtraInfo nothing is rendered, but the total-time upload and
                        // the timing end below still run.
                        if (pageExtraInfo != null) {

                            getView().setStupidTheme(pageExtraInfo.pageTheme);
                            // Expired means extraFields is null or isExpire is above 0. The
                            // response's cargo id is preferred over the argument. Returning here
                            // also leaves isInitFetcher true, so a later fetch still counts as the
                            // first render.
                            if (isExpiredCargoDetail(pageExtraInfo)) {
                                getView().onViewExpired(pageExtraInfo.extraFields != null ? pageExtraInfo.extraFields.cargoId : cargoId);

                                if (pageExtraInfo.extraFields != null && pageExtraInfo.extraFields.isDirectCargo()) {
                                    //直接货源运力商页面过期埋点
                                    DetailLogger.get(mContext, "delega_merge_details").elementId("xq-hyyz").param("cargo_id", cargoId).tap().enqueue();
                                }

                                return;
                            }

                            if (isInitFetcher) {
                                getView().updateTitle(pageExtraInfo.titleBar, pageExtraInfo.extraFields);
                            }


                            // The view is updated in a fixed order: float components, bottom bar,
                            // global components, then the main component list after any speech has
                            // started.
                            getView().updateFloatComponents(data.floatComponents);

                            getView().updateBottom(pageExtraInfo.bottomBar, pageExtraInfo.extraFields);

                            getView().updateGlobalView(pageExtraInfo.globalComponents);
                            //TTS能力
                            if (isPlayTTS(pageExtraInfo)) {

                                MBModule.of("app").tracker().monitor("tts_speak", "cargo_detail_new", MonitorEvent.INFO)
                                        .param("speech", pageExtraInfo.extraFields.voiceTipForDriver).track();

                                // Both a finished and a failed speech call onSpeakFinish, so the
                                // view gets the same signal either way. Start and progress events
                                // are ignored.
                                TtsHelper.INSTANCE.speak(pageExtraInfo.extraFields.voiceTipForDriver, new SpeakListener() {
                                    @Override
                                    public void onSpeakStart(String s) {

                                    }

                                    @Override
                                    public void onSpeakProgress(String s, int i) {

                                    }

                                    @Override
                                    public void onSpeakFinish(String s) {
                                        if (getView() != null) {
                                            getView().onSpeakFinish();
                                        }
                                    }

                                    @Override
                                    public void onError(String s, int i, String s1) {
                                        if (getView() != null) {
                                            getView().onSpeakFinish();
                                        }
                                    }
                                });
                            }

                            getView().updateComponents(data.componentList);

                            // The flag is cleared before notifying the view, so
                            // onInitFetcherSuccess runs once per presenter.
                            if (isInitFetcher) {
                                isInitFetcher = false;
                                getView().onInitFetcherSuccess(pageExtraInfo.extraFields);
                            }

                            if (pageExtraInfo.showRecommendedCargoes) {
                                // Passing false makes this a fresh load: mCurrPage resets to 0 and
                                // the recommendation header is added.
                                fetchRecommendCargo(cargoId, false, extendMap);
                            }

                            // The permission upload is triggered only for cargo that reports a car
                            // follower.
                            if (pageExtraInfo.extraFields != null && pageExtraInfo.extraFields.hasCarFollower()) {
                                uploadPermission();
                            }
                        }

                        DetailLogger.getInstance().uploadTotalTime();

                        if (event != null) {
                            TrackHelper.trackCommonTimeCostEnd(event.getUuid());
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        // The error is recorded in monitoring before the lifecycle check, so it is
                        // reported even after the page has gone.
                        MonitorUtils.error(errorInfo, "cargo_detail_new");
                        if (!isActive() || getView() == null) return;
                        getView().fetchError(errorInfo);
                    }

                    @Override
                    public void onComplete(Call call) {
                        // Hides the loading view only while the page is still active. The network
                        // span is closed and isRequesting cleared regardless of lifecycle.
                        super.onComplete(call);
                        if (isActive() && getView() != null) {
                            getView().hideLoading();
                        }
                        if (event != null) {
                            event.endNetwork();
                        }
                        isRequesting = false;
                    }
                });
    }

    /**
     * Asks the UcService implementation to upload auths to the security center.
     */
    private void uploadPermission() {
        UcService ucService = ApiManager.getImpl(UcService.class);
        ucService.uploadAuthsToSecrityCenter();
    }

    /**
     * Speech plays only when the voice tip is non-empty, TTS is enabled, and no truck navigation
     * is running. Any one failing check suppresses it.
     */
    private boolean isPlayTTS(CargoDetailResponse.PageExtraInfo pageExtraInfo) {
        if (TextUtils.isEmpty(pageExtraInfo.extraFields.voiceTipForDriver)) {
            return false;
        }
        if (!TtsHelper.INSTANCE.isTtsEnable()) {
            return false;
        }
        if (TruckNavigationHelper.isInNavigation()) {
            return false;
        }
        return true;
    }

    /**
     * Null extraFields counts as expired. Otherwise isExpire decides: 0 means not expired, and any
     * positive value such as 1 means expired.
     */
    private boolean isExpiredCargoDetail(CargoDetailResponse.PageExtraInfo pageExtraInfo) {
        if (pageExtraInfo.extraFields == null) {
            return true;
        }
        return pageExtraInfo.extraFields.isExpire > 0;
    }

    @Override
    public void fetchRecommendCargo(long cargoId, boolean isLoadMore, String extendMap) {
        if (!isActive()) {
            Ymmlog.i(TAG, "Lifecycle is not active - fetchRecommendCargo");
            return;
        }
        if (getView() == null) {
            Ymmlog.i(TAG, "getView() is null - fetchRecommendCargo");
            return;
        }
        Ymmlog.i(TAG, " start fetchRecommendCargo");
        // Example: with mCurrPage at 2, load more sends page 3, while a fresh load sends page 0.
        // The assignment below is what resets the counter on a fresh load.
        int currPage = 0;
        if (isLoadMore) {
            mCurrPage++;
            currPage = mCurrPage;
        }
        mCurrPage = currPage;
        Api.getDriverRecommendCargos(new CargoRequests.CheckSubscribeRequest(FontScaleConfig.getFontType(), cargoId, mSessionId, mCurrPage, extendMap)).
                enqueue(new YmmSilentCallback<CargoRecommendResponse>() {
                    @Override
                    public void onBizSuccess(CargoRecommendResponse response) {
                        Ymmlog.i(TAG, " fetchRecommendCargo is successful");
                        if (getView() == null) {
                            Ymmlog.i(TAG, "getView() is null - getDriverRecommendCargos");
                            return;
                        }
                        // An empty list, or a response after the lifecycle ended, is reported as
                        // success with a null list rather than as an error.
                        if (!isActive() || !CollectionUtil.isNotEmpty(response.list)) {
                            getView().updateRecommendList(true, null);
                            return;
                        }
                        response.updateDetailRecommendScene();
                        List<SubscribeMessage> list = response.list;
                        List<IMBComponentBean> imbComponentBeans = new ArrayList<>();

                        // Only a fresh page starts with an MBRecommendComponentBean header;
                        // load-more pages only append items.
                        if (!isLoadMore)
                            imbComponentBeans.add(new MBRecommendComponentBean());

                        long userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
                        Context context = PluginCargoContextUtil.get();

                        // Read records are per user. Each item is marked read when its id is in
                        // this set.
                        HashSet<Long> messageSet = MessageReadRecordDao.getInstance().
                                queryRecentReadRecord(context, userId);
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            SubscribeMessage subscribeMessage = list.get(i);
                            subscribeMessage.setRead(messageSet.contains(subscribeMessage.getId()));
                            // The index is the position within this page, so it restarts at 0 for
                            // every loaded page.
                            subscribeMessage.setInnerIndex(i);
                            subscribeMessage.setFloorName("recommend");
                            // dialWindow comes from grayItem and falls back to 0. The same
                            // blockWindow is copied onto every item of the page.
                            subscribeMessage.dialWindow = response.grayItem != null ? response.grayItem.dialWindow : 0;
                            subscribeMessage.blockWindow = response.blockWindow;
                            imbComponentBeans.add(subscribeMessage);
                        }

                        // The shared auction end time follows the latest page: it is cleared when
                        // blockWindow is absent and replaced otherwise.
                        if (response.blockWindow == null) {
                            BizAuthHelper.resetAuctionEndTime();
                        } else {
                            BizAuthHelper.setAuctionEndTime(response.blockWindow);
                        }

                        getView().updateRecommendList(true, imbComponentBeans);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        // The increment is undone before the lifecycle check, so the counter stays
                        // correct and a retry asks for the same page even if the view has gone.
                        if (isLoadMore) {
                            mCurrPage--;
                        }
                        if (!isActive() || getView() == null) return;
                        getView().updateRecommendList(false, null);
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                    }
                });
    }


    @Override
    public void fetchLoadingDistance(long cargoId) {
        if (!isActive()) {
            Ymmlog.i(TAG, "Lifecycle is not active - fetchLoadingDistance");
            return;
        }

        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LatLon latlong = locationService.getLastSuccessLatLon(PluginCargoContextUtil.get());
        if (latlong == null) {
            return;
        }
        double lat = NumberUtil.getDoubleWithSixDecimalPlaces(latlong.getLatitude());
        double lon = NumberUtil.getDoubleWithSixDecimalPlaces(latlong.getLongitude());


        // Any zero or negative latitude or longitude skips the request, including an unset 0,0.
        if (lat > 0 && lon > 0) {
            QueryDistanceRequest request = new QueryDistanceRequest();
            request.lon = lon;
            request.lat = lat;
            request.cargoId = cargoId;

            Api.getLoadDistance(request)
                    .enqueue(mContext, new YmmSilentCallback<JsonResult<QueryDistanceInfo>>() {
                        @Override
                        public void onBizSuccess(JsonResult<QueryDistanceInfo> response) {
                            Ymmlog.d(TAG, JsonUtil.toJson(response));
                            if (!isActive()) return;
                            QueryDistanceInfo distanceInfo = response.getData();
                            if (distanceInfo != null) {
                                // The view gets the coordinates that were sent, converted to
                                // strings by concatenation; for example, 31.2304 becomes
                                // "31.2304".
                                getView().onLoadingDistanceGetter(distanceInfo, request.lat + "", request.lon + "");
                            }

                        }
                    });
        }
    }
}
