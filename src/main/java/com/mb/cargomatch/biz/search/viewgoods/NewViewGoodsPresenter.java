/*
 * Drives a cargo list page for a subscribed route: it holds the current search conditions (start
 * and end area ids, truck types and lengths, load style, loading time, cargo weight, type,
 * property and tags, four screen-code lists and the sort order) and turns them into list requests.
 * A filter widget is bound through bindFilter and reports edits through the observer callbacks;
 * each callback compares the new values with the stored ones, sets mIsFilterChanged, cancels the
 * running call, shows the loading view and calls refresh. start() decides whether to reuse mData,
 * keep waiting on a call already in flight, or issue a new request. requestData builds the request
 * body in buildListParam and handles the reply: rendering, analytics, subscription query-time
 * updates, and error reporting. The filter is held weakly, and it only counts as bound while its
 * observer is this presenter.
 */
package com.mb.cargomatch.biz.search.viewgoods;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.JsonObject;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet;
import com.mb.cargomatch.common.list.itemrefresh.ZeroEvent;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForViewGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.model.CarpoolModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListOptConfigCargoTag;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.mb.cargomatch.common.list.list.model.MBStandardRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.mb.cargomatch.common.list.list.model.StandardCargoList;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.mb.cargomatch.common.list.listener.CommonListMonitorListener;
import com.mb.cargomatch.common.list.net.ViewGoodsSearchNet;
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.AllNewFilterForSubscribeUtils;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.mb.cargomatch.common.utils.MultiCargoExposureHelper;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.mb.cargomatch.common.utils.TrackUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.Response;
import com.mb.lib.network.error.ErrorInfo;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.ICargoListAdParameterService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * display subscribed goods in a list
 */
public class NewViewGoodsPresenter extends MBCargoStandardPresenter implements CargoFilterForViewGoods.Observer, ViewGoodsContract.Presenter {
    protected static final String TAG = "Cargoes.P";
    /**
     * Constant true, so every debug log guarded by it runs.
     */
    protected static final boolean DEBUG = true;

    /**
     * Start area ids sent as the route origin; like the two lists below it, the list object is
     * never replaced, only cleared and refilled, so the final reference stays valid.
     */
    protected final List<Integer> mStarts = new ArrayList<>();
    /**
     * Destination area ids for the route part of the request; filled by the constructor,
     * onEndChange and bindFilter.
     */
    protected final List<Integer> mEnds = new ArrayList<>();
    /**
     * Truck type ids; an empty list means no type filter, and initExtraDataAndRequest and
     * onExtraChange can empty it.
     */
    protected final List<Integer> mTruckTypes = new ArrayList<>();
    /**
     * Selected truck lengths; null until first set, so buildListParam and getLogExtra check for
     * null before reading it.
     */
    protected TruckLength mTruckLengths;
    /**
     * Load style code; initExtraDataAndRequest and onExtraChange store -1 when nothing is
     * selected, while a new presenter starts at 0, so the first onExtraChange with no selection
     * already counts as a change.
     */
    protected int mTruckLoadStyle; //用车方式
    /**
     * Starts as an empty string so the receiver-side equals calls in the change callbacks do not
     * fail on a fresh presenter.
     */
    protected String mOrderMethod = "";
    /**
     * Comma-joined selection or null; buildListParam splits it back into a list for the cargo part
     * of the request, as it does for the four strings below.
     */
    protected String mLoadingTime;//装货时间
    protected String mCargoTypes;//货物类型
    protected String mCargoWeight;//货物载重
    protected String mCargoProperty;//货物属性
    /**
     * Comma-joined cargo tag selection; bindFilter copies the filter's value whenever it differs,
     * even an empty one, unlike the other strings.
     */
    protected String mCargoTags;//货源类型
    /**
     * Each of these five lists is either null or non-empty when set by onExtraChange or
     * initExtraDataAndRequest, because an empty incoming list is mapped to null.
     */
    protected List<String> mCargoCapacity;// 旧版本体积
    protected List<String> mCargoExclusiveRights;//独家专享
    protected List<String> mCargoGoodsQuality;//货物品质
    protected List<String> mCargoGoodsCategory;//货物分类
    protected List<String> mCargoGoodsProperty;//货物特性
    protected GuideBlock guideBlock;

    /**
     * Set by every callback that finds a real change; in this class it is cleared only in
     * onBizSuccess, so a failed or null response leaves it set and the next start() requests
     * again.
     */
    protected boolean mIsFilterChanged = false;
    /**
     * True while a request started because of a filter change is still in flight, which lets
     * start() avoid sending the same request twice.
     */
    protected boolean mIsLoadingOnLastFilterChanged = false;
    /**
     * Set by start(); initExtraDataAndRequest and bindFilter call start() themselves only after
     * this is true, so data is not requested before the page first starts.
     */
    protected boolean isStarted = false;
    /**
     * Makes the next successful refresh send one filter report, after which it is cleared.
     */
    protected boolean isMainFilterChanged = false;
    /**
     * Chooses the "auto" value of the refresh tap log: false after a user-driven order or filter
     * change, true otherwise.
     */
    protected boolean isOrderOrFilterChanged = false;
    /**
     * Weak so the presenter does not keep the filter alive; each use checks get() for null and
     * that the filter's observer is this presenter.
     */
    protected WeakReference<CargoFilterForViewGoods> wFilter;
    /**
     * Used as the analytics page name and, via ListPageNameConstant, as the request's business
     * party name; only PAGE_NAME enables the exposure ids, one-shot source and extended field map.
     */
    private String mPageName = PAGE_NAME;
    protected String mPageSource;
    /**
     * Keeps the first successful refresh from sending a filter report.
     */
    protected boolean isFirstIn = true;

    /**
     * Copies starts and ends into the presenter's own lists, so later changes to the caller's
     * lists do not reach it; both must be non-null, because addAll throws on null.
     */
    public NewViewGoodsPresenter(BaseListContract.View view, List<Integer> starts, List<Integer> ends,
                                 boolean aroundStart, SubscribeId subscribeId, String pageSource) {
        super(view, PAGE_NAME, null);
        mStarts.clear();
        mStarts.addAll(starts);
        mEnds.clear();
        mEnds.addAll(ends);
        mAroundStart = aroundStart;
        mSubscribeId = subscribeId;
        mPageSource = pageSource;
    }

    /**
     * Prefix joined with the user id to form the per-user storage key read in
     * getBizExtentedFieldMap.
     */
    private static final String PACKAGE_NO_INTEREST_KEY = "package_no_interest_key";

    /**
     * Default page name; it also gates the one-shot request fields and the extended field map in
     * buildListParam.
     */
    protected static final String PAGE_NAME = "subscribe_cargolist";

    /**
     * The listener gets the refresh flag and the current mData size after each successful
     * response.
     */
    public void setDataChangeListener(DataChageListener listener) {
        mDataChangeListener = listener;
    }

    /**
     * Both values go out only with the next refresh request on the default page, and
     * buildListParam then clears them.
     */
    public void setSourceAndInComingParam(String source, String incomingParams) {
        this.mIncomingParam = incomingParams;
        this.mSource = source;
    }

    public interface DataChageListener {
        void onDataChanged(ObservedData data);
    }

    public void setGuideBlockCallback(GuideBlockCallback callback) {
        this.callback = callback;
    }

    protected GuideBlockCallback callback;
    protected DataChageListener mDataChangeListener;

    private String mSource;
    private String mIncomingParam;

