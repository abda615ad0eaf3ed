/*
 * Backs a paged cargo list screen. It holds the current search state: start and end places,
 * loading and transport distances, truck types and lengths, load style, cargo attributes,
 * quick-filter codes and order method. It receives changes to that state as the observer of a
 * bound filter. Each filter-change path stores the new values, raises mIsFilterChanged, cancels
 * the in-flight call, shows loading and calls the base refresh. requestData builds a request from
 * the stored state, picks the logged-in or guest endpoint, and routes success into onRefreshResult
 * or onGetMoreResult. Those two update the list, the paging cursors and tracking. bindFilter has
 * to run before start can send anything.
 */
package com.lorvonix.biz.cargomatch.common.list.list.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CarpoolModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListOptConfigCargoTag;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.model.event.ShortCutFilterRefreshEvent;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterUtils;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.ICargoListAdParameterService;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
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

public class FindGoodsPresenter extends BaseListPresenter<ListElement> implements CargoFilterForFindGoods.Observer, FindGoodsContract.Presenter {
    /**
     * Selected start place codes. Emptied whenever the loading distance is not the ALL key. The
     * change checks compare these lists with List.equals, which is order-sensitive.
     */
    private final List<Integer> mStarts;
    private final List<Integer> mEnds;
    /**
     * Codes copied from the static NearbyPlaceParams.nearByPlaces at each end change, so they
     * reflect that shared state when the change arrived.
     */
    private final List<Integer> mEndNearBys;
    private final List<Integer> mTruckTypes;
    /**
     * Null until some filter supplies lengths. Every comparison against it guards for null.
     */
    private TruckLength mTruckLengths;
    private int mTruckLoadStyle;
    private String mLoadingTime;
    private String mCargoTypes;
    private String mCargoWeight;
    protected String mCargoVolume;
    private String mCargoTagList;
    private String mCargoProperty;
    /**
     * Snapshot of NearbyPlaceParams.isOpen at the last start change, so flipping only that switch
     * still counts as a change in onStartChange.
     */
    private boolean mIsOpen = false;
    /**
     * Starts as empty rather than null because onOrderMethodChange and bindFilter call equals on
     * it directly.
     */
    private String mOrderMethod = "";
    private boolean mAroundStart;
    /**
     * Raised by the change paths and by bindFilter, and cleared only in onBizSuccess while the
     * view is active. While it is set, start refuses to reuse cached mData and issues a new
     * request.
     */
    protected boolean mIsFilterChanged = false;
    /**
     * True while the outstanding request was issued for the latest filter state. start uses it to
     * tell "still loading the newest filter" apart from "loading a stale one".
     */
    private boolean mIsLoadingOnLastFilterChanged = false;
    /**
     * Set at the end of every start path. bindFilter only re-runs start after this is true;
     * otherwise the first start call picks up the synced state.
     */
    private boolean isStarted = false;
    private boolean isVoiceSearch;
    /**
     * Raised by the condition-set changes and by optionsChange. Consumed by the next refresh
     * result, which sends one filter report and clears it.
     */
    private boolean isMainFilterChanged = false;
    /**
     * Defaults to the ALL key, meaning the start list is used. Any other distance makes the
     * start-change paths and bindFilter empty mStarts.
     */
    protected int mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
    /**
     * Mutually exclusive with mEnds in onEndChange: a non-empty distance list clears the ends and
     * nearby ends.
     */
    private List<String> mTransportDistances = new ArrayList<>();
    private List<String> mScreenItemCodes = new ArrayList<>();
    /**
     * Paging cursors sent with every request. requestData resets them on refresh, and each result
     * copies the server's next values back.
     */
    private String mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
    private String mRecCargoOffset = null;
    /**
     * Update time of the last SubscribeMessage in mData. It is Long.MAX_VALUE after a refresh, and
     * stays so if the page holds no SubscribeMessage.
     */
    private long mAfter = DEFAULT_AFTER;
    private CommonConfig mConfig;
    /**
     * The first successful result reports a page view, except on the "cargolist" page. Later
     * results report refresh or get-more events instead.
     */
    private boolean mIsPageViewReported = false;
    private GuideBlockCallback callback;
    private GuideBlock guideBlock;
    protected CargoListMapper cargoListMapper = new CargoListMapper();

    protected Location mLocation;
    /**
     * Weak so the presenter does not keep the filter alive. Every read checks get() for null and
     * compares its observer with getFilterObserver().
     */
    private WeakReference<CargoFilterForFindGoods> wFilter;
    /**
     * A new UUID per refresh. It is sent in the request and in every report, so a refresh and its
     * following pages share one id.
     */
    private String mSessionId;
    private CargoesWithRecommendsResponse mResponse;
    private int mShareTruckStatus = 0;
    /**
     * The last enqueued call. cancelCurrentLoadingTask cancels it, and onError ignores failures
     * from calls cancelled this way.
     */
    private Call mCurrentCall;
    /**
     * Only ever set to true, by getRealCall on the logged-in endpoint. Once true, swipe stays
     * enabled on later elements when the multi-search config allows it.
     */
    private boolean mIsMultiSearch;

    private static final long DEFAULT_AFTER = Long.MAX_VALUE;
    private static final String DEFAULT_ADVERTISEMENT_OFFSET = "0";
    private static final String TAG = "Cargoes.P";
    protected static final String PAGE_NAME = "cargolist";
    /**
     * Gates the verbose state log in bindFilter.
     */
    private static final boolean DEBUG = true;

    /**
     * Request built by the last requestData call, kept at package visibility.
     */
    CargoesWithDistanceRequest request;

    public boolean isVoiceSearch() {
        return isVoiceSearch;
    }

    public CommonConfig getConfig() {
        return mConfig;
    }

    public void setmShareTruckStatus(int mShareTruckStatus) {
        this.mShareTruckStatus = mShareTruckStatus;
    }

