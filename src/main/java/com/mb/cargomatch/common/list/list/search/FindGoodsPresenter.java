/*
 * Runs a paged cargo search list. Filter callbacks write the chosen query fields: start and end
 * places, loading and transport distance, truck types and lengths, cargo attributes, quick-filter
 * codes and sort order. Most of them then cancel the in-flight call, show the loading view and
 * call the inherited refresh(). requestData() turns those fields into a CargoesWithDistanceRequest
 * and sends it through the logged-in or guest endpoint. Its callback either replaces or appends
 * mData and stores the paging cursors for the next page. The flags mIsLoading, mIsFilterChanged
 * and mIsLoadingOnLastFilterChanged let start() tell a fresh load from one already running, and
 * start() only loads once bindFilter() has made this presenter the bound filter's observer.
 */
package com.mb.cargomatch.common.list.list.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DriverFindGoodsFragment;
import com.mb.cargomatch.biz.search.viewgoods.ViewGoodsBuildRequestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.searchresort.util.DeviceMLCargoResortUtils;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.mb.cargomatch.common.list.itemrefresh.ZeroEvent;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CarpoolModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockEmpty;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListOptConfigCargoTag;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterUtils;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.mb.cargomatch.common.utils.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.mb.cargomatch.common.utils.MultiCargoExposureHelper;
import com.mb.cargomatch.common.utils.TabUtil;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.mb.cargomatch.common.utils.TrackUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.ICargoListAdParameterService;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods.Observer;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;

public class FindGoodsPresenter extends MBCargoStandardPresenter implements CargoFilterForFindGoods.Observer, FindGoodsContract.Presenter {

    /**
     * Default page name. It is returned by getPageName() when the view is neither fragment type,
     * tags every tracking call, and is compared in hitUseNewFilter() and in requestData() before
     * exposure ids are attached.
     */
    protected static final String PAGE_NAME = "cargolist";

    /**
     * requestData(true) writes this back into mAdOffset; afterwards mAdOffset takes whatever the
     * last response returned.
     */
    private static final String DEFAULT_ADVERTISEMENT_OFFSET = "0";
    /**
     * Starting value of the mAfter cursor, restored on every refresh. Each result replaces it with
     * the update time of the last SubscribeMessage in mData, if there is one.
     */
    private static final long DEFAULT_AFTER = Long.MAX_VALUE;

    /**
     * Start, end and truck-type lists are final and changed in place with clear/addAll, so the
     * lists handed out by getStartList() and getEndList() reflect later changes.
     */
    protected final List<Integer> mStarts = new ArrayList<>();
    protected final List<Integer> mEnds = new ArrayList<>();
    protected final List<Integer> mTruckTypes = new ArrayList<>();
    /**
     * Null means no length filter. The condition-set callbacks differ on whether a null or empty
     * argument clears it or is ignored.
     */
    protected TruckLength mTruckLengths;
    /**
     * Compared as a plain int against the incoming ltlType; onVoiceRobotChange resets it to -1.
     */
    protected int mTruckLoadStyle;
    protected String mCargoTagList;
    protected String mLoadingTime;
    protected String mCargoTypes;
    protected String mCargoWeight;
    protected String mCargoVolume;
    protected String mCargoProperty;
    /**
     * Starts as an empty string because onOrderMethodChange and bindFilter call equals on it
     * directly.
     */
    protected String mOrderMethod = "";
    /**
     * Set by filter callbacks and by bindFilter, and cleared only in onBizSuccess when the view is
     * active. While it is set, start() issues a new load instead of redisplaying mData.
     */
    protected boolean mIsFilterChanged = false;
    protected Location mLocation;
    /**
     * Set to true in getRealCall when the logged-in multi-search call is chosen.
     */
    private boolean mIsMultiSearch;
    /**
     * True while the current load was started by a filter change. start() then only re-shows the
     * loading view rather than cancelling and requesting again.
     */
    protected boolean mIsLoadingOnLastFilterChanged = false;
    /**
     * Lets bindFilter re-run start() only after the first start() has happened, and marks the
     * deferred case where start() returned early because no filter was bound.
     */
    private boolean isStarted = false;
    /**
     * Marks that the next refresh result should also be reported through reportFilter().
     * onRefreshResult consumes it and resets it to false.
     */
    public boolean isMainFilterChanged = false;

    /**
     * Loading-distance mode. LOADING_DISTANCE_ALL means mStarts holds explicit start places; any
     * other value means distance-based search, and the start callbacks then clear mStarts.
     */
    protected int mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;

    /**
     * Alternative to explicit ends. onEndChange keeps either mEnds or this list filled, never
     * both.
     */
    protected List<String> mTransportDistances = new ArrayList<>();

    /**
     * Quick-filter item codes, sent only when non-empty. onVoiceRobotChange sets it to null, and
     * isListDifferent and CollectionUtil.isNotEmpty handle that.
     */
    protected List<String> mScreenItemCodes=new ArrayList<>();

    private String mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
    /**
     * Recommendation offset. It is null after a refresh and then copied from each response.
     */
    private String mRecCargoOffset = null;
    private long mAfter = DEFAULT_AFTER;
    protected CargoListMapper cargoListMapper = new CargoListMapper();
    /**
     * Most recently enqueued call, so a new filter change can cancel a request that is still
     * running.
     */
    private Call mCurrentCall;
    /**
     * Weak so that the presenter does not keep the filter view alive. Every use re-checks get()
     * and compares its observer with this presenter.
     */
    private WeakReference<CargoFilterForFindGoods> wFilter;
    /**
     * Built once in the constructor by getCargoConfig() and reused for every CargoService lookup.
     */
    private CommonConfig mConfig;
    /**
     * Copied into each request by buildRequest; set from outside through setmShareTruckStatus.
     */
    private int mShareTruckStatus = 0;
    /**
     * Token taken from the "Token" response header while the user is not logged in. getRealCall
     * sends it back on later guest searches.
     */
    private String mGuestToken;
    /**
     * One-shot flag. The next refreshing requestData() tags its request with trigger type 2 and
     * then clears it.
     */
    private boolean isPullRefresh = false;
    /**
     * Written into the log extras as voicesearch_index. optionsChange sets it, and each refresh or
     * next-page result clears it.
     */
    private boolean isVoiceSearch;
    private boolean isFromCommonRouter;

    public boolean isVoiceSearch() {
        return isVoiceSearch;
    }

    /**
     * Stored only for callers of isFromCommonRouter(); nothing else in this class reads it.
     */
    public void setFromCommonRouter(boolean fromCommonRouter) {
        isFromCommonRouter = fromCommonRouter;
    }

    public boolean isFromCommonRouter() {
        return isFromCommonRouter;
    }

    /**
     * When set, the next start() that would load shows the empty view instead, and start() then
     * clears the flag.
     */
    public void setFromVoiceRobot(boolean fromVoiceRobot) {
        this.isFromVoiceRobot = fromVoiceRobot;
    }

    public boolean isFromVoiceRobot() {
        return isFromVoiceRobot;
    }

    //是否从voice robot来
    private boolean isFromVoiceRobot;

    /**
     * Shares the Retrofit configuration built by getCargoConfig() so that other callers use the
     * same adapters and converter.
     */
    public CommonConfig getCommonConfig() {
        return mConfig;
    }

    public void setmShareTruckStatus(int status) {
        this.mShareTruckStatus = status;
    }

    private static final String TAG = "Cargoes.P";
    /**
     * Compile-time true, so every DEBUG-guarded LogUtil.d call runs.
     */
    private static final boolean DEBUG = true;

    /**
     * The page name passed to the base class is fixed to PAGE_NAME. aroundStart selects
     * surroundings mode, which is sent in each request, gates the depth check in onStartChange and
     * picks the report tab name.
     */
    public FindGoodsPresenter(BaseListContract.View view, boolean aroundStart) {
        super(view, PAGE_NAME, null);
        this.mAroundStart = aroundStart;
        mConfig = getCargoConfig();
    }

    /**
     * Derives a config from the default one. A fresh Retrofit builder reuses the base URL,
     * registers YmmCallAdapterFactory ahead of the copied call adapters, and replaces the
     * converters with the cargo converter factory only.
     */
    public static CommonConfig getCargoConfig() {
        CommonConfig commonConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = commonConfig.retrofitBuilder().build();
        // Retrofit asks call adapter factories in the order they were added, so
        // YmmCallAdapterFactory gets the first chance to adapt each CargoService method.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        // Carries over the default Retrofit's call adapters so that return types
        // YmmCallAdapterFactory does not handle still resolve.
        for (CallAdapter.Factory callAdapterFactory : retrofit.callAdapterFactories()) {
            builder.addCallAdapterFactory(callAdapterFactory);
        }
        // Only this converter factory is added; converters of the default Retrofit are not copied,
        // so all bodies go through the cargo factory.
        builder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        commonConfig.setRetrofitBuilder(builder);

        return commonConfig;
    }

    public boolean isPullRefresh() {
        return isPullRefresh;
    }

    /**
     * Set before a pull-to-refresh. requestData(true) reads it once and clears it.
     */
    public void setPullRefresh(boolean pullRefresh) {
        isPullRefresh = pullRefresh;
    }


