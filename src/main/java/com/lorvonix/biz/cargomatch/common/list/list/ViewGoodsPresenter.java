/*
 * Loads and pages a list of cargo listings that match a search filter, and drives the list view's
 * loading, empty, content and error states. The filter values live in fields; they are seeded by
 * the constructor and bindFilter and updated by the observer callbacks. Each callback that finds a
 * real change cancels the in-flight call and calls the base refresh(). requestData builds the
 * request from those fields and sends it through a per-presenter network config. Its callback
 * passes the response to onRefreshResult or onGetMoreResult, which map elements, mark read items,
 * strip the guide block and update the paging cursors. bindFilter must attach this observer before
 * start() sends any request; a start() made earlier is deferred and picked up by bindFilter.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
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
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.ICargoListAdParameterService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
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

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 查看货源列表Presenter
 *
 */
public class ViewGoodsPresenter extends BaseListPresenter<ListElement> implements CargoFilterForViewGoods.Observer, ViewGoodsContract.Presenter {

    /**
     * Log tag for the debug output below.
     */
    protected static final String TAG = "Cargoes.P";
    /**
     * Compile-time true, so every LogUtil.d guarded by it runs.
     */
    protected static final boolean DEBUG = true;
    /**
     * Starting value of the time cursor mAfter, restored on each refresh; after a page it becomes
     * the update time of the last SubscribeMessage in the list.
     */
    protected static final long DEFAULT_AFTER = Long.MAX_VALUE;
    /**
     * Starting ad paging offset, restored on each refresh and then replaced by the response's ad
     * offset.
     */
    protected static final String DEFAULT_ADVERTISEMENT_OFFSET = "0";
    protected static final String PAGE_NAME = "subscribe_cargolist";
    /**
     * Optional listener that onResponseSuccess notifies after each successful response that
     * arrives while the view is active.
     */
    protected OnResponseCallBack mOnResponseCallBack;
    /***** Canceling *****/
    protected Call mCurrentCall;
    /**
     * Latest successful response, stored only when the view was active; exposed through
     * getResponse().
     */
    protected CargoesWithRecommendsResponse mResponse;
    /**
     * Weak reference to the bound filter. The filter counts as bound only while the reference is
     * live and its observer is this very presenter.
     */
    protected WeakReference<CargoFilterForViewGoods> wFilter;
    /***** 搜索参数 *****/
    protected final List<Integer> mStarts = new ArrayList<>();     // 起点
    /**
     * Like mStarts, this list is final and never null; it is updated with clear and addAll and
     * compared with equals, so order matters ([1,2] differs from [2,1]).
     */
    protected final List<Integer> mEnds = new ArrayList<>();       // 终点
    protected final List<Integer> mTruckTypes = new ArrayList<>(); // 车型
    /**
     * Stays null until a non-empty length arrives. requestData and getLogExtra both treat null as
     * no length selected.
     */
    protected TruckLength mTruckLengths;            // 车长组
    protected String mCargoTags;                    // 货物标签
    protected String mCargoProperty;                // 货源属性
    /**
     * Compared by plain value; any different int counts as a change, and nothing checks its range.
     */
    protected int mTruckLoadStyle;                  // 是否只要零担
    protected String mLoadingTime;                  // 装车日期
    protected String mCargoTypes;                   // 货物类型
    protected String mCargoWeight;                   // 货物重量
    /**
     * Starts as an empty string so the first equals call in onOrderMethodChange has a non-null
     * receiver.
     */
    protected String mOrderMethod = "";             // 排序方式
    /**
     * Set by every accepted filter or order change. Cleared only by a successful response that
     * arrives while the view is active, so a change made while hidden still forces a reload in
     * start().
     */
    protected boolean mIsFilterChanged = false;     // 过滤器是否变化过
    /**
     * Set when a change triggers a reload. While mIsLoading is true, start() uses it to tell a
     * reload already under way for the latest change from one that must be restarted.
     */
    protected boolean mIsLoadingOnLastFilterChanged = false; // 上一次过滤器变化时，是否正在加载
    /**
     * Set by start() even when it defers. bindFilter calls start() again only if this is true.
     */
    protected boolean isStarted = false;
    /**
     * Set only by the onConditionSetChange overloads. onRefreshResult reads it to send a single
     * "filter" report and then clears it.
     */
    protected boolean isMainFilterChanged = false;//主过滤器是否变化
    /***** 翻页用参数 *****/
    protected String mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET; // 广告分页offset
    /**
     * Null on refresh, then taken from each response for the next page.
     */
    protected String mRecCargoOffset = null; // 推荐货源分页offset
    protected long mAfter = DEFAULT_AFTER; // 货源分页时间
    /**
     * New random UUID per refresh. It is shared by all load-more calls until the next refresh.
     */
    protected String mSessionId;
    /****** 引导首页面 ******/
    protected GuideBlockCallback callback;
    /**
     * Guide block pulled out of the latest results. A refresh resets it to null; a load-more keeps
     * the previous one unless the new page has its own.
     */
    protected GuideBlock guideBlock;
    /**
     * The first successful response sends a page-view report; later ones send refresh or load-more
     * reports instead.
     */
    protected boolean mIsPageViewReported = false;
    /**
     * Turns the raw response list into list elements. Refresh and load-more use separate mapper
     * methods.
     */
    protected CargoListMapper cargoListMapperV2 = new CargoListMapper();
    protected DataChageListener mDataChangeListener;
    /**
     * Chooses the "auto" param of the list_refresh log: false after a user-driven change, true
     * otherwise. Cleared on success (while active) and on error.
     */
    protected boolean isOrderOrFilterChanged = false;

    /**
     * Also chooses the report tab name and which subscribe query-time update onRefreshResult
     * calls.
     */
    protected boolean mAroundStart;                       // 搜索方式：周边找货为 true，修改起始地为 false
    /**
     * May be null. In that case no query time is updated and getLogExtra adds no search or group
     * id.
     */
    protected SubscribeId mSubscribeId;                   // 订阅 ID
    /**
     * Page name for every tracking log; setPageName replaces it.
     */
    private String mPageName = "subscribe_cargolist";// 埋点页面名称
    /**
     * Private copy of the default network config; requestData passes it to
     * ServiceManager.getService.
     */
    protected CommonConfig mConfig;