    /**
     * The request runs only when there is no data yet or the filter changed; otherwise the cached
     * mData is shown again as empty or as content.
     */
    @Override
    public void start() {
        if (DEBUG) {
            LogUtil.d(TAG, "start");
        }
        if (mData == null || mIsFilterChanged) {
            // A call is in flight: either wait for it or, if it predates a filter change, replace
            // it.
            if (mIsLoading) {//数据正在加载中
                // The running call was itself started for the latest filter change, so its result
                // will already match and only the loading view is needed.
                if (mIsFilterChanged && mIsLoadingOnLastFilterChanged) {//在上一次filter发生变化的时候就在加载数据，此时不重新去请求数据
                    mView.showLoadingView();
                } else if (mIsFilterChanged) {//filter发生变化，加载中，取消之前的请求，重新开始
                    // The running call was started with old conditions; it is cancelled and a
                    // refresh is sent with the current ones, or the empty view is shown when the
                    // start is not usable.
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
                } else {//当前仍在加载，没有filter发生变化，不重新去请求
                    // The first load is still running and nothing changed, so the same call is
                    // awaited.
                    mView.showLoadingView();
                }
            } else {//没有在加载数据的状态下，去重新请求数据
                // No bound filter whose observer is this presenter: no request yet, but isStarted
                // is set so that a later bindFilter or initExtraDataAndRequest calls start()
                // again.
                if (wFilter == null || wFilter.get() == null || wFilter.get().getFilterObserver() == null
                        || wFilter.get().getFilterObserver() != getFilterObserver()) {
                    isStarted = true;
                    return;
                }

                // For example, starts [0] fail isParamStartValid and give the empty view with no
                // request, while [12] or [0, 12] request a fresh page.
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
            }
        } else {
            // Cached data is reused; an empty list shows the empty view instead of an empty
            // content view.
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
     * A null or empty name falls back to PAGE_NAME, so mPageName is never empty after this call;
     * the base class is told the same name.
     */
    public void setPageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            mPageName = PAGE_NAME;
        } else {
            mPageName = pageName;
        }
        setCurrentPageName(mPageName);
    }

    /**
     * A start is usable if there is more than one id or the single id is positive: [] and [0]
     * fail, [5] and [0, 3] pass.
     */
    protected boolean isParamStartValid() {
        return mStarts.size() > 0 && (mStarts.get(0) > 0 || mStarts.size() > 1);
    }