    @Override
    public void start() {
        if (DEBUG) LogUtil.d(TAG, "start");
        // A load is needed when nothing has been fetched yet or a filter changed since the last
        // success; otherwise the cached mData is shown again below.
        if (mData == null || mIsFilterChanged) {
            if (!mIsLoading) {
                // No filter is bound, or the bound filter reports a different observer. The
                // presenter only records that it has started; bindFilter calls start() again once
                // the filter is attached.
                if (wFilter == null || wFilter.get() == null || wFilter.get().getFilterObserver() == null ||
                        wFilter.get().getFilterObserver() != getFilterObserver()) {
                    isStarted = true;
                    return;
                } else if (!isParamStartValid() || isFromVoiceRobot()) {
                    mIsLoading = false;
                    mIsLoadingOnLastFilterChanged = false;
                    showEmptyView(mLoadingDistance, mLocation);
                    setFromVoiceRobot(false);
                } else {
                    mIsLoading = true;
                    mIsLoadingOnLastFilterChanged = true;
                    mView.showLoadingView();
                    requestData(true);
                    // The voice robot flag only suppresses one load. It is cleared once it has been
                    // consumed so later starts behave normally.
                    setFromVoiceRobot(false);
                }
            } else if (mIsFilterChanged && mIsLoadingOnLastFilterChanged) {
                mView.showLoadingView();
            } else if (mIsFilterChanged) {
                cancelCurrentLoadingTask();
                if (!isParamStartValid()) {
                    mIsLoading = false;
                    mIsLoadingOnLastFilterChanged = false;
                    showEmptyView(mLoadingDistance, mLocation);
                } else {
                    mIsLoadingOnLastFilterChanged = true;
                    mIsLoading = true;
                    mView.showLoadingView();
                    requestData(true);
                }
            } else {
                // A load not caused by a filter change is in flight; its callback will render, so
                // only the loading view is shown.
                mView.showLoadingView();
            }
        } else {
            // Cached results exist and nothing changed. An empty cached list shows the empty view,
            // and a non-empty one is handed to the view again without a request.
            if (mData.size() == 0) {
                showEmptyView(mLoadingDistance, mLocation);
            } else {
                showContentView();
                mView.setContent(mData);
            }
        }
        isStarted = true;
    }