    /**
     * The start and end ids are copied element by element into the presenter's own lists, so later
     * changes to the caller's lists do not reach this presenter.
     */
    public ViewGoodsPresenter(BaseListContract.View view, List<Integer> starts, List<Integer> ends, boolean aroundStart, SubscribeId subscribeId) {
        super(view);
        mStarts.clear();
        mStarts.addAll(starts);
        mEnds.clear();
        mEnds.addAll(ends);
        mAroundStart = aroundStart;
        mSubscribeId = subscribeId;
        // 替换默认的Converter
        mConfig = CommonConfig.getDefault().newConfig();
        // This Retrofit instance is built only to read the base URL and call adapter factories of
        // the default config.
        Retrofit retrofit = mConfig.retrofitBuilder().build();
        // Retrofit consults call adapter factories in the order they were added, so
        // YmmCallAdapterFactory, added first, takes precedence over the copied ones.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl()).addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            builder.addCallAdapterFactory(factory);
        }
        // 添加cargo converter
        builder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        // Replaces the config's builder, so services created from mConfig get the cargo converter
        // and the adapter order above.
        mConfig.setRetrofitBuilder(builder);
    }

    /**
     * The listener is told after each successful response, once mData holds the new items.
     */
    public void setDataChangeListener(DataChageListener dataChangeListener) {
        mDataChangeListener = dataChangeListener;
    }

    /**
     * Decides among four outcomes: defer until the filter is bound, send a new request, keep
     * showing loading for a request already under way, or show the cached mData. A reload is
     * needed when there is no data yet or the filter changed.
     */
    @Override
    public void start() {
        if (DEBUG) {
            LogUtil.d(TAG, "start");
        }
        if (mData == null || mIsFilterChanged) {
            if (!mIsLoading) {
                // Binding is checked by identity: the filter's observer must be this presenter, as
                // returned by getFilterObserver().
                if (wFilter == null || wFilter.get() == null
                        || wFilter.get().getFilterObserver() == null
                        || wFilter.get().getFilterObserver() != getFilterObserver()) {
                    // Filter observer没有绑定，标记：start过，等待绑定完成之后再发出刷新请求
                    isStarted = true;
                    return;
                }
                // Invalid starts skip the network and show the empty view directly.
                boolean isParamStartValid = isParamStartValid();
                if (isParamStartValid) {
                    mIsLoading = true;
                    mIsLoadingOnLastFilterChanged = true;
                    mView.showLoadingView();
                    requestData(true);
                } else {
                    mIsLoading = false;
                    mIsLoadingOnLastFilterChanged = false;
                    mView.showEmptyView();
                }
            } else {
                // A request is in flight. If the latest filter change already started it, only the
                // loading view is shown; otherwise the stale call is cancelled and a new one sent.
                if (mIsFilterChanged && mIsLoadingOnLastFilterChanged) {
                    // 上一次过滤器变化时是加载状态, 并且本次过滤器依然变化
                    mView.showLoadingView();
                } else if (mIsFilterChanged) {
                    // cancelCurrentLoadingTask clears mIsLoading, so the branch below sets it back
                    // to true before requesting.
                    cancelCurrentLoadingTask();
                    boolean isParamStartValid = isParamStartValid();
                    if (isParamStartValid) {
                        mIsLoadingOnLastFilterChanged = true;
                        mIsLoading = true;
                        mView.showLoadingView();
                        requestData(true);
                    } else {
                        mIsLoadingOnLastFilterChanged = false;
                        mIsLoading = false;
                        mView.showEmptyView();
                    }
                } else {
                    mView.showLoadingView();
                }
            }
        } else {
            // Nothing changed and data exists: the cached list is shown again without a request,
            // or the empty view if the cached list has no items.
            if (mData.size() == 0) {
                mView.showEmptyView();
            } else {
                mView.showContentView();
                mView.setContent(mData);
            }
        }
        // Reached on every path except the deferral, which sets the flag itself.
        isStarted = true;
    }

    /**
     * Null or empty input falls back to the default page name.
     */
    public void setPageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            mPageName = "subscribe_cargolist";
        } else {
            mPageName = pageName;
        }
    }

    /**
     * Needs at least one start, and a lone start must be positive. Examples: [] is false, [0] is
     * false, [5] is true, [0,5] is true.
     */
    protected boolean isParamStartValid() {
        return mStarts.size() > 0 && (mStarts.get(0) > 0 || mStarts.size() > 1);
    }

    /**
     * Null, empty or a lone non-positive start is ignored, as is a list equal to the current one.
     * Unlike the truck and condition callbacks, this does not set isOrderOrFilterChanged, so the
     * next list_refresh log has auto=true.
     */
    @Override
    public void onStartChange(Integer... starts) {
        if (DEBUG) {
            LogUtil.d(TAG, "onStartChange: " + Arrays.toString(starts));
        }
        if (starts == null || starts.length == 0) {
            return;
        }
        if (starts.length == 1 && starts[0] <= 0) {
            return;
        }
        List<Integer> newStarts = Arrays.asList(starts);
        if (newStarts.equals(mStarts)) {
            // 起点没有变化
            return;
        }
        mStarts.clear();
        mStarts.addAll(newStarts);
        mIsFilterChanged = true;
        // The old call is cancelled first, so its onError, if delivered, returns early on
        // isCanceled and leaves the flags alone.
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        // The loading view is shown only while the view is active, but refresh() is called either
        // way.
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    @Override
    public void onEndChange(Integer... ends) {
        if (DEBUG) {
            LogUtil.d(TAG, "onEndChange: " + Arrays.toString(ends));
        }
        if (ends == null || ends.length == 0) {
            return;
        }
        // Only a lone negative end is rejected. A lone 0 is accepted here, whereas a lone 0 start
        // is rejected.
        if (ends.length == 1 && ends[0] < 0) {
            return;
        }
        List<Integer> newEnds = Arrays.asList(ends);
        if (newEnds.equals(mEnds)) {
            // 终点没有变化
            return;
        }
        mEnds.clear();
        mEnds.addAll(newEnds);
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    @Override
    public void onTruckTypeChange(Integer... truckTypes) {
        if (DEBUG) {
            LogUtil.d(TAG, "onTruckTypeChange: " + Arrays.toString(truckTypes));
        }
        if (truckTypes == null || truckTypes.length == 0) {
            return;
        }
        // A lone 0 truck type is ignored, so it cannot replace the current types.
        if (truckTypes.length == 1 && truckTypes[0] == 0) {
            return;
        }
        List<Integer> newTruckTypes = Arrays.asList(truckTypes);
        if (newTruckTypes.equals(mTruckTypes)) {
            // 车型没有变化
            return;
        }
        mTruckTypes.clear();
        mTruckTypes.addAll(newTruckTypes);
        mIsFilterChanged = true;
        // Marks this as a user change for the "auto" param of the list_refresh log.
        isOrderOrFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    @Override
    public void onTruckLengthChange(TruckLength truckLengths) {
        if (DEBUG) {
            LogUtil.d(TAG, "onTruckLengthChange: " + truckLengths);
        }
        // A null or empty selection is ignored, so this callback cannot clear a previously set
        // length.
        if (truckLengths == null || truckLengths.isEmpty()) {
            return;
        }
        if (truckLengths.equals(mTruckLengths)) {
            // 车长没有变化
            return;
        }
        mTruckLengths = truckLengths;
        mIsFilterChanged = true;
        isOrderOrFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    /**
     * Each condition is compared on its own. Null or empty strings and an empty truck list are
     * ignored and never clear a stored value; truckLoadStyle is always compared. At most one
     * cancel, refresh and scroll happens, however many conditions changed.
     */
    @Override
    public void onConditionSetChange(TruckLength truckLengths, int truckLoadStyle, String cargoProperty, String cargoTags, String loadingTime,
                                     String carogTypes, String cargoWeight, HashMap<String, String> nameToIds, Integer... truckTypes) {
        boolean isTruckTypeChanged = false;
        List<Integer> newTruckTypes = null;
        if (truckTypes != null && truckTypes.length != 0) {
            newTruckTypes = Arrays.asList(truckTypes);
            isTruckTypeChanged = !newTruckTypes.equals(mTruckTypes);
        }
        if (isTruckTypeChanged) {
            mTruckTypes.clear();
            mTruckTypes.addAll(newTruckTypes);
            mIsFilterChanged = true;
        }

        boolean isTruckLengthChanged = false;
        if (truckLengths != null && !truckLengths.isEmpty()) {
            isTruckLengthChanged = !truckLengths.equals(mTruckLengths);
        }
        if (isTruckLengthChanged) {
            mTruckLengths = truckLengths;
            mIsFilterChanged = true;
        }

        boolean isTruckLoadStyleChanged = false;
        if (truckLoadStyle != mTruckLoadStyle) {
            isTruckLoadStyleChanged = true;
        }
        if (isTruckLoadStyleChanged) {
            mTruckLoadStyle = truckLoadStyle;
            mIsFilterChanged = true;
        }

        boolean isLoadingTimeChanged = false;
        // Example: stored "A", new "" is ignored and "A" stays; new "B" replaces it and marks the
        // filter changed.
        if (!TextUtils.isEmpty(loadingTime) && !loadingTime.equals(mLoadingTime)) {
            isLoadingTimeChanged = true;
        }
        if (isLoadingTimeChanged) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
        }

        boolean isCargoWeightChanged = false;
        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            isCargoWeightChanged = true;
        }
        if (isCargoWeightChanged) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }

        boolean isCargoPropertyChanged = false;
        if (!TextUtils.isEmpty(cargoProperty) && !cargoProperty.equals(mCargoProperty)) {
            isCargoPropertyChanged = true;
        }
        if (isCargoPropertyChanged) {
            mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
        }

        boolean isCargoAttributeChanged = false;

        if (!TextUtils.isEmpty(carogTypes) && !carogTypes.equals(mCargoTypes)) {
            isCargoAttributeChanged = true;
        }
        if (isCargoAttributeChanged) {
            mCargoTypes = carogTypes;
            mIsFilterChanged = true;
        }
        boolean isCargoTagsChanged = false;
        if (!TextUtils.isEmpty(cargoTags) && !cargoTags.equals(mCargoTags)) {
            isCargoTagsChanged = true;
        }
        if (isCargoTagsChanged) {
            mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }

        // Any single change is enough. The flags set next make the list_refresh log show
        // auto=false and make onRefreshResult send one filter report.
        if (isTruckTypeChanged || isTruckLengthChanged || isTruckLoadStyleChanged || isCargoTagsChanged
                || isLoadingTimeChanged || isCargoAttributeChanged || isCargoWeightChanged || isCargoPropertyChanged) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isOrderOrFilterChanged = true;
            isMainFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            // Scrolls to the top only for the two view contracts; any other view type is left
            // where it is.
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    /**
     * Same logic as the overload above, but it never touches mCargoProperty, so the stored
     * property value is kept.
     */
    @Override
    public void onConditionSetChange(TruckLength truckLengths, int truckLoadStyle, String cargoTags, String loadingTime,
                                     String carogTypes, String cargoWeight, HashMap<String, String> nameToIds, Integer... truckTypes) {
        boolean isTruckTypeChanged = false;
        List<Integer> newTruckTypes = null;
        if (truckTypes != null && truckTypes.length != 0) {
            newTruckTypes = Arrays.asList(truckTypes);
            isTruckTypeChanged = !newTruckTypes.equals(mTruckTypes);
        }
        if (isTruckTypeChanged) {
            mTruckTypes.clear();
            mTruckTypes.addAll(newTruckTypes);
            mIsFilterChanged = true;
        }

        boolean isTruckLengthChanged = false;
        if (truckLengths != null && !truckLengths.isEmpty()) {
            isTruckLengthChanged = !truckLengths.equals(mTruckLengths);
        }
        if (isTruckLengthChanged) {
            mTruckLengths = truckLengths;
            mIsFilterChanged = true;
        }

        boolean isTruckLoadStyleChanged = false;
        if (truckLoadStyle != mTruckLoadStyle) {
            isTruckLoadStyleChanged = true;
        }
        if (isTruckLoadStyleChanged) {
            mTruckLoadStyle = truckLoadStyle;
            mIsFilterChanged = true;
        }

        boolean isLoadingTimeChanged = false;
        if (!TextUtils.isEmpty(loadingTime) && !loadingTime.equals(mLoadingTime)) {
            isLoadingTimeChanged = true;
        }
        if (isLoadingTimeChanged) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
        }

        boolean isCargoWeightChanged = false;
        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            isCargoWeightChanged = true;
        }
        if (isCargoWeightChanged) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }

        boolean isCargoAttributeChanged = false;

        if (!TextUtils.isEmpty(carogTypes) && !carogTypes.equals(mCargoTypes)) {
            isCargoAttributeChanged = true;
        }
        if (isCargoAttributeChanged) {
            mCargoTypes = carogTypes;
            mIsFilterChanged = true;
        }
        boolean isCargoTagsChanged = false;
        if (!TextUtils.isEmpty(cargoTags) && !cargoTags.equals(mCargoTags)) {
            isCargoTagsChanged = true;
        }
        if (isCargoTagsChanged) {
            mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }

        if (isTruckTypeChanged || isTruckLengthChanged || isTruckLoadStyleChanged || isCargoTagsChanged
                || isLoadingTimeChanged || isCargoAttributeChanged || isCargoWeightChanged) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isOrderOrFilterChanged = true;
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
     * Has no body, so this overload leaves all filter state and the list unchanged.
     */
    @Override
    public void onConditionSetChange(TruckLength truckLengths, int truckLoadStyle, String cargoProperty, String cargoTags, String loadingTime,
                                     String carogTypes, String cargoWeight, HashMap<String, String> nameToIds, List<String> cargoAttributes, Integer... truckTypes) {
    }

    /**
     * Empty body: nothing is stored and no refresh happens.
     */
    @Override
    public void onConditionSetChangeNoRefresh(Integer pageSource, List<Integer> truckTypes, TruckLength truckLengths, String cargoTags, int truckLoadStyle,
                                              String loadingTime, String carogTypes, String cargoWeight, String orderBy, List<Integer> start, boolean isTabSwitch) {

    }

    /**
     * Empty body: the dynamic sort list is not used.
     */
    @Override
    public void onConditionDynamicSetChange(List<CarpoolModel> dynamicSort) {
    }

    /**
     * An equal order is ignored. A different one, including null, is first logged with its
     * previous and new values, then stored and triggers a reload and a scroll to top.
     */
    @Override
    public void onOrderMethodChange(String orderMethod) {
        if (DEBUG) {
            LogUtil.d(TAG, "onOrderTypeChange: " + orderMethod);
        }
        if (mOrderMethod.equals(orderMethod)) {
            // 排序没有变化
            return;
        }
        // 需要上报排序修改
        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("orderby")
                .tap()
                .param("last_order", mOrderMethod)
                .param("cur_order", orderMethod)
                .enqueue();
        mOrderMethod = orderMethod;
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        isOrderOrFilterChanged = true;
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

    /**
     * A null filter or one already bound to this observer is ignored. Otherwise the filter gets
     * this observer and a weak reference to it is kept. Unless the filter is a
     * ViewGoodsCarpoolActivity, the filter's current values are then copied in.
     */
    public void bindFilter(CargoFilterForViewGoods filter) {
        if (filter == null) {
            return;
        }
        if (filter.getFilterObserver() == getFilterObserver()) {
            // 已经绑定过了
            return;
        }
        filter.setFilterObserver(getFilterObserver());
        wFilter = new WeakReference<>(filter);
        // For this filter type only the binding is done; no values are copied from it.
        if (filter instanceof ViewGoodsCarpoolActivity) {
            return;
        }
        // Null or empty lists and strings from the filter are ignored, as in the change callbacks,
        // so they cannot clear stored values.
        List<Integer> newStarts = filter.getStarts();
        if (newStarts != null && newStarts.size() > 0 && !newStarts.equals(mStarts)) {
            mStarts.clear();
            mStarts.addAll(newStarts);
            mIsFilterChanged = true;
        }
        List<Integer> newEnds = filter.getEnds();
        if (newEnds != null && newEnds.size() > 0 && !newEnds.equals(mEnds)) {
            mEnds.clear();
            mEnds.addAll(newEnds);
            mIsFilterChanged = true;
        }
        List<Integer> newTruckTypes = filter.getTruckTypes();
        if (newTruckTypes != null && newTruckTypes.size() > 0 && !newTruckTypes.equals(mTruckTypes)) {
            mTruckTypes.clear();
            mTruckTypes.addAll(newTruckTypes);
            mIsFilterChanged = true;
        }
        TruckLength newTruckLengths = filter.getTruckLengths();
        if (newTruckLengths != null && !newTruckLengths.isEmpty() && !newTruckLengths.equals(mTruckLengths)) {
            mTruckLengths = newTruckLengths;
            mIsFilterChanged = true;
        }
        int newTruckLoadStyle = filter.getTruckLoadStyle();
        if (newTruckLoadStyle != mTruckLoadStyle) {
            mTruckLoadStyle = newTruckLoadStyle;
            mIsFilterChanged = true;
        }
        String newLoadingTime = filter.getLoadingTime();
        if (!TextUtils.isEmpty(newLoadingTime) && !newLoadingTime.equals(mLoadingTime)) {
            mLoadingTime = newLoadingTime;
            mIsFilterChanged = true;
        }
        String newCargoWeight = filter.getCargoWeight();
        if (!TextUtils.isEmpty(newCargoWeight) && !newCargoWeight.equals(mCargoWeight)) {
            mCargoWeight = newCargoWeight;
            mIsFilterChanged = true;
        }
        String newCargoTypes = filter.getCargoTypes();
        if (!TextUtils.isEmpty(newCargoTypes) && !newCargoTypes.equals(mCargoTypes)) {
            mCargoTypes = newCargoTypes;
            mIsFilterChanged = true;
        }

        // Unlike the other strings, the tags are taken even when empty, so an empty tag string
        // from the filter replaces the stored one.
        String newtags = filter.getCargoTags();

        if (!newtags.equals(mCargoTags)) {
            mCargoTags = newtags;
            mIsFilterChanged = true;
        }

        String newOrderMethod = filter.getOrderMethod();
        if (!mOrderMethod.equals(newOrderMethod)) {
            mOrderMethod = newOrderMethod;
            mIsFilterChanged = true;
        }
        // Completes a start() that was deferred because the filter was not yet bound. Nothing
        // reloads before start() has been called once.
        if (mIsFilterChanged && mView.isActive() && isStarted) {
            // 修改了过滤条件并且页面正显示的时候才刷新
            start();
        }
    }

    /**
     * Cancels the stored call unless it is already cancelled. mIsLoading is cleared even when
     * there is no call, so callers that reload must set it again.
     */
    protected void cancelCurrentLoadingTask() {
        if (mCurrentCall != null) {
            if (!mCurrentCall.isCanceled()) {
                mCurrentCall.cancel();
                if (DEBUG) {
                    LogUtil.d(TAG, "cancelled current call.");
                }
            }
        }
        mIsLoading = false;
    }

    @Override
    public void requestData(final boolean isRefresh) {
        if (DEBUG) {
            LogUtil.d(TAG, (mAroundStart ? "include" : "exclude") + " requestData(" + isRefresh + ") start: " + mStarts
                    + " end: " + mEnds + " type: " + mTruckTypes + " length: " + mTruckLengths + " cargoTags: "
                    + mCargoTags + " LTL: " + mTruckLoadStyle + " mLoadingTime: " + mLoadingTime + " cargoTypes: "
                    + mCargoTypes + " mCargoWeight: " + mCargoWeight);
        }

        // A refresh resets every paging cursor and starts a new session id before the request is
        // built, so the first page is fetched from scratch.
        if (isRefresh) {
            mAfter = DEFAULT_AFTER;
            mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
            mRecCargoOffset = null;
            mHasMore = false;
            mSessionId = gerenateSessionId();
        }

        final CargoService cargoService = ServiceManager.getService(mConfig, CargoService.class);
        // The ad client id and visit summary come from the ad parameter service. The summary is
        // cleared after each successful response.
        final String adAppClientId = ApiManager.getImpl(ICargoListAdParameterService.class).getAdAppClientId();
        final String summary = ApiManager.getImpl(ICargoListAdParameterService.class).getCargoListAdVisitSummary();
        final CargoesWithDistanceRequest distanceRequest = new CargoesWithDistanceRequest(
                mStarts, mEnds, mTruckTypes, mTruckLengths, mCargoTags, mTruckLoadStyle, mLoadingTime, mCargoTypes,
                mCargoWeight, mAfter, mAroundStart, mAdOffset, mRecCargoOffset, adAppClientId, summary, mOrderMethod,
                -1, null, mSessionId);
        // A null mTruckLengths counts as no selected length. The flag is
        // computed before the call and read later in the success callback.
        boolean isHasFilter = TruckLengthAndTypeUtils.isHaveFilter(mTruckLengths != null ? mTruckLengths.asList() : null, mTruckTypes, mTruckLoadStyle, mCargoTags,
                mLoadingTime, mCargoTypes, mCargoWeight);
        distanceRequest.setFontType(FontScaleConfig.getFontType());
        distanceRequest.setSearchScene("describeCargo");
        distanceRequest.addSwipedCargoIds();
        distanceRequest.setCargoAttributionList(mCargoProperty);
        if (NearbyPlaceParams.isNewType) {
            distanceRequest.setExpandLineInfo(NearbyPlaceParams.allExpandLine);
        }
        // The request object is complete only after the setters above; the call is created after
        // them.
        final Call<CargoesWithRecommendsResponse> cargoesListCall = cargoService.getCargoesOnMultiEnd(distanceRequest);
        // isOrderOrFilterChanged is read here before the response clears it, so this log reflects
        // what triggered the request.
        if (isOrderOrFilterChanged) {
            YmmLogger.commonLog().page(mPageName).elementId("list_refresh").tap().param("auto", false).enqueue();
        } else {
            YmmLogger.commonLog().page(mPageName).elementId("list_refresh").tap().param("auto", true).enqueue();
        }
        if (!isRefresh) {
            YmmLogger.commonLog().page(mPageName).elementId("list_loadmore").tap().enqueue();
        }
        // Only the latest call is kept, and it is the one cancelCurrentLoadingTask can cancel.
        mCurrentCall = cargoesListCall;
        cargoesListCall.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                // The loading flags are cleared before the active check. A response that arrives
                // while hidden leaves mIsFilterChanged set, so the next start() loads again.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                isOrderOrFilterChanged = false;
                mIsFilterChanged = false;
                mResponse = response;
                // The total-count view log is sent only for driver clients and only when the
                // response offset is exactly 20.
                if (ClientUtil.isDriverClient() && response != null && response.getOffset() == 20) {
                    YmmLogger.commonLog().page(mPageName).elementId("cargo_number")
                            .param("count", response.cargoTotalCount).view().enqueue();
                }
                //开启二次弹框提醒配置
                if (ClientUtil.isDriverClient() && response != null && response.getOffset() >= CargoDynamicConfigDataSource.getInstance().getSmallDriverRemindCargoIndex()) {
                    // Three stored values gate the reminder: a "never remind" flag, a count keyed
                    // by today's date plus "FILTER_TIMES" (so it counts per day) and a config
                    // limit.
                    boolean neverRemind = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", "NEVER_REMIND", false);
                    int filtertimes = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", TimeUtils.getDate(System.currentTimeMillis()) + "FILTER_TIMES", 0);
                    boolean isOverTimes = filtertimes >= CargoDynamicConfigDataSource.getInstance().smallTruckRemindTime();
                    boolean isInRemindGray = CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray();
                    // isHasFilter was computed when the request was built. When the reminder
                    // applies, hideFastFilter is forced to false before the result handlers run,
                    // so onRefreshResult keeps the FastFilter element.
                    if (isInRemindGray && !neverRemind && !isOverTimes && !isHasFilter) {
                        response.hideFastFilter = false;
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER", "NEED_RECORD", true);
                    }
                }
                // onRefreshResult replaces the list and onGetMoreResult appends to it; both change
                // mData before the listener below reads its size.
                if (isRefresh) {
                    onRefreshResult(response);
                } else {
                    onGetMoreResult(response);
                }
                if (mDataChangeListener != null) {
                    ObservedData observedData = new ObservedData();
                    observedData.isRefresh = isRefresh;
                    observedData.currentDataSize = mData.size();
                    mDataChangeListener.onDataChanged(observedData);
                }
                // Fires after the list is updated and before the ad visit summary is cleared.
                onResponseSuccess(isRefresh, response);

                // 清除广告访问记录
                ApiManager.getImpl(ICargoListAdParameterService.class).clearCargoListAdVisitSummary();
                TrackUtil.subscribeListTrackEnd();
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // A cancelled call shows no error view and leaves the flags alone; the code that
                // cancels it manages the loading state and issues its own new request.
                if (call.isCanceled()) {
                    return;
                }
                // The flags are cleared before the active check, so a later start() is not stuck
                // thinking a load is still running.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                isOrderOrFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                mView.showErrorView(errorInfo.getMessage());
                TrackUtil.subscribeListTrackEnd();
                //上报

                IService monitorService = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService");
                if (monitorService != null && errorInfo.getThrowable() != null && errorInfo.getMessage() != null) {
                    // Any exception from building or sending the report is caught and printed
                    // here, so it does not leave the network callback.
                    try {
                        Map<String, Object> headers = new HashMap<>();
                        headers.put("errorCode", errorInfo.getErrorCode());
                        headers.put("errorType", errorInfo.getErrorType());
                        headers.put("throwable", ExceptionUtil.getStackTrace(errorInfo.getThrowable()));
                        headers.put("errorMsg", errorInfo.getMessage());

                        monitorService.call("monitorErrorLog", new Object[]{"cbp", "error", "page_load_error", mPageName,
                                ExceptionUtil.getStackTrace(errorInfo.getThrowable()), headers});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Reuses the existing mData list, or creates it on the first result, then fills it with the
     * mapped, annotated and filtered elements. It also resets the page number and paging cursors,
     * updates the view and reports tracking.
     */
    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        sendIsVipBroadcastReceiver(response);
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        // newDatas is modified below by index, so it must be a mutable list.
        List<ListElement> newDatas = cargoListMapperV2.getRefreshCargoListDatas(response.getList());
        // 标记已读
        HashSet<Long> readIds = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        SubscribeMessage lastItem = null;
        guideBlock = null;
        int dataSize = newDatas.size();
        int guideIndex = -1;
        int emptyHintIndex = -1;
        // Each SubscribeMessage gets its read state, scene, block window and swipe flag.
        // isFirstCargo is set only when the element at index 0 is a SubscribeMessage. If several
        // guide blocks or fast filters appear, the last of each is the one recorded.
        for (int index = 0; index < dataSize; index++) {
            ListElement element = newDatas.get(index);
            if (element instanceof SubscribeMessage) {
                SubscribeMessage item = (SubscribeMessage) element;
                item.setRead(readIds.contains(item.getId()));
                item.scene = mOrderMethod;
                item.blockWindow = response.blockWindow;
                item.isSwipeEnable = CargoDynamicConfigDataSource.isMultiSearchGray();
                if (index == 0) {
                    item.isFirstCargo = true;
                }
            }
            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                guideIndex = index;
            }
            //是否显示二次过滤弹框
            if (element instanceof FastFilter && response.hideFastFilter) {
                emptyHintIndex = index;
            }
        }

        // The auction end time shared through BizAuthHelper follows each response's block window
        // and is reset when the window is absent.
        if (response.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(response.blockWindow);
        }

        // The ints pick List.remove(int index), not remove(Object). The guide block goes first, so
        // the fast-filter index shifts down by one if it came after it. Example: guide at 2 and
        // fast filter at 5 remove indices 2 then 4; guide at 6 and fast filter at 5 remove 6 then
        // 5.
        if (guideIndex != -1) {
            newDatas.remove(guideIndex);
        }
        if (emptyHintIndex != -1) {
            newDatas.remove(guideIndex != -1 && guideIndex < emptyHintIndex ? emptyHintIndex - 1 : emptyHintIndex);
        }

        // The callback also receives null when the refresh had no guide block.
        if (callback != null) {
            callback.onGetGuideBlock(guideBlock);
        }

        mData.addAll(newDatas);
        // mHasMore is the inverse of response.isAll(). The two offsets are stored as the response
        // gives them for the next load-more.
        mPageNum = 0;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();
        // Scans backwards for the last SubscribeMessage. If there is none, mAfter keeps the
        // DEFAULT_AFTER value set by requestData.
        for (int index = mData.size() - 1; index >= 0; index--) {
            ListElement element = mData.get(index);
            if (element instanceof SubscribeMessage) {
                lastItem = (SubscribeMessage) element;
                break;
            }
        }
        if (lastItem != null) {
            mAfter = lastItem.getUpdateTime();
        }

        if (mView.isActive()) {
            if (response.getOptionConfig() != null) {
                // The same binding test as in start(). The filter's cargo tags are updated only
                // while this presenter is still its observer.
                boolean isBind = (wFilter != null && wFilter.get() != null
                        && wFilter.get().getFilterObserver() != null
                        && wFilter.get().getFilterObserver() == getFilterObserver());
                if (isBind) {
                    wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(response.getOptionConfig().getCargoTags()));
                }
            }

            if (mData.size() > 0) {
                mView.showContentView();
            } else {
                mView.showEmptyView();
            }
            // setContent runs only for a non-empty list; an empty result shows the empty view
            // alone.
            if (mData.size() > 0) {
                mView.setContent(mData);
            }
        }

        // Counts the raw response list, before mapping and before the guide block or fast filter
        // are removed.
        int resultCount = (response.getList() == null) ? 0 : response.getList().size();
        // 曝光埋点
        Map<String, String> params = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, resultCount,
                mTruckLoadStyle, mCargoTags, mLoadingTime, mCargoTypes, mCargoWeight, mOrderMethod);
        if (!mIsPageViewReported) { // 页面被浏览到，只在第一次获得响应时曝光
            reportPageView(params);
            mIsPageViewReported = true;

        } else {
            reportRefresh(params);
            // After the first page view, each refresh sends a refresh report, plus a single filter
            // report if a condition-set change led to it.
            if (isMainFilterChanged) {
                reportFilter(params);
                isMainFilterChanged = false;
            }
        }

        // The nearby query-time update is used for around-start searches; otherwise the
        // overridable updateQueryTime is called.
        if (mSubscribeId != null) {
            if (mAroundStart) {
                new SubscribeModel().updateNearbyQueryTime(mSubscribeId.getSearchIds(), mSubscribeId.getGroupId());
            } else {
                updateQueryTime();
            }
        }
    }

    /**
     * Expects mSubscribeId to be non-null; onRefreshResult checks this before calling.
     */
    protected void updateQueryTime() {
        new SubscribeModel().updateQueryTime(mSubscribeId.getSearchIds(), mSubscribeId.getGroupId());
    }

    /**
     * Like onRefreshResult, but it appends to mData, increments mPageNum and passes only the new
     * items to the view. It sets no isFirstCargo and does not remove FastFilter elements.
     */
    protected void onGetMoreResult(CargoesWithRecommendsResponse response) {
        sendIsVipBroadcastReceiver(response);
        List<ListElement> newDatas = cargoListMapperV2.getMoreCargoListDatas(response.getList());

        HashSet<Long> readIds = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());

        int dataSize = newDatas.size();
        int guideIndex = -1;
        for (int index = 0; index < dataSize; index++) {
            ListElement element = newDatas.get(index);

            if (element instanceof SubscribeMessage) {
                SubscribeMessage item = (SubscribeMessage) element;
                item.setRead(readIds.contains(item.getId()));
                item.scene = mOrderMethod;
                item.blockWindow = response.blockWindow;
                item.isSwipeEnable = CargoDynamicConfigDataSource.isMultiSearchGray();

            }

            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                guideIndex = index;
            }
        }

        if (response.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(response.blockWindow);
        }

        // A single index is removed. If the page has several guide blocks, only the last one found
        // is removed.
        if (guideIndex != -1) {
            newDatas.remove(guideIndex);
        }

        if (callback != null) {
            callback.onGetGuideBlock(guideBlock);
        }

        // Assumes mData exists, which holds after any earlier refresh result.
        mData.addAll(newDatas);
        mPageNum++;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();
        SubscribeMessage lastItem = null;
        for (int index = mData.size() - 1; index >= 0; index--) {
            ListElement element = mData.get(index);
            if (element instanceof SubscribeMessage) {
                lastItem = (SubscribeMessage) element;
                break;
            }
        }
        if (lastItem != null) {
            mAfter = lastItem.getUpdateTime();
        }
        if (mView.isActive()) {
            if (response.getOptionConfig() != null) {
                boolean isBind = (wFilter != null && wFilter.get() != null
                        && wFilter.get().getFilterObserver() != null
                        && wFilter.get().getFilterObserver() == getFilterObserver());
                if (isBind) {
                    wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(response.getOptionConfig().getCargoTags()));
                }
            }
            if (mData.size() > 0) {
                mView.showContentView();
            } else {
                mView.showEmptyView();
            }
            // addContent gets only this page's elements, and only when there are any.
            if (mData.size() > 0 && newDatas.size() > 0) {
                mView.addContent(newDatas);
            }
        }

        int resultCount = (response.getList() == null) ? 0 : response.getList().size();
        // 上报页面访问
        Map<String, String> params = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, resultCount,
                mTruckLoadStyle, mCargoTags, mLoadingTime, mCargoTypes, mCargoWeight, mOrderMethod);
        // A page view is reported here if the first successful response was a load-more; later
        // pages send go_page reports.
        if (!mIsPageViewReported) { // 页面被浏览到，只在第一次获得响应时曝光
            reportPageView(params);
            mIsPageViewReported = true;
        } else { // 加载更多
            reportGetMore(params);
        }
    }

    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse response) {
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack.onGetResponse(isRefresh, response);
        }
    }

    /**
     * queryCondition carries the getLogExtra map serialized to JSON; the three report methods
     * below send the same payload.
     */
    protected void reportPageView(Map<String, String> params) {
        // 上报页面访问
        YmmLogger.commonLog().page(mPageName).elementPageView().view().param("queryCondition", JsonUtil.toJson(params)).enqueue();
    }

    protected void reportRefresh(Map<String, String> params) {
        // 上报页面刷新
        YmmLogger.commonLog().page(mPageName).elementId("refresh").tap().param("queryCondition", JsonUtil.toJson(params)).enqueue();
    }

    protected void reportGetMore(Map<String, String> params) {
        // 上报加载更多
        YmmLogger.commonLog().page(mPageName).elementId("go_page").tap().param("queryCondition", JsonUtil.toJson(params)).enqueue();
    }

    protected void reportFilter(Map<String, String> params) {
        // 上报筛选
        YmmLogger.commonLog().page(mPageName).elementId("filter").tap().param("queryCondition", JsonUtil.toJson(params)).enqueue();
    }


    /**
     * Builds the tracking map of the current query. The subscribe id is reported by precedence: a
     * non-empty searchId as search_id; otherwise a groupId that is non-empty and not "0" as
     * group_id; otherwise search_id only when searchIds is empty. page_index uses mPageNum, not a
     * parameter.
     */
    protected Map<String, String> getLogExtra(List<Integer> starts, List<Integer> ends, TruckLength truckLengths, List<Integer> truckTypes,
                                              int resultSize, int truckLoadStyle, String selectedCargoTags,
                                              String selectedLoadingTime, String selectedCargoTypes, String selectedCargoWeight,
                                              String orderBy) {
        Map<String, String> params = new ArrayMap<>();
        if (mSubscribeId != null) {
            if (!TextUtils.isEmpty(mSubscribeId.getSearchId())) {
                params.put("search_id", mSubscribeId.getSearchId());
            } else if (!TextUtils.isEmpty(mSubscribeId.getGroupId()) && !"0".equals(mSubscribeId.getGroupId())) {
                params.put("group_id", mSubscribeId.getGroupId());
            } else if (TextUtils.isEmpty(mSubscribeId.getSearchIds())) {
                params.put("search_id", mSubscribeId.getSearchId());
            }
        }

        params.put("start_city", intToString(starts));
        params.put("end_city", intToString(ends));
        // A null length reports empty strings for both the discrete and the continuous length
        // fields.
        params.put("truck_len", truckLengths == null ? "" : truckLengths.getDiscreteReportString());
        params.put("truck_len_interval", truckLengths == null ? "" : truckLengths.getContinuousReportString());
        params.put("truck_type", intToString(truckTypes));
        params.put("tab_name", getReportTabName());
        params.put("result_cnt", "" + resultSize);
        params.put("page_index", "" + mPageNum);
        params.put("only_lclcargo", String.valueOf(truckLoadStyle));
        params.put("cargo_tag_list", selectedCargoTags);
        params.put("loadDateTimeType", selectedLoadingTime);
        params.put("rangeTruckWeight", selectedCargoWeight);
        params.put("isCustom_weightRange", String.valueOf(TruckLengthAndTypeUtils.isCustomCargoWeight(selectedCargoWeight)));
        // The key for the cargo types depends on the dynamic config flag; the value is the same
        // either way.
        params.put(CargoDynamicConfigDataSource.getInstance().isEnableNewCargoType() ? "cargoCategoryList" : "cargoType", selectedCargoTypes);
        params.put("isGrayscale_nearby", "" + FindGoodsNearbyUtils.isShowLoadingDistance());
        params.put("isGrayscale_transport", "" + FindGoodsNearbyUtils.isShowTransportDistance());
        params.put("orderBy", orderBy);
        return params;
    }

    @Override
    public String getReportTabName() {
        return mAroundStart ? "surroundings" : "start_city";
    }

    /**
     * Joins the ids with commas and no spaces. Examples: [] becomes "" and [3,7] becomes "3,7".
     */
    protected static String intToString(List<Integer> integers) {
        Iterator<Integer> it = integers.iterator();
        if (!it.hasNext()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(it.next());
        while (it.hasNext()) {
            sb.append(',');
            sb.append(it.next());
        }
        return sb.toString();
    }

    /**
     * The same comma-joined form as the start_city report value.
     */
    public String getParamStart() {
        return intToString(mStarts);
    }

    public String getParamEnd() {
        return intToString(mEnds);
    }

    public String getParamOrderBy() {
        return mOrderMethod;
    }

    /**
     * Returns null; this presenter provides no dynamic short-filter info.
     */
    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        return null;
    }

    /**
     * 广播货主会员信息，响应为空时不发送
     */
    protected void sendIsVipBroadcastReceiver(CargoesWithRecommendsResponse response) {
        if (response == null) {
            return;
        }
        // LocalBroadcastManager delivers only within this app process. The extras copy the
        // shipper-member fields of the response.
        Intent intent = new Intent("com.lorvonix.action.cargo_no_vip");
        intent.putExtra("no_vip_flag", response.getShipperMemberFlag());
        intent.putExtra("no_vip_title", response.getNotShipperMemberRemindTitle());
        intent.putExtra("no_vip_text", response.getNotShipperMemberRemindText());
        intent.putExtra("no_schema_text", response.getBuyShipperMemberUrl());
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
    }

    public void setGuideBlockCallback(GuideBlockCallback callback) {
        this.callback = callback;
    }

    /**
     * A random UUID string; requestData calls it once per refresh.
     */
    protected String gerenateSessionId() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public CargoesWithRecommendsResponse getResponse() {
        return mResponse;
    }

    /**
     * Returns this presenter. Binding checks in start(), bindFilter and the result handlers
     * compare against it by identity.
     */
    @Override
    public CargoFilterForViewGoods.Observer getFilterObserver() {
        return this;
    }

    /**
     * Receives the guide block taken out of each result, which is null after a refresh that had
     * none.
     */
    public interface GuideBlockCallback {
        void onGetGuideBlock(GuideBlock guideBlock);
    }

    public void setmOnResponseCallBack(OnResponseCallBack mOnResponseCallBack) {
        this.mOnResponseCallBack = mOnResponseCallBack;
    }

    /**
     * Gets each successful response while the view is active, after the list has been updated.
     */
    public interface OnResponseCallBack {
        void onGetResponse(boolean isRefresh, CargoesWithRecommendsResponse response);
    }

    /**
     * Told once per successful response with an ObservedData snapshot.
     */
    public interface DataChageListener {
        void onDataChanged(ObservedData observedData);
    }

    /**
     * A non-static inner class, so each instance holds a reference to its presenter. The fields
     * are a snapshot of whether the load was a refresh and the size of mData at that moment.
     */
    public class ObservedData {
        public boolean isRefresh;
        public int currentDataSize;
    }
}
