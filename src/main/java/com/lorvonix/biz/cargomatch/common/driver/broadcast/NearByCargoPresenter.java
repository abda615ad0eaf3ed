/*
 * Drives the nearby short-distance cargo list for drivers on top of FindGoodsPresenter. It builds
 * each search request from paging state (total count, base time, floor mark) and a filter map,
 * then updates that state from each response and raises warn-text, no-more and all-loaded signals.
 * Server config for key 1800 is read at construction and again on every change through a
 * registered listener, and release() removes that listener. UI hooks are callback interfaces set
 * after construction; config changes only reach the UI once the guide callback is set. It also
 * fetches cargo channels and income statistics, toggles short-distance push, and reports error and
 * empty-list metrics.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceFloatingBarEvent;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.LoudSpeakerNotificationServiceImpl;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoSearchRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.DriverShortIncomeResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.biz.cargomatch.common.list.list.model.SelectItemsCacheRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.menu.NearbyChannelUtil;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.NormalConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ShortOtherConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.tracker.service.tracker.model.Metric;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearByCargoPresenter extends FindGoodsPresenter {
    private OnWarnTextCallback mCallback;
    private OnNoMoreCallback mNoMoreCallback;
    private OnLocationCallback mLocationCallBack;
    private OnPushCallback mPushCallBack;
    private OnShortDistanceOrderGuideCallback mGuideCallback;
    private OnResponseCallBack mOnResponseCallBack;
    /**
     * Holds the adOffset of the last non-empty response and is reset to "0" on refresh; it is
     * passed as the first argument of every CargoSearchRequest.
     */
    private String mTotalCount;

    /**
     * Set to the id of the last list element when that element is a SubscribeMessage; reset to -1
     * on refresh and on any empty response.
     */
    private long mLastId = -1;
    private SubscribeModel subscribeModel;
    private FooterListItem mFooterListItem = new FooterListItem();
    /**
     * True only until the first refresh, which logs the refresh with auto=true; later refreshes
     * log auto=false.
     */
    private boolean isFirstEnter = true;
    /**
     * Rebuilt by setCargoesId on every refresh from stored new-cargo ids plus pushed ids, with
     * duplicates removed.
     */
    private List<Long> mCargoesId;//可能为null
    /**
     * baseTime from the last non-empty response, reset to 0 on refresh and sent back with the next
     * search.
     */
    private Long mBaseTime = 0L;
    /**
     * Raw filter map sent with each search; each key defaults to -1 until setSelect replaces the
     * map or resetSelect rebuilds it.
     */
    private HashMap mSelect = new HashMap();

    /**
     * Taken from floorMark in onRefreshResult and onGetMoreResult and cleared on refresh, so each
     * load-more continues from the last page.
     */
    private String mFloorMark = "";//上拉加载更多下载参数
    /**
     * When non-empty, these ids are placed ahead of the stored new-cargo ids in setCargoesId.
     */
    private List<Long> mPushIds;//推送的货源id
    private Context mContext;
    private BaseListContract.View mView;
    /**
     * Last config passed to updateConfig, kept so setOnShortDistanceGuideCallback can apply it
     * again; it may be null.
     */
    private ShortOtherConfig mConfig;
    /**
     * Set to 0 on refresh and raised by one on each load-more.
     */
    private int mPageNo;

    /**
     * Sets the default filters before initData, so the first config update sees a complete
     * presenter; the registration made in initData stays active until release() is called.
     */
    public NearByCargoPresenter(Context context, BaseListContract.View view, boolean forDriver) {
        super(view, forDriver);
        mView = view;
        mContext = context;
        subscribeModel = new SubscribeModel();
        mSelect.put("loadDateTimeType", "-1");
        mSelect.put("distance", -1);
        mSelect.put("truckUsedType", "-1");

        initData();
    }

    private void initData() {
        // The listener is registered before the current config is read, so a change arriving in
        // between is still delivered. At construction mGuideCallback is still null, so
        // updateConfig only stores the config here.
        CMConfigManager.getInstance().registerConfigChangeListener(1800, mConfigChangeListener);
        updateConfig(CMConfigManager.getInstance().getConfig(1800));
    }

    @Override
    protected Call getRealCall(CargoService cargoService, CargoesWithDistanceRequest cargoesWithDistanceRequest, boolean isRefresh) {
        // Builds the request only from this presenter's paging state and filters; the service and
        // request arguments passed in are not used, and the search goes through CargoOkApi with
        // the current config.
        CargoSearchRequest request = new CargoSearchRequest(mTotalCount, mBaseTime, mSelect, mFloorMark, true);
        // A null location or a latitude or longitude of exactly 0 only shows a toast; the search
        // is still sent.
        if (mLocationCallBack != null && (request.location == null || request.location.getLatitude() == 0 || request.location.getLongitude() == 0)) {
            mLocationCallBack.showLocationInvalidToast("您手机定位或网络有点问题，请换个地方再试");
        }
        return CargoOkApi.shortDistanceCargoSearch(getConfig(), request);
    }

    /**
     * Replaces the whole filter map, not single keys, then starts a refresh so the new filters
     * take effect at once.
     */
    public void setSelect(HashMap select) {
        mSelect = select;
        requestData(true);
    }

    public void setSelectItemsCache(HashMap select) {
        new SelectItemsCacheRequest().excute(select);
    }

    /**
     * Example: cargoesId [5, 7] and mPushIds [7, 9] give [7, 9, 5, 7]; the LinkedHashSet keeps
     * first occurrences, so the result is [7, 9, 5]. A non-null argument list is changed in place
     * by addAll.
     */
    public void setCargoesId(List<Long> cargoesId) {
        List<Long> ids = cargoesId;
        if (ids == null) {
            ids = new ArrayList<>();
        }
        if (CollectionUtil.isNotEmpty(mPushIds)) {
            ids.addAll(0, mPushIds);
        }
        mCargoesId = new ArrayList<>(new LinkedHashSet<>(ids));
    }


    /**
     * Must pair with the registration in initData, otherwise the config manager keeps a reference
     * to this presenter.
     */
    public void release() {
        CMConfigManager.getInstance().unregisterConfigChangeListener(1800, mConfigChangeListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initData registers it.
     */
    private ConfigChangeListener<Config> mConfigChangeListener = new ConfigChangeListener<Config>() {
        @Override
        public void onChange(Config config) {
            updateConfig(config);
        }
    };

    @Override
    protected void onResponseSuccessBeforeRender(boolean isRefresh, CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
        // The base class handles the response first; then the theme is stored from pageName, and
        // finally the before-render callback runs.
        super.onResponseSuccessBeforeRender(isRefresh, cargoesWithRecommendsResponse);
        if (cargoesWithRecommendsResponse != null) {
            ThemeUtil.storeTheme(cargoesWithRecommendsResponse.pageName);
        }
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack.onGetResponseBeforeRender(isRefresh, cargoesWithRecommendsResponse);
        }
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
        // Runs after the base class has rendered, so the after-render callback sees the updated
        // list.
        super.onResponseSuccess(isRefresh, cargoesWithRecommendsResponse);
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack.onGetResponseAfterRender(isRefresh, cargoesWithRecommendsResponse);
        }
        // The response counts as empty when it is null, its list is empty, the first block is
        // null, or the first block, cast to CargosBlock, has no cargo.
        if (cargoesWithRecommendsResponse == null
                || CollectionUtil.isEmpty(cargoesWithRecommendsResponse.getList())
                || cargoesWithRecommendsResponse.getList().get(0) == null
                || CollectionUtil.isEmpty(((CargosBlock) cargoesWithRecommendsResponse.getList().get(0)).getCargoList())) {
            mLastId = -1;
            // An empty load-more means the end of the list; an empty refresh is reported as a
            // server metric with success=1.
            if (!isRefresh) {
                if (mNoMoreCallback != null) {
                    mNoMoreCallback.onNoMore();
                }
            } else {
                uploadServerListEmptyMetric();
            }

        } else {
            // adOffset becomes the total count for the next request; a value that parses to 0 or
            // less shows the no-recommendation warning, and any other value hides it.
            String adOffset = cargoesWithRecommendsResponse.getAdOffset();
            mTotalCount = adOffset;
            if (mCallback != null) {
                if (NumberUtil.getInteger(adOffset) <= 0) {
                    mCallback.onWarnText("附近暂无推荐货源");
                } else {
                    mCallback.onWarnDismiss();
                }
            }
            mBaseTime = cargoesWithRecommendsResponse.baseTime;

            List<ListElement> list = ((CargosBlock) cargoesWithRecommendsResponse.getList().get(0)).getCargoList();
            // Only a SubscribeMessage in the last position updates mLastId; otherwise the previous
            // value is kept.
            ListElement element = list.get(list.size() - 1);
            if (element instanceof SubscribeMessage) {
                mLastId = ((SubscribeMessage) element).getId();
            }

            // Shown only in the history fragment when the server marks the list complete. Example:
            // size 2 with a SubscribeMessage second, or any size above 2, shows the all-loaded
            // text; size 1, or size 2 with another type second, only logs "has no cargo card".
            if (cargoesWithRecommendsResponse.isAll()
                    && mView instanceof ShortDistanceBroadcastHistoryFragment) {
                if ((list.size() == 2 && list.get(1) instanceof SubscribeMessage) || list.size() > 2) {
                    ((ShortDistanceBroadcastHistoryFragment) mView).setNoMoreText("已经全部加载完毕");
                    Ymmlog.i("onResponseSuccess", list.size() + "已经全部加载完毕" + JsonUtils.toJson(list));
                } else {
                    Ymmlog.i("onResponseSuccess", "has no cargo card");
                }
            }
        }
    }

    @Override
    public void onServerError(ErrorInfo info) {
        // Only reports a metric and does not call super.
        uploadServerErrorMetric(info);
    }

    /**
     * The user's position comes from the last successful location fix; without one, userLocation
     * stays null and demandFirstArea stays empty. The channel location and city come from
     * NearbyChannelUtil.
     */
    public void fetchCargoChannel(NearByCargoFragment fragment) {
        Location location = NearbyChannelUtil.getValidateLocation();
        String city = NearbyChannelUtil.getValidateCity();
        Location userLocation = null;
        String demandFirstArea = "";
        LocationInfo info = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.getApplication());
        if (info != null) {
            userLocation = new Location(info.getLatitude(), info.getLongitude());
            demandFirstArea = info.getCity();
        }
        CargoChannelModel.fetchCargoChannel(userLocation, demandFirstArea, location, city,
                new YmmSilentCallback<CargoChannelModel.CargoChannelResponse>() {
                    @Override
                    public void onBizSuccess(CargoChannelModel.CargoChannelResponse response) {
                        if (fragment == null) {
                            return;
                        }
                        fragment.showCargoChannel(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        // A null fragment skips both the metric and the default error handling.
                        if (fragment == null) {
                            return;
                        }
                        uploadServerErrorMetric(errorInfo);
                        if (errorInfo != null) {
                            fragment.onCargoChannelError(errorInfo.getMessage());
                        }
                        // Default error handling runs after the metric and the fragment's message.
                        super.onError(call, errorInfo);
                    }
                },
                1, "");
    }

    public void fetchIncomeStatistics(NearByCargoFragment fragment) {
        // On success the fragment receives the statistics; on error it receives null so it can
        // clear its income display.
        CargoOkApi.fetchShortIncomeStatictics().enqueue(new YmmBizCallback<DriverShortIncomeResponse>() {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(DriverShortIncomeResponse driverShortIncomeResponse) {
                if (fragment == null) {
                    return;
                }
                fragment.setDriverIncomeData(driverShortIncomeResponse);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                fragment.setDriverIncomeData(null);
            }
        });
    }

    /**
     * Rebuilds the default filters but, unlike setSelect, starts no request.
     */
    public void resetSelect() {
        mSelect = new HashMap();
        mSelect.put("loadDateTimeType", "-1");
        mSelect.put("distance", "-1");
        mSelect.put("truckUsedType", "-1");
    }

    @Override
    public void refresh() {
        // Without location permission a dialog is shown and the view returns to content, so the
        // loading state ends; no refresh happens and no event is posted.
        if (mLocationCallBack != null && !mLocationCallBack.getLocationPermission()) {
            mLocationCallBack.showLocationInvalidDialog("无法获取当前位置，请打开手机定位功能");
            mView.showContentView();
            return;
        }
        super.refresh();
        // The floating-bar refresh event is posted only after the base refresh has started.
        EventBus.getDefault().post(new RefreshShortDistanceFloatingBarEvent());
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Location is requested on every load, refresh or load-more, before any state changes.
        if (mLocationCallBack != null) {
            mLocationCallBack.getLocation();
        }
        // A refresh clears all paging state and reloads the new-cargo ids that have not passed the
        // configured push expiry time, so the first page is built from scratch.
        if (isRefresh) {
            mPageNo = 0;
            mLastId = -1;
            mBaseTime = 0L;
            mTotalCount = "0";
            mFloorMark = "";
            int expireTime = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
            List<Long> newCargoIds = SubscribeStorageManager.getInstance().getNewCargoIds(1, expireTime);
            setCargoesId(newCargoIds);
            if (!isFirstEnter) {
                YmmLogger.commonLog().page("pushedlist").elementId("list_refresh").tap().param("auto", false).enqueue();
            } else {
                YmmLogger.commonLog().page("pushedlist").elementId("list_refresh").tap().param("auto", true).enqueue();
            }
            isFirstEnter = false;
        } else {
            // Load-more keeps floor mark, base time and total count, and only raises the page
            // number.
            mPageNo++;
            YmmLogger.commonLog().page("pushedlist").elementId("list_loadmore").tap().enqueue();
        }
        // Paging state is reset before handing off to the base request.
        super.requestData(isRefresh);
    }

    @Override
    protected void onRefreshResult(CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
        // Stored before the base class processes the result, so the next load-more uses this floor
        // mark.
        mFloorMark = cargoesWithRecommendsResponse.floorMark;
        super.onRefreshResult(cargoesWithRecommendsResponse);
    }

    @Override
    protected void onGetMoreResult(CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
        mFloorMark = cargoesWithRecommendsResponse.floorMark;
        super.onGetMoreResult(cargoesWithRecommendsResponse);
    }

    public void setWarnTextCallback(OnWarnTextCallback callback) {
        mCallback = callback;
    }

    public void setNoMoreCallback(OnNoMoreCallback callback) {
        mNoMoreCallback = callback;
    }

    public void setOnPushCallback(OnPushCallback callback) {
        mPushCallBack = callback;
    }

    public void setOnLocationCallback(OnLocationCallback callback) {
        mLocationCallBack = callback;
    }

    public void setOnShortDistanceGuideCallback(OnShortDistanceOrderGuideCallback callback) {
        mGuideCallback = callback;
        // Applies the stored config again now that a callback exists, because updates made before
        // this point returned early.
        updateConfig(mConfig);
    }

    private void updateConfig(Config config) {
        // The config is stored before the callback check, so it is kept even when no callback is
        // set yet.
        mConfig = (ShortOtherConfig) config;
        if (mGuideCallback == null) {
            return;
        }
        if (config instanceof ShortOtherConfig) {
            // 设置悬浮窗显示间隔
            NearByCargoFloatingWindowManager.getInstance().updateShowPeriod(mConfig.switchAdvertWaitSec, mConfig.advertsRefreshWaitSec);

            // 设置右侧广播暂停弹窗时间和上线弹窗时间间隔
            LoudSpeakerNotificationServiceImpl
                    .updateDialogPopupInterval(mConfig.notReportTime * 60 * 1000,
                            mConfig.offlineTime * 60 * 1000);

            boolean showAdvert = true;
            // The guide appears only when the gray flag is set, the image URL is non-empty and
            // imgType is not 0; showing it turns the floating advert off.
            if (mConfig.isHitGrayOfOrderGuide && !TextUtils.isEmpty(mConfig.shortDistanceOrderGuideImageUrl) && mConfig.imgType != 0) {
                mGuideCallback.showGuide(mConfig.shortDistanceOrderGuideImageUrl, mConfig.shortDistanceOrderGuideImageRoutingUrl, mConfig.imgType);
                showAdvert = false;
            } else {
                mGuideCallback.hideGuide();
            }
            NearByCargoFloatingWindowManager.getInstance().showAdvertOrNot(showAdvert);

            // Navigation is enabled only when the value is exactly 1.
            mGuideCallback.enableNavigationShow(mConfig.suspendingNavigationEnable == 1);
        } else {
            mGuideCallback.hideGuide();
        }
    }

    public void enablePush(final Context context, SubscribeHeaderHolder.PushShortSwitchEvent event) {
        // The checked state is read before the async call, so the callback reports the state the
        // user chose.
        final boolean enable = event.isChecked();
        subscribeModel.enableShortPush(context, event, new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {
            @Override
            public void onPostData(SubscribeModel.SubPushConfig data) {
                // A null view skips the callback.
                if (mView == null) {
                    return;
                }
                if (mPushCallBack != null) {
                    mPushCallBack.onShowSwitchSound(enable);
                }
            }

            @Override
            public void onPostError(ErrorInfo errorInfo) {
                super.onPostError(errorInfo);
                uploadServerErrorMetric(errorInfo);
            }
        });
    }


    private void uploadServerErrorMetric(ErrorInfo errorInfo) {
        // Errors without a response are not reported.
        if (errorInfo == null || errorInfo.getResponse() == null) {
            return;
        }
        try {
            String call_url = errorInfo.getRequest().url().toString();
            // Counted under the same metric name as empty lists; success=0 tells errors apart from
            // the empty case, which uses success=1.
            Metric metric = Metric.create("match_ShortDistanceServerError", "Counter", 1)
                    .appendTag("sd_url", call_url).appendTag("success", 0);
            CMModuleHelper.getTracker().monitor(metric).track();
            //同时记录日志
            CMModuleHelper.getTracker().error("match_ShortDistanceServerError", "errorInfo", call_url + ";" + errorInfo.getMessage()).track();

        } catch (Exception e) {
            // Any exception while building the report, such as a failure reading the request URL,
            // is logged with its message.
            CMModuleHelper.getTracker().error("match_ShortDistanceServerError", "Exception", e.getMessage()).track();
        }
    }

    private void uploadServerListEmptyMetric() {
        // A fixed path is used as the URL tag because there is no failed request here.
        Metric metric = Metric.create("match_ShortDistanceServerError", "Counter", 1)
                .appendTag("sd_url", "/cargo-recommendation-app/shortDistanceV1/cargoSearch")
                .appendTag("success", 1);
        CMModuleHelper.getTracker().monitor(metric).track();
    }


    public void backToTopAndRefresh() {
        // Only the history fragment is scrolled and refreshed; any other view makes this a no-op.
        if (mView instanceof ShortDistanceBroadcastHistoryFragment) {
            ((ShortDistanceBroadcastHistoryFragment) mView).scrollToTop();
            requestData(true);
        }
    }

    public int shortDistanceCargoCounts() {
        // Counts the SubscribeMessage entries in mData marked as short-distance cargo; it returns
        // 0 for an empty or null list.
        int status = 0;
        if (CollectionUtil.isEmpty(mData)) {
            return status;
        }
        for (int pos = mData.size() - 1; pos >= 0; pos--) {
            ListElement card = mData.get(pos);
            if ((card instanceof SubscribeMessage) && ((SubscribeMessage) card).isShortDistanceCargo()) {
                status++;
            }
        }
        return status;
    }

    public void refreshListIfNeeded() {
        // Example: with a threshold of 3 and 2 short-distance cards, a refresh is scheduled; with
        // 4 cards, nothing happens.
        if (shortDistanceCargoCounts() <= NormalConfig.getConfig().getBroadcastShortCargoCount()) {
            RxTimer.timer(1 * 1000, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    // The timer is cancelled on its first tick, so the scroll and refresh run
                    // once, one second later.
                    RxTimer.cancel();
                    backToTopAndRefresh();
                }
            });
        }
    }

    public void setmOnResponseCallBack(OnResponseCallBack onResponseCallBack) {
        this.mOnResponseCallBack = onResponseCallBack;
    }

    /**
     * onWarnText is called when adOffset parses to 0 or less; onWarnDismiss is called otherwise.
     */
    public interface OnWarnTextCallback {
        void onWarnText(String text);

        void onWarnDismiss();
    }

    /**
     * Called only when a load-more returns no cargo.
     */
    public interface OnNoMoreCallback {
        void onNoMore();
    }

    /**
     * getLocation is called on every load; getLocationPermission gates refresh; the dialog appears
     * on refresh without permission; the toast appears on invalid request coordinates.
     */
    public interface OnLocationCallback {
        void getLocation();

        boolean getLocationPermission();

        void showLocationInvalidDialog(String warnText);

        void showLocationInvalidToast(String warnText);
    }

    /**
     * onShowSwitchSound receives the checked state after a successful push toggle.
     */
    public interface OnPushCallback {
        void onShowTruckStickPop(TruckStickTip stickTip);

        void onShowSwitchSound(boolean show);
    }

    /**
     * Driven by updateConfig: showGuide or hideGuide follow the guide rules, and
     * enableNavigationShow follows the navigation flag.
     */
    public interface OnShortDistanceOrderGuideCallback {
        void showGuide(String url, String imageRoutingUrl, int imgType);

        void hideGuide();

        void enableNavigationShow(boolean enable);
    }

    /**
     * Called around the base class render of each successful response.
     */
    public interface OnResponseCallBack {
        void onGetResponseBeforeRender(boolean isRefresh,
                                       CargoesWithRecommendsResponse response);

        void onGetResponseAfterRender(boolean isRefresh,
                                      CargoesWithRecommendsResponse response);
    }
}