    /**
     * True in distance mode, or when starts are explicit and either the first id is above zero or
     * there are several. With ALL: [] gives false, [0] gives false, [0, 12] gives true and [7]
     * gives true.
     */
    private boolean isParamStartValid() {
        return mLoadingDistance != (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key ||
                (mStarts.size() > 0 && (mStarts.get(0) > 0 || 1 < mStarts.size()));
    }

    @Override
    public void onStartChange(int loadingDistance, Integer... starts) {
        if (DEBUG) LogUtil.d(TAG, "onStartChange: city->" + Arrays.toString(starts) +
                " mLoadingDistance->" + loadingDistance);
        // The varargs are copied into a fresh ArrayList so that the equals comparison and mStarts
        // never share the caller's array.
        List<Integer> startList = new ArrayList<>();
        if (starts != null && starts.length > 0) {
            startList.addAll(Arrays.asList(starts));
        }
        if (hitUseNewFilter()||loadingDistance != mLoadingDistance || !startList.equals(mStarts)) {

            // Explicit-start mode keeps the selected places. Any distance mode empties mStarts,
            // because starts and a loading distance are mutually exclusive in the request.
            if (loadingDistance == (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                mStarts.clear();
                mStarts.addAll(startList);
                mLoadingDistance = loadingDistance;
            } else {
                mStarts.clear();
                mLoadingDistance = loadingDistance;
            }
            // In surroundings mode a single start whose place depth is not 2 returns here. The new
            // distance and starts are already stored, but no reload is triggered and
            // mIsFilterChanged is left as it was.
            if (mAroundStart && mStarts.size() == 1 && PlaceManager.getInstance(mView.getContext()).getPlace(mStarts.get(0)).getDepth() != 2) {
                return;
            }
            // Marks the change before cancelling, so that a start() racing with this path sees a
            // filter-driven load and does not issue its own.
            mIsFilterChanged = true;
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            // Both view contracts offer scrollToTopWithoutAnim, so the list starts at the top for
            // the new results whichever contract mView implements.
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    @Override
    public void onStartEndLoadingDistanceChange(int loadingDistance, List<Integer> starts, List<Integer> ends) {
        Ymmlog.d(TAG, "onStartEndLoadingDistanceChange: start:" + JsonUtil.toJson(starts) + "ends:" + JsonUtil.toJson(ends));
        List<Integer> startList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(starts)) {
            startList.addAll(starts);
        }
        List<Integer> endList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(ends)) {
            endList.addAll(ends);
        }
        //出发地
        if (loadingDistance == (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            mStarts.clear();
            mStarts.addAll(startList);
            mLoadingDistance = loadingDistance;
        } else {
            mStarts.clear();
            mLoadingDistance = loadingDistance;
        }
        //目的地
        mEnds.clear();
        mEnds.addAll(endList);
        mTransportDistances.clear();
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
        } else if (mView instanceof ViewGoodsContract.View) {
            ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
        }
    }

    @Override
    public void onStartEndChange(List<Integer> starts, List<Integer> ends) {
        Ymmlog.d(TAG, "onStartEndChange: start:" + JsonUtil.toJson(starts) + "ends:" + JsonUtil.toJson(ends));
        List<Integer> startList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(starts)) {
            startList.addAll(starts);
        }
        List<Integer> endList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(ends)) {
            endList.addAll(ends);
        }

        //出发地
        mStarts.clear();
        mStarts.addAll(startList);
        mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;

        //目的地
        mEnds.clear();
        mEnds.addAll(endList);
        mTransportDistances.clear();
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
        } else if (mView instanceof ViewGoodsContract.View) {
            ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
        }
    }

    @Override
    public void onEndChange(List<String> transportDistances, Integer... ends) {
        if (DEBUG) LogUtil.d(TAG, "onEndChange: " + Arrays.toString(ends));
        List<Integer> endList = new ArrayList<>();
        if (ends != null && ends.length > 0) {
            endList.addAll(Arrays.asList(ends));
        }
        List<String> transportDistanceList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(transportDistances)) {
            transportDistanceList.addAll(transportDistances);
        }
        if (hitUseNewFilter()||!transportDistanceList.equals(mTransportDistances) || !endList.equals(mEnds)) {
            if (CollectionUtil.isEmpty(transportDistanceList)) {
                mEnds.clear();
                mEnds.addAll(endList);
                mTransportDistances.clear();
            } else {
                mEnds.clear();
                mTransportDistances.clear();
                mTransportDistances.addAll(transportDistances);
            }
            mIsFilterChanged = true;
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    @Override
    public void onTruckTypeChange(Integer... types) {
        if (DEBUG) LogUtil.d(TAG, "onTruckTypeChange: " + Arrays.toString(types));
        // Null or empty input returns early, so this path cannot clear the type filter; the
        // condition-set callbacks do that.
        if (types == null || types.length == 0) {
            return;
        }
        // Arrays.asList compares element-wise with the ArrayList, so [3, 5] equals a stored [3, 5]
        // and the reload is skipped.
        List<Integer> typeList = Arrays.asList(types);
        if (typeList.equals(mTruckTypes)) {
            return;
        }
        mTruckTypes.clear();
        mTruckTypes.addAll(typeList);
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    @Override
    public void onTruckLengthChange(TruckLength truckLength) {
        if (DEBUG) LogUtil.d(TAG, "onTruckLengthChange: " + truckLength);
        // A null or empty length returns early, like the type callback, so this path only ever
        // sets lengths.
        if (truckLength == null || truckLength.isEmpty()) {
            return;
        }
        if (truckLength.equals(mTruckLengths)) {
            return;
        }
        mTruckLengths = truckLength;
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }


    @Override
    public void onVoiceRobotChange(ExtraFilterData extraFilterData, List<Integer> starts, List<Integer> ends) {
        mTruckLengths = null;
        mTruckTypes.clear();
        mTruckLoadStyle = -1;
        mLoadingTime = null;
        mCargoWeight = null;
        mCargoVolume = null;
        mCargoProperty = null;
        mCargoTypes = null;
        mCargoTagList = null;
        mScreenItemCodes = null;

        boolean isChange = false;

        List<Integer> typeList = new ArrayList<>();
        if (extraFilterData != null && extraFilterData.truckTypeResult!=null &&extraFilterData.truckTypeResult.truckTypeList != null && extraFilterData.truckTypeResult.truckTypeList.size() != 0) {
            for (int i = 0; i < extraFilterData.truckTypeResult.truckTypeList.size(); i++) {
                // Each type string goes through Integer.valueOf, so a non-numeric entry throws
                // NumberFormatException out of this callback.
                typeList.add(Integer.valueOf(extraFilterData.truckTypeResult.truckTypeList.get(i)));
            }
        }
        if (!typeList.equals(mTruckTypes)) {
            mTruckTypes.clear();
            mTruckTypes.addAll(typeList);
        }

        List<TruckLengthOpt> truckLengthOptArray = new ArrayList<>();
        if (extraFilterData != null && extraFilterData.truckLengthResult != null && extraFilterData.truckLengthResult.truckLengthList != null && extraFilterData.truckLengthResult.truckLengthList.size() != 0) {
            for (int i = 0; i < extraFilterData.truckLengthResult.truckLengthList.size(); i++) {
                // Lengths are parsed with Float.parseFloat into TruckLengthOptValue options; a
                // non-numeric entry throws NumberFormatException.
                truckLengthOptArray.add(new TruckLengthOptValue(Float.parseFloat(extraFilterData.truckLengthResult.truckLengthList.get(i))));
            }
        }
        TruckLength.Builder builder = new TruckLength.Builder();
        for (TruckLengthOpt truckLengthOpt : truckLengthOptArray) {
            builder.add(truckLengthOpt);
        }
        TruckLength truckLength = builder.build();
        // mTruckLengths was nulled above, so a non-empty built length differs from it and is
        // stored. An empty build leaves the length filter null.
        if (truckLength == null || truckLength.isEmpty() || truckLength.equals(mTruckLengths)) {
            if (truckLength != null && truckLength.isEmpty() && mTruckLengths != null && !mTruckLengths.isEmpty()) {
                isChange = true;
            }
        } else {
            isChange = true;
        }
        if (isChange)
            mTruckLengths = truckLength;

        // Empty or null start and end lists leave the current places untouched, so a voice query
        // without places searches the existing route.
        if (CollectionUtil.isNotEmpty(starts)) {
            mStarts.clear();
            mStarts.addAll(starts);
        }

        if (CollectionUtil.isNotEmpty(ends)) {
            mEnds.clear();
            mEnds.addAll(ends);
        }
        refresh();
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
        } else if (mView instanceof ViewGoodsContract.View) {
            ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
        }
    }

    @Override
    public void onConditionSetChange(TruckLength truckLength, int ltlType, String cargoProperty, String cargoTagList, String loadTime, String cargoType,
                                     String cargoWeight, String cargoVolume, HashMap<String, String> transportClass,List<String> screenItemCode, Integer... types) {
        boolean isChange;
        List<Integer> typeList = new ArrayList<>();
        if (types != null && types.length != 0) {
            typeList = Arrays.asList(types);
            // isChange starts from the type comparison, and each later field can only switch it
            // on.
            isChange = !typeList.equals(mTruckTypes);
        } else {
            // With no types passed, the type filter is cleared if it held anything. For example
            // stored [3] with empty types gives isChange true and an empty mTruckTypes.
            isChange = CollectionUtil.isNotEmpty(mTruckTypes);
        }
        if (isChange) {
            mTruckTypes.clear();
            mTruckTypes.addAll(typeList);
            mIsFilterChanged = true;
        }
        // The reference check covers both being null. A null new value against a non-null stored
        // one is a change and clears the length filter.
        if (truckLength != mTruckLengths && (mTruckLengths == null || !mTruckLengths.equals(truckLength))) {
            isChange = true;
            mTruckLengths = truckLength;
            mIsFilterChanged = true;
        }
        if (ltlType != mTruckLoadStyle) {
            isChange = true;
            mTruckLoadStyle = ltlType;
            mIsFilterChanged = true;
        }

        if (checkChanged(mLoadingTime, loadTime)) {
            isChange = true;
            mLoadingTime = loadTime;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoWeight, cargoWeight)) {
            isChange = true;
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoVolume, cargoVolume)) {
            isChange = true;
            mCargoVolume = cargoVolume;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoProperty, cargoProperty)) {
            isChange = true;
            mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoTypes, cargoType)) {
            isChange = true;
            mCargoTypes = cargoType;
            mIsFilterChanged = true;
        }

        if (checkChanged(mCargoTagList, cargoTagList)) {
            isChange = true;
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
        }

        // Quick-filter codes are compared regardless of order through isListDifferent, and the new
        // list reference itself is stored.
        if (isListDifferent(mScreenItemCodes,screenItemCode)) {
            isChange = true;
            mScreenItemCodes = screenItemCode;
            mIsFilterChanged = true;
        }

        // One cancel and reload covers all field changes. isMainFilterChanged makes the refresh
        // result send the filter report.
        if (isChange) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isMainFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    @Override
    public void onConditionSetChangeNoRefresh(boolean needRefresh, TruckLength truckLength, int ltlType, String cargoProperty, String cargoTagList, String loadTime, String cargoType,
                                              String cargoWeight, String cargoVolume, HashMap<String, String> transportClass, List<String> screenItemCode, Integer... types) {
        boolean isChange;
        List<Integer> typeList = new ArrayList<>();
        if (types != null && types.length != 0) {
            typeList = Arrays.asList(types);
            isChange = !typeList.equals(mTruckTypes);
        } else {
            isChange = CollectionUtil.isNotEmpty(mTruckTypes);
        }
        if (isChange) {
            mTruckTypes.clear();
            mTruckTypes.addAll(typeList);
            mIsFilterChanged = true;
        }
        if (truckLength != mTruckLengths && (mTruckLengths == null || !mTruckLengths.equals(truckLength))) {
            isChange = true;
            mTruckLengths = truckLength;
            mIsFilterChanged = true;
        }
        if (ltlType != mTruckLoadStyle) {
            isChange = true;
            mTruckLoadStyle = ltlType;
            mIsFilterChanged = true;
        }

        if (checkChanged(mLoadingTime, loadTime)) {
            isChange = true;
            mLoadingTime = loadTime;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoWeight, cargoWeight)) {
            isChange = true;
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoVolume, cargoVolume)) {
            isChange = true;
            mCargoVolume = cargoVolume;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoProperty, cargoProperty)) {
            isChange = true;
            mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoTypes, cargoType)) {
            isChange = true;
            mCargoTypes = cargoType;
            mIsFilterChanged = true;
        }

        if (checkChanged(mCargoTagList, cargoTagList)) {
            isChange = true;
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
        }

        if (isListDifferent(mScreenItemCodes,screenItemCode)) {
            isChange = true;
            mScreenItemCodes = screenItemCode;
            mIsFilterChanged = true;
        }

        if (isChange && needRefresh) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isMainFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }


    /**
     * Order-insensitive comparison that treats null as empty. It checks sizes and then checks that
     * every old entry occurs in the new list, so duplicates are not counted: ["a","a"] and
     * ["a","b"] compare as equal.
     */
    private boolean isListDifferent(List<String> oldList,List<String> newList){
        if(oldList==null){
            oldList=new ArrayList<>();
        }
        if(newList==null){
            newList=new ArrayList<>();
        }
        if(oldList.size()!=newList.size()){
            return true;
        }
        for(String oldStr:oldList){
            if(!newList.contains(oldStr)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConditionSetChange(TruckLength truckLength, int ltlType, String cargoProperty, String cargoTagList, String loadTime, String cargoType,
                                     String cargoWeight, HashMap<String, String> transportClass, Integer... types) {
        boolean isChange;
        List<Integer> typeList = new ArrayList<>();
        if (types != null && types.length != 0) {
            typeList = Arrays.asList(types);
            isChange = !typeList.equals(mTruckTypes);
        } else {
            isChange = CollectionUtil.isNotEmpty(mTruckTypes);
        }
        if (isChange) {
            mTruckTypes.clear();
            mTruckTypes.addAll(typeList);
            mIsFilterChanged = true;
        }
        if (truckLength != mTruckLengths && (mTruckLengths == null || !mTruckLengths.equals(truckLength))) {
            isChange = true;
            mTruckLengths = truckLength;
            mIsFilterChanged = true;
        }
        if (ltlType != mTruckLoadStyle) {
            isChange = true;
            mTruckLoadStyle = ltlType;
            mIsFilterChanged = true;
        }

        if (checkChanged(mLoadingTime, loadTime)) {
            isChange = true;
            mLoadingTime = loadTime;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoWeight, cargoWeight)) {
            isChange = true;
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoProperty, cargoProperty)) {
            isChange = true;
            mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
        }
        if (checkChanged(mCargoTypes, cargoType)) {
            isChange = true;
            mCargoTypes = cargoType;
            mIsFilterChanged = true;
        }

        if (checkChanged(mCargoTagList, cargoTagList)) {
            isChange = true;
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
        }
        if (isChange) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isMainFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    /**
     * Null-aware inequality: null against null is unchanged, while null against "" counts as a
     * change.
     */
    private boolean checkChanged(String oldValue, String newValue) {
        if (oldValue != null) {
            return !oldValue.equals(newValue);
        } else return newValue != null;
    }

    /**
     * Matches the plain and surroundings list page names; on those pages start and end callbacks
     * reload without an equality check.
     */
    private boolean hitUseNewFilter() {
       return PAGE_NAME.equals(getPageName()) || "surround_cargolist".equals(getPageName());

    }

    @Override
    public void onConditionSetChange(TruckLength truckLength, int ltlType, String cargoTagList, String loadTime, String cargoType,
                                     String cargoWeight, HashMap<String, String> conditionMap, Integer... types) {
        List<Integer> typeList = null;
        boolean isTypeChange = false;
        if (types != null && types.length != 0) {
            typeList = Arrays.asList(types);
            isTypeChange = !typeList.equals(mTruckTypes);
        }
        if (isTypeChange) {
            mTruckTypes.clear();
            mTruckTypes.addAll(typeList);
            mIsFilterChanged = true;
        }
        // Changes when a non-empty new length differs, or when null arrives while a length is
        // stored. An empty non-null length is ignored.
        boolean isLengthChange = (truckLength != null && !truckLength.isEmpty() && !truckLength.equals(mTruckLengths))
                || (truckLength == null && mTruckLengths != null);
        if (isLengthChange) {
            mTruckLengths = truckLength;
            mIsFilterChanged = true;
        }
        boolean isLtlChange = ltlType != mTruckLoadStyle;
        if (isLtlChange) {
            mTruckLoadStyle = ltlType;
            mIsFilterChanged = true;
        }
        boolean isLoadTimeChange = !TextUtils.isEmpty(loadTime) && !loadTime.equals(mLoadingTime);
        if (isLoadTimeChange) {
            mLoadingTime = loadTime;
            mIsFilterChanged = true;
        }
        boolean isWeightChange = !TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight);
        if (isWeightChange) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }
        boolean isCargoTypeChange = !TextUtils.isEmpty(cargoType) && !cargoType.equals(mCargoTypes);
        if (isCargoTypeChange) {
            mCargoTypes = cargoType;
            mIsFilterChanged = true;
        }
        boolean isTagChange = !TextUtils.isEmpty(cargoTagList) && !cargoTagList.equals(mCargoTagList);
        if (isTagChange) {
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
        }
        boolean isVolumeChange = false;
        // Volume comes from the "cargoColume" key of conditionMap and is only taken when that
        // value is non-empty and differs from the stored one.
        if (conditionMap != null && !TextUtils.isEmpty(conditionMap.get("cargoColume"))
                && !conditionMap.get("cargoColume").equals(mCargoVolume)) {
            mCargoVolume = conditionMap.get("cargoColume");
            mIsFilterChanged = true;
            isVolumeChange = true;
        }
        if (isTypeChange || isLengthChange || isLtlChange || isTagChange || isLoadTimeChange || isCargoTypeChange
                || isWeightChange || isVolumeChange) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isMainFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    @Override
    public void onConditionSetChangeNoRefresh(Integer start, List<Integer> distrits, TruckLength trucks, String orderBy, int ltlType, String cargoTagList,
                                              String loadTime, String cargoType, String cargoWeight, List<Integer> cities, boolean isImportRegion) {
        mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
        if (start > 0) {
            mStarts.clear();
            mStarts.add(start);
        }
        if (CollectionUtil.isNotEmpty(distrits)) {
            mEnds.clear();
            mEnds.addAll(distrits);
        }

        // The cities list is written into mTruckTypes, and only when it is non-empty and differs.
        if (CollectionUtil.isNotEmpty(cities) && !cities.equals(mTruckTypes)) {
            mTruckTypes.clear();
            mTruckTypes.addAll(cities);
        }

        if (trucks != null && !trucks.isEmpty() && !trucks.equals(this.mTruckLengths)) {
            this.mTruckLengths = trucks;
        }

        if (ltlType != this.mTruckLoadStyle) {
            this.mTruckLoadStyle = ltlType;
        }

        if (!TextUtils.isEmpty(loadTime) && !loadTime.equals(this.mLoadingTime)) {
            this.mLoadingTime = loadTime;
        }
        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(this.mCargoWeight)) {
            this.mCargoWeight = cargoWeight;
        }
        if (!TextUtils.isEmpty(cargoType) && !cargoType.equals(this.mCargoTypes)) {
            this.mCargoTypes = cargoType;
        }
        if (!TextUtils.isEmpty(cargoTagList) && !cargoTagList.equals(this.mCargoTagList)) {
            this.mCargoTagList = cargoTagList;
        }
        // TextUtils.equals is null-safe, so orderBy is stored whenever it differs, null included.
        if (!TextUtils.equals(mOrderMethod, orderBy)) {
            mOrderMethod = orderBy;
        }
        if (isImportRegion) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }


    @Override
    public void onOrderMethodChange(String orderMethod) {
        if (DEBUG) LogUtil.d(TAG, "onOrderTypeChange: " + orderMethod);
        if (mOrderMethod.equals(orderMethod)) {
            return;
        }
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("orderby")
                .tap()
                .param("last_order", mOrderMethod)
                .param("cur_order", orderMethod)
                .enqueue();
        mOrderMethod = orderMethod;
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
        } else if (mView instanceof ViewGoodsContract.View) {
            ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
        }
    }

    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        return null;
    }

    @Override
    public Observer getFilterObserver() {
        return this;
    }

    @Override
    public void onExtraChange(ExtraFilterData filterData) {

    }

    @Override
    public void onConditionDynamicSetChange(List<CarpoolModel> carpoolModelList) {

    }

    @Override
    public void bindFilter(CargoFilterForFindGoods filter) {
        if (filter == null) {
            return;
        }
        if (DEBUG) LogUtil.d(TAG, "bindFilter: starts: " + filter.getStarts() + " ends: " +
                filter.getEnds() + " types: " + filter.getTruckTypes() + " lengths: " + filter.getTruckLengths());
        // A repeat bind with the same observer returns before anything is copied, so repeated
        // binds cost nothing and do not reload.
        if (filter.getFilterObserver() == getFilterObserver()) {
            return;
        }
        filter.setFilterObserver(getFilterObserver());
        wFilter = new WeakReference<>(filter);
        int loadingDistance = filter.getLoadingDistance();
        if (mLoadingDistance != loadingDistance) {
            mLoadingDistance = loadingDistance;
            mIsFilterChanged = true;
        }
        // In distance mode the stored starts are dropped; in ALL mode the filter's non-empty start
        // list replaces them.
        if (mLoadingDistance != (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            mStarts.clear();
        } else {
            List<Integer> starts = filter.getStarts();
            if (starts != null && starts.size() > 0) {
                if (!starts.equals(mStarts)) {
                    mStarts.clear();
                    mStarts.addAll(starts);
                    mIsFilterChanged = true;
                }
            }
        }
        List<String> transportDistances = filter.getTransportDistances();
        if (transportDistances != null && transportDistances.size() > 0) {
            if (!transportDistances.equals(mTransportDistances)) {
                mTransportDistances.clear();
                mTransportDistances.addAll(transportDistances);
                mIsFilterChanged = true;
            }
        }
        List<Integer> ends = filter.getEnds();
        if (ends != null && ends.size() > 0) {
            if (!ends.equals(mEnds)) {
                mEnds.clear();
                mEnds.addAll(ends);
                mIsFilterChanged = true;
            }
        }
        List<Integer> types = filter.getTruckTypes();
        if (types != null && types.size() > 0) {
            if (!types.equals(mTruckTypes)) {
                mTruckTypes.clear();
                mTruckTypes.addAll(types);
                mIsFilterChanged = true;
            }
        }
        TruckLength lengths = filter.getTruckLengths();
        if (lengths != null && !lengths.isEmpty()) {
            if (!lengths.equals(mTruckLengths)) {
                mTruckLengths = lengths;
                mIsFilterChanged = true;
            }
        }
        int truckLoadStyle = filter.getTruckLoadStyle();
        if (truckLoadStyle != mTruckLoadStyle) {
            mTruckLoadStyle = truckLoadStyle;
            mIsFilterChanged = true;
        }
        String loadTime = filter.getLoadingTime();
        if (!TextUtils.isEmpty(loadTime)) {
            if (!loadTime.equals(mLoadingTime)) {
                mLoadingTime = loadTime;
                mIsFilterChanged = true;
            }
        }
        String cargoWeight = filter.getCargoWeight();
        if (!TextUtils.isEmpty(cargoWeight)) {
            if (!cargoWeight.equals(mCargoWeight)) {
                mCargoWeight = cargoWeight;
                mIsFilterChanged = true;
            }
        }
        String cargoVolume = filter.getCargoVolume();
        if (!TextUtils.isEmpty(cargoVolume)) {
            if (!cargoVolume.equals(mCargoVolume)) {
                mCargoVolume = cargoVolume;
                mIsFilterChanged = true;
            }
        }
        String cargoType     = filter.getCargoTypes();
        if (!TextUtils.isEmpty(cargoType)) {
            if (!cargoType.equals(mCargoTypes)) {
                mCargoTypes = cargoType;
                mIsFilterChanged = true;
            }
        }

        String cargoTagList = filter.getCargoTags();
        // Unlike the other string fields, the tag string is not checked for emptiness: any
        // difference, empty included, is copied across.
        if (!cargoTagList.equals(mCargoTagList)) {
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
        }
        String orderMethod = filter.getOrderMethod();
        if (!mOrderMethod.equals(orderMethod)) {
            mOrderMethod = orderMethod;
            mIsFilterChanged = true;
        }
        // Reloads through start() only if the view is active and start() has already run once;
        // otherwise the first start() picks up the new fields.
        if (mIsFilterChanged) {
            if (mView.isActive()) {
                if (isStarted) {
                    start();
                }
            }
        }
    }

    /**
     * Writes the load style directly without setting mIsFilterChanged or reloading; it takes
     * effect with the next request that is built.
     */
    public void setTruckStyle(int mTruckLoadStyle) {
        this.mTruckLoadStyle = mTruckLoadStyle;
    }

    /**
     * Cancels the stored call if it is still live and clears mIsLoading. The cancelled call's
     * onError returns at its isCanceled check, so it cannot overwrite state for the replacement
     * load.
     */
    private void cancelCurrentLoadingTask() {
        if (mCurrentCall != null && !mCurrentCall.isCanceled()) {
            mCurrentCall.cancel();
            if (DEBUG) LogUtil.d(TAG, "cancelled current call.");
        }
        mIsLoading = false;
    }

    @Override
    public void requestData(boolean refresh) {
        if (DEBUG)
            LogUtil.d(TAG, (mAroundStart ? "include" : "exclude") + " requestData(" + refresh + ") start: " + mStarts + " end: " +
                    mEnds + " types: " + mTruckTypes + " lengths: " + mTruckLengths + " mCargoTagList: "
                    + mCargoTagList + " LTL: " + mTruckLoadStyle + " mLoadingTime: " + mLoadingTime +
                    " mCargoType: " + mCargoTypes + " mCargoWeight: " + mCargoWeight);
        // A refresh resets the time cursor, ad offset and recommendation offset, and starts a new
        // session id that the reports use to group this result set.
        if (refresh) {
            mAfter = DEFAULT_AFTER;
            mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
            mRecCargoOffset = null;
            mHasMore = false;
            mSessionId = gerenateSessionId();
        }

        CargoService service = (CargoService) ServiceManager.getService(mConfig, CargoService.class);
        // The request is kept in a field as well. buildRequest consumes one-shot flags such as the
        // tab-click trigger and findAll, so it must run once per call.
        request = buildRequest();
        // A pull-to-refresh sets trigger type 2, overriding the 1 or 0 that buildRequest may have
        // set, and clears the flag so that later refreshes revert.
        if (refresh && isPullRefresh()) {
            request.setTriggerType(2);
            setPullRefresh(false);
        }
        if (request != null) {
            mLocation = request.getLocation();
        }
        // Computed from the fields sent in this request, and read only in the success callback's
        // small-truck reminder check.
        boolean isHaveFilter = TruckLengthAndTypeUtils.isHaveFilter(mTruckLengths != null ? mTruckLengths.asList() : null, mTruckTypes, mTruckLoadStyle, mCargoTagList, mLoadingTime, mCargoTypes, mCargoWeight);
        // Only a refresh on the plain list page attaches the exposure ids. They are copied into a
        // set and then cleared in the helper so that the next refresh does not send them again.
        if (refresh && PAGE_NAME.equals(getPageName())
                && MultiCargoExposureHelper.INSTANCE.getMultiSearchExposureCargoId() != null
                && MultiCargoExposureHelper.INSTANCE.getMultiSearchExposureCargoId().size() != 0) {
            HashSet<Long> cargoId = new HashSet<>(MultiCargoExposureHelper.INSTANCE.getMultiSearchExposureCargoId());
            request.setExposureCargos(cargoId);
            MultiCargoExposureHelper.INSTANCE.clearMultiSearchExposureCargoId();
        }
        // Stored so that cancelCurrentLoadingTask can stop it when a filter changes before the
        // response arrives.
        mCurrentCall = getRealCall(service, request, refresh);
        mCurrentCall.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mView.getContext()) {

            @Override
            public void onNetworkResponse(Call<CargoesWithRecommendsResponse> call, Response<CargoesWithRecommendsResponse> response) {
                super.onNetworkResponse(call, response);
                if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                    // For guests the "Token" header of every response is saved, null included, and
                    // reused by the next guest search.
                    String guestToken = response.getRawResponse().headers().get("Token");
                    saveGuestToken(guestToken);
                }

                TrackUtil.cargoListTrackNetworkEnd();
            }

            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                // Only a successful refresh posts ZeroEvent with this page name; loading more
                // pages does not.
                if (refresh) {
                    ZeroEvent zeroEvent = new ZeroEvent();
                    zeroEvent.setNeedUnRegisterPageName(getPageName());
                    EventBus.getDefault().post(zeroEvent);
                }

                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                // If the view went inactive, the loading flags are cleared but mIsFilterChanged
                // stays set, so the next start() loads again instead of showing stale data.
                if (!mView.isActive()) {
                    return;
                }
                mIsFilterChanged = false;
                mResponse = response;
                CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_4).build();
                onResponseSuccessBeforeRender(refresh, response);
                TruckStickPopManager.getInstance().setShowTruckStickPopForList(response.isShowWindow());
                TruckStickPopManager.getInstance().setDataForList(response.getTips());

                // For drivers, a response whose offset equals 20 reports cargoTotalCount once.
                if (ClientUtil.isDriverClient() && response != null && response.getOffset() == 20) {
                    ViewTracker viewTracker = NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(mView.getContext(), PAGE_NAME, "cargo_number", null);
                    viewTracker.param("count", response.cargoTotalCount).track();
                }

                // For drivers past the configured offset, it may un-hide the fast filter when the
                // small-truck switches are on, the user has not opted out, no filter is applied
                // and today's count stored under the date plus "FILTER_TIMES" key is below the
                // configured limit.
                if (ClientUtil.isDriverClient() && response != null && response.getOffset() >= CargoDynamicConfigDataSource.
                        getInstance().getSmallDriverRemindCargoIndex()) {
                    boolean neverRemind = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER",
                            "NEVER_REMIND", false);
                    boolean isRemindTimeEnough = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER",
                            TimeUtil.getDate(System.currentTimeMillis()) + "FILTER_TIMES", 0)
                            >= CargoDynamicConfigDataSource.getInstance().smallTruckRemindTime();
                    if (CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray() &&
                            !neverRemind && !isRemindTimeEnough && !isHaveFilter) {
                        response.hideFastFilter = false;
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER",
                                "NEED_RECORD", true);
                    }
                }

                // A refresh replaces mData; otherwise the page is appended. The success hook runs
                // only after the list is updated.
                if (refresh) {
                    onRefreshResult(response);
                } else {
                    onGetMoreResult(response);
                }
                onResponseSuccess(refresh, response);
                // Clears the ad visit summary only after a success, so a failed request sends the
                // same summary again next time.
                ApiManager.getImpl(ICargoListAdParameterService.class)
                        .clearCargoListAdVisitSummary();
                TrackUtil.cargoListTrackEnd();
            }

            @Override
            public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo errorInfo) {

                // The failure is tracked against the multi-search or the visitor-search path
                // depending on login, before the cancellation check, so cancelled calls are also
                // tracked.
                if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                    CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_2)
                            .setUrl("/ymm-cargo-search-app/cargoes/multiSearch")
                            .setData(errorInfo != null ? errorInfo.getMessage() : "")
                            .build();

                } else {
                    CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_2)
                            .setUrl("/ymm-cargo-search-app/cargoes/visitorSearch")
                            .setData("游客模式 " + (errorInfo != null ? errorInfo.getMessage() : ""))
                            .build();
                }

                // A call cancelled by a filter change returns here, leaving the loading flags to
                // the replacement request.
                if (call.isCanceled()) {
                    return;
                }
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) return;
                onResponseError();

                String msg = errorInfo.getMessage();
                IResponse bizResponse = errorInfo.bizResponse();
                // For guests, result codes 1001 or 1002 end paging and show the search-limit view
                // over the current content or the empty view. Every other error shows the error
                // view and reaches onServerError.
                if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get()) && bizResponse != null && (bizResponse.getResult() == 1001 || bizResponse.getResult() == 1002)) {
                    mHasMore = false;
                    if (mData == null || mData.size() <= 0) {
                        showEmptyView(mLoadingDistance, mLocation);
                    } else {
                        showContentView();
                    }
                    if (mView instanceof FindGoodsContract.View)
                        ((FindGoodsContract.View) mView).showUpToSearchLimitErrorView(msg);
                } else {
                    showErrorView(msg);
                    onServerError(errorInfo);
                }


                // Logs a high-priority business error that includes the server result code when
                // there is a business response, and only the message otherwise.
                if (bizResponse != null) {
                    Map<String, String> extraParams = new ArrayMap<>();
                    extraParams.put("code", "" + bizResponse.getResult());
                    extraParams.put("errorMsg", bizResponse.getErrorMsg());
                    YmmLogger.bizError()
                            .model("goods")
                            .scenario("search")
                            .param(extraParams)
                            .highPriority()
                            .enqueue();
                } else {
                    Map<String, String> extraParams = new ArrayMap<>();
                    extraParams.put("errorMsg", errorInfo.getMessage());
                    YmmLogger.bizError()
                            .model("goods")
                            .scenario("search")
                            .param(extraParams)
                            .highPriority()
                            .enqueue();
                }
                TrackUtil.cargoListTrackEnd();

                // Monitoring runs only when the service exists and the error has both a throwable
                // and a message; any exception from that call is printed and swallowed so that the
                // error path finishes.
                IService monitorService = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService");
                if (monitorService != null) {
                    if (errorInfo.getThrowable() != null && errorInfo.getMessage() != null) {
                        try {
                            Map<String, Object> extra = new HashMap<>();

                            extra.put("errorCode", errorInfo.getErrorCode());
                            extra.put("errorType", errorInfo.getErrorType());
                            extra.put("throwable", ExceptionUtil.getStackTrace(errorInfo.getThrowable()));
                            extra.put("errorMsg", errorInfo.getMessage());
                            monitorService.call("monitorErrorLog", "cbp", "error", "page_load_error", PAGE_NAME, ExceptionUtil.getStackTrace(errorInfo.getThrowable()), extra);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onComplete(Call<CargoesWithRecommendsResponse> call) {
                super.onComplete(call);
            }
        });
    }

    /**
     * Last request built by requestData, kept after the call is sent.
     */
    CargoesWithDistanceRequest request;

    /**
     * Copies the current filter fields and cursors into a CargoesWithDistanceRequest, then adds
     * view-specific trigger flags, volume, attribution, quick-filter codes and experiment gray
     * tags.
     */
    protected CargoesWithDistanceRequest buildRequest() {

        String adAppClientId = ApiManager.getImpl(ICargoListAdParameterService.class)
                .getAdAppClientId();
        String cargoListAdVisitSummary = ((ICargoListAdParameterService) ApiManager.getImpl(
                ICargoListAdParameterService.class)).getCargoListAdVisitSummary();

        CargoesWithDistanceRequest request = new CargoesWithDistanceRequest(mStarts, mEnds, mTruckTypes, mTruckLengths,
                mCargoTagList, mTruckLoadStyle, mLoadingTime, mCargoTypes, mCargoWeight,
                mAfter, mAroundStart, mAdOffset, mRecCargoOffset, adAppClientId, cargoListAdVisitSummary,
                mOrderMethod, mLoadingDistance, mTransportDistances, mSessionId);

        // A null volume or the value "-1" is not sent; any other value goes through
        // convertCapacityString first.
        if (mCargoVolume != null && !TextUtils.equals(mCargoVolume, "-1")) {
            request.setCargoVolume(ViewGoodsBuildRequestUtil.INSTANCE.convertCapacityString(mCargoVolume));
        }

        // The init-or-tab-click flag is read and then cleared, so only the first request after
        // initialising or a tab click carries trigger type 1.
        if (mView instanceof FindGoodsFragment) {
            request.setTriggerType(((FindGoodsFragment) mView).ismIsInitOrTabClicked() ? 1 : 0);
            if (TabUtil.hasListenTab()) {
                request.setListenTab(1);
            }
            ((FindGoodsFragment) mView).setmIsInitOrTabClicked(false);
        }
        String pageName = getPageName();
        // A null page name falls back to "cargolist", so the attribution check below never calls
        // equals on null.
        if (pageName == null) {
            pageName = "cargolist";
        }
        // Attribution is sent as "-1" when no property is chosen or on the "cargolist" page; there
        // the chosen property is ignored.
        request.setCargoAttributionList(TextUtils.isEmpty(mCargoProperty) || pageName.equals("cargolist") ? "-1" : mCargoProperty);
        if (CollectionUtil.isNotEmpty(mScreenItemCodes)) {
            request.setScreenItemCodes(mScreenItemCodes);
        }

        request.setShareTruckStatus(mShareTruckStatus);

        // Re-sort experiment. Gray 0 adds two gray tags, 1 adds one, and 2 adds its tag plus a
        // page size when page_num is at least 15: page_num 20 sets count 20, while page_num 10
        // leaves the default count.
        AbTestHelper.ReorderAbConfig reorderConfig = AbTestHelper.INSTANCE.getCargoReorderConfig();
        int gray = reorderConfig.getGray();
        if (gray == 0) {
            request.setBusinessGray("cargoResortClientAbGray_0");
            request.setBusinessGray("cargoResortClientAbGray_1");
        } else if (gray == 1) {
            request.setBusinessGray("cargoResortClientAbGray_1");
        } else if (gray == 2) {
            if (reorderConfig.getPage_num() >= 15) {
                request.setCount(reorderConfig.getPage_num());
            }
            request.setBusinessGray("cargoResortClientAbGray_2");
        }


        // A separate on-device re-sort experiment adds its own tag for gray 0 or 1; other values
        // add none.
        int deviceMLcargoResortGrey = DeviceMLCargoResortUtils.getInstance().getConfig().gray;
        if (deviceMLcargoResortGrey == 0) {
            request.setBusinessGray("terminalIntelligence_0");
        } else if (deviceMLcargoResortGrey == 1) {
            request.setBusinessGray("terminalIntelligence_3");
        }

        // The findAll tag is one-shot: the flag is reset as soon as one request carries it.
        if (getIsFromFindAll()) {
            List<String> grays = new ArrayList<>();
            grays.add("findAll");
            request.setBusinessGray(grays);
            setIsFromFindAll(false);
        }

        return request;
    }


    @Override
    public void findAllRefresh() {
        super.findAllRefresh();
        scrollToTopAndRefresh();
    }

    /**
     * Feeds the shortcut filter bar. When the response has no shortcut group with children, the
     * built-in default groups are stored and shown instead.
     */
    protected void onResponseSuccessBeforeRender(boolean refresh, CargoesWithRecommendsResponse response) {
        if (isNeedDefault(response)) {
            AllNewFilterUtils.INSTANCE.saveFilterSourceData(initDefaultShortCutList());
            // initDefaultShortCutList builds a new array on each call, so the saved data and the
            // fragment receive separate but equal arrays.
            if (mView instanceof DriverFindGoodsFragment) {
                ((DriverFindGoodsFragment) mView).setShortcutFilter(initDefaultShortCutList());
            }
        } else {
            AllNewFilterUtils.INSTANCE.saveFilterSourceData(response.screenItemList);
            if (mView instanceof DriverFindGoodsFragment) {
                ((DriverFindGoodsFragment) mView).setShortcutFilter(response.screenItemList);
            }
        }
    }

    /**
     * Same shortcut handling for the standard response model, with the default check and
     * conversion done by AllNewFilterUtils.
     */
    protected void onResponseSuccessBeforeRenderWithStandardDS(boolean refresh,MBCargoStandardResponse response){
        if (AllNewFilterUtils.INSTANCE.isNeedDefault(response)) {
            AllNewFilterUtils.INSTANCE.saveFilterSourceData(initDefaultShortCutList());
            if (mView instanceof DriverFindGoodsFragment) {
                ((DriverFindGoodsFragment) mView).setShortcutFilter(initDefaultShortCutList());
            }
        } else {
            AllNewFilterUtils.INSTANCE.saveFilterSourceData(response);
            if (mView instanceof DriverFindGoodsFragment) {
                ((DriverFindGoodsFragment) mView).setShortcutFilter(AllNewFilterUtils.INSTANCE.getShortcutListArray(response));
            }
        }
    }

    /**
     * True when the shortcut array is null or empty, or when no group has children. For example
     * two groups where only the second has one child give false.
     */
    private boolean isNeedDefault(CargoesWithRecommendsResponse response) {
        if (response.screenItemList == null) {
            return true;
        }
        if (response.screenItemList.length == 0) {
            return true;
        }
        boolean isNeedDefault = true;
        for (int i = 0; i < response.screenItemList.length; i++) {
            CargoesWithRecommendsResponse.ShortcutList list = response.screenItemList[i];
            if (list.children != null && list.children.size() > 0) {
                isNeedDefault = false;
            }
        }
        return isNeedDefault;
    }

    /**
     * Fallback shortcut groups: three groups, each with one preset item whose third constructor
     * argument is true, in the order of the codes "101", "103", "102".
     */
    private CargoesWithRecommendsResponse.ShortcutList[] initDefaultShortCutList() {
        CargoesWithRecommendsResponse.ShortcutList[] shortcutArray = new CargoesWithRecommendsResponse.ShortcutList[3];
        CargoesWithRecommendsResponse.ShortcutList shortcutList = new CargoesWithRecommendsResponse.ShortcutList();
        CargoesWithRecommendsResponse.ShortcutItem shortcutItem = new CargoesWithRecommendsResponse.ShortcutItem("2003", "订金可退", true);
        List<CargoesWithRecommendsResponse.ShortcutItem> shortcuts = new ArrayList<>();
        shortcuts.add(shortcutItem);
        shortcutList.code = "101";
        shortcutList.name = "专属权益";
        shortcutList.children = shortcuts;

        CargoesWithRecommendsResponse.ShortcutList shortcutList2 = new CargoesWithRecommendsResponse.ShortcutList();
        CargoesWithRecommendsResponse.ShortcutItem shortcutItem2 = new CargoesWithRecommendsResponse.ShortcutItem("2004", "一口价", true);
        List<CargoesWithRecommendsResponse.ShortcutItem> shortcuts2 = new ArrayList<>();
        shortcuts2.add(shortcutItem2);
        shortcutList2.code = "103";
        shortcutList2.name = "货源类别";
        shortcutList2.children = shortcuts2;

        CargoesWithRecommendsResponse.ShortcutList shortcutList3 = new CargoesWithRecommendsResponse.ShortcutList();
        CargoesWithRecommendsResponse.ShortcutItem shortcutItem3 = new CargoesWithRecommendsResponse.ShortcutItem("2005", "满运宝", true);
        List<CargoesWithRecommendsResponse.ShortcutItem> shortcuts3 = new ArrayList<>();
        shortcuts3.add(shortcutItem3);
        shortcutList3.code = "102";
        shortcutList3.name = "货源品质";
        shortcutList3.children = shortcuts3;

        shortcutArray[0] = shortcutList;
        shortcutArray[1] = shortcutList2;
        shortcutArray[2] = shortcutList3;
        return shortcutArray;
    }

    /**
     * Chooses the endpoint by login state. Logged-in users get swiped cargo ids and the multi-end
     * search; guests use the guest search, with the stored token passed only when it is non-empty.
     */
    protected Call getRealCall(CargoService service, CargoesWithDistanceRequest request, boolean refresh) {
        // The font type is set for both endpoints, before the branch.
        request.setFontType(FontScaleConfig.getFontType());
        Call realCall;
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            TrackUtil.cargoListTrackNetworkStart();
            request.addSwipedCargoIds();
            realCall = service.getCargoesOnMultiEnd(request);
            mIsMultiSearch = true;
            CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3)
                    .setUrl("/ymm-cargo-search-app/cargoes/multiSearch")
                    .build();

        } else {
            String guestToken = getGuestToken();
            if(TextUtils.isEmpty(guestToken)){
                realCall = service.getCargoesModeGuest(request);
            }else {
                realCall = service.getCargoesModeGuest(guestToken, request);
            }
            CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3)
                    .setUrl("/ymm-cargo-search-app/cargoes/visitorSearch")
                    .setData("游客模式")
                    .build();
        }
        return realCall;
    }

    /**
     * Empty hook for subclasses, called after the error view for errors outside the guest search
     * limit.
     */
    public void onServerError(ErrorInfo errorInfo) {

    }

    /**
     * Empty hook for subclasses, called on a non-cancelled error while the view is active, before
     * the error views are chosen.
     */
    protected void onResponseError() {

    }

    /**
     * Empty hook for subclasses, called after onRefreshResult or onGetMoreResult has applied the
     * response.
     */
    protected void onResponseSuccess(boolean refresh, CargoesWithRecommendsResponse response) {

    }

    /**
     * Replaces the list with the first page. It marks read cargo, pulls out the guide block and a
     * hidden fast filter, updates the cursors and paging state, renders, and sends the refresh
     * report.
     */
    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        sendIsVipBroadcastReceiver(response);

        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        List<ListElement> listElements = cargoListMapper.getRefreshCargoListDatas(response.getList());
        // Read records are looked up per logged-in user id, and each SubscribeMessage is marked
        // read when its id is in that set.
        HashSet<Long> recentReadRecord = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        int index = -1;
        int guideBlockIndex = -1;
        int fastFilterIndex = -1;
        // Reset before the scan, so a refresh without a guide block passes null to the callback.
        guideBlock = null;
        for (ListElement element : listElements) {
            index++;
            if (element instanceof SubscribeMessage) {
                SubscribeMessage subscribeMessage = (SubscribeMessage) element;
                subscribeMessage.setRead(recentReadRecord.contains(subscribeMessage.getId()));
                subscribeMessage.scene = mOrderMethod;
                subscribeMessage.blockWindow = response.blockWindow;
                // Only a SubscribeMessage at index 0 of the mapped list counts as the first cargo;
                // one that follows another element does not.
                if (index == 0) {
                    subscribeMessage.isFirstCargo = true;
                }
            }
            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                guideBlockIndex = index;
            }
            // The fast filter is dropped when hideFastFilter is true, which the small-truck
            // reminder in onBizSuccess may have switched off.
            if (element instanceof FastFilter && response.hideFastFilter == true) {
                fastFilterIndex = index;
            }
            if (element instanceof AccuratePriority) {
                AccuratePriority obj = (AccuratePriority) element;
            }
        }

        // The block window decides the auction end time kept by BizAuthHelper; a response without
        // one resets it.
        if (response.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(response.blockWindow);
        }

        if (guideBlockIndex != -1) {
            listElements.remove(guideBlockIndex);
            // 移除引导块后，其后元素的下标前移一位
            if (fastFilterIndex > guideBlockIndex) {
                fastFilterIndex--;
            }
        }
        // Removal uses the already shifted index. For example a guide block at 2 and a fast filter
        // at 5 remove index 2, then index 4.
        if (fastFilterIndex != -1) {
            listElements.remove(fastFilterIndex);
        }

        if (callback != null) {
            callback.onGetGuideBlock(guideBlock);
        }
        mData.addAll(listElements);
        // Page number restarts at 0 for a refresh, and the report's page_index comes from it.
        mPageNum = 0;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();
        SubscribeMessage lastMessage = null;
        // The time cursor comes from the last SubscribeMessage in the list. If there is none,
        // mAfter keeps the value reset in requestData.
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement element = mData.get(i);
            if (element instanceof SubscribeMessage) {
                lastMessage = (SubscribeMessage) element;
                break;
            }
        }
        if (lastMessage != null) {
            mAfter = lastMessage.getUpdateTime();
        }
        if (mView.isActive()) {
            // Cargo tags are pushed back only to a filter still bound to this presenter.
            if (response.getOptionConfig() != null && (wFilter != null && wFilter.get() != null && wFilter.get().getFilterObserver() != null &&
                    wFilter.get().getFilterObserver() == getFilterObserver())) {
                wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(response.getOptionConfig().getCargoTags()));
            }

            if (mData.size() > 0) {
                showContentView();
            } else {
                showEmptyView(mLoadingDistance, mLocation);
            }
            // A non-empty list is tracked and handed to the view; an empty one only gets the empty
            // view above.
            if (mData.size() > 0) {
                CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_5).build();
                mView.setContent(mData);
            }
        }

        // The report counts the raw response list, before the guide block and fast filter are
        // removed.
        int count = response.getList() == null ? 0 : response.getList().size();
        Map<String, String> extras = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, count, mTruckLoadStyle, mCargoTagList,
                mLoadingTime, mCargoTypes, mCargoWeight, mLoadingDistance, mTransportDistances, mOrderMethod, mScreenItemCodes);
        reportRefresh(extras);
        // The filter report fires only for the first refresh after a condition-set change, and the
        // flag is reset afterwards.
        if (isMainFilterChanged) {
            reportFilter(extras);
            isMainFilterChanged = false;
        }
        setVoiceSearch(false);
    }

    /**
     * Appends a further page. It has the same read marking and cursor update as a refresh, but no
     * first-cargo flag and no fast-filter removal, and guideBlock keeps its previous value when
     * this page has none.
     */
    protected void onGetMoreResult(CargoesWithRecommendsResponse response) {
        sendIsVipBroadcastReceiver(response);
        List<ListElement> listElements = cargoListMapper.getMoreCargoListDatas(response.getList());
        HashSet<Long> recentReadRecord = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        int index = -1;
        int guideBlockIndex = -1;
        for (ListElement element : listElements) {
            index++;
            if (element instanceof SubscribeMessage) {
                SubscribeMessage subscribeMessage = (SubscribeMessage) element;
                subscribeMessage.setRead(recentReadRecord.contains(subscribeMessage.getId()));
                subscribeMessage.scene = mOrderMethod;
                subscribeMessage.blockWindow = response.blockWindow;
            }
            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                guideBlockIndex = index;
            }

        }

        if (response.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(response.blockWindow);
        }

        if (guideBlockIndex != -1) {
            listElements.remove(guideBlockIndex);
        }

        if (callback != null) {
            callback.onGetGuideBlock(guideBlock);
        }

        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(listElements);
        // Counts appended pages for the report's page_index.
        mPageNum++;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();
        SubscribeMessage lastMessage = null;
        // Scans the whole mData from the end, so a page without a SubscribeMessage keeps the
        // cursor from an earlier page.
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement element = mData.get(i);
            if (element instanceof SubscribeMessage) {
                lastMessage = (SubscribeMessage) element;
                break;
            }
        }
        if (lastMessage != null) {
            mAfter = lastMessage.getUpdateTime();
        }
        if (mView.isActive()) {
            if (response.getOptionConfig() != null && (wFilter != null && wFilter.get() != null && wFilter.get().getFilterObserver() != null &&
                    wFilter.get().getFilterObserver() == getFilterObserver())) {
                wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(response.getOptionConfig().getCargoTags()));
            }
            if (mData.size() > 0) {
                showContentView();
            } else {
                showEmptyView(mLoadingDistance, mLocation);
            }
            // Only the newly mapped elements are added to the view, not the whole list.
            if (mData.size() > 0 && listElements.size() > 0) {
                CMModuleHelper.getTrackHelper().cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_5).build();
                mView.addContent(listElements);
            }
        }

        int count = response.getList() == null ? 0 : response.getList().size();
        Map<String, String> extras = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, count, mTruckLoadStyle, mCargoTagList,
                mLoadingTime, mCargoTypes, mCargoWeight, mLoadingDistance, mTransportDistances, mOrderMethod, mScreenItemCodes);
        reportGetMore(extras);
        setVoiceSearch(false);
    }

    /**
     * Tap-style report with element "filter", carrying the session id and the JSON of the query
     * extras.
     */
    protected void reportFilter(Map<String, String> extras) {
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("filter")
                .tap()
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(extras))
                .enqueue();
    }

    /**
     * Page-view report carrying the same session id and query JSON.
     */
    protected void reportPageView(Map<String, String> extras) {
        CMModuleHelper.getTracker().pv(getPageName())
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(extras))
                .track();

    }

    protected void reportRefresh(Map<String, String> extras) {
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("refresh")
                .tap()
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(extras))
                .enqueue();
    }

    protected void reportGetMore(Map<String, String> extras) {
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("go_page")
                .tap()
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(extras))
                .enqueue();
    }

    /**
     * Flattens the query into string extras for reports. length is the result count, page_index
     * comes from mPageNum, and the cargo type key depends on the new-cargo-type switch.
     */
    protected Map<String, String> getLogExtra(List<Integer> starts, List<Integer> ends, TruckLength truckLengths, List<Integer> truckTypes,
                                              int length, int truckLtl, String cargoTags, String loadTime, String cargoType, String cargoWeight
            , int nearRange, List<String> transitRanges, String orderBy, List<String> searchParams) {
        ArrayMap<String, String> extras = new ArrayMap<>();
        extras.put("start_city", intToString(starts));
        extras.put("end_city", intToString(ends));
        extras.put("truck_len", truckLengths == null ? "" : truckLengths.getDiscreteReportString());
        extras.put("truck_len_interval", truckLengths == null ? "" : truckLengths.getContinuousReportString());
        extras.put("truck_type", intToString(truckTypes));
        extras.put("tab_name", getReportTabName());
        extras.put("result_cnt", "" + length);
        extras.put("page_index", "" + mPageNum);
        extras.put("only_lclcargo", String.valueOf(truckLtl));
        extras.put("cargo_tag_list", cargoTags);
        extras.put("nearRange", String.valueOf(nearRange));
        extras.put("loadDateTimeType", loadTime);
        extras.put("rangeTruckWeight", cargoWeight);
        extras.put("isCustom_weightRange", String.valueOf(TruckLengthAndTypeUtils.isCustomCargoWeight(cargoWeight)));
        extras.put(CargoDynamicConfigDataSource.getInstance().isEnableNewCargoType() ? "cargoCategoryList" : "cargoType", cargoType);
        extras.put("transitRangeList", listToString(transitRanges));
        extras.put("isGrayscale_nearby", String.valueOf(FindGoodsNearbyUtils.isShowLoadingDistance()));
        extras.put("isGrayscale_transport", String.valueOf(FindGoodsNearbyUtils.isShowTransportDistance()));
        extras.put("orderBy", orderBy);
        extras.put("voicesearch_index", String.valueOf(isVoiceSearch));
        if (CollectionUtil.isNotEmpty(searchParams)) {
            extras.put("quick_filter", listToString(searchParams));
        }
        return extras;
    }

    @Override
    public String getReportTabName() {
        return mAroundStart ? "surroundings" : "start_city";
    }

    /**
     * Comma-joins the ids, for example [1, 2, 3] gives "1,2,3" and an empty list gives "". A null
     * list throws.
     */
    private static String intToString(List<Integer> nums) {
        Iterator<Integer> it = nums.iterator();
        if (!it.hasNext()) return "";
        StringBuilder result = new StringBuilder().append(it.next());
        while (it.hasNext()) result.append(',').append(it.next());
        return result.toString();
    }

    /**
     * Same joining for strings: ["a","b"] gives "a,b" and an empty list gives "".
     */
    private static String listToString(List<String> stringList) {
        Iterator<String> it = stringList.iterator();
        if (!it.hasNext()) return "";
        StringBuilder result = new StringBuilder().append(it.next());
        while (it.hasNext()) result.append(',').append(it.next());
        return result.toString();
    }

    private String getGuestToken() {
        // Maps null to "" so that getRealCall's emptiness check picks the guest call without a
        // token.
        return mGuestToken != null ? mGuestToken : "";
    }

    protected void saveGuestToken(String guestToken) {
        mGuestToken = guestToken;
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (!mView.isActive()) return;
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
        }
        refresh();
    }

    @Override
    public String getPageName() {
        if (mView instanceof FindGoodsFragment) {
            return ((FindGoodsFragment) mView).getReportPageName();
        } else if (mView instanceof ViewGoodsFragment) {
            return ((ViewGoodsFragment) mView).getReportPageName();
        }
        return PAGE_NAME;
    }

    /**
     * Broadcasts the shipper-membership fields of the response locally; a null response sends
     * nothing.
     */
    private void sendIsVipBroadcastReceiver(CargoesWithRecommendsResponse response) {
        if(response==null){
            return;
        }
        Intent intent = new Intent("com.lorvonix.action.cargo_no_vip");
        intent.putExtra("no_vip_flag", response.getShipperMemberFlag());
        intent.putExtra("no_vip_title", response.getNotShipperMemberRemindTitle());
        intent.putExtra("no_vip_text", response.getNotShipperMemberRemindText());
        intent.putExtra("no_schema_text", response.getBuyShipperMemberUrl());
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
    }

    @Override
    // 是否语音搜索
    public void setVoiceSearch(boolean voiceSearch) {
        this.isVoiceSearch = voiceSearch;
    }

    /**
     * Applies options as a voice search. Non-empty starts force ALL mode; transportDistances are
     * written into mEnds while mTransportDistances is cleared. It reloads without cancelling the
     * current call.
     */
    @Override
    public void optionsChange(List<Integer> starts, List<Integer> transportDistances, List<TruckLengthOpt> truckLengthOpts, List<Integer> truckTypes) {

        if (starts != null && starts.size() > 0) {
            mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
            mStarts.clear();
            mStarts.addAll(starts);
        }
        if (transportDistances != null && transportDistances.size() > 0) {
            mTransportDistances.clear();
            mEnds.clear();
            mEnds.addAll(transportDistances);
        }
        if (truckTypes != null && truckTypes.size() > 0) {
            mTruckTypes.clear();
            mTruckTypes.addAll(truckTypes);
            isMainFilterChanged = true;
        }
        if (truckLengthOpts != null && truckLengthOpts.size() > 0) {
            TruckLength.Builder builder = new TruckLength.Builder();
            for (TruckLengthOpt truckLengthOpt : truckLengthOpts) {
                builder.add(truckLengthOpt);
            }
            mTruckLengths = builder.build();
            isMainFilterChanged = true;
        }
        setVoiceSearch(true);
        refresh();
    }
    @Override
    public void showEmptyView(int loadingDistance, Location location) {
        mView.showEmptyView();
    }

    @Override
    public void showLocPermissionDeniedEmptyView() {
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).showLocPermissionDeniedEmptyView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is cast to Fragment to open location settings with request code
                    // 1002.
                    FindGoodsHelper.openLocationSettings((Fragment) mView, 1002);
                }
            });
        } else {
            mView.showEmptyView();
        }
    }

    @Override
    public void showLocFailureEmptyView() {
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).showLocFailureEmptyView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows loading while it locates once, then refreshes from the location
                    // callback whatever the result is.
                    mView.showLoadingView();
                    ApiManager.getImpl(LocationService.class)
                            .getLocationManager()
                            .locateOnce(mView.getContext().getApplicationContext(),
                                    "cargo_find_cargolist", new OnLocationResultListener() {
                                        @Override
                                        public void onGetLocationResult(LocationInfo locationInfo) {
                                            refresh();
                                        }
                                    });
                }
            });
        } else {
            mView.showEmptyView();
        }
    }

    @Override
    public void showNetworkExceptionEmptyView() {
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).showNetworkExceptionEmptyView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry button simply refreshes with the current filters.
                    refresh();
                }
            });
        } else {
            mView.showEmptyView();
        }
    }

    public void showErrorView(String msg) {
        mView.showErrorView(msg);
    }

    public void showContentView() {
        mView.showContentView();
    }

    public String getParamStart() {
        return intToString(mStarts);
    }

    public String getParamEnd() {
        return intToString(mEnds);
    }

    /**
     * Returns the live list, so a caller's changes alter the next request.
     */
    public List<Integer> getStartList() {
        return mStarts;
    }

    public List<Integer> getEndList() {
        return mEnds;
    }

    /**
     * Joins the names of the start places with spaces, looked up through PlaceManager; no starts
     * gives "".
     */
    public String getParamStartDesc() {
        StringBuilder paramStartDesc = new StringBuilder("");
        if (CollectionUtil.isEmpty(mStarts)) {
            return paramStartDesc.toString();
        }
        int size = mStarts.size();
        for (int i = 0; i < size; i++) {
            paramStartDesc.append(PlaceManager.getInstance(mView.getContext()).getPlace(mStarts.get(i)).getName());
            if (i != size - 1) {
                paramStartDesc.append(" ");
            }
        }
        return paramStartDesc.toString();
    }

    /**
     * Joins the end place names with spaces, in the same way as the start description.
     */
    public String getParamEndDesc() {
        StringBuilder paramEndDesc = new StringBuilder("");
        if (CollectionUtil.isEmpty(mEnds)) {
            return paramEndDesc.toString();
        }
        int size = mEnds.size();
        for (int i = 0; i < size; i++) {
            paramEndDesc.append(PlaceManager.getInstance(mView.getContext()).getPlace(mEnds.get(i)).getName());
            if (i != size - 1) {
                paramEndDesc.append(" ");
            }
        }
        return paramEndDesc.toString();
    }

    /**
     * Flags every empty block in the current data as route-updated; nothing happens when mData is
     * null or empty.
     */
    public void setEmptyItemUpdated() {
        if (CollectionUtil.isEmpty(mData)) {
            return;
        }
        for (ListElement item : mData) {
            if (item instanceof ItemBlockEmpty) {
                ((ItemBlockEmpty) item).setIsRouteUpdated(true);
            }
        }
    }

    public String getParamOrderBy() {
        return mOrderMethod;
    }

    /**
     * Returns the loading-distance value as a decimal string.
     */
    public String getParamNearRange() {
        return mLoadingDistance + "";
    }

    public String getParamTransitRangeList() {
        return listToString(mTransportDistances);
    }

    protected String getParamRecCargoOffset() {
        return mRecCargoOffset;
    }

    protected long getParamAfter() {
        return mAfter;
    }

    /**
     * Guide block taken from the latest result and passed to callback; onRefreshResult clears it
     * first.
     */
    private GuideBlock guideBlock;
    private GuideBlockCallback callback;
    private boolean mAroundStart;
    /**
     * New random id on every refresh; it groups the refresh, page and filter reports of one result
     * set.
     */
    public String mSessionId;
    /**
     * Last successful response, stored before rendering even when the page is not a refresh.
     */
    private CargoesWithRecommendsResponse mResponse;

    public void setGuideBlockCallback(GuideBlockCallback guideBlockCallback) {
        this.callback = guideBlockCallback;
    }

    /**
     * Random UUID string, called once per refreshing requestData.
     */
    private String gerenateSessionId() {
        return UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return mSessionId;
    }

    public CargoesWithRecommendsResponse getResponse() {
        return mResponse;
    }

    /**
     * Receives the guide block, or null, after each result is applied.
     */
    public interface GuideBlockCallback {
        void onGetGuideBlock(GuideBlock block);
    }
}
