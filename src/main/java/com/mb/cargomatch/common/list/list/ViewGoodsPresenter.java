/*
 * Drives a paged cargo list: it keeps the current query (start and end regions, truck types and
 * lengths, load style, tags, loading time, cargo types, weight, property and order), takes filter
 * changes as an observer, and asks the cargo service for pages. Each filter callback changes the
 * query, cancels any call in flight and starts a refresh. The response callback then maps the
 * rows, strips guide and fast-filter blocks, marks read cards, and saves the paging cursor for the
 * next page. It then updates the view and logs tracking events. The flags mIsLoading,
 * mIsFilterChanged and mIsLoadingOnLastFilterChanged, shared by start(), the filter callbacks and
 * the callbacks, decide whether a call is reused, cancelled or issued.
 */
package com.mb.cargomatch.common.list.list;

import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.mb.cargomatch.common.list.itemrefresh.ZeroEvent;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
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
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.utils.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.mb.cargomatch.common.utils.MultiCargoExposureHelper;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.mb.cargomatch.common.utils.TrackUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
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
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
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
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForViewGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;

/**
 * Plays two roles: list presenter for the view and filter observer, because getFilterObserver
 * returns this. The identity checks in start, bindFilter and the result handlers compare a
 * filter's observer with that value.
 */
public class ViewGoodsPresenter extends BaseListPresenter<ListElement> implements CargoFilterForViewGoods.Observer, ViewGoodsContract.Presenter {

    protected static final String TAG = "Cargoes.P";
    protected static final boolean DEBUG = true;

    /**
     * Advertisement paging offset sent with each request; reset to this value on every refresh and
     * then replaced by the offset from each response.
     */
    protected static final String DEFAULT_ADVERTISEMENT_OFFSET = "0";
    /**
     * Paging cursor: every refresh resets it to Long.MAX_VALUE. After each response it takes the
     * update time of the last cargo card in mData, and the next page request sends it.
     */
    protected static final long DEFAULT_AFTER = Long.MAX_VALUE;
    /**
     * Default page name; requestData sends exposed cargo ids only when mPageName equals this
     * value.
     */
    protected static final String PAGE_NAME = "subscribe_cargolist";

    /**
     * Region and truck-type lists are final and only changed with clear plus addAll, so every
     * method works on the same list objects.
     */
    protected final List<Integer> mStarts = new ArrayList<>();
    protected final List<Integer> mEnds = new ArrayList<>();
    protected final List<Integer> mTruckTypes = new ArrayList<>();
    protected String mOrderMethod = "";
    protected boolean mAroundStart;
    /**
     * Null until a non-empty TruckLength arrives; empty lengths from any source are ignored, so
     * this is never set to an empty value.
     */
    protected TruckLength mTruckLengths;
    protected int mTruckLoadStyle;
    protected String mLoadingTime;
    protected String mCargoTypes;
    protected String mCargoTags;
    protected String mCargoWeight;
    protected String mCargoProperty;
    /**
     * Set by every accepted filter or order change and cleared only by a success callback while
     * the view is active. start() and bindFilter read it to decide whether the cached list is
     * stale.
     */
    protected boolean mIsFilterChanged = false;
    /**
     * True while the request in flight was issued for the latest filter change; start() then only
     * shows loading instead of cancelling and re-requesting.
     */
    protected boolean mIsLoadingOnLastFilterChanged = false;
    /**
     * Set once start() has run; bindFilter calls start() itself only after this is true, otherwise
     * the later start() picks up the new query.
     */
    protected boolean isStarted = false;
    /**
     * Set only by the multi-condition callbacks and consumed by the next refresh result, which
     * sends one extra filter report and clears it.
     */
    protected boolean isMainFilterChanged = false;
    protected String mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
    /**
     * Recommendation paging offset; null on refresh, then taken from each response.
     */
    protected String mRecCargoOffset = null;
    protected long mAfter = DEFAULT_AFTER;
    /**
     * Kept so a filter change can cancel it; its onError sees the cancel and returns without
     * touching state.
     */
    protected Call mCurrentCall;
    /**
     * Weak so the presenter does not keep the filter alive; every use checks for a cleared
     * reference.
     */
    protected WeakReference<CargoFilterForViewGoods> wFilter;
    /**
     * The first result after creation only sets this; refresh and load-more reports are sent from
     * the second result on.
     */
    protected boolean mIsPageViewReported = false;
    protected CargoListMapper cargoListMapperV2 = new CargoListMapper();
    /**
     * Page type from the constructor; reportPageView parses it as an integer, falling back to 1.
     */
    protected String mPageSource;
    protected DataChageListener mDataChangeListener;
    protected GuideBlock guideBlock;
    /**
     * Marks that the next refresh came from a user order or filter choice, so the refresh log
     * sends auto false; any callback clears it.
     */
    protected boolean isOrderOrFilterChanged = false;
    /**
     * Random id made on each refresh and sent with every page of that refresh.
     */
    protected String mSessionId;
    private String mPageName = "subscribe_cargolist";
    /**
     * May be null; when null, no subscribe ids are logged and no query time is updated.
     */
    protected SubscribeId mSubscribeId;

    protected OnResponseCallBack mOnResponseCallBack;

    /**
     * Last successful response seen while the view was active; null before that.
     */
    protected CargoesWithRecommendsResponse mResponse;
    /**
     * Receives the guide block pulled out of each result, or null when a refresh has none.
     */
    protected GuideBlockCallback callback;

    /**
     * common配置信息，只用于CargoService的初始化
     */
    protected CommonConfig mConfig;