    /**
     * Builds a network config whose Retrofit builder reuses the default base URL.
     * YmmCallAdapterFactory is added before the default's adapter factories, and Retrofit asks
     * factories in the order they were added, so it gets first chance at each call type. The cargo
     * converter factory is added too.
     */
    public static CommonConfig getCargoConfig() {
        final CommonConfig config = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = config.retrofitBuilder().build();
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            builder.addCallAdapterFactory(factory);
        }
        builder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        config.setRetrofitBuilder(builder);
        return config;
    }

    //是否从voice robot来
    private boolean isFromVoiceRobot;

    public void setFromVoiceRobot(boolean fromVoiceRobot) {
        this.isFromVoiceRobot = fromVoiceRobot;
    }

    /**
     * The list fields are final and are later cleared and refilled, never replaced. mConfig is
     * built once per presenter and reused by every requestData.
     */
    public FindGoodsPresenter(BaseListContract.View view, boolean aroundStart) {
        super(view);
        mStarts = new ArrayList<>();
        mEnds = new ArrayList<>();
        mEndNearBys = new ArrayList<>();
        mTruckTypes = new ArrayList<>();
        mAroundStart = aroundStart;
        mConfig = getCargoConfig();
    }

    @Override
    public void start() {
        LogUtil.d(TAG, "start");
        if (mData != null && !mIsFilterChanged) { // 数据不为空的情况下，说明数据是加载过的，并且筛选条件没有变化才不需要再次加载数据
            // An empty cached list means the last load returned nothing, so the empty view is
            // shown without requesting again.
            if (mData.size() == 0) {
                showEmptyView(mLoadingDistance, mLocation);
            } else {
                showContentView();
                mView.setContent(mData);
            }
            isStarted = true;
            return;
        }

        // 加载中不可以使筛选条件
        if (!mIsLoading) {
            // 如果筛选框对象为空，或者对应的观察着不一致就不进行请求
            if (wFilter == null || wFilter.get() == null || wFilter.get().getFilterObserver() == null || wFilter.get().getFilterObserver() != getFilterObserver()) {
                // Marking started even without a usable filter lets a later bindFilter call start
                // again once a filter is attached.
                isStarted = true;
                return;
            }
            // With no usable start parameters, or when opened from the voice robot, no request is
            // sent and the empty view is shown instead.
            if (isParamStartValid() && !isFromVoiceRobot) {
                mIsLoading = true;
                mIsLoadingOnLastFilterChanged = true;
                mView.showLoadingView();
                requestData(true);
            } else {
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                showEmptyView(mLoadingDistance, mLocation);
            }
        } else {
            if (mIsFilterChanged && mIsLoadingOnLastFilterChanged) { // 筛选项改变后的加载仍在进行
                mView.showLoadingView();
            } else if (mIsFilterChanged) { // 加载期间筛选项发生改变
                // The stale call is cancelled before the new request so its response cannot render
                // over the newer filter.
                cancelCurrentLoadingTask();
                if (isParamStartValid()) {
                    mIsLoadingOnLastFilterChanged = true;
                    mIsLoading = true;
                    mView.showLoadingView();
                    requestData(true);
                } else {
                    mIsLoading = false;
                    mIsLoadingOnLastFilterChanged = false;
                    showEmptyView(mLoadingDistance, mLocation);
                }
            } else {
                // Loading that is not caused by a filter change just keeps the loading view up.
                mView.showLoadingView();
            }
        }
        isStarted = true;
    }

    /**
     * True when a distance other than ALL is chosen, or when starts are present. For example, [0]
     * with ALL gives false, [5] gives true, and [0, 5] gives true because there is more than one
     * entry.
     */
    private boolean isParamStartValid() {
        return mLoadingDistance != (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key || (mStarts.size() > 0 && (mStarts.get(0) > 0 || (mStarts.size() > 1)));
    }

    @Override
    public void onStartChange(int loadingDistance, Integer... cities) {
        LogUtil.d(TAG, "onStartChange: city->" + Arrays.toString(cities) + " mLoadingDistance->" + loadingDistance);
        final List<Integer> selectedCities = new ArrayList<>();
        if (cities != null && cities.length > 0) {
            selectedCities.addAll(Arrays.asList(cities));
        }
        // On the pages where hitUseNewFilter is true, the no-change shortcut is skipped, so
        // reselecting the same start still reloads.
        if (!hitUseNewFilter() && loadingDistance == mLoadingDistance && selectedCities.equals(mStarts) && mIsOpen == NearbyPlaceParams.isOpen) {
            return; // 没有变化
        }
        // Only the ALL distance keeps the chosen cities; any other distance searches by distance
        // and drops the start list.
        if (loadingDistance == (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            mStarts.clear();
            mStarts.addAll(selectedCities);
            mLoadingDistance = loadingDistance;
        } else {
            mStarts.clear();
            mLoadingDistance = loadingDistance;
        }
        // 纪录开关的变化
        mIsOpen = NearbyPlaceParams.isOpen;
        // In around-start mode, a single start whose place depth is not 2 is stored but does not
        // trigger a reload, and mIsFilterChanged is left as it was.
        if (mAroundStart && mStarts.size() == 1 && PlaceManager.getInstance(mView.getContext()).getPlace(mStarts.get(0)).getDepth() != 2) {
            return;
        }
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();

        // Both view contracts get the scroll-to-top, so the new results are shown from their first
        // item.
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
        } else if (mView instanceof ViewGoodsContract.View) {
            ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
        }
    }

    @Override
    public void onStartEndChange(List<Integer> starts, List<Integer> ends) {
        Ymmlog.d(TAG, "onStartEndChange: start:" + JsonUtil.toJson(starts) + "ends:" + JsonUtil.toJson(ends));
        final List<Integer> nextStart = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(starts)) {
            nextStart.addAll(starts);
        }
        final List<Integer> nextEnds = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(ends)) {
            nextEnds.addAll(ends);
        }
        final List<Integer> endNearBys = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(NearbyPlaceParams.nearByPlaces)) {
            for (Place place : NearbyPlaceParams.nearByPlaces) {
                endNearBys.add(place.getCode());
            }
        }
        mStarts.clear();
        mStarts.addAll(nextStart);
        mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;

        mEnds.clear();
        mEnds.addAll(nextEnds);

        mEndNearBys.clear();
        mEndNearBys.addAll(endNearBys);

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
    public void onEndChange(List<String> transportDistances, Integer... cities) {
        LogUtil.d(TAG, "onEndChange: " + Arrays.toString(cities));
        final List<Integer> selectedCity = new ArrayList<>();
        if (cities != null && cities.length > 0) {
            selectedCity.addAll(Arrays.asList(cities));
        }
        final List<Integer> selectedEndNearBys = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(NearbyPlaceParams.nearByPlaces)) {
            for (Place place : NearbyPlaceParams.nearByPlaces) {
                selectedEndNearBys.add(place.getCode());
            }
        }
        final List<String> selectedDistance = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(transportDistances)) {
            selectedDistance.addAll(transportDistances);
        }

        // Nothing happens only when distances, ends and nearby ends all equal the stored ones.
        // Every list is compared in order.
        if (!hitUseNewFilter() && selectedDistance.equals(mTransportDistances) && selectedCity.equals(mEnds) && selectedEndNearBys.equals(mEndNearBys)) {
            return;// 没有变化
        }

        // A non-empty distance list takes priority. For example, distances ["a"] with cities [1,
        // 2] leave mEnds and mEndNearBys empty and store only ["a"].
        if (CollectionUtil.isEmpty(selectedDistance)) {
            mEnds.clear();
            mEndNearBys.clear();
            mEnds.addAll(selectedCity);
            mEndNearBys.addAll(selectedEndNearBys);

            mTransportDistances.clear();
        } else {
            mEnds.clear();
            mEndNearBys.clear();
            mTransportDistances.clear();
            mTransportDistances.addAll(selectedDistance);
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

    @Override
    public void onTruckTypeChange(Integer... truckTypes) {
        LogUtil.d(TAG, "onTruckTypeChange: " + Arrays.toString(truckTypes));
        // Null or empty input is ignored, so this path cannot clear the truck types.
        if (truckTypes == null || truckTypes.length == 0) {
            return;
        }
        final List<Integer> selectedTruckTypes = Arrays.asList(truckTypes);
        // The comparison is order-sensitive: [2, 1] against stored [1, 2] counts as a change and
        // reloads.
        if (selectedTruckTypes.equals(mTruckTypes)) {
            return;
        }
        mTruckTypes.clear();
        mTruckTypes.addAll(selectedTruckTypes);
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    @Override
    public void onTruckLengthChange(TruckLength truckLengths) {
        LogUtil.d(TAG, "onTruckLengthChange: " + truckLengths);
        // Null or empty lengths are ignored, so this path cannot clear the stored lengths.
        if (truckLengths == null || truckLengths.isEmpty()) {
            return;
        }
        if (truckLengths.equals(mTruckLengths)) {
            return;
        }
        mTruckLengths = truckLengths;
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    @Override
    public void onConditionSetChange(TruckLength truckLengths,int truckLoadStyle, String cargoProperty, String cargoTagList, String loadingTime, String cargoTypes, String cargoWeight,HashMap<String, String> volumes, List<String> screenItemCodes, Integer... truckTypes) {
        boolean isChanged = false;
        List<Integer> selectedTruckTypes = new ArrayList<>();
        // Unlike the overload without volumes-only handling, an empty or null argument here clears
        // the stored value. Empty truck types count as a change only when some types were stored.
        if (truckTypes == null || truckTypes.length == 0) {
            isChanged = CollectionUtil.isNotEmpty(mTruckTypes);
        } else {
            selectedTruckTypes = Arrays.asList(truckTypes);
            isChanged = !selectedTruckTypes.equals(mTruckTypes);
        }
        if (isChanged) {
            mTruckTypes.clear();
            mTruckTypes.addAll(selectedTruckTypes);
            mIsFilterChanged = true;
        }
        // Null-safe comparison: a null argument clears stored lengths, and a non-null argument
        // replaces a null one.
        if ((mTruckLengths == null ? truckLengths != null : !mTruckLengths.equals(truckLengths))) {
            mTruckLengths = truckLengths;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (truckLoadStyle != mTruckLoadStyle) {
            mTruckLoadStyle = truckLoadStyle;
            mIsFilterChanged = true;
            isChanged = true;
        }
        // checkChanged treats null and "" as different, so switching between them also reloads.
        if (checkChanged(mLoadingTime, loadingTime)) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoWeight, cargoWeight)) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoProperty, cargoProperty)) {
            mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoTypes, cargoTypes)) {
            mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoTagList, cargoTagList)) {
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
            isChanged = true;
        }
        // Quick-filter codes are compared ignoring order, unlike the truck types above.
        if (isListDifferent(mScreenItemCodes, screenItemCodes)) {
            mScreenItemCodes = screenItemCodes;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (isChanged) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            // Marks the change as a main-filter change so the next refresh result sends one filter
            // report.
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

    private boolean isListDifferent(List<String> original, List<String> target) {
        // Null on either side is treated as an empty list. A size mismatch is a change, and
        // otherwise each original entry must appear in the target. For example, ["a", "b"] against
        // ["b", "a"] counts as no change.
        if (original == null) {
            original = new ArrayList<>();
        }
        if (target == null) {
            target = new ArrayList<>();
        }
        if (original.size() != target.size()) {
            return true;
        }
        for (String s : original) {
            if (!target.contains(s)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConditionSetChange(TruckLength truckLengths, int truckLoadStyle, String cargoProperty,
                                     String cargoTagList, String loadingTime, String cargoTypes, String cargoWeight,
                                     HashMap<String, String> volumes,
                                     Integer... truckTypes) {
        // Same rules as the overload with screenItemCodes, except that the stored quick-filter
        // codes are left untouched.
        boolean isChanged = false;
        List<Integer> selectedTruckTypes = new ArrayList<>();
        if (truckTypes == null || truckTypes.length == 0) {
            isChanged = CollectionUtil.isNotEmpty(mTruckTypes);
        } else {
            selectedTruckTypes = Arrays.asList(truckTypes);
            isChanged = !selectedTruckTypes.equals(mTruckTypes);
        }
        if (isChanged) {
            mTruckTypes.clear();
            mTruckTypes.addAll(selectedTruckTypes);
            mIsFilterChanged = true;
        }
        if ((mTruckLengths == null ? truckLengths != null : !mTruckLengths.equals(truckLengths))) {
            mTruckLengths = truckLengths;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (truckLoadStyle != mTruckLoadStyle) {
            mTruckLoadStyle = truckLoadStyle;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mLoadingTime, loadingTime)) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoWeight, cargoWeight)) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoProperty, cargoProperty)) {
            mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoTypes, cargoTypes)) {
            mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (checkChanged(mCargoTagList, cargoTagList)) {
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
            isChanged = true;
        }
        if (isChanged) {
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

    private boolean checkChanged(String original, String newStr) {
        // Null-safe inequality: null against null is unchanged, and null against "" is changed.
        if (original == null) {
            return newStr != null;
        } else {
            return !original.equals(newStr);
        }
    }

    private boolean hitUseNewFilter() {
        // The two page names come from getPageName, so they depend on which fragment hosts this
        // presenter.
        return "cargolist".equals(getPageName()) || "surround_cargolist".equals(getPageName());
    }

    @Override
    public void onConditionSetChange(TruckLength truckLengths, int truckLoadStyle, String cargoTagList, String loadingTime, String cargoTypes, String cargoWeight,HashMap<String, String> volumes, Integer... truckTypes) {
        // In this overload only non-empty arguments can change state, so a null or empty string
        // keeps the old value rather than clearing it.
        boolean truckTypeChanged = false;
        boolean truckLengthsChanged = false;
        boolean truckLoadStyleChanged = false;
        boolean cargoTagListChanged = false;
        boolean loadingTimeChanged = false;
        boolean cargoTypesChanged = false;
        boolean cargoWeightChanged = false;
        boolean cargoVolumeChanged = false;

        List<Integer> selectedTruckTypes = null;
        if (truckTypes != null && truckTypes.length != 0) {
            selectedTruckTypes = Arrays.asList(truckTypes);
            truckTypeChanged = !selectedTruckTypes.equals(mTruckTypes);
        }
        if (truckTypeChanged) {
            mTruckTypes.clear();
            mTruckTypes.addAll(selectedTruckTypes);
            mIsFilterChanged = true;
        }
        // A non-empty new value replaces the stored one, and null clears a stored value. An empty
        // TruckLength is ignored. For example, null with stored lengths gives true, while empty
        // with stored lengths gives false.
        truckLengthsChanged = (truckLengths != null && !truckLengths.isEmpty() && !truckLengths.equals(mTruckLengths)) || (truckLengths == null && mTruckLengths != null);

        if (truckLengthsChanged) {
            mTruckLengths = truckLengths;
            mIsFilterChanged = true;
        }
        truckLoadStyleChanged = truckLoadStyle != mTruckLoadStyle;
        if (truckLoadStyleChanged) {
            mTruckLoadStyle = truckLoadStyle;
            mIsFilterChanged = true;
        }

        loadingTimeChanged = !TextUtils.isEmpty(loadingTime) && !loadingTime.equals(mLoadingTime);
        if (loadingTimeChanged) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
        }
        cargoWeightChanged = !TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight);
        if (cargoWeightChanged) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }
        cargoTypesChanged = !TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(mCargoTypes);
        if (cargoTypesChanged) {
            mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
        }
        cargoTagListChanged = !TextUtils.isEmpty(cargoTagList) && !cargoTagList.equals(mCargoTagList);
        if (cargoTagListChanged) {
            mCargoTagList = cargoTagList;
            mIsFilterChanged = true;
        }
        // The volume is read from the map key "cargoColume". A missing map or an empty entry keeps
        // the stored volume.
        if (volumes != null && !TextUtils.isEmpty(volumes.get("cargoColume")) &&  !volumes.get("cargoColume").equals(mCargoVolume)){
            mCargoVolume = volumes.get("cargoColume");
            mIsFilterChanged = true;
            cargoVolumeChanged = true;
        }

        // A reload happens only when at least one field actually changed.
        if (truckTypeChanged || truckLengthsChanged || truckLoadStyleChanged || cargoTagListChanged || loadingTimeChanged || cargoTypesChanged || cargoWeightChanged || cargoVolumeChanged) {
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
    public void onConditionSetChangeNoRefresh(Integer start, List<Integer> ends, TruckLength truckLengths, String orderMethod, int truckLoadStyle, String cargoTagList, String loadingTime, String cargoTypes, String cargoWeight, List<Integer> truckTypes, boolean needRefresh) {
        // Writes state without raising mIsFilterChanged, so a later start with cached data will
        // not reload it. Only needRefresh triggers a request here.
        mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;

        // A start of zero or less keeps the current starts, even though the distance was already
        // reset to ALL.
        if (start > 0) {
            mStarts.clear();
            mStarts.add(start);
        }
        if (CollectionUtil.isNotEmpty(ends)) {
            mEnds.clear();
            mEnds.addAll(ends);
        }

        if (CollectionUtil.isNotEmpty(truckTypes) && !truckTypes.equals(mTruckTypes)) {
            mTruckTypes.clear();
            mTruckTypes.addAll(truckTypes);
        }

        if (truckLengths != null && !truckLengths.isEmpty() && !truckLengths.equals(mTruckLengths)) {
            mTruckLengths = truckLengths;
        }

        if (truckLoadStyle != mTruckLoadStyle) {
            mTruckLoadStyle = truckLoadStyle;
        }

        if (!TextUtils.isEmpty(loadingTime) && !loadingTime.equals(mLoadingTime)) {
            mLoadingTime = loadingTime;
        }

        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            mCargoWeight = cargoWeight;
        }

        if (!TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(mCargoTypes)) {
            mCargoTypes = cargoTypes;
        }

        if (!TextUtils.isEmpty(cargoTagList) && !cargoTagList.equals(mCargoTagList)) {
            mCargoTagList = cargoTagList;
        }

        // TextUtils.equals is null-safe, so the order method is overwritten with whatever differs,
        // including null or empty.
        if (!TextUtils.equals(mOrderMethod, orderMethod)) {
            mOrderMethod = orderMethod;
        }

        if (needRefresh) {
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
    public void onConditionDynamicSetChange(List<CarpoolModel> list) {
        // Do nothing
    }

    @Override
    public void onOrderMethodChange(String orderMethod) {
        LogUtil.d(TAG, "onOrderTypeChange: " + orderMethod);

        // The log entry is sent before the field is overwritten, so last_order carries the
        // previous method and cur_order the new one.
        if (mOrderMethod.equals(orderMethod)) {
            return;
        }
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("orderby")
                .tap()
                .param("last_order", mOrderMethod)//上一个排序
                .param("cur_order", orderMethod)//当前排序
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

    public void bindFilter(CargoFilterForFindGoods filter) {
        // Registers this presenter as the filter's observer and copies the filter's state into the
        // presenter. A filter already bound to this observer returns early, so it is not synced
        // again.
        if (filter == null) {
            return;
        }
        if (DEBUG) {
            LogUtil.d(TAG, "bindFilter: "
                    + "starts: " + filter.getStarts()
                    + " ends: " + filter.getEnds()
                    + " types: " + filter.getTruckTypes()
                    + " lengths: " + filter.getTruckLengths());
        }
        // 已经订阅过观察者，就不需要再次订阅了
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

        // A distance other than ALL drops starts regardless of what the filter holds.
        if (mLoadingDistance != (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            mStarts.clear();
        } else {
            List<Integer> starts = filter.getStarts();
            // For lists and strings below, only non-empty values that differ overwrite the stored
            // ones, so a filter with no selection keeps the presenter's previous selection.
            if (starts != null && starts.size() > 0 && !starts.equals(mStarts)) {
                mStarts.clear();
                mStarts.addAll(starts);
                mIsFilterChanged = true;
            }
        }

        List<String> transportDistances = filter.getTransportDistances();
        if (transportDistances != null && transportDistances.size() > 0 && !transportDistances.equals(mTransportDistances)) {
            mTransportDistances.clear();
            mTransportDistances.addAll(transportDistances);
            mIsFilterChanged = true;
        }

        List<Integer> ends = filter.getEnds();
        if (ends != null && ends.size() > 0 && !ends.equals(mEnds)) {
            mEnds.clear();
            mEnds.addAll(ends);
            mIsFilterChanged = true;
        }

        List<Integer> truckTypes = filter.getTruckTypes();
        if (truckTypes != null && truckTypes.size() > 0 && !truckTypes.equals(mTruckTypes)) {
            mTruckTypes.clear();
            mTruckTypes.addAll(truckTypes);
            mIsFilterChanged = true;
        }

        TruckLength truckLength = filter.getTruckLengths();
        if (truckLength != null && !truckLength.isEmpty() && !truckLength.equals(mTruckLengths)) {
            mTruckLengths = truckLength;
            mIsFilterChanged = true;
        }

        int truckLoadStyle = filter.getTruckLoadStyle();
        if (truckLoadStyle != mTruckLoadStyle) {
            mTruckLoadStyle = truckLoadStyle;
            mIsFilterChanged = true;
        }

        String loadingTime = filter.getLoadingTime();
        if (!TextUtils.isEmpty(loadingTime) && !loadingTime.equals(mLoadingTime)) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
        }

        String cargoWeight = filter.getCargoWeight();
        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }

        String cargoVolume = filter.getCargoVolume();
        if (!TextUtils.isEmpty(cargoVolume) && !cargoVolume.equals(mCargoVolume)) {
            mCargoVolume = cargoVolume;
            mIsFilterChanged = true;
        }

        String cargoTypes = filter.getCargoTypes();
        if (!TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(mCargoTypes)) {
            mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
        }

        String cargoTags = filter.getCargoTags();
        // Unlike the other strings, cargo tags are compared without an emptiness check, so an
        // empty tag string replaces stored tags.
        if (!cargoTags.equals(mCargoTagList)) {
            mCargoTagList = cargoTags;
            mIsFilterChanged = true;
        }

        String orderMethod = filter.getOrderMethod();
        if (!mOrderMethod.equals(orderMethod)) {
            mOrderMethod = orderMethod;
            mIsFilterChanged = true;
        }

        // Re-runs start only when the view is active and start has already run once. Otherwise the
        // pending mIsFilterChanged is handled by the next start.
        if (mIsFilterChanged) {
            if (mView.isActive()) {
                if (isStarted) {
                    start();
                }
            }
        }
    }

    public void setTruckStyle(int truckStyle) {
        mTruckLoadStyle = truckStyle;
    }

    private void cancelCurrentLoadingTask() {
        // Clears mIsLoading even when there is no call to cancel, so the caller can always issue a
        // new request right after.
        if (mCurrentCall != null && !mCurrentCall.isCanceled()) {
            mCurrentCall.cancel();
            LogUtil.d(TAG, "cancelled current call.");
        }
        mIsLoading = false;
    }

    @Override
    public void requestData(final boolean isRefresh) {
        LogUtil.d(TAG, (mAroundStart ? "include" : "exclude") + " requestData(" + isRefresh + ")"
                + " start: " + mStarts
                + " end: " + mEnds
                + " types: " + mTruckTypes
                + " lengths: " + mTruckLengths
                + " mCargoTagList: " + mCargoTagList
                + " LTL: " + mTruckLoadStyle
                + " mLoadingTime: " + mLoadingTime
                + " mCargoType: " + mCargoTypes
                + " mCargoWeight: " + mCargoWeight);

        // A refresh resets all cursors and opens a new session. A load-more keeps them, so
        // buildRequest sends the cursors from the previous page.
        if (isRefresh) {
            mAfter = DEFAULT_AFTER;
            mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
            mRecCargoOffset = null;
            mHasMore = false;
            mSessionId = gerenateSessionId();
        }
        CargoService cargoService = ServiceManager.getService(mConfig, CargoService.class);

        // Built after the reset so a refresh sends the default cursors.
        request = buildRequest();

        if (request != null) {
            // Remembered for the empty-view calls that take a location.
            mLocation = request.getLocation();
        }
        // Captured from the state at send time. The callback uses this snapshot, so later filter
        // edits do not change the remind decision for this response.
        boolean truckLengthConditionParam = TruckLengthAndTypeUtils.isHaveFilter(mTruckLengths != null ? mTruckLengths.asList() : null, mTruckTypes, mTruckLoadStyle, mCargoTagList, mLoadingTime, mCargoTypes, mCargoWeight);
        // 请求数据
        mCurrentCall = getRealCall(cargoService, request, isRefresh);
        mCurrentCall.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mView.getContext()) {
            private static final int RESULT_CODE_REACH_LIMIT = 1001; // 限制返回的错误结果码
            private static final int RESULT_CODE_TOKEN_CHANGE_TOO_MUCH = 1002; // 获取货源token变化太频繁的返回错误结果码

            @Override
            public void onNetworkResponse(Call call, Response response) {
                super.onNetworkResponse(call, response);
                // For guests, the "Token" response header is saved on every response, and
                // getRealCall sends it with the next guest request.
                if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                    String guestToken = response.getRawResponse().headers().get("Token");
                    saveGuestToken(guestToken);
                }
                TrackUtil.cargoListTrackNetworkEnd();
            }

            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse body) {
                // Loading flags are cleared before the active check, so a response arriving while
                // the view is inactive does not leave the presenter stuck loading.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                // Cleared only for an active view. After an inactive response, start still sees
                // the change and reloads.
                mIsFilterChanged = false;
                mResponse = body;

                // Runs before the list is updated, so the quick-filter refresh event is posted
                // ahead of rendering.
                onResponseSuccessBeforeRender(isRefresh, body);

                TruckStickPopManager.getInstance().setShowTruckStickPopForList(body.isShowWindow());
                TruckStickPopManager.getInstance().setDataForList(body.getTips());

                // Logs the total cargo count only when the response offset is exactly 20.
                if (ClientUtil.isDriverClient() && body != null && body.getOffset() == 20) {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("cargo_number")
                            .param("count", body.cargoTotalCount)
                            .view()
                            .enqueue();
                }

                // The fast filter is forced visible and NEED_RECORD is stored only when all of
                // these hold: the offset reached the configured index, both small-truck config
                // flags are on, the user has not opted out, today's counter is below the
                // configured limit, and no filter is active. The daily counter key is today's date
                // followed by FILTER_TIMES.
                if (ClientUtil.isDriverClient() && body != null && body.getOffset() >= CargoDynamicConfigDataSource.getInstance().getSmallDriverRemindCargoIndex()) {
                    boolean neverRemind = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", "NEVER_REMIND", false);
                    boolean maxFilterRemind = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", TimeUtils.getDate(System.currentTimeMillis()) + "FILTER_TIMES", 0) >= CargoDynamicConfigDataSource.getInstance().smallTruckRemindTime();
                    if (CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray() && !neverRemind && !maxFilterRemind && !truckLengthConditionParam) {
                        body.hideFastFilter = false;
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER", "NEED_RECORD", true);
                    }
                }
                if (isRefresh) {
                    onRefreshResult(body);
                } else {
                    onGetMoreResult(body);
                }

                // Subclass hook, run after the list state and view have been updated.
                onResponseSuccess(isRefresh, body);
                // 清除货源列表广告访问信息
                ICargoListAdParameterService publicService = ApiManager.getImpl(ICargoListAdParameterService.class);
                // The visit summary was already read into this request by buildRequest, so it is
                // cleared once the response succeeds.
                publicService.clearCargoListAdVisitSummary();
                TrackUtil.cargoListTrackEnd();
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // A cancelled call was replaced by a newer request. Returning here keeps its
                // failure from overwriting the newer request's loading view and flags.
                if (call.isCanceled()) {
                    return;
                }
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                FindGoodsPresenter.this.onResponseError();
                String errorText = errorInfo.getMessage();
                IResponse bizResponse = errorInfo.bizResponse();
                // A guest who hits either limit code keeps any partly loaded list visible, stops
                // paging through mHasMore, and gets the limit message instead of the general error
                // view.
                if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())
                        && bizResponse != null && (bizResponse.getResult() == RESULT_CODE_REACH_LIMIT || bizResponse.getResult() == RESULT_CODE_TOKEN_CHANGE_TOO_MUCH)) {
                    //当非登录态触发此错误时需要显示错误页的空态，因为此时数据可能是已经加载出了一部分
                    mHasMore = false;
                    if (mData != null && mData.size() > 0) {
                        showContentView();
                    } else {
                        showEmptyView(mLoadingDistance, mLocation);
                    }

                    if (mView instanceof FindGoodsContract.View) {
                        ((FindGoodsContract.View) mView).showUpToSearchLimitErrorView(errorText);
                    }
                } else {
                    showErrorView(errorText);
                    FindGoodsPresenter.this.onServerError(errorInfo);
                }
                // The business error log includes the result code only when a business response
                // exists; otherwise only the message is sent.
                if (bizResponse != null) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("code", "" + bizResponse.getResult());
                    map.put("errorMsg", bizResponse.getErrorMsg());
                    YmmLogger.bizError()
                            .model("goods")
                            .scenario("search")
                            .param(map)
                            .highPriority()
                            .enqueue();
                } else {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("errorMsg", errorInfo.getMessage());
                    YmmLogger.bizError()
                            .model("goods")
                            .scenario("search")
                            .param(map)
                            .highPriority()
                            .enqueue();
                }

                TrackUtil.cargoListTrackEnd();

                IService monitorService = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService");
                // Reported only when both a throwable and a message exist. The try block keeps a
                // failing monitor call from interrupting the rest of error handling.
                if (monitorService != null && errorInfo.getThrowable() != null && errorInfo.getMessage() != null) {
                    try {
                        Map<String, Object> fields = new HashMap<>();
                        fields.put("errorCode", errorInfo.getErrorCode());
                        fields.put("errorType", errorInfo.getErrorType());
                        fields.put("throwable", ExceptionUtil.getStackTrace(errorInfo.getThrowable()));
                        fields.put("errorMsg", errorInfo.getMessage());
                        monitorService.call("monitorErrorLog", new Object[]{"cbp", "error", "page_load_error", "cargolist", ExceptionUtil.getStackTrace(errorInfo.getThrowable()), fields});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }
        });
    }

    protected CargoesWithDistanceRequest buildRequest() {
        // 动态参数
        String adAppClientId = ApiManager.getImpl(ICargoListAdParameterService.class).getAdAppClientId();
        // 货源列表广告访问信息
        String cargoListAdVisitSummary = ApiManager.getImpl(ICargoListAdParameterService.class).getCargoListAdVisitSummary();
        CargoesWithDistanceRequest cargoesWithDistanceRequest = new CargoesWithDistanceRequest(
                mStarts, mEnds, mTruckTypes, mTruckLengths,
                mCargoTagList, mTruckLoadStyle, mLoadingTime, mCargoTypes,mCargoWeight,
                mAfter, mAroundStart, mAdOffset,
                mRecCargoOffset, adAppClientId, cargoListAdVisitSummary, mOrderMethod, mLoadingDistance, mTransportDistances, mSessionId);
        cargoesWithDistanceRequest.setCargoVolume(mCargoVolume);
        // An empty cargo property is sent as "-1".
        cargoesWithDistanceRequest.setCargoAttributionList(TextUtils.isEmpty(mCargoProperty) ? "-1" : mCargoProperty);
        // Quick-filter codes are attached only when present, and expand-line info only when
        // NearbyPlaceParams.isNewType is set.
        if (CollectionUtil.isNotEmpty(mScreenItemCodes)){
            cargoesWithDistanceRequest.setScreenItemCodes(mScreenItemCodes);
        }
        if (NearbyPlaceParams.isNewType) {
            cargoesWithDistanceRequest.setExpandLineInfo(NearbyPlaceParams.allExpandLine);
        }
        cargoesWithDistanceRequest.setShareTruckStatus(mShareTruckStatus);
        return cargoesWithDistanceRequest;
    }

    protected void onResponseSuccessBeforeRender(boolean isRefresh, CargoesWithRecommendsResponse body) {
        //如果接口没有返回短快筛 展示默认筛选项
        if (isNeedDefault(body)){
            AllNewFilterUtils.INSTANCE.saveFilterSourceData(initDefaultShortCutList());
            ShortCutFilterRefreshEvent shortCutFilterRefreshEvent = new ShortCutFilterRefreshEvent(initDefaultShortCutList());
            EventBus.getDefault().post(shortCutFilterRefreshEvent);
        }else {
            AllNewFilterUtils.INSTANCE.saveFilterSourceData(body.screenItemList);
            ShortCutFilterRefreshEvent shortCutFilterRefreshEvent = new ShortCutFilterRefreshEvent(body.screenItemList);
            EventBus.getDefault().post(shortCutFilterRefreshEvent);
        }
    }

    /**
     * 判断是否需要加入默认筛选项
     */
    private boolean isNeedDefault(CargoesWithRecommendsResponse body) {
        if (body.screenItemList == null) {
            return true;
        }
        if (body.screenItemList.length == 0) {
            return true;
        }
        // Defaults are needed unless at least one entry has children. For example, two entries
        // where one has a single child give false.
        boolean ifChild = true;
        for (int i = 0; i < body.screenItemList.length; i++) {
            if (body.screenItemList[i].children != null && body.screenItemList[i].children.size() > 0) {
                ifChild = false;
            }
        }
        return ifChild;
    }

    /**
     * 初始化默认筛选项
     */
    private CargoesWithRecommendsResponse.ShortcutList[] initDefaultShortCutList() {
        // Three groups, each holding one item built with true; the array size must match the three
        // slots filled below.
        CargoesWithRecommendsResponse.ShortcutList[] itemArray = new CargoesWithRecommendsResponse.ShortcutList[3];

        CargoesWithRecommendsResponse.ShortcutList shortcutList2 = new CargoesWithRecommendsResponse.ShortcutList();
        CargoesWithRecommendsResponse.ShortcutItem shortcutItem2 = new CargoesWithRecommendsResponse.ShortcutItem("2003", "订金可退", true);
        List<CargoesWithRecommendsResponse.ShortcutItem> items2 = new ArrayList<>();
        items2.add(shortcutItem2);
        shortcutList2.code = "101";
        shortcutList2.name = "专属权益";
        shortcutList2.children = items2;
        itemArray[0] = shortcutList2;

        CargoesWithRecommendsResponse.ShortcutList shortcutList3 = new CargoesWithRecommendsResponse.ShortcutList();
        CargoesWithRecommendsResponse.ShortcutItem shortcutItem3 = new CargoesWithRecommendsResponse.ShortcutItem("2004", "一口价", true);
        List<CargoesWithRecommendsResponse.ShortcutItem> items3 = new ArrayList<>();
        items3.add(shortcutItem3);
        shortcutList3.code = "102";
        shortcutList3.name = "货源品质";
        shortcutList3.children = items3;
        itemArray[1] = shortcutList3;

        CargoesWithRecommendsResponse.ShortcutList shortcutList4 = new CargoesWithRecommendsResponse.ShortcutList();
        CargoesWithRecommendsResponse.ShortcutItem shortcutItem4 = new CargoesWithRecommendsResponse.ShortcutItem("2005", "满运宝", true);
        List<CargoesWithRecommendsResponse.ShortcutItem> items4 = new ArrayList<>();
        items4.add(shortcutItem4);
        shortcutList4.code = "102";
        shortcutList4.name = "货源品质";
        shortcutList4.children = items4;
        itemArray[2] = shortcutList4;

        return itemArray;
    }

    protected Call getRealCall(CargoService cargoService, CargoesWithDistanceRequest request, boolean isRefresh) {
        Call call = null;
        // The font type is set on every request, whichever endpoint is chosen.
        request.setFontType(FontScaleConfig.getFontType());
        // 登录状态下请求多目的地货源
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            TrackUtil.cargoListTrackNetworkStart();
            // Only the logged-in path adds swiped cargo ids and starts network tracking. It also
            // marks multi-search, which later enables swipe on list elements.
            request.addSwipedCargoIds();
            call = cargoService.getCargoesOnMultiEnd(request);
            mIsMultiSearch = true;
        } else {
            if (TextUtils.isEmpty(getGuestToken())) {
                call = cargoService.getCargoesModeGuest(request);
            } else {
                // 游客模式下获取货源，带上token
                call = cargoService.getCargoesModeGuest(getGuestToken(), request);
            }
        }
        return call;
    }

    protected void onRefreshResult(CargoesWithRecommendsResponse body) {

        sendIsVipBroadcastReceiver(body);

        // The existing list object is cleared rather than replaced, so whoever holds mData keeps
        // the same instance.
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        List<ListElement> list = cargoListMapper.getRefreshCargoListDatas(body.getList());
        int guideBlockIndex = -1;
        int fastFilterIndex = -1;
        // Read records are looked up for the current user id and used to mark each
        // SubscribeMessage as read.
        HashSet<Long> recentReadRecord = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        // Reset so the callback gets null, not a block from an earlier result, when this page has
        // none.
        guideBlock = null;
        // Set SubscribeMessage Read Fields
        for (int i = 0, size = list.size(); i < size; i++) {
            ListElement element = list.get(i);
            if (element instanceof SubscribeMessage) {
                ((SubscribeMessage) element).setRead(recentReadRecord.contains(((SubscribeMessage) element).getId()));
                ((SubscribeMessage) element).scene = mOrderMethod;
                ((SubscribeMessage) element).blockWindow = body.blockWindow;
                ((SubscribeMessage) element).isSwipeEnable = CargoDynamicConfigDataSource.isMultiSearchGray() && mIsMultiSearch;
                // Only a SubscribeMessage at index 0 of the mapped list is flagged as the first
                // cargo; any other first element leaves no flag.
                if (i == 0){
                    ((SubscribeMessage) element).isFirstCargo = true;
                }
            }
            // If several guide blocks appear, the last one wins and only its index is removed.
            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                guideBlockIndex = i;
            }
            // The fast-filter element is removed only when the response asks to hide it;
            // onBizSuccess may have turned that off.
            if (element instanceof FastFilter && body.hideFastFilter) {
                fastFilterIndex = i;
            }
            if (element instanceof AccuratePriority) {
                AccuratePriority ap = (AccuratePriority) element;

            }
        }
        // 接单框倒计时计算
        if (body.blockWindow == null) {
            // The auction end time is reset or set from the response's block window on every page.
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(body.blockWindow);
        }
        if (guideBlockIndex != -1) {
            list.remove(guideBlockIndex);
        }
        if (fastFilterIndex != -1) {
            // 引导块在前面被移除时，快筛的下标前移一位
            list.remove(guideBlockIndex != -1 && guideBlockIndex < fastFilterIndex ? fastFilterIndex - 1 : fastFilterIndex);
        }

        // Called even when no guide block was found, passing null.
        if(callback!=null){
            callback.onGetGuideBlock(guideBlock);
        }
        mData.addAll(list);
        // A refresh restarts page counting at 0, and more pages are expected until the server
        // reports isAll.
        mPageNum = 0;
        mHasMore = !body.isAll();
        mAdOffset = body.getAdOffset();
        mRecCargoOffset = body.getRecCargoOffset();


        // Get after
        SubscribeMessage subscribeMessage = null;
        // Scans from the end for the newest SubscribeMessage. If none exists, mAfter stays at the
        // value reset by requestData.
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement element = mData.get(i);
            if (element instanceof SubscribeMessage) {
                subscribeMessage = (SubscribeMessage) element;
                break;
            }
        }
        if (subscribeMessage != null) {
            mAfter = subscribeMessage.getUpdateTime();
        }
        if (mView.isActive()) {
            // Filter tags are pushed only while the weak filter still exists and is bound to this
            // presenter.
            if (body.getOptionConfig() != null && (wFilter != null && wFilter.get() != null && wFilter.get().getFilterObserver() != null && wFilter.get().getFilterObserver() == getFilterObserver())){
                wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(body.getOptionConfig().getCargoTags()));
            }
            if (mData.size() > 0) {
                showContentView();
            } else {
                showEmptyView(mLoadingDistance, mLocation);
            }
            if (mData.size() > 0) {
                mView.setContent(mData);
            }
        }

        // Counted from the raw server list, before the guide block and fast filter were removed.
        int count = body.getList() == null ? 0 : body.getList().size();

        Map<String, String> filterParams = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, count, mTruckLoadStyle, mCargoTagList, mLoadingTime, mCargoTypes, mCargoWeight, mLoadingDistance, mTransportDistances, mOrderMethod, mScreenItemCodes);
        // The first result marks the page view as reported even on the "cargolist" page, where no
        // page view is sent. From then on, refreshes send refresh reports.
        if (!mIsPageViewReported) {
            if (!"cargolist".equals(getPageName())) {
                reportPageView(filterParams);
            }
            mIsPageViewReported = true;
        } else {
            reportRefresh(filterParams);
            // A main-filter change sends one filter report on the next refresh, then the flag is
            // cleared.
            if (isMainFilterChanged) {//往短快筛埋点
                reportFilter(filterParams);
                isMainFilterChanged = false;
            }
        }
    }

    /**
     * Hook for subclasses, called from onError once the view is confirmed active.
     */
    protected void onResponseError() {
        // do nothing
    }

    /**
     * Hook for subclasses, called after onRefreshResult or onGetMoreResult.
     */
    protected void onResponseSuccess(boolean isRefresh,CargoesWithRecommendsResponse body) {
        // do nothing
    }

    /**
     * Hook for subclasses, called for errors other than the guest limit codes, after the error
     * view is shown.
     */
    public void onServerError(ErrorInfo errorInfo) {
        // do nothing
    }

    protected void onGetMoreResult(CargoesWithRecommendsResponse body) {
        // Same element handling as a refresh, except that fast filters are kept, the first-cargo
        // flag is not set, and guideBlock is not reset. A page without a block therefore passes
        // the earlier block to the callback again.
        sendIsVipBroadcastReceiver(body);
        List<ListElement> list = cargoListMapper.getMoreCargoListDatas(body.getList());
        int guideBlockIndex = -1;
        HashSet<Long> recentReadRecord = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        for (int i = 0, size = list.size(); i < size; i++) {
            ListElement element = list.get(i);
            if (element instanceof SubscribeMessage) {
                ((SubscribeMessage) element).setRead(recentReadRecord.contains(((SubscribeMessage) element).getId()));
                ((SubscribeMessage) element).scene = mOrderMethod;
                ((SubscribeMessage) element).blockWindow = body.blockWindow;
                ((SubscribeMessage) element).isSwipeEnable = CargoDynamicConfigDataSource.isMultiSearchGray() && mIsMultiSearch;
            }
            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                guideBlockIndex = i;
            }
        }
        // 接单框倒计时计算
        if (body.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(body.blockWindow);
        }

        if (guideBlockIndex != -1) {
            list.remove(guideBlockIndex);
        }
        if(callback!=null){
            callback.onGetGuideBlock(guideBlock);
        }
        // Created if absent so a load-more before any refresh can still append.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(list);
        // Counts pages on top of the refresh page 0. The value is reported as page_index.
        mPageNum++;
        mHasMore = !body.isAll();
        mAdOffset = body.getAdOffset();
        mRecCargoOffset = body.getRecCargoOffset();
        SubscribeMessage subscribeMessage = null;
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement element = mData.get(i);
            if (element instanceof SubscribeMessage) {
                subscribeMessage = (SubscribeMessage) element;
                break;
            }
        }
        if (subscribeMessage != null) {
            mAfter = subscribeMessage.getUpdateTime();
        }
        if (mView.isActive()) {
            if (body.getOptionConfig() != null && (wFilter != null && wFilter.get() != null && wFilter.get().getFilterObserver() != null && wFilter.get().getFilterObserver() == getFilterObserver())){
                wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(body.getOptionConfig().getCargoTags()));
            }
            if (mData.size() > 0) {
                showContentView();
            } else {
                showEmptyView(mLoadingDistance, mLocation);
            }
            // Only the new elements are handed to the view, which appends them after the existing
            // rows.
            if (mData.size() > 0 && list.size() > 0) {
                mView.addContent(list);
            }
        }

        int count = body.getList() == null ? 0 : body.getList().size();
        Map<String, String> filterParams = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, count, mTruckLoadStyle, mCargoTagList, mLoadingTime, mCargoTypes, mCargoWeight, mLoadingDistance, mTransportDistances, mOrderMethod, mScreenItemCodes);
        if (!mIsPageViewReported) {
            if (!"cargolist".equals(getPageName())) {
                reportPageView(filterParams);
            }
            mIsPageViewReported = true;
        } else {
            // Once the page view is reported, later pages send a get-more event carrying the same
            // session id.
            reportGetMore(filterParams);
        }
    }


    /**
     * 货源 筛选埋点事件 主要是查询条件
     */
    private void reportFilter(Map<String, String> params) {
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("filter")
                .tap()
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(params))
                .enqueue();
    }

    /**
     * 货源列表页pv
     */
    protected void reportPageView(Map<String, String> params) {
        CMModuleHelper.getTracker().pv(getPageName())
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(params))
                .track();
    }

    /*
    下拉刷新
     */
    private void reportRefresh(Map<String, String> params) {
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("refresh")
                .tap()
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(params))
                .enqueue();
    }

    /**
     * 上拉加载更多
     */
    private void reportGetMore(Map<String, String> params) {
        YmmLogger.commonLog()
                .page(getPageName())
                .elementId("go_page")
                .tap()
                .param("sessionId", mSessionId)
                .param("queryCondition", JsonUtil.toJson(params))
                .enqueue();
    }

    private Map<String, String> getLogExtra(List<Integer> starts, List<Integer> ends, TruckLength truckLengths, List<Integer> truckTypes, int count, int truckLoadStyle, String cargoTagsList, String loadingTime, String cargoTypes, String cargoWeight, int loadingDistance, List<String> transportDistances, String orderMethod, List<String> screenItemCodes) {
        // Builds the tracking map shared by every report. The cargo type key name depends on the
        // config, and quick_filter is present only when codes exist.
        Map<String, String> params = new ArrayMap<>();
        params.put("start_city", intToString(starts));
        params.put("end_city", intToString(ends));
        params.put("truck_len", truckLengths == null ? "" : truckLengths.getDiscreteReportString());
        params.put("truck_len_interval", truckLengths == null ? "" : truckLengths.getContinuousReportString());
        params.put("truck_type", intToString(truckTypes));
        params.put("tab_name", getReportTabName());
        params.put("result_cnt", count + "");
        // Reads the field rather than a parameter, so it reflects the page counter after
        // onRefreshResult or onGetMoreResult updated it.
        params.put("page_index", mPageNum + "");
        params.put("only_lclcargo", String.valueOf(truckLoadStyle));
        params.put("cargo_tag_list", cargoTagsList);
        params.put("nearRange", String.valueOf(loadingDistance));
        params.put("loadDateTimeType", loadingTime);
        params.put("rangeTruckWeight", cargoWeight);
        params.put("isCustom_weightRange", String.valueOf(TruckLengthAndTypeUtils.isCustomCargoWeight(cargoWeight)));
        params.put(CargoDynamicConfigDataSource.getInstance().isEnableNewCargoType()?"cargoCategoryList":"cargoType", cargoTypes);
        params.put("transitRangeList", listToString(transportDistances));
        params.put("isGrayscale_nearby", "" + FindGoodsNearbyUtils.isShowLoadingDistance());
        params.put("isGrayscale_transport", "" + FindGoodsNearbyUtils.isShowTransportDistance());
        params.put("orderBy", orderMethod);
        params.put("voicesearch_index",isVoiceSearch + "");
        if (CollectionUtil.isNotEmpty(screenItemCodes)){
            params.put("quick_filter",listToString(screenItemCodes));
        }
        return params;
    }

    @Override
    public String getReportTabName() {
        return mAroundStart ? "surroundings" : "start_city";
    }

    private static String intToString(List<Integer> list) {
        // Joins with commas and no spaces: [1, 2, 3] gives "1,2,3", and an empty list gives "".
        Iterator<Integer> it = list.iterator();
        if (!it.hasNext())
            return "";

        StringBuilder sb = new StringBuilder();
        sb.append(it.next());
        while (it.hasNext()) {
            sb.append(',');
            sb.append(it.next());
        }
        return sb.toString();
    }


    private static String listToString(List<String> strings) {
        // Same joining as intToString, for strings: ["a", "b"] gives "a,b".
        Iterator<String> it = strings.iterator();
        if (!it.hasNext())
            return "";

        StringBuilder sb = new StringBuilder();
        sb.append(it.next());
        while (it.hasNext()) {
            sb.append(',');
            sb.append(it.next());
        }
        return sb.toString();
    }

    private String getGuestToken() {
        // Returns "" when no token was saved, which makes getRealCall pick the guest call without
        // a token.
        return mGuestToken != null ? mGuestToken : "";
    }

    private void saveGuestToken(String token) {
        this.mGuestToken = token;
    }

    /**
     * Overwritten from every guest response header, including with null when the header is absent.
     */
    private String mGuestToken;

    @Override
    public void scrollToTopAndRefresh() {
        // Nothing happens for an inactive view. Otherwise it refreshes without cancelling the
        // current call or showing the loading view.
        if (!mView.isActive()) {
            return;
        }
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTop();
        }
        refresh();
    }

    @Override
    public void setVoiceSearch(boolean voiceSearch) {
        isVoiceSearch = voiceSearch;
    }

    @Override
    public void optionsChange(List<Integer> resultStarts, List<Integer> resultEnds, List<TruckLengthOpt> resultTruckLength, List<Integer> resultTruckTypes) {
        // Only non-empty lists are applied. Starts reset the loading distance to ALL, and ends
        // clear any transport distances.
        if (resultStarts != null && resultStarts.size()>0){
            mLoadingDistance = (Integer) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
            mStarts.clear();
            mStarts.addAll(resultStarts);
        }
        if (resultEnds != null && resultEnds.size()>0){
            mTransportDistances.clear();
            mEnds.clear();
            mEnds.addAll(resultEnds);
        }

        if (resultTruckTypes != null && resultTruckTypes.size()>0){
            mTruckTypes.clear();
            mTruckTypes.addAll(resultTruckTypes);
            isMainFilterChanged = true;
        }

        if (resultTruckLength != null && resultTruckLength.size()>0){
            TruckLength.Builder b = new TruckLength.Builder();
            for (TruckLengthOpt opt : resultTruckLength) {
                b.add(opt);
            }
            TruckLength truckLength = b.build();
            mTruckLengths = truckLength;
            isMainFilterChanged = true;
        }
        // Marks the search as voice-driven, so later reports carry voicesearch_index true. It does
        // not raise mIsFilterChanged or cancel the current call.
        setVoiceSearch(true);
        refresh();

    }

    @Override
    public void showEmptyView(int loadingDistance, Location location) {
        // Delegates to the view's plain empty view.
        mView.showEmptyView();
    }

    @Override
    public void showLocPermissionDeniedEmptyView() {
        // Views other than FindGoodsContract.View get the plain empty view; only that contract
        // offers the permission prompt.
        if (!(mView instanceof FindGoodsContract.View)) {
            mView.showEmptyView();
            return;
        }

        ((FindGoodsContract.View) mView).showLocPermissionDeniedEmptyView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens location settings from the view cast to a Fragment, with request code
                // 1002.
                FindGoodsHelper.openLocationSettings((Fragment) mView, 1002);
            }
        });
    }

    @Override
    public void showLocFailureEmptyView() {
        if (!(mView instanceof FindGoodsContract.View)) {
            mView.showEmptyView();
            return;
        }

        ((FindGoodsContract.View) mView).showLocFailureEmptyView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows loading, locates once, then refreshes whatever the location result was.
                mView.showLoadingView();
                ApiManager.getImpl(LocationService.class).getLocationManager()
                        .locateOnce(mView.getContext().getApplicationContext(), "cargo_find_cargolist", new OnLocationResultListener() {
                            @Override
                            public void onGetLocationResult(LocationInfo locationInfo) {
                                refresh();
                            }
                        });
            }
        });
    }

    @Override
    public void showNetworkExceptionEmptyView() {
        if (!(mView instanceof FindGoodsContract.View)) {
            mView.showEmptyView();
            return;
        }

        ((FindGoodsContract.View) mView).showNetworkExceptionEmptyView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a network failure simply refreshes with the stored filter state.
                refresh();
            }
        });
    }


    protected String getPageName() {
        // Uses the hosting fragment's report name when it is one of the two known fragments,
        // otherwise PAGE_NAME. hitUseNewFilter and every report depend on this value.
        return mView instanceof FindGoodsFragment ? ((FindGoodsFragment) mView).getReportPageName() : mView instanceof ViewGoodsFragment ? ((ViewGoodsFragment) mView).getReportPageName(): PAGE_NAME;
    }

    private void sendIsVipBroadcastReceiver(CargoesWithRecommendsResponse body) {
        // Sends a local broadcast carrying the membership flag and reminder texts from every
        // response that is not null.
        if (body == null) {
            return;
        }

        Intent isVipFlagIntent = new Intent("com.lorvonix.action.cargo_no_vip");
        isVipFlagIntent.putExtra("no_vip_flag", body.getShipperMemberFlag());
        isVipFlagIntent.putExtra("no_vip_title", body.getNotShipperMemberRemindTitle());
        isVipFlagIntent.putExtra("no_vip_text", body.getNotShipperMemberRemindText());
        isVipFlagIntent.putExtra("no_schema_text", body.getBuyShipperMemberUrl());
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(isVipFlagIntent);
    }

    public void showErrorView(String errorText) {

        mView.showErrorView(errorText);
    }

    public void showContentView() {
        mView.showContentView();
    }

    public String getParamStart() {
        // Comma-joined start codes, in the same format as the tracking params.
        return intToString(mStarts);
    }

    public String getParamEnd() {
        return intToString(mEnds);
    }

    public String getParamOrderBy() {
        return mOrderMethod;
    }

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

    public void setGuideBlockCallback(GuideBlockCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the guide block removed from the latest page, or null when a refresh found none.
     */
    public interface GuideBlockCallback {
        void onGetGuideBlock(GuideBlock guideBlock);
    }

    private String gerenateSessionId() {
        // A random UUID, created once per refresh in requestData.
        return UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return mSessionId;
    }

    public CargoesWithRecommendsResponse getResponse() {
        return mResponse;
    }

    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        // This presenter supplies no dynamic info and returns null.
        return null;
    }


    public CargoFilterForFindGoods.Observer getFilterObserver() {
        // Identity of this value is what start, bindFilter and the render paths compare against
        // the filter's observer, so an override changes which filter counts as bound.
        return this;
    }
}
