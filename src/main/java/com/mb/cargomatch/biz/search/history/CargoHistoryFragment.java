/*
 * Displays the user's cargo browsing history as a paged list, with filter tags that come back
 * inside each server response. The first load runs in onCreateView and each pull-to-refresh,
 * filter change or observer update reloads page one. Load-more pages go through a cursor
 * (mLastCargoId) and stop when a page is shorter than PAGE_COUNT. Requests share the selected
 * filter codes, the top-cargo ids from the launch Uri and a Retrofit config built once per view.
 * EventBus events and JS refresh messages re-fetch single cargo items and swap them into the
 * adapter in place. Icon bitmaps for loaded items are prefetched and scaled into a shared cache.
 */
package com.mb.cargomatch.biz.search.history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.recommendhistory.helper.RecommendHistoryAddFreightCargoBizHandlerKt;
import com.lorvonix.biz.cargomatch.common.driver.history.observer.ConcreteSubject;
import com.lorvonix.biz.cargomatch.common.driver.history.observer.Observer;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogOkService;
import com.lorvonix.biz.cargomatch.common.driver.calllog.HistoryListSceneRequest;
import com.mb.cargomatch.common.cargo.list.widget.AuctionBlockFloatingBar;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.mb.cargomatch.common.list.itemrefresh.ListItemRefreshHelper;
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback;
import com.mb.cargomatch.common.list.itemrefresh.util.ListAheadReleaseHelper;
import com.mb.cargomatch.common.list.itemrefresh.util.ListDataRefresher;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper;
import com.mb.cargomatch.common.list.itemrefresh.util.SpecialCargoFinder;
import com.mb.cargomatch.common.list.list.ClickStrategy;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListOptConfigCargoTag;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowAuctionLockingBarEvent;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HistoryConfig;
import com.mb.cargomatch.common.ui.anim.DrainageAnimateUtil;
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageForCargoEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.HistoryFilterSelectView;
import com.mb.cargomatch.common.ui.widgets.CargoBubbleView;
import com.mb.cargomatch.common.utils.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.mb.cargomatch.common.utils.JsonUtils;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.mb.cargomatch.common.utils.TraceFromUtil;
import com.mb.cargomatch.common.utils.TrackValuesUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.BaseLoadingFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshHeader;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.ui.loadmore.LoadMoreContainer;
import com.lorvonix.lib.ui.loadmore.LoadMoreHandlerListener;
import com.lorvonix.lib.ui.pulltorefresh.PullToRefreshView;
import com.lorvonix.lib.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.xavier.XRouter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Serves as the MVP view for CargoHistoryPresenter, as an observer of the shared ConcreteSubject
 * (which triggers reloads), and as the adapter's item-click listener.
 */