    public void setDataChangeListener(DataChageListener listener) {
        mDataChangeListener = listener;
    }

    /**
     * Copies the regions, then builds its own Retrofit setup. It reads base URL and call adapters
     * from a default builder, puts YmmCallAdapterFactory ahead of them, and adds the cargo
     * converter. Retrofit tries call adapter factories in order, so the added one wins for types
     * it handles. Only call adapters are copied across; the new builder gets no converter but the
     * cargo one. The resulting mConfig feeds ServiceManager.getService in requestData.
     */
    public ViewGoodsPresenter(BaseListContract.View view, List<Integer> starts,
            List<Integer> ends, boolean aroundStart, SubscribeId subscribeId, String pageType) {
        super(view);
        mStarts.clear();
        mStarts.addAll(starts);
        mEnds.clear();
        mEnds.addAll(ends);
        mAroundStart = aroundStart;
        mSubscribeId = subscribeId;

        mPageSource = pageType;

        //Retrofit中添加CargoFactory
        mConfig = CommonConfig.getDefault().newConfig();

        // Built only to read the base URL and factory list of the default configuration.
        Retrofit build = mConfig.retrofitBuilder().build();
        Retrofit.Builder resultBuilder = new Retrofit.Builder()
                .baseUrl(build.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());

        for (CallAdapter.Factory factory : build.callAdapterFactories()) {
            resultBuilder.addCallAdapterFactory(factory);
        }
        resultBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        mConfig.setRetrofitBuilder(resultBuilder);
    }

    /**
     * Does nothing while a request is pending. Filter callbacks call cancelCurrentLoadingTask
     * first, which clears mIsLoading, so their refresh still goes through.
     */
    @Override
    public void refresh() {
        if (!mIsLoading) {
            mIsLoading = true;
            requestData(true);
        }
    }

    /**
     * mHasMore is false from the start of a refresh until its response says more exists, so
     * load-more is blocked during a refresh.
     */
    @Override
    public void requestMore() {
        if (!mIsLoading && mHasMore) {
            mIsLoading = true;
            requestData(false);
        }
    }

    /**
     * Shows or loads the list when the page becomes visible. With cached data and no filter change
     * it just redisplays mData. Otherwise it requests only if this presenter is the bound filter's
     * observer and the start regions are valid. While loading, it keeps a call made for the latest
     * filter change and restarts an older one.
     */
    @Override
    public void start() {
        LogUtil.d(TAG, "start");
        if (mData == null || mIsFilterChanged) {
            if (!mIsLoading) {
                // No filter bound to this presenter yet: mark as started and wait; bindFilter will
                // call start() again once values are copied in.
                if (wFilter == null || wFilter.get() == null || wFilter.get().getFilterObserver() == null || wFilter.get().getFilterObserver() != getFilterObserver()) {
                    isStarted = true;
                    return;
                }
                // An invalid start shows the empty view without a request and leaves mIsLoading
                // false.
                if (isParamStartValid()) {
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
                // The call in flight already carries the latest filter, so only the loading view
                // is needed.
                if (mIsFilterChanged && mIsLoadingOnLastFilterChanged) {
                    mView.showLoadingView();
                } else if (mIsFilterChanged) {
                    cancelCurrentLoadingTask();
                    if (isParamStartValid()) {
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
                    // First load still pending and no filter change: keep showing loading.
                    mView.showLoadingView();
                }
            }
        } else {
            // Cached data and nothing changed: show it again without a network call.
            if (mData.size() == 0) {
                mView.showEmptyView();
            } else {
                mView.showContentView();
                mView.setContent(mData);
            }
        }
        isStarted = true;
    }

    /**
     * Empty or null input restores the default page name used in all logs.
     */
    public void setPageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            mPageName = "subscribe_cargolist";
        } else {
            mPageName = pageName;
        }
    }

    /**
     * Needs at least one start region and either a positive first id or more than one id.
     * Examples: [] and [0] fail, [5] passes, [0, 3] passes.
     */
    protected boolean isParamStartValid() {
        return mStarts.size() > 0 && (mStarts.get(0) > 0 || mStarts.size() > 1);
    }