    /**
     * Ignores null or empty input, a single id of zero or less, and a list equal to the current
     * one; Arrays.asList equality depends on order, so [1, 2] after [2, 1] counts as a change.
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
        List<Integer> temp = Arrays.asList(starts);
        if (temp.equals(mStarts)) {
            return;
        }
        // State is replaced before the old call is cancelled, so the refresh below is built from
        // the new starts.
        mStarts.clear();
        mStarts.addAll(temp);
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    /**
     * Same flow as onStartChange, but only a single negative id is rejected, so a single 0 is
     * accepted as a destination while it is refused as a start.
     */
    @Override
    public void onEndChange(Integer... ends) {
        if (DEBUG) {
            LogUtil.d(TAG, "onEndChange: " + Arrays.toString(ends));
        }
        if (ends == null || ends.length == 0) {
            return;
        }
        if (ends.length == 1 && ends[0] < 0) {
            return;
        }
        List<Integer> temp = Arrays.asList(ends);
        if (temp.equals(mEnds)) {
            return;
        }
        mEnds.clear();
        mEnds.addAll(temp);
        mIsFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    /**
     * A single 0 is ignored rather than stored, so this callback cannot clear the type list;
     * unlike start and end changes it also sets isOrderOrFilterChanged.
     */
    @Override
    public void onTruckTypeChange(Integer... types) {
        if (DEBUG) {
            LogUtil.d(TAG, "onTruckTypeChange: " + Arrays.toString(types));
        }
        if (types == null || types.length == 0) {
            return;
        }
        if (types.length == 1 && types[0] == 0) {
            // 选择全部车型时不处理
            return;
        }
        List<Integer> temp = Arrays.asList(types);
        if (temp.equals(mTruckTypes)) {
            return;
        }
        mTruckTypes.clear();
        mTruckTypes.addAll(temp);
        mIsFilterChanged = true;
        isOrderOrFilterChanged = true;
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        if (mView.isActive()) {
            mView.showLoadingView();
        }
        refresh();
    }

    //用筛选数据初始化全部条件，并在已启动时重新请求
    public void initExtraDataAndRequest(ExtraFilterData data) {
        List<Integer> temp = new ArrayList<>();
        if (data != null && data.truckTypeResult != null && data.truckTypeResult.truckTypeList != null && data.truckTypeResult.truckTypeList.size() != 0) {
            for (int i = 0; i < data.truckTypeResult.truckTypeList.size(); i++) {
                // Each type entry must be a numeric string, because Integer.valueOf throws
                // NumberFormatException otherwise.
                Integer item = Integer.valueOf(data.truckTypeResult.truckTypeList.get(i));
                temp.add(item);
            }
        }
        mTruckTypes.clear();
        mTruckTypes.addAll(temp);

        List<TruckLengthOpt> temp1 = new ArrayList<>();
        if (data != null && data.truckLengthResult != null && data.truckLengthResult.truckLengthList != null && data.truckLengthResult.truckLengthList.size() != 0) {
            for (int i = 0; i < data.truckLengthResult.truckLengthList.size(); i++) {
                float length = Float.parseFloat(data.truckLengthResult.truckLengthList.get(i));
                TruckLengthOpt result = new TruckLengthOptValue(length);
                temp1.add(result);
            }
        }
        // With no lengths the builder still produces a TruckLength, here an empty one rather than
        // null.
        TruckLength.Builder builder = new TruckLength.Builder();
        for (TruckLengthOpt lengthOpt : temp1) {
            builder.add(lengthOpt);
        }
        mTruckLengths = builder.build();

        // Only the first use-car entry is used; for example ["2", "1"] stores 2, and a missing or
        // empty list stores -1.
        mTruckLoadStyle = data != null && data.useCarTypeResult != null && data.useCarTypeResult.useCarType != null && data.useCarTypeResult.useCarType.size() != 0 ? Integer.parseInt(data.useCarTypeResult.useCarType.get(0)) : -1;
        // The list is joined with commas, or null when absent or empty; the same rule applies to
        // weight, property, types and tags below.
        String loadingTime = data != null && data.loadTimeResult != null && data.loadTimeResult.loadTimeList != null && data.loadTimeResult.loadTimeList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(data.loadTimeResult.loadTimeList) : null;
        mLoadingTime = loadingTime;

        //车型载重范围
        String cargoWeight = data != null && data.cargoWeightResult != null && data.cargoWeightResult.cargoWeightList != null && data.cargoWeightResult.cargoWeightList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(data.cargoWeightResult.cargoWeightList) : null;
        mCargoWeight = cargoWeight;

        // The list field refers to the list object held by data, not a new list.
        List<String> cargoCapacity = data != null && data.cargoCapacityResult != null && data.cargoCapacityResult.oldCargoVolumeList != null && data.cargoCapacityResult.oldCargoVolumeList.size() != 0 ? data.cargoCapacityResult.oldCargoVolumeList : null;
        mCargoCapacity = cargoCapacity;

        String cargoProperty = data != null && data.cargoAttributionResult != null && data.cargoAttributionResult.cargoAttributionList != null && data.cargoAttributionResult.cargoAttributionList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(data.cargoAttributionResult.cargoAttributionList) : null;
        mCargoProperty = cargoProperty;

        String cargoTypes = data != null && data.cargoTypeResult != null && data.cargoTypeResult.cargoTypeList != null && data.cargoTypeResult.cargoTypeList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(data.cargoTypeResult.cargoTypeList) : null;
        mCargoTypes = cargoTypes;

        String cargoTags = data != null && data.searchOnlyResult != null && data.searchOnlyResult.searchOnlyList != null && data.searchOnlyResult.searchOnlyList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(data.searchOnlyResult.searchOnlyList) : null;
        mCargoTags = cargoTags;

        //独家专享
        List<String> cargoExclusiveRights = data != null && data.exclusiveRightsResult != null && data.exclusiveRightsResult.exclusiveRightsList != null && data.exclusiveRightsResult.exclusiveRightsList.size() != 0 ? data.exclusiveRightsResult.exclusiveRightsList : null;
        mCargoExclusiveRights = cargoExclusiveRights;

        //货物品质
        List<String> cargoGoodsQuality = data != null && data.goodsQualityResult != null && data.goodsQualityResult.goodsQualityList != null && data.goodsQualityResult.goodsQualityList.size() != 0 ? data.goodsQualityResult.goodsQualityList : null;
        mCargoGoodsQuality = cargoGoodsQuality;

        //货物分类
        List<String> cargoGoodsCategory = data != null && data.goodsCategoryResult != null && data.goodsCategoryResult.goodsCategoryList != null && data.goodsCategoryResult.goodsCategoryList.size() != 0 ? data.goodsCategoryResult.goodsCategoryList : null;
        mCargoGoodsCategory = cargoGoodsCategory;

        //货物特性
        List<String> cargoGoodsProperty = data != null && data.goodsPropertyResult != null && data.goodsPropertyResult.goodsPropertyList != null && data.goodsPropertyResult.goodsPropertyList.size() != 0 ? data.goodsPropertyResult.goodsPropertyList : null;
        mCargoGoodsProperty = cargoGoodsProperty;
        // The sort order comes from the bound filter when it has one; otherwise the previous value
        // is kept.
        if (wFilter != null && wFilter.get() != null && wFilter.get().getOrderMethod() != null) {
            String method = wFilter.get().getOrderMethod();
            if (!mOrderMethod.equals(method)) {
                mOrderMethod = method;
            }
        }
        // Any call in flight is cancelled and every change flag is set, so the start() below takes
        // the filter-changed path and requests with the new conditions.
        cancelCurrentLoadingTask();
        mIsLoadingOnLastFilterChanged = true;
        isOrderOrFilterChanged = true;
        isMainFilterChanged = true;
        mIsFilterChanged = true;
        if (mView.isActive() && isStarted) {
            start();
        }
    }

    /**
     * Compares each condition of the incoming selection with the stored one, replaces only the
     * ones that differ, and refreshes once if any differed, scrolling the list back to the top.
     */
    @Override
    public void onExtraChange(ExtraFilterData extraFilterData) {
        List<Integer> temp = new ArrayList<>();
        if (extraFilterData != null && extraFilterData.truckTypeResult != null && extraFilterData.truckTypeResult.truckTypeList != null && extraFilterData.truckTypeResult.truckTypeList.size() != 0) {
            for (int i = 0; i < extraFilterData.truckTypeResult.truckTypeList.size(); i++) {
                Integer item = Integer.valueOf(extraFilterData.truckTypeResult.truckTypeList.get(i));
                temp.add(item);
            }
        }
        // An empty selection gives an empty list, so clearing all truck types counts as a change.
        boolean hasTruckTypeChange = !temp.equals(mTruckTypes);
        if (hasTruckTypeChange) {
            mTruckTypes.clear();
            mTruckTypes.addAll(temp);
            mIsFilterChanged = true;
        }

        // Lengths are parsed with Float.parseFloat, which throws NumberFormatException on a
        // non-numeric entry.
        List<TruckLengthOpt> temp1 = new ArrayList<>();
        if (extraFilterData != null && extraFilterData.truckLengthResult != null && extraFilterData.truckLengthResult.truckLengthList != null && extraFilterData.truckLengthResult.truckLengthList.size() != 0) {
            for (int i = 0; i < extraFilterData.truckLengthResult.truckLengthList.size(); i++) {
                float length = Float.parseFloat(extraFilterData.truckLengthResult.truckLengthList.get(i));
                TruckLengthOpt result = new TruckLengthOptValue(length);
                temp1.add(result);
            }
        }
        TruckLength.Builder builder = new TruckLength.Builder();
        for (TruckLengthOpt lengthOpt : temp1) {
            builder.add(lengthOpt);
        }
        boolean hasTruckLengthChange = false;
        TruckLength truckLength = builder.build();
        // A change is either a non-empty new set that differs, or an empty new set replacing a
        // non-empty one; old null with new empty is not a change.
        if (truckLength != null && !truckLength.isEmpty() && !truckLength.equals(mTruckLengths)) {
            hasTruckLengthChange = true;
        }
        if (truckLength != null && truckLength.isEmpty() && mTruckLengths != null && !mTruckLengths.isEmpty()) {
            hasTruckLengthChange = true;
        }
        if (hasTruckLengthChange) {
            mTruckLengths = truckLength;
            mIsFilterChanged = true;
        }

        int temp2 = -1;
        if (extraFilterData != null && extraFilterData.useCarTypeResult != null && extraFilterData.useCarTypeResult.useCarType != null && extraFilterData.useCarTypeResult.useCarType.size() != 0) {
            temp2 = Integer.parseInt(extraFilterData.useCarTypeResult.useCarType.get(0));
        }
        // The use-car selection maps to -1 when absent, so clearing it after 2 gives -1 and counts
        // as a change.
        boolean hasLtlChange = temp2 != mTruckLoadStyle;
        if (hasLtlChange) {
            mTruckLoadStyle = temp2;
            mIsFilterChanged = true;
        }
        //获取装货数据
        String temp3 = extraFilterData != null && extraFilterData.loadTimeResult != null && extraFilterData.loadTimeResult.loadTimeList != null && extraFilterData.loadTimeResult.loadTimeList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(extraFilterData.loadTimeResult.loadTimeList) : null;
        boolean hasLoadingTimeChange = false;
        // For a string condition, a change is a non-empty differing value, or a null new value
        // replacing a non-null one; for example "1,2" after null and null after "1,2" are both
        // changes.
        if (temp3 != null && !TextUtils.isEmpty(temp3) && !temp3.equals(mLoadingTime)) {
            hasLoadingTimeChange = true;
        }
        if (mLoadingTime != null && temp3 == null) {
            hasLoadingTimeChange = true;
        }
        if (hasLoadingTimeChange) {
            mLoadingTime = temp3;
            mIsFilterChanged = true;
        }
        //货物载重
        String temp4 = extraFilterData != null && extraFilterData.cargoWeightResult != null && extraFilterData.cargoWeightResult.cargoWeightList != null && extraFilterData.cargoWeightResult.cargoWeightList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(extraFilterData.cargoWeightResult.cargoWeightList) : null;
        boolean hasCargoWeightChange = false;
        if (temp4 != null && !TextUtils.isEmpty(temp4) && !temp4.equals(mCargoWeight)) {
            hasCargoWeightChange = true;
        }
        if (mCargoWeight != null && temp4 == null) {
            hasCargoWeightChange = true;
        }
        if (hasCargoWeightChange) {
            mCargoWeight = temp4;
            mIsFilterChanged = true;
        }

        //旧版体积
        List<String> temp5 = extraFilterData != null && extraFilterData.cargoCapacityResult != null && extraFilterData.cargoCapacityResult.oldCargoVolumeList != null && extraFilterData.cargoCapacityResult.oldCargoVolumeList.size() != 0 ? extraFilterData.cargoCapacityResult.oldCargoVolumeList : null;
        boolean hasCargoCapacityChange = false;
        // List conditions are compared as sets through mutual containsAll, so order and duplicates
        // do not matter: ["1", "2"] after ["2", "1"] is no change, while ["1"] after ["1", "2"]
        // is.
        if (temp5 != null && mCargoCapacity != null && (!temp5.containsAll(mCargoCapacity) || !mCargoCapacity.containsAll(temp5))) {
            hasCargoCapacityChange = true;
        }
        if (mCargoCapacity != null && temp5 == null) {
            hasCargoCapacityChange = true;
        }
        if (temp5 != null && mCargoCapacity == null) {
            hasCargoCapacityChange = true;
        }
        if (hasCargoCapacityChange) {
            mCargoCapacity = temp5;
            mIsFilterChanged = true;
        }

        //货物属性
        String temp6 = extraFilterData != null && extraFilterData.cargoAttributionResult != null && extraFilterData.cargoAttributionResult.cargoAttributionList != null && extraFilterData.cargoAttributionResult.cargoAttributionList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(extraFilterData.cargoAttributionResult.cargoAttributionList) : null;
        boolean hasCargoPropertyChanged = false;
        if (temp6 != null && !TextUtils.isEmpty(temp6) && !temp6.equals(mCargoProperty)) {
            hasCargoPropertyChanged = true;
        }
        if (mCargoProperty != null && temp6 == null) {
            hasCargoPropertyChanged = true;
        }
        // Since a non-empty value never equals null, the first check already covers this case.
        if (temp6 != null && mCargoProperty == null) {
            hasCargoPropertyChanged = true;
        }

        if (hasCargoPropertyChanged) {
            mCargoProperty = temp6;
            mIsFilterChanged = true;
        }


        //货物类型
        String temp7 = extraFilterData != null && extraFilterData.cargoTypeResult != null && extraFilterData.cargoTypeResult.cargoTypeList != null && extraFilterData.cargoTypeResult.cargoTypeList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(extraFilterData.cargoTypeResult.cargoTypeList) : null;
        boolean hasCargoTypeChanged = false;
        if (temp7 != null && !TextUtils.isEmpty(temp7) && !temp7.equals(mCargoTypes)) {
            hasCargoTypeChanged = true;
        }
        if (mCargoTypes != null && temp7 == null) {
            hasCargoTypeChanged = true;
        }
        if (hasCargoTypeChanged) {
            mCargoTypes = temp7;
            mIsFilterChanged = true;
        }

        //货源类型
        String temp8 = extraFilterData != null && extraFilterData.searchOnlyResult != null && extraFilterData.searchOnlyResult.searchOnlyList != null && extraFilterData.searchOnlyResult.searchOnlyList.size() != 0 ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(extraFilterData.searchOnlyResult.searchOnlyList) : null;
        boolean hasCargoTagChanged = false;
        if (temp8 != null && !TextUtils.isEmpty(temp8) && !temp8.equals(mCargoTags)) {
            hasCargoTagChanged = true;
        }
        if (mCargoTags != null && temp8 == null) {
            hasCargoTagChanged = true;
        }

        if (hasCargoTagChanged) {
            mCargoTags = temp8;
            mIsFilterChanged = true;
        }

        //独家专享
        List<String> temp9 = extraFilterData != null && extraFilterData.exclusiveRightsResult != null && extraFilterData.exclusiveRightsResult.exclusiveRightsList != null && extraFilterData.exclusiveRightsResult.exclusiveRightsList.size() != 0 ? extraFilterData.exclusiveRightsResult.exclusiveRightsList : null;
        boolean hasCargoExclusiveRightsChanged = false;
        if (temp9 != null && mCargoExclusiveRights != null && (!temp9.containsAll(mCargoExclusiveRights) || !mCargoExclusiveRights.containsAll(temp9))) {
            hasCargoExclusiveRightsChanged = true;
        }
        if (mCargoExclusiveRights != null && temp9 == null) {
            hasCargoExclusiveRightsChanged = true;
        }
        if (temp9 != null && mCargoExclusiveRights == null) {
            hasCargoExclusiveRightsChanged = true;
        }
        if (hasCargoExclusiveRightsChanged) {
            mCargoExclusiveRights = temp9;
            mIsFilterChanged = true;
        }

        //货物品质
        List<String> temp10 = extraFilterData != null && extraFilterData.goodsQualityResult != null && extraFilterData.goodsQualityResult.goodsQualityList != null && extraFilterData.goodsQualityResult.goodsQualityList.size() != 0 ? extraFilterData.goodsQualityResult.goodsQualityList : null;
        boolean hasCargoGoodsQualityChanged = false;
        if (temp10 != null && mCargoGoodsQuality != null && (!temp10.containsAll(mCargoGoodsQuality) || !mCargoGoodsQuality.containsAll(temp10))) {
            hasCargoGoodsQualityChanged = true;
        }
        if (mCargoGoodsQuality != null && temp10 == null) {
            hasCargoGoodsQualityChanged = true;
        }
        if (temp10 != null && mCargoGoodsQuality == null) {
            hasCargoGoodsQualityChanged = true;
        }
        if (hasCargoGoodsQualityChanged) {
            mCargoGoodsQuality = temp10;
            mIsFilterChanged = true;
        }

        //货物分类
        List<String> temp11 = extraFilterData != null && extraFilterData.goodsCategoryResult != null && extraFilterData.goodsCategoryResult.goodsCategoryList != null && extraFilterData.goodsCategoryResult.goodsCategoryList.size() != 0 ? extraFilterData.goodsCategoryResult.goodsCategoryList : null;
        boolean hasCargoGoodsCategoryChanged = false;
        if (temp11 != null && mCargoGoodsCategory != null && (!temp11.containsAll(mCargoGoodsCategory) || !mCargoGoodsCategory.containsAll(temp11))) {
            hasCargoGoodsCategoryChanged = true;
        }
        if (mCargoGoodsCategory != null && temp11 == null) {
            hasCargoGoodsCategoryChanged = true;
        }
        if (temp11 != null && mCargoGoodsCategory == null) {
            hasCargoGoodsCategoryChanged = true;
        }
        if (hasCargoGoodsCategoryChanged) {
            mCargoGoodsCategory = temp11;
            mIsFilterChanged = true;
        }

        //货物特性
        List<String> temp12 = extraFilterData != null && extraFilterData.goodsPropertyResult != null && extraFilterData.goodsPropertyResult.goodsPropertyList != null && extraFilterData.goodsPropertyResult.goodsPropertyList.size() != 0 ? extraFilterData.goodsPropertyResult.goodsPropertyList : null;
        boolean hasCargoGoodsPropertyChanged = false;
        if (temp12 != null && mCargoGoodsProperty != null && (!temp12.containsAll(mCargoGoodsProperty) || !mCargoGoodsProperty.containsAll(temp12))) {
            hasCargoGoodsPropertyChanged = true;
        }
        if (mCargoGoodsProperty != null && temp12 == null) {
            hasCargoGoodsPropertyChanged = true;
        }
        if (temp12 != null && mCargoGoodsProperty == null) {
            hasCargoGoodsPropertyChanged = true;
        }
        if (hasCargoGoodsPropertyChanged) {
            mCargoGoodsProperty = temp12;
            mIsFilterChanged = true;
        }

        // 排序方式
        boolean hasOrderMethodChange = false;
        // The sort order is not part of the extra data, so it is read from the bound filter and
        // counts as one more change source.
        if (wFilter != null && wFilter.get() != null && wFilter.get().getOrderMethod() != null) {
            String method = wFilter.get().getOrderMethod();
            if (!mOrderMethod.equals(method)) {
                hasOrderMethodChange = true;
                mOrderMethod = method;
            }
        }

        // One combined check, so several fields changing at once still send only one refresh.
        if (hasTruckTypeChange || hasTruckLengthChange || hasLtlChange || hasCargoTagChanged || hasLoadingTimeChange
                || hasCargoTypeChanged || hasCargoWeightChange || hasCargoCapacityChange
                || hasCargoPropertyChanged || hasCargoExclusiveRightsChanged || hasCargoGoodsQualityChanged || hasCargoGoodsCategoryChanged || hasCargoGoodsPropertyChanged || hasOrderMethodChange
        ) {
            cancelCurrentLoadingTask();
            mIsLoadingOnLastFilterChanged = true;
            isOrderOrFilterChanged = true;
            isMainFilterChanged = true;
            if (mView.isActive()) {
                mView.showLoadingView();
            }
            refresh();
            // The view is scrolled to the top without animation, and only if it implements one of
            // the two contracts.
            if (mView instanceof FindGoodsContract.View) {
                ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
            } else if (mView instanceof ViewGoodsContract.View) {
                ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
            }
        }
    }

    /**
     * A null or empty set is ignored, so this callback cannot clear the length filter;
     * onExtraChange is the path that can.
     */
    @Override
    public void onTruckLengthChange(TruckLength lengths) {
        if (DEBUG) {
            LogUtil.d(TAG, "onTruckLengthChange: " + lengths);
        }
        if (lengths == null || lengths.isEmpty()) {
            return;
        }
        if (lengths.equals(mTruckLengths)) {
            return;
        }
        mTruckLengths = lengths;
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
     * Only non-empty incoming values replace stored ones, so null or empty arguments leave the old
     * condition in place instead of clearing it; guardCargoExtra is not read.
     */
    @Override
    public void onConditionSetChange(TruckLength lengths, int ltl, String cargoProperty, String cargoTags, String loadingTime, String cargoTypes, String cargoWeight, HashMap<String, String> guardCargoExtra, Integer... truckTypes) {
        boolean hasTypeChange = false;
        List<Integer> types = null;
        // Null or empty truckTypes leave mTruckTypes unchanged.
        if (truckTypes != null && truckTypes.length != 0) {
            List<Integer> temp1 = Arrays.asList(truckTypes);
            types = temp1;
            hasTypeChange = !types.equals(mTruckTypes);

        }

        if (hasTypeChange) {
            mTruckTypes.clear();
            mTruckTypes.addAll(types);
            mIsFilterChanged = true;
        }

        boolean hasLengthChanged = false;
        if (lengths != null && !lengths.isEmpty() && !lengths.equals(mTruckLengths)) {
            hasLengthChanged = true;
        }
        if (hasLengthChanged) {
            mTruckLengths = lengths;
            mIsFilterChanged = true;
        }

        // The load style is always compared, so any value different from the stored one, including
        // -1, counts as a change.
        boolean hasLtlChange = ltl != mTruckLoadStyle;
        if (hasLtlChange) {
            mTruckLoadStyle = ltl;
            mIsFilterChanged = true;
        }

        boolean hasLoadingTimeChange = false;
        if (!TextUtils.isEmpty(loadingTime) && !loadingTime.equals(mLoadingTime)) {
            hasLoadingTimeChange = true;
        }

        if (hasLoadingTimeChange) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
        }

        boolean hasCargoWeightChanged = false;
        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            hasCargoWeightChanged = true;
        }

        if (hasCargoWeightChanged) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }

        boolean hasCargoPropertyChanged = false;
        if (!TextUtils.isEmpty(cargoProperty) && !cargoProperty.equals(mCargoProperty)) {
            hasCargoPropertyChanged = true;
        }
        if (hasCargoPropertyChanged) {
            mCargoProperty = cargoProperty;
            mIsFilterChanged = true;
        }

        boolean hasCargoTypeChanged = false;
        if (!TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(mCargoTypes)) {
            hasCargoTypeChanged = true;
        }
        if (hasCargoTypeChanged) {
            mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
        }
        boolean hasCargoTagChanged = false;
        if (!TextUtils.isEmpty(cargoTags) && !cargoTags.equals(mCargoTags)) {
            hasCargoTagChanged = true;
        }
        if (hasCargoTagChanged) {
            mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }
        // Order method is not checked here, so a sort change alone never triggers this refresh.
        if (hasTypeChange || hasLengthChanged || hasLtlChange
                || hasCargoTagChanged || hasLoadingTimeChange
                || hasCargoTypeChanged || hasCargoWeightChanged
                || hasCargoPropertyChanged
        ) {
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
     * Same rules as the overload above, without a cargo property argument, so mCargoProperty is
     * left untouched.
     */
    @Override
    public void onConditionSetChange(TruckLength lengths, int ltl, String cargoTags, String loadingTime, String cargoTypes, String cargoWeight, HashMap<String, String> guardCargoExtra, Integer... truckTypes) {
        boolean hasTypeChange = false;
        List<Integer> types = null;
        if (truckTypes != null && truckTypes.length != 0) {
            types = Arrays.asList(truckTypes);
            hasTypeChange = !types.equals(mTruckTypes);
        }

        if (hasTypeChange) {
            mTruckTypes.clear();
            mTruckTypes.addAll(types);
            mIsFilterChanged = true;
        }

        boolean hasLengthChanged = false;
        if (lengths != null && !lengths.isEmpty() && !lengths.equals(mTruckLengths)) {
            hasLengthChanged = true;
        }
        if (hasLengthChanged) {
            mTruckLengths = lengths;
            mIsFilterChanged = true;
        }

        boolean hasLtlChange = ltl != mTruckLoadStyle;
        if (hasLtlChange) {
            mTruckLoadStyle = ltl;
            mIsFilterChanged = true;
        }

        boolean hasLoadingTimeChange = false;
        if (!TextUtils.isEmpty(loadingTime) && !loadingTime.equals(mLoadingTime)) {
            hasLoadingTimeChange = true;
        }
        if (hasLoadingTimeChange) {
            mLoadingTime = loadingTime;
            mIsFilterChanged = true;
        }

        boolean hasCargoWeightChanged = false;
        if (!TextUtils.isEmpty(cargoWeight) && !cargoWeight.equals(mCargoWeight)) {
            hasCargoWeightChanged = true;
        }
        if (hasCargoWeightChanged) {
            mCargoWeight = cargoWeight;
            mIsFilterChanged = true;
        }

        boolean hasCargoTypeChanged = false;
        if (!TextUtils.isEmpty(cargoTypes) && !cargoTypes.equals(mCargoTypes)) {
            hasCargoTypeChanged = true;
        }
        if (hasCargoTypeChanged) {
            mCargoTypes = cargoTypes;
            mIsFilterChanged = true;
        }
        boolean hasCargoTagChanged = false;
        if (!TextUtils.isEmpty(cargoTags) && !cargoTags.equals(mCargoTags)) {
            hasCargoTagChanged = true;
        }
        if (hasCargoTagChanged) {
            mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }
        if (hasTypeChange || hasLengthChanged || hasLtlChange
                || hasCargoTagChanged || hasLoadingTimeChange
                || hasCargoTypeChanged || hasCargoWeightChanged
        ) {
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

    @Override
    public void onConditionSetChange(TruckLength lengths, int ltl, String cargoProperty, String cargoTags, String loadingTime,
                                     String cargoTypes, String cargoWeight, String cargoCapacity,
                                     HashMap<String, String> guardCargoExtra, List<String> exclusiveIds, Integer... truckTypes) {

    }

    @Override
    public void onConditionDynamicSetChange(List<CarpoolModel> carpoolModels) {

    }

    @Override
    public void onVoiceRobotChange(ExtraFilterData currentExtraFilterData, List<Integer> startsList, List<Integer> endsList) {

    }

    @Override
    public void onConditionSetChangeNoRefresh(boolean fromFindAll, TruckLength lengths, int ltl, String cargoProperty, String cargoTags,
                                              String loadingTime, String cargoTypes, String cargoWeight, String cargoCapacity,
                                              HashMap<String, String> guardCargoExtra, List<String> exclusiveIds, Integer... truckTypes) {

    }

    /**
     * Runs the base behaviour first; if the view is inactive nothing more happens, otherwise the
     * list scrolls to the top with animation and refreshes.
     */
    @Override
    public void findAllRefresh() {
        super.findAllRefresh();
        if (!mView.isActive()) {
            return;
        }
        if (mView instanceof ViewGoodsContract.View) {
            ((ViewGoodsContract.View) mView).scrollToTop();
        }
        refresh();
    }

    @Override
    public void onConditionSetChangeNoRefresh(Integer startId, List<Integer> startIds, TruckLength lengths, String cargoTags,
                                              int ltl, String loadingTime, String cargoTypes, String cargoWeight, String cargoCapacity,
                                              List<Integer> truckTypes, boolean orderRefreshLoading) {

    }


    /**
     * Logs the switch with the old and new order, then refreshes; it sets isOrderOrFilterChanged
     * but not isMainFilterChanged, so no filter report follows the response.
     */
    @Override
    public void onOrderMethodChange(String orderMethod) {
        if (DEBUG) {
            LogUtil.d(TAG, "onOrderTypeChange: " + orderMethod);
        }
        // Same-order taps are ignored before logging, so repeated taps send no request or event.
        if (mOrderMethod.equals(orderMethod)) {
            return;
        }
        YmmLogger.commonLog().page(mPageName).elementId("orderby").tap().
                param("last_order", mOrderMethod).
                param("cur_order", orderMethod).enqueue();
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


    //只绑定筛选器，不触发请求
    public void bindFilterWithoutRequest(CargoFilterForViewGoods filter) {
        if (filter == null) {
            return;
        }
        if (filter.getFilterObserver() == getFilterObserver()) {
            return;
        }
        filter.setFilterObserver(getFilterObserver());
        wFilter = new WeakReference<>(filter);
    }

    /**
     * Takes over the filter: links it, copies each non-empty differing condition from it, and
     * restarts if anything changed and the page already started; binding the same observer again
     * is a no-op.
     */
    @Override
    public void bindFilter(CargoFilterForViewGoods filter) {
        if (filter == null) {
            return;
        }
        if (filter.getFilterObserver() == getFilterObserver()) {
            //only take care of last bind;
            return;
        }
        filter.setFilterObserver(getFilterObserver());
        wFilter = new WeakReference<>(filter);

        // Null or empty starts from the filter keep the constructor's starts; the same rule holds
        // for ends, types and lengths below.
        List<Integer> start = filter.getStarts();
        if (start != null && start.size() > 0 && !start.equals(mStarts)) {
            mStarts.clear();
            mStarts.addAll(start);
            mIsFilterChanged = true;
        }

        List<Integer> end = filter.getEnds();
        if (end != null && end.size() > 0 && !end.equals(mEnds)) {
            mEnds.clear();
            mEnds.addAll(end);
            mIsFilterChanged = true;
        }

        List<Integer> types = filter.getTruckTypes();
        if (types != null && types.size() > 0 && !types.equals(mTruckTypes)) {
            mTruckTypes.clear();
            mTruckTypes.addAll(types);
            mIsFilterChanged = true;
        }

        TruckLength lengths = filter.getTruckLengths();
        if (lengths != null && !lengths.isEmpty() && !lengths.equals(mTruckLengths)) {
            mTruckLengths = lengths;
            mIsFilterChanged = true;
        }

        // The load style is copied whenever it differs, with no empty check.
        int ltl = filter.getTruckLoadStyle();
        if (ltl != mTruckLoadStyle) {
            mTruckLoadStyle = ltl;
            mIsFilterChanged = true;
        }
        String loadingTime = filter.getLoadingTime();
        if (!TextUtils.isEmpty(loadingTime)) {
            if (!loadingTime.equals(mLoadingTime)) {
                mLoadingTime = loadingTime;
                mIsFilterChanged = true;
            }
        }
        String cargoProperty = filter.getCargoProperty();

        if (!TextUtils.isEmpty(cargoProperty) && !cargoProperty.equals(mCargoProperty)) {
            mCargoProperty = cargoProperty;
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

        // Unlike the other strings, tags are compared without an emptiness check, so an empty
        // value from the filter replaces a stored one.
        String cargoTags = filter.getCargoTags();
        if (!cargoTags.equals(mCargoTags)) {
            mCargoTags = cargoTags;
            mIsFilterChanged = true;
        }
        String orderMethod = filter.getOrderMethod();
        if (orderMethod != null && !mOrderMethod.equals(orderMethod)) {
            mOrderMethod = orderMethod;
            mIsFilterChanged = true;
        }
        // If the page has not started yet, the copied state simply waits for the first start().
        if (mIsFilterChanged && mView.isActive() && isStarted) {
            start();
        }

    }

    /**
     * Only a ViewGoodsSearchNet call can be cancelled here, but mIsLoading is cleared in every
     * case, so start() treats the presenter as idle afterwards.
     */
    protected void cancelCurrentLoadingTask() {
        if (getCall() instanceof ViewGoodsSearchNet) {
            ((ViewGoodsSearchNet) getCall()).cancelCurrentCall();
        }
        if (DEBUG) {
            LogUtil.d(TAG, "cancelled current call.");
        }
        mIsLoading = false;
    }

    //筛选
    private List<Integer> buildScreenCodes() {
        List<String> list = new ArrayList<>();
        if (mCargoExclusiveRights != null && !mCargoExclusiveRights.isEmpty()) {
            list.addAll(mCargoExclusiveRights);
        }
        if (mCargoGoodsQuality != null && !mCargoGoodsQuality.isEmpty()) {
            list.addAll(mCargoGoodsQuality);
        }
        if (mCargoGoodsCategory != null && !mCargoGoodsCategory.isEmpty()) {
            list.addAll(mCargoGoodsCategory);
        }
        if (mCargoGoodsProperty != null && !mCargoGoodsProperty.isEmpty()) {
            list.addAll(mCargoGoodsProperty);
        }
        if (list != null && !list.isEmpty()) {
            List<Integer> intList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                intList.add(Integer.valueOf(list.get(i)));
            }
            return intList;
        } else {
            return null;
        }
    }


    /**
     * Builds the request body from stored state; if the call is not a ViewGoodsSearchNet, an empty
     * ListParam is returned.
     */
    private ListParam buildListParam(boolean refresh) {
        ListParam param = new ListParam();

        if (getCall() instanceof ViewGoodsSearchNet) {
            // Paging comes from the call object's offset, total and count, combined with the
            // current sort order.
            MBStandardRequest.PageRequestDTO pageRequestDTO = new MBStandardRequest.PageRequestDTO(((ViewGoodsSearchNet) getCall()).getMOffSet()
                    , ((ViewGoodsSearchNet) getCall()).getMTotalCount(),
                    ((ViewGoodsSearchNet) getCall()).getMCount(), mOrderMethod);
            param.mbStandardRequest = new MBStandardRequest(ListPageNameConstant.getBusinessPartyNameForBffSearch(mPageName),
                    pageRequestDTO, ((ViewGoodsSearchNet) getCall()).getLocation(null));

            //携带服务端下发的serverInfo
            if (((ViewGoodsSearchNet) getCall()).getMServerInfo() != null) {
                String serverInfo = ((ViewGoodsSearchNet) getCall()).getMServerInfo();
                if (serverInfo != null) {
                    MBStandardRequest.CommonExtentedRequestDTO dto = new MBStandardRequest.CommonExtentedRequestDTO(serverInfo);
                    param.mbStandardRequest.setCommonExtentedRequestDTO(dto);
                }
            }

            // The extended part is created if missing so the screen codes have a place to go;
            // empty codes are pruned again further down.
            if (param.mbStandardRequest.getCommonExtentedRequestDTO() == null) {
                MBStandardRequest.CommonExtentedRequestDTO dto = new MBStandardRequest.CommonExtentedRequestDTO(null);
                //筛选条件赋值
                dto.setScreenItemCodes(buildScreenCodes());
                param.mbStandardRequest.setCommonExtentedRequestDTO(dto);
            } else {
                //筛选条件赋值
                param.mbStandardRequest.getCommonExtentedRequestDTO().setScreenItemCodes(buildScreenCodes());
            }

            // These fields go out only on a refresh of the default page and are consumed there, so
            // load-more requests and other page names never carry them.
            if (refresh && PAGE_NAME.equals(mPageName)) {
                //关联本地的曝光商机集合id，使用后清空
                if (MultiCargoExposureHelper.INSTANCE.getViewGoodsExposureCargoId() != null
                        && MultiCargoExposureHelper.INSTANCE.getViewGoodsExposureCargoId().size() != 0) {
                    // The ids are copied into a new set before the helper is cleared, so the clear
                    // does not empty the set held by the request.
                    HashSet exposureCargos = new HashSet(MultiCargoExposureHelper.INSTANCE.getViewGoodsExposureCargoId());
                    param.mbStandardRequest.getCommonExtentedRequestDTO().setExposureCargos(exposureCargos);
                    MultiCargoExposureHelper.INSTANCE.clearViewGoodsExposureCargoId();
                }
                //携带来源信息，只使用一次
                if (!TextUtils.isEmpty(mSource) || !TextUtils.isEmpty(mIncomingParam)) {
                    MBStandardRequest.InComingSource source = new MBStandardRequest.InComingSource();
                    if (!TextUtils.isEmpty(mSource)) {
                        source.setSource(mSource);
                    }
                    if (!TextUtils.isEmpty(mIncomingParam)) {
                        JsonObject incomingParamJson = null;
                        // A parse failure leaves the incoming param null but still sends the
                        // source part.
                        try {
                            incomingParamJson = JsonUtil.fromJson(mIncomingParam, JsonObject.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        source.setIncomingParam(incomingParamJson);
                    }
                    if (param.mbStandardRequest.getCommonExtentedRequestDTO().getCommonExtendMap() == null) {
                        MBStandardRequest.CommonExtendMap commonExtendMap = new MBStandardRequest.CommonExtendMap();
                        commonExtendMap.setIncomingSource(source);
                        param.mbStandardRequest.getCommonExtentedRequestDTO().setCommonExtendMap(commonExtendMap);
                    } else {
                        param.mbStandardRequest.getCommonExtentedRequestDTO().getCommonExtendMap().setIncomingSource(source);
                    }
                }
                // Cleared after any default-page refresh, even when both were empty, so they are
                // sent at most once.
                mSource = null;
                mIncomingParam = null;
            }
            // Route part is built from the current start and end lists only.
            param.mbStandardRequest.setRouteRequestDTO(ViewGoodsBuildRequestUtil.INSTANCE.getRouteRequestDTO(mStarts, mEnds, null));

            // The cargo part takes the comma strings split back into lists plus the capacity list;
            // the later arguments are passed as null.
            param.mbStandardRequest.setCargoRequestDTO(ViewGoodsBuildRequestUtil.INSTANCE.getCargoRequestDTO(null,
                    ViewGoodsBuildRequestUtil.INSTANCE.convertString2List(mCargoWeight), ViewGoodsBuildRequestUtil.INSTANCE.convertCapacityList(mCargoCapacity),
                    ViewGoodsBuildRequestUtil.INSTANCE.convertString2List(mCargoTypes),
                    ViewGoodsBuildRequestUtil.INSTANCE.convertString2List(mCargoTags), ViewGoodsBuildRequestUtil.INSTANCE.convertString2List(mLoadingTime)
                    , ViewGoodsBuildRequestUtil.INSTANCE.convertString2List(mCargoProperty),
                    null,
                    null,
                    null,
                    null,
                    null
                    ));
            // Lengths go out as their discrete list, or null when no length set exists.
            param.mbStandardRequest.setTruckRequestDTO(ViewGoodsBuildRequestUtil.INSTANCE.getTruckRequestDTO(mTruckLengths != null ? mTruckLengths.getDiscreteListForNewFilter() : null,
                    mTruckTypes, ViewGoodsBuildRequestUtil.INSTANCE.convertInt2List(mTruckLoadStyle)));

            if (mPageName != null && mPageName.equals(PAGE_NAME)) {
                //预埋字段
                param.mbStandardRequest.setBizExtentedFieldMap(getBizExtentedFieldMap());
            }

            // An extended part with no gray flags, exposure ids, screen codes, server info or
            // extend map is dropped, so the request carries null instead of an empty object.
            if (param.mbStandardRequest.getCommonExtentedRequestDTO() != null
                    && CollectionUtil.isEmpty(param.mbStandardRequest.getCommonExtentedRequestDTO().getBusinessGray())
                    && CollectionUtil.isEmpty(param.mbStandardRequest.getCommonExtentedRequestDTO().getExposureCargos())
                    && CollectionUtil.isEmpty(param.mbStandardRequest.getCommonExtentedRequestDTO().getScreenItemCodes())
                    && TextUtils.isEmpty(param.mbStandardRequest.getCommonExtentedRequestDTO().getServerInfo())
                    && param.mbStandardRequest.getCommonExtentedRequestDTO().getCommonExtendMap() == null
            ) {
                param.mbStandardRequest.setCommonExtentedRequestDTO(null);
            }

            // The find-all flag is read and reset, so only one request is marked as coming from
            // find-all.
            param.isFindAll = getIsFromFindAll();
            setIsFromFindAll(false);
        }
        return param;
    }

    /**
     * 预埋字段
     *
     */
    private Map<String, String> getBizExtentedFieldMap() {
        String data = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(PACKAGE_NO_INTEREST_KEY + ApiManager.getImpl(AccountService.class).getUserId());
        if (!TextUtils.isEmpty(data)) {
            if ("0".equals(data)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("packageCargoTopFlag", "0");
                return map;
            }
        }
        return null;
    }

    /**
     * Does nothing without a call object; otherwise it logs a refresh or load-more tap and sends
     * the request built by buildListParam, with the handlers below updating state and view.
     */
    @Override
    public void requestData(final boolean refresh) {
        if (DEBUG) {
            LogUtil.d(TAG, (mAroundStart ? "include" : "exclude") + " requestData(" + refresh + ") start: " + mStarts + " end: " + mEnds + " type: " + mTruckTypes + " length: " + mTruckLengths + " cargoTags: " +
                    mCargoTags + " LTL: " + mTruckLoadStyle + " mLoadingTime: " + mLoadingTime + " cargoTypes: " + mCargoTypes + " mCargoWeight: " + mCargoWeight);
        }
        if (getCall() == null) {
            return;
        }
        if (refresh) {
            // Refresh logs carry auto=false when the user changed the order or filter, and
            // auto=true otherwise, such as a pull to refresh.
            if (isOrderOrFilterChanged) {
                YmmLogger.commonLog().page(mPageName).elementId("list_refresh").tap().
                        param("auto", false).
                        enqueue();
            } else {
                YmmLogger.commonLog().page(mPageName).elementId("list_refresh").tap().
                        param("auto", true).
                        enqueue();
            }
        } else {
            YmmLogger.commonLog().page(mPageName).elementId("list_loadmore").tap().
                    enqueue();
        }

        getCall().doRequest(refresh, buildListParam(refresh), new MBCargoStandardSearchNet.StandardNetCallBack() {
            @Override
            public void onNetworkResponse(Call<MBCargoStandardResponse> call, Response<MBCargoStandardResponse> response) {

            }

            @Override
            public void onComplete(Object request) {

            }

            @Override
            public void onBizSuccess(MBCargoStandardResponse data) {
                // The zero event is posted with this page name on every successful refresh, even
                // when the view is no longer active.
                if (refresh) {
                    ZeroEvent event = new ZeroEvent();
                    event.setNeedUnRegisterPageName(mPageName);
                    EventBus.getDefault().post(event);
                }
                // Loading flags are cleared before the active check, so a reply that arrives after
                // the page left still ends the loading state.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                // A null response is tracked as an error and stops here, leaving mIsFilterChanged
                // set, so the next start() requests again.
                if (data == null) {
                    //异常页面上报
                    CommonListMonitorListener.INSTANCE.trackError(mPageName, 301, "接口异常", "response == null");
                    return;
                }
                AllNewFilterForSubscribeUtils.INSTANCE.saveFilterSourceData(data);
                // More pages exist unless the server marks the result as complete.
                mHasMore = !data.isAll();

                isOrderOrFilterChanged = false;
                mIsFilterChanged = false;
                // The total-count exposure is tracked only when the returned offset is exactly 20
                // and a total count is present.
                if (data.getData() != null && data.getData().getCargoData() != null && data.getData().getCargoData().getOffset() != null && data.getData().getCargoData().getOffset() == 20 && data.getData().getCargoData().getTotalCount() != null) {
                    CMModuleHelper.getTracker().exposure(mPageName, "cargo_number")
                            .param("count", data.getData().getCargoData().getTotalCount().intValue())
                            .region("contents")
                            .track();
                }

                if (refresh) {
                    // A refresh with no data part allows no further load-more.
                    if (data.getData() == null) {
                        mHasMore = false;
                    }
                    if (mView instanceof ViewGoodsFragment) {
                        ((ViewGoodsFragment) mView).reattachStickHeaderItemDecoration();
                    }
                }

                // Cargo tag options from the response update the filter only while it is still
                // bound to this presenter.
                if (data.getData() != null && data.getData().getExt() != null
                        && data.getData().getExt().getSubscribeAndNearby() != null
                        && data.getData().getExt().getSubscribeAndNearby().getOptionConfig() != null
                        && (wFilter != null && wFilter.get() != null && wFilter.get().getFilterObserver() != null && wFilter.get().getFilterObserver() == getFilterObserver())
                ) {
                    wFilter.get().updateFilterCargoTags(ListOptConfigCargoTag.parseToAttributeList(data.getData().getExt().getSubscribeAndNearby().getOptionConfig().getCargoTags()));
                }

                // Missing cargo data is passed as null so the base onDataResult still runs for
                // this page.
                if (data.getData() != null && data.getData().getCargoData() != null && data.getData().getCargoData().getCargoList() != null) {
                    onDataResult(refresh, data.getData().getCargoData().getCargoList(), getConfig().needFloatHeader);
                } else {
                    onDataResult(refresh, null, getConfig().needFloatHeader);
                }

                // Runs after onDataResult, so currentDataSize is the size of mData after the new
                // page was applied.
                if (mDataChangeListener != null) {
                    ObservedData observedData = new ObservedData();
                    observedData.isRefresh = refresh;
                    observedData.currentDataSize = mData.size();
                    mDataChangeListener.onDataChanged(observedData);
                }
                onResponseSuccess(refresh, data);
                ApiManager.getImpl(ICargoListAdParameterService.class).clearCargoListAdVisitSummary();
                TrackUtil.subscribeListTrackEnd();
                mIsLoading = false;
                //统计本次返回的货源条数用于上报
                int resultCount = 0;
                if (data.getData() != null && data.getData().getCargoData() != null && data.getData().getCargoData().getCargoList() != null) {
                    List<StandardCargoList> standardList = data.getData().getCargoData().getCargoList();
                    for (int i = 0; i < standardList.size(); i++) {
                        if (standardList.get(i) == null) {
                            continue;
                        }
                        List<ListElement> body = standardList.get(i).getBody();
                        if (body != null) {
                            resultCount += body.size();
                        }
                    }
                }

                Map<String, String> logExtra = getLogExtra(mStarts, mEnds, mTruckLengths, mTruckTypes, resultCount, mTruckLoadStyle, mCargoTags, mLoadingTime, mCargoTypes, mCargoWeight, mOrderMethod);
                if (refresh) {
                    reportRefresh(logExtra);
                    // After a filter change only a later refresh reports it, because the first
                    // refresh of the page is skipped by isFirstIn.
                    if (isMainFilterChanged) {
                        if (!isFirstIn) {
                            reportFilter(logExtra);
                        }
                        isMainFilterChanged = false;
                    }
                    // With a subscription id, a refresh updates its query time: the nearby variant
                    // when mAroundStart is set, otherwise the overridable updateQueryTime.
                    if (mSubscribeId != null) {
                        if (mAroundStart) {
                            new SubscribeModel().updateNearbyQueryTime(mSubscribeId.getSearchIds(), mSubscribeId.getGroupId());
                        } else {
                            updateQueryTime();
                        }
                    }
                    isFirstIn = false;
                } else {
                    reportGetMore(logExtra);
                }
            }

            @Override
            public void onError(Object request, ErrorInfo errorInfo) {
                // Flags are reset before the active check, so the presenter is idle even if the
                // view is gone.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                isOrderOrFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                // Without error info a fixed message is shown.
                mView.showErrorView(errorInfo!=null ? errorInfo.getMessage() : "接口错误，请稍后再试");
                TrackUtil.subscribeListTrackEnd();
                //error report
                IService iService = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService");
                if (iService == null) {
                    mIsLoading = false;
                    return;
                }
                if (errorInfo == null || errorInfo.getThrowable() == null || errorInfo.getMessage() == null) {
                    mIsLoading = false;
                    return;
                }
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("errorCode", errorInfo.getErrorCode());
                    map.put("errorType", errorInfo.getErrorType());
                    map.put("throwable", ExceptionUtil.getStackTrace(errorInfo.getThrowable()));
                    map.put("errorMsg", errorInfo.getMessage());
                    iService.call("monitorErrorLog", new Object[]{
                            "cbp", "error",
                            "page_load_error", mPageName,
                            ExceptionUtil.getStackTrace(errorInfo.getThrowable())
                            , map});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mIsLoading = false;
            }
        });
    }

    /**
     * Requires mSubscribeId; in this class it is only called after that null check.
     */
    protected void updateQueryTime() {
        new SubscribeModel().updateQueryTime(mSubscribeId.getSearchIds(), mSubscribeId.getGroupId());
    }

    /**
     * Subclass hook; the default passes the response to the registered callback, if any.
     */
    protected void onResponseSuccess(boolean refresh, MBCargoStandardResponse data) {
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack.onGetResponse(refresh, data);
        }
    }

    /**
     * Refresh, load-more and filter reports differ only in element id; each sends the conditions
     * map as JSON under queryCondition.
     */
    protected void reportRefresh(Map<String, String> logExtra) {
        YmmLogger.commonLog().page(mPageName).elementId("refresh").tap().
                param("queryCondition", JsonUtil.toJson(logExtra)).
                enqueue();
    }

    protected void reportGetMore(Map<String, String> logExtra) {
        YmmLogger.commonLog().page(mPageName).elementId("go_page").tap().
                param("queryCondition", JsonUtil.toJson(logExtra)).
                enqueue();
    }

    protected void reportFilter(Map<String, String> logExtra) {
        YmmLogger.commonLog().page(mPageName).elementId("filter").tap().
                param("queryCondition", JsonUtil.toJson(logExtra)).
                enqueue();
    }

    /**
     * Builds the analytics map of the current conditions, adding one subscription identifier: the
     * searchId if non-empty, else a groupId other than empty or "0", else the searchId again when
     * searchIds is empty.
     */
    protected Map<String, String> getLogExtra(List<Integer> starts, List<Integer> ends, TruckLength lengths, List<Integer> types, int resultCount, int ltl, String cargoTags,
                                              String loadingTime, String cargoTypes, String cargoWeight, String orderMethod
    ) {
        // ArrayMap accepts null values, so conditions that are null go in as null entries.
        Map<String, String> logExtra = new ArrayMap<>();
        if (mSubscribeId != null) {
            if (!TextUtils.isEmpty(mSubscribeId.getSearchId())) {
                logExtra.put("search_id", mSubscribeId.getSearchId());
            } else if (!TextUtils.isEmpty(mSubscribeId.getGroupId()) && !"0".equals(mSubscribeId.getGroupId())) {
                logExtra.put("group_id", mSubscribeId.getGroupId());
            } else if (TextUtils.isEmpty(mSubscribeId.getSearchIds())) {
                logExtra.put("search_id", mSubscribeId.getSearchId());
            }
        }
        logExtra.put("start_city", intToString(starts));
        logExtra.put("end_city", intToString(ends));
        // A null length set is written as empty strings for both length keys.
        logExtra.put("truck_len", lengths == null ? "" : lengths.getDiscreteReportString());
        logExtra.put("truck_len_interval", lengths == null ? "" : lengths.getContinuousReportString());
        logExtra.put("truck_type", intToString(types));
        logExtra.put("tab_name", getReportTabName());
        logExtra.put("result_cnt", "" + resultCount);
        logExtra.put("page_index", "" + mPageNum);
        logExtra.put("only_lclcargo", String.valueOf(ltl));
        logExtra.put("cargo_tag_list", cargoTags);
        logExtra.put("loadDateTimeType", loadingTime);
        logExtra.put("rangeTruckWeight", cargoWeight);
        logExtra.put("isCustom_weightRange", String.valueOf(TruckLengthAndTypeUtils.isCustomCargoWeight(cargoWeight)));
        // The key name depends on whether the new cargo type is enabled in dynamic config.
        logExtra.put(CargoDynamicConfigDataSource.getInstance().isEnableNewCargoType() ?
                "cargoCategoryList" : "cargoType", cargoTypes);
        logExtra.put("isGrayscale_nearby", "" + FindGoodsNearbyUtils.isShowLoadingDistance());    //是否展示装货地距离
        logExtra.put("isGrayscale_transport", "" + FindGoodsNearbyUtils.isShowTransportDistance());  //是否展示运距
        logExtra.put("orderBy", orderMethod);

        return logExtra;
    }

    /**
     * Nearby lists report "surroundings", others "start_city".
     */
    @Override
    public String getReportTabName() {
        return mAroundStart ? "surroundings" : "start_city";
    }

    /**
     * Joins ids with commas, for example [3, 5, 9] gives "3,5,9" and an empty list gives ""; a
     * null list throws.
     */
    protected static String intToString(List<Integer> ints) {
        Iterator<Integer> iterator = ints.iterator();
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

    public void setmOnResponseCallBack(OnResponseCallBack mOnResponseCallBack) {
        this.mOnResponseCallBack = mOnResponseCallBack;
    }

    protected OnResponseCallBack mOnResponseCallBack;

    public interface OnResponseCallBack {
        void onGetResponse(boolean refresh, MBCargoStandardResponse data);
    }

    /**
     * Gives no short-filter result entries; callers get null.
     */
    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        return null;
    }

    /**
     * The presenter is its own observer, and the identity checks in start, bindFilter and
     * onBizSuccess compare against this value.
     */
    @Override
    public CargoFilterForViewGoods.Observer getFilterObserver() {
        return this;
    }

    /**
     * For observer
     */
    public class ObservedData {
        public boolean isRefresh;
        public int currentDataSize;
    }

    /**
     * Also selects the nearby query-time update and the "surroundings" report tab.
     */
    protected boolean mAroundStart;// indicate that the list is shown by searching the 'nearby around start'
    /**
     * When null, no query time is updated and no subscription id goes into the logs.
     */
    protected SubscribeId mSubscribeId;// indicate that the list is shown by searching the 'subscribed way'

    public interface GuideBlockCallback {
        void onGetGuideBlock(GuideBlock guideBlock);
    }
}