public class CargoHistoryFragment extends BaseLoadingFragment implements MyHistoryContract.View, Observer, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Makes the filter-bar exposure events fire only once per fragment instance, even though
     * dealFilter runs on every loaded page.
     */
    private boolean isReported;
    private LinearLayout llFilter;
    private HistoryFilterSelectView svFilter;
    /**
     * Taken from the incomingParam query value and sent with every request. It is set to null on
     * pull-to-refresh and on filter change, so only loads before either of those carry it.
     */
    private List<Long> needTopCargoIds;
    /**
     * Set inside the posted runnable in showAddPriceHintView, so the bubble is laid out at most
     * once per fragment instance.
     */
    private boolean hasShowAddPriceTip;
    private CargoBubbleView bvAddPriceHint;

    public static final String FILTER_MBYX = "3";
    public static final String KEY_URI = "key_uri";
    private static final String ADD_FREIGHT_FILTER_CODE = "2";
    /**
     * These source constants are compared with pageSource. Each of the four listed values
     * suppresses the add-price bubble in the filter bar.
     */
    private static final int MBCargoHistoryListSource_Popup = 0x1;
    private static final int MBCargoHistoryListSource_Push = 0x2;
    private static final int MBCargoHistoryListSource_CargoList_Entrance = 0x3;
    private static final int MBCargoHistoryListSource_HomePage_Entrance = 0x5;

    /**
     * Page size sent to the server. A page of exactly this many items counts as "more may follow",
     * so a final page of exactly 20 leads to one more request that comes back empty.
     */
    private static final int PAGE_COUNT = 20;

    private CargoHistoryPresenter presenter;

    private PullToRefreshView mPullToRefresh;
    private DrainageAnimateUtil drainageAnimateUtil;

    private XRecyclerView mRecyclerView;
    private ConcreteSubject concreteSubject;
    private DefaultRecyclerAdapter<ListElement> mAdapter;
    private XwEmptyLayout mXwEmpty;
    private TextView mCargoHistoryTip;
    /**
     * Paging cursor. Refresh resets it to -1, and each page sets it to the id of its last item,
     * but only when that item is a SubscribeMessage. Otherwise it keeps its previous value.
     */
    private long mLastCargoId = -1;
    private boolean isHasMore = true;

    public static final String PAGE_NAME = "historylogs_cargolist";

    /**
     * Selected filter codes as numeric strings. Both request builders convert them with
     * Integer.valueOf, so a non-numeric code throws NumberFormatException there. The filter
     * listener replaces the list instead of changing it in place.
     */
    private List<String> mSelectedData = new ArrayList<>();

    /**
     * Filter tags from the latest response. transformData rebuilds them, and the select view and
     * the bubble-position lookup read them.
     */
    private final List<FilterItemData> mSourceData = new ArrayList<>();

    /**
     * Built by buildCommonConfig before the first request. update() checks it for null so that no
     * request runs before it exists.
     */
    private CommonConfig mConfig;

    /**
     * Stores the refer-spm bundle together with the launch Uri. initArguments later reads the
     * pagesource, screenItemCodes and incomingParam queries from that Uri.
     */
    public static CargoHistoryFragment newInstance(String referSpm, Uri uri) {
        CargoHistoryFragment fragment = new CargoHistoryFragment();
        Bundle bundle = TrackValuesUtil.getReferSpmBundle(referSpm);
        bundle.putParcelable(KEY_URI, uri);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Launch source parsed from the Uri, 0 when absent or unparsable. It feeds both the bubble
     * gate and the track info.
     */
    private int pageSource;

    private View mRootView;

    /**
     * The call order matters here. The presenter must exist before initView asks it for the
     * adapter. mConfig must be built before onRefreshData creates the service. initArguments must
     * run before the first refresh so that the first request carries the initial filters and top
     * ids. initView must run before initEvent because it assigns mPullToRefresh.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoHistoryFragment");
        presenter = new CargoHistoryPresenter(this);
        buildCommonConfig();
        mRootView = inflater.inflate(R.layout.fragment_cargo_history, container, false);
        initView();
        initArguments();
        initEvent();
        onRefreshData();
        return mRootView;
    }

    /**
     * Marked nullable and null-checked before use because the layout lookup may return no floating
     * bar.
     */
    @Nullable
    private AuctionBlockFloatingBar mAuctionFloatingBar;

    /**
     * Looks up the views, sets up the refresh header and attaches this fragment to the
     * process-wide ConcreteSubject singleton; onDestroy detaches it. The tip text and colors
     * depend on the app flavor, and any other flavor keeps the layout's defaults.
     */
    private void initView() {
        llFilter = mRootView.findViewById(R.id.ll_filter);
        svFilter = mRootView.findViewById(R.id.sv_hf);
        bvAddPriceHint = mRootView.findViewById(R.id.bv_add_price_hint);
        mPullToRefresh = mRootView.findViewById(R.id.loadmoreview);
        CommonSwipeRefreshHeader header = new CommonSwipeRefreshHeader(getContext());
        header.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig(PAGE_NAME));
        mPullToRefresh.setHeaderView(header);
        mPullToRefresh.addPtrUIHandler(header);

        mAuctionFloatingBar = mRootView.findViewById(R.id.auction_floating_bar);

        concreteSubject = ConcreteSubject.getInstance();
        concreteSubject.attach(this);
        mCargoHistoryTip = mRootView.findViewById(R.id.tv_cargohistory_tip);
        mRecyclerView = mRootView.findViewById(R.id.lv_cargohistory);
        mXwEmpty = mRootView.findViewById(R.id.empty_cargohistory);
        if (AppClientUtil.isYMMApp()) {
            mCargoHistoryTip.setText(Html.fromHtml("我们会为您保留<font color=#fa871e>24小时</font>内的货源浏览记录"));
            mCargoHistoryTip.setTextColor(getContext().getResources().getColor(R.color.cargo_list_top_hint_text));
            mCargoHistoryTip.setBackgroundResource(R.color.cargo_list_top_hint_bg);
        } else if (AppClientUtil.isHCBApp()) {
            mCargoHistoryTip.setText(Html.fromHtml("我们会为您保留24小时内的货源浏览记录"));
            mCargoHistoryTip.setTextColor(getContext().getResources().getColor(R.color.white));
            mCargoHistoryTip.setBackgroundResource(R.color.hcb_color_primary);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Starts the adapter with an empty list; onRefreshData fills it later.
        mAdapter = presenter.getAdapter(getActivity(), new ArrayList<>());

        mAdapter.setmClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Only ShowAuctionLockingBarEvent on the driver client shows the auction floating bar. Other
     * BaseEvent subtypes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof ShowAuctionLockingBarEvent && ClientUtil.isDriverClient()) {
            if (mAuctionFloatingBar != null) {
                mAuctionFloatingBar.showAuctionBlockFloatingBar();
            }
        }
    }

    /**
     * The animation is attached to the view three parents above the root, so the root must sit at
     * least that deep. drainageAnimateUtil exists only between onResume and onPause, so events
     * that arrive while paused are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntelligenceDrainageForCargoEvent intelligenceDrainageForCargoEvent) {
        if (mRootView.getParent() != null && mRootView.getParent().getParent() != null && mRootView.getParent().getParent().getParent() instanceof ViewGroup) {
            if (drainageAnimateUtil != null) {
                ViewGroup viewGroup = (ViewGroup) mRootView.getParent().getParent().getParent();
                drainageAnimateUtil.showDrainageAnimate(viewGroup, getContext(), PAGE_NAME, intelligenceDrainageForCargoEvent.mData.getTitle(), intelligenceDrainageForCargoEvent.mData.getJumpUrl());
            }
        }
    }

    /**
     * The isRegistered check prevents double registration when onStart runs again, since
     * unregistration happens only in onDestroyView.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Creates the animator on resume. onPause unregisters it and sets it to null, so every resume
     * gets a fresh instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (drainageAnimateUtil == null) {
            drainageAnimateUtil = new DrainageAnimateUtil();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (drainageAnimateUtil != null) {
            drainageAnimateUtil.unRegisterAnimate();
            drainageAnimateUtil = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the launch Uri. For example, pagesource=3 becomes pageSource 3 and later suppresses
     * the bubble. screenItemCodes must be a JSON array of strings, such as ["2"], and an empty or
     * unparsable array adds nothing. incomingParam must be a JSON object whose needtopcargoids
     * becomes needTopCargoIds.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(KEY_URI)) {
            Uri uri = arguments.getParcelable(KEY_URI);
            if (uri != null) {
                pageSource=NumberUtil.getInteger(uri.getQueryParameter("pagesource"), 0);
                String selectedData = uri.getQueryParameter("screenItemCodes");
                if (selectedData != null) {
                    List<String> filters = JsonUtils.fromRequest(selectedData, new TypeToken<List<String>>() {
                    }.getType());
                    if (CollectionUtil.isNotEmpty(filters)) {
                        mSelectedData.addAll(filters);
                    }
                }
                String incomingParam = uri.getQueryParameter("incomingParam");
                if (incomingParam != null) {
                    IncomingParam param = JsonUtils.fromRequest(incomingParam, IncomingParam.class);
                    if (param != null) {
                        needTopCargoIds = param.needtopcargoids;
                    }
                }
            }
        }
    }

    private void initEvent() {
        mPullToRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Cleared before reloading so that a manual pull refresh no longer asks the server
                // to pin the launch cargoes.
                needTopCargoIds = null;
                onRefreshData();
            }
        });

        mPullToRefresh.setOnLoadMoreListener(new LoadMoreHandlerListener() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                onLoadMoreData();
            }
        });
    }

    @Override
    public Activity getMyActivity() {
        return getActivity();
    }

    /**
     * Calls onRefreshData to start a fresh load, then shows the list and tip and hides the empty
     * view.
     */
    @Override
    public void onSuccess(List<CargoHistoryInfo> listCargoHistory) {
        onRefreshData();
        mRecyclerView.setVisibility(View.VISIBLE);
        mXwEmpty.setVisibility(View.GONE);
        mCargoHistoryTip.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the same visibility switch as onResult(true), without a reload.
     */
    @Override
    public void onEmpty() {
        mXwEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mCargoHistoryTip.setVisibility(View.GONE);
    }

    /**
     * Switches between the empty state and the list. On an empty result the tip banner is hidden
     * as well.
     */
    private void onResult(boolean empty) {
        if (empty) {
            mXwEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mCargoHistoryTip.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mXwEmpty.setVisibility(View.GONE);
            mCargoHistoryTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * viewType 52 uses the dynamic record layout, and every other type uses the default history
     * item layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 52) {
            return R.layout.item_search_record_dynamic;
        }
        return R.layout.item_cargo_history_new;
    }

    /**
     * Called when items are added, so that their icons are prefetched into the bitmap cache.
     */
    @Override
    public void onAddItems(List<ListElement> list) {
        loadBitmapTask(list);
    }

    /**
     * Drops repeated taps on the same view id, then hands the tapped item, cast to
     * SubscribeMessage, to ClickStrategy. Only callback type 10002, with a still-active context,
     * records the tap and opens cargo detail.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (null != view && FastClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        SubscribeMessage info = (SubscribeMessage) mAdapter.getItem(position);
        ClickStrategy.INSTANCE.checkClick(null, getContext(), info, PAGE_NAME, new ClickCallback() {
            @Override
            public void extraAction(int type) {
                if (type == 10002
                        && LifecycleUtils.isActive(getContext())) {
                    // 埋点
                    Map<String, String> map = new ArrayMap<>();
                    ListItemTrackHelper.INSTANCE.appendJson2Map(map, info.trackInfo);
                    CMModuleHelper.getTracker().tap(PAGE_NAME, "cargo_detail").region("cargoList")
                            .param("index", String.valueOf(position))
                            .param("message_id", String.valueOf(info.getId()))
                            .param("pRec", info.getPRec())
                            .param(map)
                            .track();
                    // The detail route carries the cargo id, field version, pRec, a fixed refer
                    // page name and a traceFrom built for this page.
                    Uri uri = Uri.parse("ymm://view/cargo")
                            .buildUpon()
                            .appendQueryParameter("cargoId", String.valueOf(info.getId()))
                            .appendQueryParameter("cargoFieldVersion", info.cargoFieldVersion)
                            .appendQueryParameter("pRec", info.getPRec())
                            .appendQueryParameter("referPageName", "cargolist/call_logs")
                            .appendQueryParameter("traceFrom", TraceFromUtil.getTraceFrom(PAGE_NAME,null))
                            .build();
                    XRouter.resolve(getContext(), uri).start(getContext());
                }
            }
        });
    }

    /**
     * Both request codes reload the list and then notify every observer of the shared subject with
     * type 2 and "pay".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 || requestCode == 0x888) {
            onRefreshData();
            concreteSubject.change(2, "pay");
        }

    }

    /**
     * Reloads on any subject notification, but only once mConfig exists, because the request
     * service depends on it.
     */
    @Override
    public void update(String msg) {
        if (mConfig != null)
            onRefreshData();
    }

    /**
     * Removes this fragment from the singleton subject so that it stops receiving update calls
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (concreteSubject != null)
            concreteSubject.detach(this);
    }

    /**
     * Hides the filter bar when the response has no cargo tags. Otherwise it rebuilds the tags,
     * re-initialises the select view with the current selection and installs a new change
     * listener. It runs on refresh and on load-more, so the listener is replaced on every page.
     */
    private void dealFilter(CargoesWithRecommendsResponse response) {
        if (response == null || response.getOptionConfig() == null || CollectionUtil.isEmpty(response.getOptionConfig().getCargoTags())) {
            llFilter.setVisibility(View.GONE);
        } else {
            llFilter.setVisibility(View.VISIBLE);
            transformData(response.getOptionConfig().getCargoTags());
            svFilter.initData(mSourceData, 100, false);
            svFilter.setSelectedData(mSelectedData);
            svFilter.setDataChangedListener(new DataChangeListener() {
                @Override
                public void OnDataChanged(int type, Map<String, String> m) {
                    List<FilterItemData> selectedData = svFilter.getSelectedData();
                    List<String> filterIds = new ArrayList<>();
                    for (int k = 0; k < selectedData.size(); k++) {
                        filterIds.add(selectedData.get(k).key);
                    }
                    mSelectedData = filterIds;
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(0);
                    }
                    needTopCargoIds = null;
                    onRefreshData();

                    if (null == m){
                        return;
                    }

                    // 埋点
                    if (TextUtils.equals(m.get("clicked_data_key"), ADD_FREIGHT_FILTER_CODE)){

                        CMModuleHelper.getTracker().tap(PAGE_NAME, "click_collect").region("common_collect_hisotry").track();
                        CMModuleHelper.getTracker().tap(PAGE_NAME, "shipper_increase").param("label_status",mSelectedData.contains(ADD_FREIGHT_FILTER_CODE)?1:0).region("Bar").track();
                    } else if (TextUtils.equals(m.get("clicked_data_key"), "1")) {
                        CMModuleHelper.getTracker().tap(PAGE_NAME, "click_goods_available").region("Bar").param("label_status",mSelectedData.contains("1")?1:0).track();
                    } else if (TextUtils.equals(m.get("clicked_data_key"), FILTER_MBYX)) {
                        CMModuleHelper.getTracker().tap(PAGE_NAME, "click_mbyx_label").region("Bar").param("label_status",mSelectedData.contains(FILTER_MBYX)?1:0).track();
                    } else if (TextUtils.equals(m.get("clicked_data_key"), "4")) {
                        CMModuleHelper.getTracker().tap(PAGE_NAME, "driver_increase").param("label_status",mSelectedData.contains("4")?1:0).region("Bar").track();
                    }
                }
            });
            // Evaluated on every response, but the hasShowAddPriceTip flag set inside the bubble
            // runnable makes later calls return early.
            showAddPriceHintView();

            // 埋点
            if (!isReported) {
                CMModuleHelper.getTracker().exposure(PAGE_NAME, "exposure_collect").region("common_collect_hisotry").track();
                CMModuleHelper.getTracker().exposure(PAGE_NAME, "exposure_goods_available").region("Bar").track();

                for (FilterItemData data : mSourceData) {
                    if (data != null && FILTER_MBYX.equals(data.key)) {
                        CMModuleHelper.getTracker().exposure(PAGE_NAME, "exposure_mbyx_label").region("Bar").track();
                    } else if (TextUtils.equals(data.key, "4")) {
                        CMModuleHelper.getTracker().exposure(PAGE_NAME, "driver_increase").region("Bar").track();
                    } else if (TextUtils.equals(data.key, "2")) {
                        CMModuleHelper.getTracker().exposure(PAGE_NAME, "shipper_increase").region("Bar").track();
                    }
                }

                isReported = true;
            }

        }
    }

    /**
     * Passes through a chain of gates: already shown, entrance red dot not showing, launch source
     * among the four suppressed ones, and remote config off. The red dot is dismissed before the
     * source and config gates, so it is cleared even when no bubble follows. For example,
     * pageSource 0 passes the switch.
     */
    private void showAddPriceHintView() {
        if (hasShowAddPriceTip) {
            return;
        }
        if (!RecommendHistoryAddFreightCargoBizHandlerKt.addFreightRedDotShowing()) {
            return;
        }
        RecommendHistoryAddFreightCargoBizHandlerKt.notifyHistoryRedDotDismiss();
        // 主动将原来入口气泡隐藏
        // 从首页/货源列表/弹窗/推送进入时，不展示筛选项中的提示气泡
        switch (pageSource){
            case MBCargoHistoryListSource_HomePage_Entrance:
            case MBCargoHistoryListSource_CargoList_Entrance:
            case MBCargoHistoryListSource_Popup:
            case MBCargoHistoryListSource_Push:
                return;
        }

        if (CollectionUtil.isEmpty(mSourceData)) {
            boolean needReturn = true;
            for (int index = 0; index < mSourceData.size(); index++) {
                if (!ADD_FREIGHT_FILTER_CODE.equals(mSourceData.get(index).key)) {
                    needReturn = false;
                    break;
                }
            }
            if (needReturn) {
                return;
            }
        }

        // Remote history config decides whether the tip is allowed and supplies its text and
        // display duration.
        HistoryConfig historyConfig = HistoryConfig.getConfig();
        if (!historyConfig.showAddPriceTip()) {
            return;
        }

        // Posted so that the work runs after the filter view has been laid out. The flag and the
        // show count are recorded even if no tag "2" is found, in which case the bubble stays
        // hidden.
        svFilter.post(new Runnable() {
            @Override
            public void run() {
                hasShowAddPriceTip = true;
                RecommendHistoryAddFreightCargoBizHandlerKt.recordAddFreightTipShowTimes();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bvAddPriceHint.getLayoutParams();
                for (int index = 0; index < mSourceData.size(); index++) {
                    if (ADD_FREIGHT_FILTER_CODE.equals(mSourceData.get(index).key)) {
                        // The bubble's offset assumes 80dp per tag. For example, tag "2" at index
                        // 1 gives a left margin of dip2px(160).
                        layoutParams.leftMargin = CMUtil.INSTANCE.dip2px((index + 1) * 80);
                        bvAddPriceHint.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                bvAddPriceHint.setLayoutParams(layoutParams);

                bvAddPriceHint.setHintTxt(historyConfig.addPriceScreenTipConfig.tips);

                // The bubble hides itself after showSecond seconds; for example, 3 becomes a 3000
                // ms delay. A tap on the bubble hides it earlier.
                bvAddPriceHint.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bvAddPriceHint.setVisibility(View.GONE);
                    }
                }, historyConfig.addPriceScreenTipConfig.showSecond * 1000L);
                bvAddPriceHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bvAddPriceHint.setVisibility(View.GONE);
                    }
                });
            }
        });


    }

    /**
     * Maps each server tag to a FilterItemData whose key is the tag code as a string and whose
     * label is the tag name. Empty input returns before clearing, so the previous tags stay in
     * place.
     */
    private void transformData(List<ListOptConfigCargoTag> data) {
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        mSourceData.clear();
        for (int i = 0; i < data.size(); i++) {
            FilterItemData itemData = new FilterItemData(String.valueOf(data.get(i).getCode()), data.get(i).getName());
            mSourceData.add(itemData);
        }
    }

    /**
     * Loads page one. It resets the cursor to -1, sends the selected codes as integers (for
     * example "2" becomes 2), the track info and the top ids, and replaces the adapter contents
     * with the result.
     */
    private void onRefreshData() {
        mLastCargoId = -1;
        HistoryListSceneRequest request = new HistoryListSceneRequest();
        request.setScene(HistoryListSceneRequest.BROWSE_HISTORY);
        request.setLastCargoId(mLastCargoId);
        request.setIsPutOn(0);
        request.setPageCount(PAGE_COUNT);
        if (CollectionUtil.isNotEmpty(mSelectedData)) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < mSelectedData.size(); i++) {
                list.add(Integer.valueOf(mSelectedData.get(i)));
            }
            request.setScreenItemCodes(list);
        }
        request.setTrackInfo(buildTrackInfo());
        request.setNeedTopCargoIds(needTopCargoIds);
        // The service is created from this fragment's own config, so requests use the call adapter
        // and converter set up in buildCommonConfig.
        CallLogOkService service = ServiceManager.getService(mConfig, CallLogOkService.class);
        service.getCargoHistory(request)
                .enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(getContext()) {
                    @Override
                    public void onComplete(Call<CargoesWithRecommendsResponse> call) {
                        super.onComplete(call);
                        mPullToRefresh.refreshComplete();
                    }

                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse response) {
                        // Skips all UI work once the host activity is no longer active.
                        if (!LifecycleUtils.isActive(getActivity())) {
                            return;
                        }

                        // Dismisses the history entrance prompt whenever the first page loads
                        // successfully.
                        RecommendHistoryAddFreightCargoBizHandlerKt.notifyHistoryEntranceDismiss();
                        dealFilter(response);
                        // Only the first block of the response is read, cast to CargosBlock. A
                        // missing or empty cargo list shows the empty state and disables
                        // load-more.
                        if (response == null || CollectionUtil.isEmpty(response.getList())
                                || response.getList().get(0) == null || CollectionUtil.isEmpty(((CargosBlock) response.getList().get(0)).getCargoList())) {
                            isHasMore = false;
                            mPullToRefresh.loadMoreFinish(true, false);
                            onResult(true);
                            return;
                        }
                        onResult(false);
                        List<ListElement> cargoList = ((CargosBlock) response.getList().get(0)).getCargoList();
                        if (CollectionUtil.isNotEmpty(cargoList)) {
                            int size = cargoList.size();
                            for (int i = 0; i < size; i++) {
                                ListElement listElement = cargoList.get(i);
                                // Copies the response-level blockWindow into every
                                // SubscribeMessage so that each item can read it.
                                if (listElement instanceof SubscribeMessage) {
                                    ((SubscribeMessage) listElement).blockWindow = response.blockWindow;
                                }
                            }
                        }
                        // Keeps the global auction end time in step with the latest first-page
                        // response, clearing it when the response has no block window.
                        if (response.blockWindow == null) {
                            BizAuthHelper.resetAuctionEndTime();
                        } else {
                            BizAuthHelper.setAuctionEndTime(response.blockWindow);
                        }

                        // Clears and then adds, so a refresh replaces the list instead of
                        // appending to it.
                        mAdapter.clear();
                        mAdapter.addItems(cargoList);
                        // For example, 20 items sets isHasMore to true, and 7 items sets it to
                        // false.
                        isHasMore = cargoList.size() == PAGE_COUNT;
                        ListElement element = cargoList.get(cargoList.size() - 1);
                        if (element instanceof SubscribeMessage) {
                            SubscribeMessage message = (SubscribeMessage) element;
                            mLastCargoId = message.getId();
                        }
                        mPullToRefresh.loadMoreFinish(true, isHasMore);
                        // Restarts the release countdown for the cargoes that were just loaded.
                        ListAheadReleaseHelper.INSTANCE.startCountDown(PAGE_NAME,cargoList);

                    }

                    @Override
                    public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo error) {
                        if (!LifecycleUtils.isActive(getActivity())) {
                            return;
                        }
                        onResult(true);
                        mPullToRefresh.loadMoreFinish(true, false);
                        if (error != null) {
                            IResponse bizResponse = error.bizResponse();
                            if (bizResponse != null && !TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                                ToastUtil.showToast(getContext(), bizResponse.getErrorMsg());
                            } else {
                                super.onError(call, error);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the next page from the current cursor, with the same filters, track info and top
     * ids. It does nothing once isHasMore is false.
     */
    private void onLoadMoreData() {
        if (!isHasMore) {
            return;
        }
        HistoryListSceneRequest request = new HistoryListSceneRequest();
        request.setScene(HistoryListSceneRequest.BROWSE_HISTORY);
        request.setLastCargoId(mLastCargoId);
        request.setIsPutOn(0);
        request.setPageCount(PAGE_COUNT);
        if (CollectionUtil.isNotEmpty(mSelectedData)) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < mSelectedData.size(); i++) {
                list.add(Integer.valueOf(mSelectedData.get(i)));
            }
            request.setScreenItemCodes(list);
        }
        request.setTrackInfo(buildTrackInfo());
        request.setNeedTopCargoIds(needTopCargoIds);
        CallLogOkService service = ServiceManager.getService(mConfig, CallLogOkService.class);
        service.getCargoHistory(request)
                .enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(getContext()) {
                    @Override
                    public void onComplete(Call<CargoesWithRecommendsResponse> call) {
                        super.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse response) {
                        if (!LifecycleUtils.isActive(getActivity())) {
                            return;
                        }
                        // Re-applies the filter tags from each page's response as well.
                        dealFilter(response);
                        if (response == null || CollectionUtil.isEmpty(response.getList())
                                || response.getList().get(0) == null || CollectionUtil.isEmpty(((CargosBlock) response.getList().get(0)).getCargoList())) {
                            isHasMore = false;
                            mPullToRefresh.loadMoreFinish(true, false);
                            return;
                        }
                        List<ListElement> cargoList = ((CargosBlock) response.getList().get(0)).getCargoList();
                        // The cursor and the has-more flag are updated before appending, using the
                        // same 20-item rule as refresh.
                        isHasMore = cargoList.size() == PAGE_COUNT;
                        ListElement element = cargoList.get(cargoList.size() - 1);
                        if (element instanceof SubscribeMessage) {
                            SubscribeMessage message = (SubscribeMessage) element;
                            mLastCargoId = message.getId();
                        }
                        // Appends to the existing list, unlike refresh, which clears it first.
                        mAdapter.addItems(cargoList);
                        mPullToRefresh.loadMoreFinish(true, isHasMore);
                        ListAheadReleaseHelper.INSTANCE.startCountDown(PAGE_NAME,cargoList);
                    }

                    @Override
                    public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo error) {
                        if (!LifecycleUtils.isActive(getActivity())) {
                            return;
                        }
                        // A failed page leaves the loaded items on screen and only stops
                        // load-more.
                        mPullToRefresh.loadMoreFinish(true, false);
                        if (error != null) {
                            IResponse bizResponse = error.bizResponse();
                            if (bizResponse != null && !TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                                ToastUtil.showToast(getContext(), bizResponse.getErrorMsg());
                            } else {
                                super.onError(call, error);
                            }
                        }
                    }
                });
    }

    /**
     * Produces JSON such as {"record_souce_type":3,"is_select_markup":1}. If a JSONException
     * occurs it returns null, and that null is what the request carries.
     */
    private String buildTrackInfo() {
        String trackInfo = null;
        try {
            JSONObject object = new JSONObject();
            object.put("record_souce_type", pageSource);
            object.put("is_select_markup", isAddPriceFilterSelected() ? 1 : 0);
            trackInfo = object.toString();
        } catch (JSONException e) {
        }
        return trackInfo;
    }

    /**
     * True when the selected codes contain ADD_FREIGHT_FILTER_CODE, the same code that positions
     * the bubble.
     */
    private boolean isAddPriceFilterSelected() {
        if (!CollectionUtil.isEmpty(mSelectedData)) {
            for (String item : mSelectedData) {
                if (ADD_FREIGHT_FILTER_CODE.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the default network config, then builds a Retrofit from it only to read its base URL
     * and call adapter factories. The new builder adds YmmCallAdapterFactory ahead of the copied
     * factories, so Retrofit tries it first. Only the cargo converter factory is set on the new
     * builder.
     */
    private void buildCommonConfig() {
        mConfig = CommonConfig.getDefault().newConfig();

        Retrofit retrofit = mConfig.retrofitBuilder().build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            retrofitBuilder.addCallAdapterFactory(factory);
        }
        retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());

        mConfig.setRetrofitBuilder(retrofitBuilder);
    }

    /**
     * Returns the observer type 1 reported to the subject.
     */
    @Override
    public int setObserverType() {
        return 1;
    }

    ///** start 实时刷新需要 **///
    private ConcurrentHashMap<String, Bitmap> mMap = new ConcurrentHashMap<>();

    /**
     * Walks each SubscribeMessage and prefetches every icon it carries: extend icons, brand logo,
     * buyout price icon, cargo logos, countdown logo and cold-cargo logo. Non-message elements are
     * skipped.
     */
    private synchronized void loadBitmapTask(List<ListElement> dataList) {
        if (CollectionUtil.isNotEmpty(dataList)) {
            for (ListElement data : dataList) {
                if (data instanceof SubscribeMessage) {
                    SubscribeMessage message = (SubscribeMessage) data;

                    if (!CollectionUtil.isEmpty(message.getExtendIcons())) {
                        for (IconEntity icon : message.getExtendIcons()) {
                            loadBitmap(icon);
                        }
                    }

                    // 品牌logo
                    if (message.getBrandLogo() != null) {
                        loadBitmap(message.getBrandLogo());
                    }
                    if (message.getDealRateBuyoutPrice() != null) {
                        loadBitmap(message.getDealRateBuyoutPrice());
                    }
                    if (CollectionUtil.isNotEmpty(message.cargoLogos)) {
                        for (IconEntity icon : message.cargoLogos) {
                            loadBitmap(icon);
                        }
                    }
                    if (message.countdownInfo != null && message.countdownInfo.countdownLogo != null) {
                        loadBitmap(message.countdownInfo.countdownLogo);
                    }
                    if (message.coldCargo != null && message.coldCargo.cargoLogo != null) {
                        loadBitmap(message.coldCargo.cargoLogo);
                    }
                }
            }
        }
    }

    /**
     * The cache key combines URL and size, for example "url_20*16", so one image at two sizes is
     * cached twice. A cached key skips the work. On an IO thread the bitmap is scaled to the
     * icon's dp size; at density 2 an icon width of 20 against an 80px bitmap gives a scale of
     * 0.5, or 40px. The key is then emitted, and the main thread redraws the list.
     */
    private void loadBitmap(final IconEntity icon) {
        if (null == icon) return;
        final String key = icon.getImgUrl() + "_" + icon.getWidth() + "*" + icon.getHeight();
        if (mMap.get(key) == null) {
            MBSchedulers.background().schedule(new Action() {
                @Override
                public void action() {
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) {
                            try {
                                Bitmap bitmap =  ImageLoader.with(PluginCargoContextUtil.get()).load(icon.getImgUrl()).loadBitmapSync();
                                if (bitmap != null){
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    if (width > 0 && height > 0) {
                                        float scaleWidth = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getWidth() / width;
                                        float scaleHeight = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getHeight() / height;
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(scaleWidth, scaleHeight);
                                        if (width > 0 && height > 0) {
                                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                        }
                                        if (null != mMap && null != bitmap) {
                                            mMap.put(key, bitmap);
                                        }
                                    }
                                }
                                e.onNext(key);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) {
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });
        }
    }
    //region ListItem实时刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventBus(ListItemRefreshEvent event) {
        // Null events are ignored. Every other event is logged and passed to refreshItems.
        if (event == null) {
            return;
        }

        Ymmlog.i("historylogs_cargolist-ListItemRefreshEvent",JsonUtils.toJson(event));

        refreshItems(event);
    }

    /**
     * Handles JSONObject messages by extracting a cargo id and reusing the single-item refresh
     * path, scoped to this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject jsonObj) {
        Ymmlog.i("historylogs_cargolist-JSONObject",ListJsRefreshHelper.INSTANCE.getRefreshCargoId(jsonObj));
        updateCargo(ListJsRefreshHelper.INSTANCE.getRefreshCargoId(jsonObj));
    }

    /**
     * An empty id is ignored. Otherwise it builds a refresh event for that cargo id, limited to
     * PAGE_NAME.
     */
    private void updateCargo(String refreshCargoId) {
        if (TextUtils.isEmpty(refreshCargoId)) {
            return;
        }
        ListItemRefreshEvent refreshEvent = new ListItemRefreshEvent();
        refreshEvent.setCargoId(NumberUtil.getLong(refreshCargoId));
        refreshEvent.setOnlyRefreshPagename(PAGE_NAME);
        refreshItems(refreshEvent);
    }

    /**
     * Returns early when the event targets another page; an event with no page name applies here
     * too. The messages that need refreshing are picked from the adapter data and re-fetched. An
     * empty result is ignored, and errors and completion are no-ops.
     */
    private void refreshItems(ListItemRefreshEvent event) {
        // 不需要更新该列表，需要更新其他列表，直接返回
        if (event.getOnlyRefreshPagename() != null && !PAGE_NAME.equals(event.getOnlyRefreshPagename())) {
            Ymmlog.i("historylogs_cargolist-refreshItems","return");
            return;
        }
        List<SubscribeMessage> needRefreshCargoes = SpecialCargoFinder.INSTANCE.getAllCargoSubscribeMsgs(event, mAdapter.mData, PAGE_NAME);
        ListItemRefreshHelper.INSTANCE.getCargoes(PAGE_NAME, null, needRefreshCargoes, new IListRefreshRespCallback() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(Object o, Throwable throwable) {

            }

            @Override
            public void onBizSuccess(List<? extends ListElement> list) {
                Ymmlog.i("historylogs_cargolist-refreshItems-success:",JsonUtils.toJson(list));
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }

                refreshData(ListDataRefresher.INSTANCE.convertToCargoMaps(list));
            }
        });

    }

    /**
     * Uses the inner map stored under key 2, which maps cargo id strings to fresh elements. For
     * example, an item with id 123 is looked up as "123" and replaced at the same index. Items
     * that are not SubscribeMessage, or that have no match, stay as they are. The whole list then
     * redraws and the countdown restarts.
     */
    private void refreshData(HashMap<Integer, HashMap<String, ListElement>> mapHashMap) {
        if (mapHashMap == null || mapHashMap.size() <= 0 || mAdapter == null || CollectionUtil.isEmpty(mAdapter.mData)) {
            Ymmlog.i("historylogs_cargolist-refreshData-return","empty map");
            return;
        }
        HashMap<String, ListElement> itemMap = mapHashMap.get(2);
        if (itemMap == null) {
            Ymmlog.i("historylogs_cargolist-refreshData-itemMap-return","empty itemMap");
            return;
        }

        int length = mAdapter.mData.size();
        for (int i = 0; i < length; i++) {
            if (!(mAdapter.mData.get(i) instanceof SubscribeMessage)) {
                Ymmlog.i("historylogs_cargolist-refreshData","not instanceof SubscribeMessage");
                continue;
            }
            SubscribeMessage listElement = (SubscribeMessage) mAdapter.mData.get(i);
            String cargoId = String.valueOf(listElement.getId());
            Ymmlog.i("historylogs_cargolist-refreshData-cargoId",String.valueOf(cargoId));
            if (!itemMap.containsKey(cargoId)) {
                Ymmlog.i("historylogs_cargolist-refreshData-itemMap not contain:",String.valueOf(cargoId));
                continue;
            }
            ListElement newElement = itemMap.get(cargoId);
            Ymmlog.i("historylogs_cargolist-updateItem",String.valueOf(cargoId));
            mAdapter.mData.set(i, newElement);
        }
        mAdapter.notifyDataSetChanged();
        ListAheadReleaseHelper.INSTANCE.startCountDown(PAGE_NAME, mAdapter.mData);
    }

    ///** end 实时刷新需要 **///
    //endregion

    public static class IncomingParam implements IGsonBean {
        /**
         * Parsed by Gson from the incomingParam JSON, so the field name must match the key
         * "needtopcargoids" exactly.
         */
        public List<Long> needtopcargoids;
    }
}