    /**
     * Ignores null, empty or a single non-positive start, and an identical list. Otherwise it
     * stores the new starts and cancels the running call, which also clears mIsLoading. It marks
     * the coming call as the latest filter load and refreshes. isOrderOrFilterChanged is not set
     * here, so this refresh is logged with auto true.
     */
    @Override
    public void onStartChange(Integer... starts) {
        LogUtil.d(TAG, "onStartChange: " + Arrays.toString(starts));
        if (starts == null || starts.length == 0
                || (starts.length == 1 && starts[0] <= 0)) {
            return;
        }
        // Arrays.asList equals an ArrayList with the same elements in the same order, as
        // List.equals compares element by element.
        List<Integer> newStarts = Arrays.asList(starts);
        if (newStarts.equals(mStarts)) {
            return;
        }
        mStarts.clear();
        mStarts.addAll(newStarts);
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    /**
     * Same flow as start changes, but a single id is rejected only when negative, so [0] is
     * accepted as an end.
     */
    @Override
    public void onEndChange(Integer... ends) {
        LogUtil.d(TAG, "onEndChange: " + Arrays.toString(ends));
        if (ends == null || ends.length == 0
                || (ends.length == 1 && ends[0] < 0)) {
            return;
        }
        List<Integer> newEnds = Arrays.asList(ends);
        if (newEnds.equals(mEnds)) {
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

    /**
     * Rejects null, empty or a single 0; also sets isOrderOrFilterChanged so the refresh log sends
     * auto false.
     */
    @Override
    public void onTruckTypeChange(Integer... types) {
        LogUtil.d(TAG, "onTruckTypeChange: " + Arrays.toString(types));
        if (types == null || types.length == 0 || (types.length == 1 && types[0] == 0)) {
            return;
        }
        List<Integer> newTruckTypes = Arrays.asList(types);
        if (newTruckTypes.equals(mTruckTypes)) {
            return;
        }
        mTruckTypes.clear();
        mTruckTypes.addAll(newTruckTypes);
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
     * Null or empty lengths and equal lengths are ignored; a real change refreshes like the type
     * callback.
     */
    @Override
    public void onTruckLengthChange(TruckLength truckLengths) {
        LogUtil.d(TAG, "onTruckLengthChange: " + truckLengths);
        if (truckLengths == null || truckLengths.isEmpty()) {
            return;
        }
        if (truckLengths.equals(this.mTruckLengths)) {
            return;
        }
        this.mTruckLengths = truckLengths;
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
     * Compares each condition with the stored one and stores only changed values. Empty strings
     * and null or empty lengths and types are skipped, so they never clear a stored value. Load
     * type is compared directly, so any new integer, including 0, counts. For example, if only the
     * weight goes from one value to another, isCartWeightChanged alone is true. That cancels the
     * call, refreshes once and scrolls to top.
     */
    @Override
    public void onConditionSetChange(TruckLength truckLengths,
            int loadType,
            String cargoProperty,
            String cargoTags,
            String cargoLoadTime,
            String cargoTypes,
            String cargoWeight,
            HashMap<String, String> allTruckExtral, Integer... types) {
        boolean isTypeChanged = false;
        boolean isLengthChanged = false;
        boolean isLoadTypeChange = false;
        boolean isTagChanged = false;
        boolean isloadingTimeChange = false;
        boolean isCartTypeChanged = false;
        boolean isCartWeightChanged = false;
        boolean isCargoProperty = false;

        List<Integer> newTruckTypes = null;
        // Null or empty types are treated as no change rather than clearing the stored list.
        if (types != null && types.length != 0) {
            newTruckTypes = Arrays.asList(types);
            isTypeChanged = !newTruckTypes.equals(mTruckTypes);
        }

        if (isTypeChanged) {
            mTruckTypes.clear();
            mTruckTypes.addAll(newTruckTypes);
            mIsFilterChanged = true;
        }

        if (truckLengths != null && !truckLengths.isEmpty() && !truckLengths.equals(this.mTruckLengths)) {
            isLengthChanged = true;
        }

        if (isLengthChanged) {
            this.mTruckLengths = truckLengths;
            mIsFilterChanged = true;
        }

        if (loadType != this.mTruckLoadStyle) {
            isLoadTypeChange = true;
        }

        if (isLoadTypeChange) {
            this.mTruckLoadStyle = loadType;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoTags) && !cargoTags.equals(mCargoTags)) {
            isTagChanged = true;
        }

        if (isTagChanged) {
            this.mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoLoadTime) && !cargoLoadTime.equals(mLoadingTime)) {
            isloadingTimeChange = true;
        }

        if (isloadingTimeChange) {
            this.mLoadingTime = cargoLoadTime;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            isCartWeightChanged = true;
        }

        if (isCartWeightChanged) {
            this.mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoProperty) && !cargoProperty.equals(mCargoProperty)) {
            isCargoProperty = true;
        }

        if (isCargoProperty) {
            this.mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(this.mCargoTypes)) {
            isCartTypeChanged = true;
        }

        if (isCartTypeChanged) {
            this.mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
        }

        // Any number of changed conditions lead to a single cancel and refresh.
        if (isTypeChanged
                || isLengthChanged
                || isLoadTypeChange
                || isTagChanged
                || isloadingTimeChange
                || isCartTypeChanged
                || isCartWeightChanged
                || isCargoProperty) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isOrderOrFilterChanged = true;
            // Makes the next refresh result send a filter report.
            isMainFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            // Both view contracts have their own scrollToTopWithoutAnim, so the cast is chosen by
            // which one the view implements.
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    /**
     * Same as the overload above without cargo property; mCargoProperty keeps its old value and
     * still goes into each request.
     */
    @Override
    public void onConditionSetChange(TruckLength truckLengths,
            int loadType,
            String cargoTags,
            String cargoLoadTime,
            String cargoTypes,
            String cargoWeight,
            HashMap<String, String> allTruckExtral, Integer... types) {
        boolean isTypeChanged = false;
        boolean isLengthChanged = false;
        boolean isLoadTypeChange = false;
        boolean isTagChanged = false;
        boolean isloadingTimeChange = false;
        boolean isCartTypeChanged = false;
        boolean isCartWeightChanged = false;

        List<Integer> newTruckTypes = null;
        if (types != null && types.length != 0) {
            newTruckTypes = Arrays.asList(types);
            isTypeChanged = !newTruckTypes.equals(mTruckTypes);
        }

        if (isTypeChanged) {
            mTruckTypes.clear();
            mTruckTypes.addAll(newTruckTypes);
            mIsFilterChanged = true;
        }

        if (truckLengths != null && !truckLengths.isEmpty() && !truckLengths.equals(this.mTruckLengths)) {
            isLengthChanged = true;
        }

        if (isLengthChanged) {
            this.mTruckLengths = truckLengths;
            mIsFilterChanged = true;
        }

        if (loadType != this.mTruckLoadStyle) {
            isLoadTypeChange = true;
        }

        if (isLoadTypeChange) {
            this.mTruckLoadStyle = loadType;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoTags) && !cargoTags.equals(mCargoTags)) {
            isTagChanged = true;
        }

        if (isTagChanged) {
            this.mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoLoadTime) && !cargoLoadTime.equals(mLoadingTime)) {
            isloadingTimeChange = true;
        }

        if (isloadingTimeChange) {
            this.mLoadingTime = cargoLoadTime;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            isCartWeightChanged = true;
        }

        if (isCartWeightChanged) {
            this.mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }

        if (!TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(this.mCargoTypes)) {
            isCartTypeChanged = true;
        }

        if (isCartTypeChanged) {
            this.mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
        }

        if (isTypeChanged
                || isLengthChanged
                || isLoadTypeChange
                || isTagChanged
                || isloadingTimeChange
                || isCartTypeChanged
                || isCartWeightChanged) {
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
     * Ignores an order equal to the current one. Otherwise it logs a tap with the previous and new
     * order before overwriting mOrderMethod, then cancels, refreshes and scrolls to top like a
     * filter change.
     */
    @Override
    public void onOrderMethodChange(String orderby) {
        LogUtil.d(TAG, "onOrderTypeChange: " + orderby);

        if (mOrderMethod.equals(orderby)) {
            return;
        }

        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("orderby")
                .tap()
                .param("last_order", mOrderMethod)
                .param("cur_order", orderby)
                .enqueue();

        mOrderMethod = orderby;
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
     * Takes over a filter and copies its values into this presenter's query. Returns at once if
     * the filter already reports this presenter as observer, so binding twice changes nothing.
     * Lists, lengths, loading time, weight and cargo types are copied only when non-empty and
     * different. Load style, cargo tags and order are copied whenever they differ, with no
     * emptiness check.
     */
    @Override
    public void bindFilter(CargoFilterForViewGoods filter) {
        if (filter == null) {
            return;
        }
        if (filter.getFilterObserver() == this.getFilterObserver()) {
            return;
        }
        filter.setFilterObserver(this.getFilterObserver());
        wFilter = new WeakReference<>(filter);
        List<Integer> start = filter.getStarts();
        if (start != null && start.size() > 0) {
            if (!start.equals(mStarts)) {
                mStarts.clear();
                mStarts.addAll(start);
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
        List<Integer> truckTypes = filter.getTruckTypes();
        if (truckTypes != null && truckTypes.size() > 0) {
            if (!truckTypes.equals(mTruckTypes)) {
                mTruckTypes.clear();
                mTruckTypes.addAll(truckTypes);
                mIsFilterChanged = true;
            }
        }
        TruckLength truckLengths = filter.getTruckLengths();
        if (truckLengths != null && !truckLengths.isEmpty()) {
            if (!truckLengths.equals(mTruckLengths)) {
                this.mTruckLengths = truckLengths;
                mIsFilterChanged = true;
            }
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
        String cargoTypes = filter.getCargoTypes();
        if (!TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(mCargoTypes)) {
            mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
        }
        String cargoTags = filter.getCargoTags();
        if (!cargoTags.equals(mCargoTags)) {
            mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }

        String oderMethod = filter.getOrderMethod();
        if (!mOrderMethod.equals(oderMethod)) {
            mOrderMethod = oderMethod;
            mIsFilterChanged = true;
        }
        // Reloads here only if the page is active and start() already ran; otherwise the next
        // start() sees mIsFilterChanged and loads.
        if (mIsFilterChanged && mView.isActive() && isStarted) {
            start();
        }

    }

    /**
     * Clears mIsLoading even when there is no call to cancel, so the refresh that follows is never
     * blocked by an old request.
     */
    protected void cancelCurrentLoadingTask() {
        if (mCurrentCall != null && !mCurrentCall.isCanceled()) {
            mCurrentCall.cancel();
            LogUtil.d(TAG, "cancelled current call.");
        }
        mIsLoading = false;
    }

    /**
     * Builds the request from the stored query and sends it. On refresh it first resets the
     * cursor, both offsets and mHasMore, and makes a new session id. Every page of one refresh
     * therefore shares the same session.
     */
    @Override
    public void requestData(final boolean isRefresh) {
        LogUtil.d(TAG, (mAroundStart ? "include" : "exclude")
                + " requestData(" + isRefresh + ")"
                + " start: " + mStarts
                + " end: " + mEnds
                + " type: " + mTruckTypes
                + " length: " + mTruckLengths
                + " cargoTags: " + mCargoTags
                + " LTL: " + mTruckLoadStyle
                + " mLoadingTime: " + mLoadingTime
                + " cargoTypes: " + mCargoTypes
                + " mCargoWeight: " + mCargoWeight);
        if (isRefresh) {
            mAfter = DEFAULT_AFTER;
            mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
            mRecCargoOffset = null;
            mHasMore = false;
            mSessionId = gerenateSessionId();
        }

        // Created from mConfig on each request, so it uses the custom Retrofit set up in the
        // constructor.
        final CargoService service = ServiceManager.getService(mConfig, CargoService.class);
        String adClientId = ApiManager.getImpl(ICargoListAdParameterService.class).getAdAppClientId();
        String adVistSummary = ApiManager.getImpl(ICargoListAdParameterService.class).getCargoListAdVisitSummary();

        CargoesWithDistanceRequest request = new CargoesWithDistanceRequest(mStarts,
                mEnds, mTruckTypes,
                mTruckLengths,
                mCargoTags,
                mTruckLoadStyle,
                mLoadingTime,
                mCargoTypes,
                mCargoWeight,
                mAfter,
                mAroundStart,
                mAdOffset,
                mRecCargoOffset,
                adClientId,
                adVistSummary,
                mOrderMethod,
                -1,
                null,
                mSessionId);
        // Computed now and captured by the callback, so the fast-filter guide check uses the
        // filters this request was sent with.
        boolean isHaveFilter = TruckLengthAndTypeUtils.isHaveFilter(mTruckLengths != null ? mTruckLengths.asList() : null, mTruckTypes, mTruckLoadStyle, mCargoTags, mLoadingTime, mCargoTypes, mCargoWeight);
        request.setFontType(FontScaleConfig.getFontType());
        request.setSearchScene("describeCargo");
        request.addSwipedCargoIds();
        request.setCargoAttributionList(mCargoProperty);
        // Exposed cargo ids go only with a refresh on the default page. They are copied into a new
        // set and then cleared from the helper, so each batch is sent once.
        if (isRefresh) {
            if (PAGE_NAME.equals(mPageName)) {
                if (MultiCargoExposureHelper.INSTANCE.getViewGoodsExposureCargoId() != null && MultiCargoExposureHelper.INSTANCE.getViewGoodsExposureCargoId().size() != 0) {
                    Set<Long> exposureIds = new HashSet<>(MultiCargoExposureHelper.INSTANCE.getViewGoodsExposureCargoId());
                    request.setExposureCargos(exposureIds);
                    MultiCargoExposureHelper.INSTANCE.clearViewGoodsExposureCargoId();
                }
            }
        }

        final Call<CargoesWithRecommendsResponse> call = service.getCargoesOnMultiEnd(request);

        // Refresh logs report auto false when the refresh came from an order or filter change and
        // auto true otherwise; load-more logs a separate element.
        if (isRefresh) {
            if (isOrderOrFilterChanged) {
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", false)
                        .enqueue();
            } else {
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", true)
                        .enqueue();
            }
        } else {
            YmmLogger.commonLog()
                    .page(mPageName)
                    .elementId("list_loadmore")
                    .tap()
                    .enqueue();
        }

        //保存当前的请求
        mCurrentCall = call;

        // Callbacks write presenter fields directly; the isRefresh captured here selects replace
        // versus append.
        call.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {

                // Posted on every successful refresh, before the view check, so listeners get it
                // even when the page is inactive.
                if (isRefresh) {
                    ZeroEvent zeroEvent = new ZeroEvent();
                    zeroEvent.setNeedUnRegisterPageName(mPageName);
                    EventBus.getDefault().post(zeroEvent);
                }

                // Cleared before the active check so an inactive page can still start new
                // requests. mIsFilterChanged stays set in that case, so the next start() reloads.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;

                if (!mView.isActive()) {
                    return;
                }

                isOrderOrFilterChanged = false;
                mIsFilterChanged = false;

                mResponse = response;

                // This exposure is sent only on the driver client and only when the response
                // offset equals exactly 20.
                if (ClientUtil.isDriverClient() && response != null && response.getOffset() == 20) {
                    CMModuleHelper.getTracker().exposure(mPageName, "cargo_number")
                            .param("count", response.cargoTotalCount)
                            .region("contents")
                            .track();
                }

                // Turns on the fast-filter guide for small trucks. That needs the offset to reach
                // the configured index and the user never to have dismissed it. It also needs
                // today's counter below the configured limit and no filter in the request.
                if (ClientUtil.isDriverClient() && response != null && response.getOffset() >= CargoDynamicConfigDataSource.getInstance().getSmallDriverRemindCargoIndex()) {
                    boolean neverRemind = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", "NEVER_REMIND", false);
                    boolean requestTimesGuard = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", TimeUtil.getDate(System.currentTimeMillis()) + "FILTER_TIMES", 0) >= CargoDynamicConfigDataSource.getInstance().smallTruckRemindTime();
                    if (CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray() && !neverRemind && !requestTimesGuard && !isHaveFilter) {
                        //隐藏为false，则展示引导快速筛选的fastFilter
                        response.hideFastFilter = false;
                        // Leaves a flag in shared preferences for code outside this class.
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "FAST_FILTER", "NEED_RECORD", true);
                    }
                }

                if (isRefresh) {
                    onRefreshResult(response);
                } else {
                    onGetMoreResult(response);
                }
                // currentDataSize is read after the result was merged, so it counts the whole
                // list, not just the new page.
                if (null != mDataChangeListener) {
                    ObservedData data = new ObservedData();
                    data.isRefresh = isRefresh;
                    data.currentDataSize = mData.size();
                    mDataChangeListener.onDataChanged(data);
                }
                onResponseSuccess(isRefresh, response);
                // The ad visit summary is cleared only after a success, so a failed request keeps
                // it for the next attempt.
                ApiManager.getImpl(ICargoListAdParameterService.class).clearCargoListAdVisitSummary();
                TrackUtil.subscribeListTrackEnd();
            }

            @Override
            public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo info) {
                // 若为取消的情况，不更新页面. The flags stay too: the canceller sets them for its own
                // new request.
                if (call.isCanceled()) {
                    return;
                }
                // Unlike success, isOrderOrFilterChanged is cleared here too, while
                // mIsFilterChanged stays set so a later start() can retry.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                isOrderOrFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                mView.showErrorView(info.getMessage());
                TrackUtil.subscribeListTrackEnd();
                // Reports only when the monitor service exists and the error has both a throwable
                // and a message; any exception while reporting is caught so the error view is
                // already shown regardless.
                IService monitorSvc = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService");
                if (monitorSvc != null && info.getThrowable() != null && info.getMessage() != null) {
                    try {
                        Map<String, Object> extraMap = new HashMap<>();
                        extraMap.put("errorCode", info.getErrorCode());
                        extraMap.put("errorType", info.getErrorType());
                        extraMap.put("throwable", ExceptionUtil.getStackTrace(info.getThrowable()));
                        extraMap.put("errorMsg", info.getMessage());
                        monitorSvc.call("monitorErrorLog", new Object[]{
                                "cbp",
                                "error",
                                "page_load_error",
                                mPageName,
                                ExceptionUtil.getStackTrace(info.getThrowable()),
                                extraMap
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Replaces the list with the new first page. It marks each card read or unread and stamps the
     * order and block window on it. It removes the guide block and, when hidden, the fast-filter
     * element. It then resets paging from the response, shows the result and sends reports.
     */
    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        sendIsVipBroadcastReceiver(response);
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        // The raw list size is kept separately in resultCount below, so reports count the server
        // rows, not the mapped ones.
        List<ListElement> temp = cargoListMapperV2.getRefreshCargoListDatas(response.getList());
        int position = -1;
        int index = 0;
        int fastFilterPos = -1;
        // Read ids for the current user, used to flag cards already opened.
        HashSet<Long> ids = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        guideBlock = null;
        for (int i = 0, size = temp.size(); i < size; i++) {
            ListElement element = temp.get(i);
            if (element instanceof SubscribeMessage) {
                ((SubscribeMessage) element).setRead(ids.contains(((SubscribeMessage) element).getId()));
                ((SubscribeMessage) element).scene = mOrderMethod;
                ((SubscribeMessage) element).blockWindow = response.blockWindow;
                // index counts every element, so only a card in position 0 is flagged; if a guide
                // block comes first, no card gets the flag.
                if (index == 0) {
                    //列表中的第一张货源卡片
                    ((SubscribeMessage) element).isFirstCargo = true;
                }
            }
            // Only the last guide block's position is kept; earlier ones stay in the list.
            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                position = index;
            }
            // Fast filter is dropped only when the response says to hide it; the success callback
            // may have set hideFastFilter to false for the guide.
            if (element instanceof FastFilter && response.hideFastFilter) {
                fastFilterPos = index;
            }
            index++;
        }
        if (response.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(response.blockWindow);
        }
        if (position != -1) {
            temp.remove(position);
        }
        if (fastFilterPos != -1) {
            // Removing the guide block shifts later items left. Example: guide at 2 and fast
            // filter at 5, so after removing 2 the filter sits at 4 and index 4 is removed. With
            // guide at 6, the filter at 5 is unaffected.
            temp.remove(position != -1 && position < fastFilterPos ? fastFilterPos - 1 : fastFilterPos);
        }
        // Called even when no guide block was found, passing null, so the receiver can hide an old
        // one.
        if (callback != null) {
            callback.onGetGuideBlock(guideBlock);
        }
        mData.addAll(temp);
        mPageNum = 0;        // 刷新时重置page num
        mHasMore = !response.isAll();  // 刷新时重置has more
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();
        SubscribeMessage lastElement = null;
        // 保存after用于下一次查询
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement element = mData.get(i);
            if (element instanceof SubscribeMessage) {
                lastElement = (SubscribeMessage) element;
                break;
            }
        }
        if (lastElement != null) {
            mAfter = ((SubscribeMessage) lastElement).getUpdateTime();
        }

        if (mView.isActive()) {
            if (response.getOptionConfig() != null) {
                // Tags from the response reach the filter only if it is still alive and bound to
                // this presenter.
                if (wFilter != null && wFilter.get() != null && wFilter.get().getFilterObserver() != null && wFilter.get().getFilterObserver() == getFilterObserver()) {
                    wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(response.getOptionConfig().getCargoTags()));
                }
            }
            if (mData.size() > 0) {
                mView.showContentView();
            } else {
                mView.showEmptyView();
            }
            // Content is set only when non-empty; an empty result shows the empty view with the
            // old adapter content left as is.
            if (mData.size() > 0) {
                mView.setContent(mData);
            }
        }

        int resultCount = response.getList() == null ? 0 : response.getList().size();

        Map<String, String> logExtra = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, resultCount, mTruckLoadStyle, mCargoTags, mLoadingTime, mCargoTypes, mCargoWeight, mOrderMethod);
        // The first result after creation sends no refresh or filter report; every later refresh
        // reports, plus a filter report after a condition-set change.
        if (!mIsPageViewReported) {
            mIsPageViewReported = true;
        } else {
            reportRefresh(logExtra);

            if (isMainFilterChanged) {
                reportFilter(logExtra);
                isMainFilterChanged = false;
            }
        }

        // Records the query time for a subscription: the nearby variant when searching around the
        // start, otherwise the overridable updateQueryTime.
        if (mSubscribeId != null) {
            if (mAroundStart) {
                new SubscribeModel().updateNearbyQueryTime(mSubscribeId.getSearchIds(), mSubscribeId.getGroupId());
            } else {
                updateQueryTime();
            }
        }
    }

    /**
     * Called only when mSubscribeId is non-null.
     */
    protected void updateQueryTime() {
        new SubscribeModel().updateQueryTime(mSubscribeId.getSearchIds(), mSubscribeId.getGroupId());
    }

    /**
     * Appends a further page. Unlike a refresh it keeps the previous guideBlock when the page has
     * none and leaves any fast-filter element in. It flags no first card and increments mPageNum.
     * Only the new elements are added to the view.
     */
    protected void onGetMoreResult(CargoesWithRecommendsResponse response) {
        sendIsVipBroadcastReceiver(response);
        List<ListElement> temp = cargoListMapperV2.getMoreCargoListDatas(response.getList());
        int position = -1;
        HashSet<Long> ids = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        int index = 0;
        for (int i = 0, size = temp.size(); i < size; i++) {
            ListElement element = temp.get(i);
            if (element instanceof SubscribeMessage) {
                ((SubscribeMessage) element).setRead(ids.contains(((SubscribeMessage) element).getId()));
                ((SubscribeMessage) element).scene = mOrderMethod;
                ((SubscribeMessage) element).blockWindow = response.blockWindow;
            }
            if (element instanceof GuideBlock) {
                guideBlock = (GuideBlock) element;
                position = index;
            }
            index++;
        }
        if (response.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(response.blockWindow);
        }
        if (position != -1) {
            temp.remove(position);
        }
        if (callback != null) {
            callback.onGetGuideBlock(guideBlock);
        }
        mData.addAll(temp);
        mPageNum++;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();
        SubscribeMessage lastElement = null;
        // 保存after用于下一次查询
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement element = mData.get(i);
            if (element instanceof SubscribeMessage) {
                lastElement = (SubscribeMessage) element;
                break;
            }
        }
        if (lastElement != null) {
            mAfter = ((SubscribeMessage) lastElement).getUpdateTime();
        }

        if (mView.isActive()) {
            if (response.getOptionConfig() != null) {
                if (wFilter != null && wFilter.get() != null && wFilter.get().getFilterObserver() != null && wFilter.get().getFilterObserver() == getFilterObserver()) {
                    wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(response.getOptionConfig().getCargoTags()));
                }
            }
            if (mData.size() > 0) {
                mView.showContentView();
            } else {
                mView.showEmptyView();
            }
            // Only the new elements go to the view, and only when there are any.
            if (mData.size() > 0 && temp.size() > 0) {
                mView.addContent(temp);
            }
        }

        int resultCount = response.getList() == null ? 0 : response.getList().size();

        Map<String, String> logExtra = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, resultCount, mTruckLoadStyle, mCargoTags, mLoadingTime, mCargoTypes, mCargoWeight, mOrderMethod);
        if (!mIsPageViewReported) {
            mIsPageViewReported = true;
        } else {
            // The load-more report uses mPageNum after the increment, so the first load-more
            // reports page_index 1.
            reportGetMore(logExtra);
        }
    }

    /**
     * Hook for subclasses; by default it forwards to the optional response callback.
     */
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse response) {
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack.onGetResponse(isRefresh, response);
        }
    }

    /**
     * 上报 pv
     */
    protected void reportPageView(Map<String, String> logExtra) {

        // Linetype falls back to 1 when mPageSource does not parse as an integer.
        YmmLogger.commonLog()
                .page(mPageName)
                .elementPageView()
                .view()
                .param("queryCondition", JsonUtil.toJson(logExtra))
                .param("Linetype", Numbers.parseIntegerSafely(mPageSource, 1))
                .enqueue();

    }

    /**
     * 上报刷新
     */
    protected void reportRefresh(Map<String, String> logExtra) {

        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("refresh")
                .tap()
                .param("queryCondition", JsonUtil.toJson(logExtra))
                .enqueue();

    }

    /**
     * 上报加载更多
     */
    protected void reportGetMore(Map<String, String> logExtra) {

        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("go_page")
                .tap()
                .param("queryCondition", JsonUtil.toJson(logExtra))
                .enqueue();

    }

    /**
     * 上报应用筛选
     */
    protected void reportFilter(Map<String, String> logExtra) {

        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("filter")
                .tap()
                .param("queryCondition", JsonUtil.toJson(logExtra))
                .enqueue();

    }

    /**
     * Builds the query condition map sent with every report. The subscription id goes in first:
     * searchId if set, else a group id that is non-empty and not "0". Otherwise the searchId is
     * written only when the searchIds string is empty. page_index is the mPageNum at call time.
     */
    protected Map<String, String> getLogExtra(final List<Integer> startIds, final List<Integer> endIds,
                                              final TruckLength truckLengths, final List<Integer>
                                                      truckTypes, int resultCount, int onlyLclCargo,
                                              String cargoTags, String loadingTime, String cargoTypes, String cargoWeight, String orderBy) {
        Map<String, String> logExtra = new ArrayMap<>();

        if (mSubscribeId != null) {
            if (!TextUtils.isEmpty(mSubscribeId.getSearchId())) {
                logExtra.put("search_id", mSubscribeId.getSearchId());
            } else if (!TextUtils.isEmpty(mSubscribeId.getGroupId()) && !"0".equals(mSubscribeId.getGroupId())) {
                logExtra.put("group_id", mSubscribeId.getGroupId());
            } else {
                if (TextUtils.isEmpty(mSubscribeId.getSearchIds())) {
                    logExtra.put("search_id", mSubscribeId.getSearchId());
                }
            }
        }

        logExtra.put("start_city", intToString(startIds));
        logExtra.put("end_city", intToString(endIds));
        logExtra.put("truck_len", truckLengths == null ? "" : truckLengths.getDiscreteReportString());
        logExtra.put("truck_len_interval", truckLengths == null ? "" : truckLengths.getContinuousReportString());
        logExtra.put("truck_type", intToString(truckTypes));
        logExtra.put("tab_name", getReportTabName());
        logExtra.put("result_cnt", resultCount + "");
        logExtra.put("page_index", mPageNum + "");
        logExtra.put("only_lclcargo", String.valueOf(onlyLclCargo));
        logExtra.put("cargo_tag_list", cargoTags);
        logExtra.put("loadDateTimeType", loadingTime);
        logExtra.put("rangeTruckWeight", cargoWeight);
        logExtra.put("isCustom_weightRange", String.valueOf(TruckLengthAndTypeUtils.isCustomCargoWeight(cargoWeight)));
        // The key for cargo types depends on the dynamic config, so reports carry them under one
        // of two names.
        String cargoTypekey = CargoDynamicConfigDataSource.getInstance().isEnableNewCargoType() ? "cargoCategoryList" : "cargoType";
        logExtra.put(cargoTypekey, cargoTypes);
        logExtra.put("isGrayscale_nearby", FindGoodsNearbyUtils.isShowLoadingDistance() + ""); // 装货地显示距离灰度
        logExtra.put("isGrayscale_transport", FindGoodsNearbyUtils.isShowTransportDistance() + ""); // 运价显示距离灰度

        logExtra.put("orderBy", orderBy);

        return logExtra;
    }

    /**
     * Reported tab depends only on whether the list searches around the start.
     */
    @Override
    public String getReportTabName() {
        if (mAroundStart) {
            return "surroundings";
        } else {
            return "start_city";
        }
    }

    /**
     * Joins ids with commas and no spaces; [3, 7, 12] gives "3,7,12" and an empty list gives an
     * empty string.
     */
    protected static String intToString(List<Integer> list) {
        Iterator<Integer> iterator = list.iterator();
        if (!iterator.hasNext()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(iterator.next());
        while (iterator.hasNext()) {
            sb.append(',');
            sb.append(iterator.next());
        }
        return sb.toString();
    }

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
     * Sends the membership fields of each response as a local broadcast within the app process; a
     * null response sends nothing.
     */
    protected void sendIsVipBroadcastReceiver(CargoesWithRecommendsResponse response) {
        if (response == null) {
            return;
        }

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

    public interface GuideBlockCallback {
        void onGetGuideBlock(GuideBlock block); // GuideBlock为空的时候返回为空
    }

    /**
     * Random UUID, so each refresh gets a session id distinct from earlier ones.
     */
    protected String gerenateSessionId() {
        return UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Returns null here; no dynamic result info is kept by this presenter.
     */
    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        return null;
    }

    /**
     * No-op here; carpool changes do not alter this presenter's query.
     */
    @Override
    public void onConditionDynamicSetChange(List<CarpoolModel> carpoolList) {
        return;
    }

    /**
     * No-op here; this overload does not change the query or refresh.
     */
    @Override
    public void onConditionSetChange(TruckLength truckLengths, int loadStyle, String cargoProperty, String cargoTags, String cargoLoadTime, String cargoWeight, String theCargoTypes, String paramExtra, HashMap<String, String> findfreightFilterMap, List<String> cargoAttributeList, Integer... types) {
        return;
    }

    /**
     * Returns this presenter; subclasses that override it change which filter binding start and
     * bindFilter accept.
     */
    @Override
    public CargoFilterForViewGoods.Observer getFilterObserver() {
        return this;
    }

    /**
     * No-op here; nothing is stored and no refresh happens.
     */
    @Override
    public void onConditionSetChangeNoRefresh(Integer start, List<Integer> startIds, TruckLength truckLengths, String cargoProperty, int loadStyle, String cargoTags, String loadingTime, String cargoWeight, String theCargoTypes, List<Integer> types, boolean showMoreStart) {
        return;
    }

    /**
     * No-op here; extra filter data is not part of this presenter's request.
     */
    @Override
    public void onExtraChange(ExtraFilterData data) {
        return;
    }

    /**
     * No-op here; voice robot changes do not update the stored regions.
     */
    @Override
    public void onVoiceRobotChange(ExtraFilterData data, List<Integer> startIds, List<Integer> endIds) {
        return;
    }

    public void setmOnResponseCallBack(OnResponseCallBack responseCallBack) {
        mOnResponseCallBack = responseCallBack;
    }

    /**
     * Notified from onResponseSuccess after each successful response while the view is active,
     * after the list was updated.
     */
    public interface OnResponseCallBack {
        /**
         * response成功，内部使用，无流程控制功能。
         */
        void onGetResponse(boolean isRefresh, CargoesWithRecommendsResponse response);
    }

    /**
     * Null until a success callback runs while the view is active.
     */
    public CargoesWithRecommendsResponse getResponse() {
        return mResponse;
    }

    public interface DataChageListener {
        /**
         * response成功，内部使用，无流程控制功能。
         */
        void onDataChanged(ObservedData data);
    }

    /**
     * Inner, non-static class; a new instance is made for each successful response and handed to
     * the data change listener.
     */
    public class ObservedData {
        public boolean isRefresh;
        public int currentDataSize;
    }

    /**
     * No-op here; this overload neither stores the conditions nor refreshes.
     */
    @Override
    public void onConditionSetChangeNoRefresh(boolean isFromSmartRobot, TruckLength truckLengths, int loadStyle, String cargoProperty, String cargoTags, String cargoLoadTime, String cargoWeight, String theCargoTypes, String paramExtra, HashMap<String, String> findfreightFilterMap, List<String> cargoAttributeList, Integer... types) {
        return;
    }


}
