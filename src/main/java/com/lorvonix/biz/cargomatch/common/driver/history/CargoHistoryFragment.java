/*
 * Shows the driver's cargo browsing history as a paged list with pull-to-refresh. onCreateView
 * builds a private network config, wires up the views and requests the first page. onRefreshData
 * replaces the list and onLoadMoreData appends to it; both page by the id of the last cargo
 * received, 20 at a time. Icons of items passed to onAddItems are fetched in the background,
 * scaled, cached in mMap, and followed by a list redraw. The fragment hears EventBus events only
 * while started, and stays attached to the shared ConcreteSubject from view creation until
 * onDestroy; it reloads when notified and after order-related activity results.
 */
package com.lorvonix.biz.cargomatch.common.driver.history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowAuctionLockingBarEvent;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.TraceFromUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogOkService;
import com.lorvonix.biz.cargomatch.common.driver.calllog.HistoryListSceneRequest;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.AuctionBlockFloatingBar;
import com.lorvonix.biz.cargomatch.common.driver.history.observer.ConcreteSubject;
import com.lorvonix.biz.cargomatch.common.driver.history.observer.Observer;
import com.lorvonix.biz.cargomatch.common.list.list.ClickStrategy;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.util.TrackValuesUtil;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.BaseLoadingFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshHeader;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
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

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CargoHistoryFragment extends BaseLoadingFragment implements MyHistoryContract.View, Observer, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Sent as the page size with each request. A page with exactly this many items is the only
     * signal that more pages may follow.
     */
    private static final int PAGE_COUNT = 20;//控制分页拉取数据个数
    private PullToRefreshView mPullToRefresh;
    private XRecyclerView mRecyclerView;
    private View mRootView;

    private TextView mCargoHistoryTip;
    private XwEmptyLayout mXwEmpty;
    private AuctionBlockFloatingBar mAuctionFloatingBar;

    /**
     * Paging cursor: the id of the last SubscribeMessage received. -1 means start from the top,
     * and every refresh resets it to -1.
     */
    private long mLastCargoId = -1L;
    /**
     * Set from the size of the latest page. While it is false, onLoadMoreData returns without
     * sending a request.
     */
    private boolean isHasMore = true;

    /**
     * This fragment's own network config, built by buildCommonConfig. It is null until
     * onCreateView runs, which update checks before reloading.
     */
    private CommonConfig mConfig;
    private DefaultRecyclerAdapter<ListElement> mAdapter;
    private CargoHistoryPresenter presenter;
    /**
     * Scaled icon bitmaps keyed by image url and target size. Background threads write to it,
     * hence a concurrent map.
     */
    private ConcurrentHashMap<String, Bitmap> mMap = new ConcurrentHashMap<>();

    public static final String PAGE_NAME = "historylogs_cargolist";

    /**
     * Creates the fragment with tracking arguments built from the inbound session id.
     */
    public static CargoHistoryFragment newInstance(String inboundSessionId) {
        CargoHistoryFragment fragment = new CargoHistoryFragment();
        fragment.setArguments(TrackValuesUtil.getReferSpmBundle(inboundSessionId));
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. The presenter must exist before initView, which asks it for the
        // adapter, and mConfig must be built before onRefreshData, which sends a request with it.
        presenter = new CargoHistoryPresenter(this);
        buildCommonConfig();
        mRootView = inflater.inflate(R.layout.fragment_cargo_history, container, false);
        initView();
        initEvent();
        // The first page is requested when the view is created, so the list loads without a pull
        // gesture.
        onRefreshData();
        return mRootView;
    }

    private void initView() {
        mPullToRefresh = (PullToRefreshView) mRootView.findViewById(R.id.loadmoreview);

        CommonSwipeRefreshHeader swipeHeaderView = new CommonSwipeRefreshHeader(getContext());
        swipeHeaderView.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig());
        mPullToRefresh.setHeaderView(swipeHeaderView);
        mPullToRefresh.addPtrUIHandler(swipeHeaderView);

        mAuctionFloatingBar = mRootView.findViewById(R.id.auction_floating_bar);

        // Attached here and detached in onDestroy, so update can fire at any point between the
        // two, including while the fragment is stopped.
        concreteSubject = ConcreteSubject.getInstance();
        concreteSubject.attach(this);

        mCargoHistoryTip = (TextView) mRootView.findViewById(R.id.tv_cargohistory_tip);
        mRecyclerView = (XRecyclerView) mRootView.findViewById(R.id.lv_cargohistory);
        mXwEmpty = (XwEmptyLayout) mRootView.findViewById(R.id.empty_cargohistory);

        // Tip text and colours depend on which app client is running. If the client is neither of
        // the two, the layout's defaults stay.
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

        // The presenter supplies the adapter, starting with an empty list. Rows arrive only
        // through onRefreshData and onLoadMoreData.
        mAdapter = presenter.getAdapter(getActivity(), new ArrayList<ListElement>());
        // Row taps go to onItemClick.
        mAdapter.setmClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, when the fragment is
     * registered. The bar is shown only for ShowAuctionLockingBarEvent on the driver client with
     * the bar present; every other event is ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof ShowAuctionLockingBarEvent) {
            if (ClientUtil.isDriverClient() && mAuctionFloatingBar != null) {
                mAuctionFloatingBar.showAuctionBlockFloatingBar();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so no events reach a stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {
        // A pull gesture always restarts from the first page, while the load-more gesture appends
        // the next page.
        mPullToRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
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

    private ConcreteSubject concreteSubject;

    @Override
    public void onSuccess(List<CargoHistoryInfo> historyList) {
        onRefreshData();

        mRecyclerView.setVisibility(View.VISIBLE);
        mXwEmpty.setVisibility(View.GONE);
        mCargoHistoryTip.setVisibility(View.VISIBLE);

    }

    @Override
    public void onEmpty() {
        mXwEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mCargoHistoryTip.setVisibility(View.GONE);

    }

    /**
     * 设置页面数据显示结果
     */
    private void onResult(boolean isListEmpty) {
        // true shows only the empty layout, false shows the list and tip. Only the refresh
        // callbacks call this, so a load-more never switches between the two states.
        if (isListEmpty) {
            mXwEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mCargoHistoryTip.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mXwEmpty.setVisibility(View.GONE);
            mCargoHistoryTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        //52为动态搜索记录条目
        if (type == 52) {
            return R.layout.item_search_record_dynamic;
        }
        return R.layout.item_cargo_history_new;
    }

    @Override
    public void onAddItems(List<ListElement> items) {
        loadBitmapTask(items);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Repeat taps on the same view id within the fast-click window are dropped. A null view
        // skips the check.
        if (view != null && FastClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        // The cast needs the tapped row to be a SubscribeMessage.
        final SubscribeMessage info = (SubscribeMessage) mAdapter.getItem(position);
        // ClickStrategy decides what the tap does. The callback acts only when actionType is 10002
        // and the context is still active: it tracks the tap with its position, message id and
        // pRec, then opens the cargo detail screen.
        ClickStrategy.INSTANCE.checkClick(null, getContext(), info, PAGE_NAME, new ClickCallback() {
            @Override
            public void extraAction(int actionType) {
                if (actionType == 10002 && LifecycleUtils.isActive(getContext())) {
                    CMModuleHelper.getTracker().tap(PAGE_NAME, "cargo_detail").region("cargoList")
                            .param("index", String.valueOf(position))
                            .param("message_id", String.valueOf(info.getId()))
                            .param("pRec", info.getPRec())
                            .track();
                    //跳转到货源详情
                    Intent intent = CargoIntentAdapter.get().cargo(getContext(), info.getId(), info.getPRec(), "cargolist/call_logs");

                    // The traceFrom extra marks the detail screen as opened from this page.
                    intent.putExtra("traceFrom", TraceFromUtil.getTraceFrom(PAGE_NAME, null));
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 || requestCode == 2184) {
            if (ApiManager.getImpl(HostOrderService.class) != null) {
                ApiManager.getImpl(HostOrderService.class).processOrderStatusQuery(getActivity(), requestCode, resultCode, data, false);
            } else {
                Ymmlog.d("订单插件未启动", "HostOrderService==null");
            }
            onRefreshData();
            concreteSubject.change(2, "pay");
        }
    }

    @Override
    public void update(String subjectTag) {
        if (mConfig != null) {
            onRefreshData();
        }
    }

    @Override
    public int setObserverType() {
        return 1;
    }

    @Override
    public void onDestroy() {
        // Detaching stops the singleton subject from keeping or notifying this fragment.
        super.onDestroy();
        if (concreteSubject != null) {
            concreteSubject.detach(this);
        }
    }

    /**
     * Resets the cursor to -1 and asks for the first browse-history page, with isPutOn set to 0
     * and the page size set to PAGE_COUNT. On success the result replaces the whole adapter
     * content.
     */
    private void onRefreshData() {
        mLastCargoId = -1;
        HistoryListSceneRequest request = new HistoryListSceneRequest();
        request.setScene(HistoryListSceneRequest.BROWSE_HISTORY);
        request.setLastCargoId(mLastCargoId);
        request.setIsPutOn(0);
        request.setPageCount(PAGE_COUNT);

        CallLogOkService service = ServiceManager.getService(mConfig, CallLogOkService.class);
        Call<CargoesWithRecommendsResponse> call = service.getCargoHistory(request);
        call.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(getContext()) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Ends the pull-to-refresh header animation once the call completes.
                mPullToRefresh.refreshComplete();

            }

            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                // Results that arrive after the activity is no longer active are dropped.
                if (!LifecycleUtils.isActive(getActivity())) {
                    return;
                }
                // Only the first block of the response is read, and it is treated as a
                // CargosBlock. A null response, no blocks, a null first block or an empty cargo
                // list all count as an empty history.
                if (response != null &&
                        !CollectionUtil.isEmpty(response.getList()) &&
                        response.getList().get(0) != null &&
                        !CollectionUtil.isEmpty(((CargosBlock) response.getList().get(0)).getCargoList())) {
                    onResult(false);

                    List<ListElement> listElementList = ((CargosBlock) response.getList().get(0)).getCargoList();
                    if (CollectionUtil.isNotEmpty(listElementList)) {
                        int size = listElementList.size();
                        for (int i = 0; i < size; i++) {
                            ListElement listElement = listElementList.get(i);
                            if (listElement instanceof SubscribeMessage) {
                                SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
                                // Every SubscribeMessage row gets the same blockWindow taken from
                                // the response level.
                                subscribeMessage.blockWindow = response.blockWindow;
                            }
                        }
                    }

                    // The auction end time follows the latest refresh. It is cleared when there is
                    // no block window and set from the window otherwise.
                    if (response.blockWindow == null) {
                        //重置竞拍结束时间
                        BizAuthHelper.resetAuctionEndTime();
                    } else {
                        //设置竞拍结束时间
                        BizAuthHelper.setAuctionEndTime(response.blockWindow);
                    }

                    // Clearing before adding makes the refresh replace the old rows instead of
                    // appending to them.
                    mAdapter.clear();
                    mAdapter.addItems(listElementList);
                    // Example: a page of 20 items sets this to true, so load-more may continue; a
                    // page of 13 sets it to false, and paging stops.
                    isHasMore = listElementList.size() == PAGE_COUNT;

                    //更新下次请求的请求参数
                    if (listElementList.get(listElementList.size() - 1) instanceof SubscribeMessage) {
                        SubscribeMessage msg = (SubscribeMessage) listElementList.get(listElementList.size() - 1);
                        mLastCargoId = msg.getId();
                    }
                    mPullToRefresh.loadMoreFinish(true, isHasMore);
                } else {
                    // An empty result ends paging and shows the empty layout.
                    isHasMore = false;
                    mPullToRefresh.loadMoreFinish(true, false);
                    onResult(true);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                if (!LifecycleUtils.isActive(getActivity())) {
                    return;
                }
                // Any error shows the empty layout and ends paging, even when earlier rows are
                // still in the adapter.
                onResult(true);
                mPullToRefresh.loadMoreFinish(true, false);
                if (error != null) {
                    IResponse response = error.bizResponse();
                    // A business error message from the server is shown as a toast. Without one,
                    // the base callback's default error handling runs.
                    if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                        ToastUtil.showToast(getContext(), response.getErrorMsg());
                    } else {
                        super.onError(call, error);
                    }
                }
            }
        });
    }

    private void onLoadMoreData() {
        // Returns early once the last page was short, empty or failed during a refresh.
        if (!isHasMore) {
            return;
        }
        HistoryListSceneRequest request = new HistoryListSceneRequest();
        request.setScene(HistoryListSceneRequest.BROWSE_HISTORY);
        // Continues from the id of the last SubscribeMessage in the previous page.
        request.setLastCargoId(mLastCargoId);
        request.setIsPutOn(0);
        request.setPageCount(PAGE_COUNT);

        CallLogOkService service = ServiceManager.getService(mConfig, CallLogOkService.class);
        Call<CargoesWithRecommendsResponse> call = service.getCargoHistory(request);
        call.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(getContext()) {
            @Override
            public void onComplete(Call call) {
                // refreshComplete is not called here. A load-more ends only through
                // loadMoreFinish.
                super.onComplete(call);

            }

            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                if (!LifecycleUtils.isActive(getActivity())) {
                    return;
                }
                if (response != null &&
                        !CollectionUtil.isEmpty(response.getList()) &&
                        response.getList().get(0) != null &&
                        !CollectionUtil.isEmpty(((CargosBlock) response.getList().get(0)).getCargoList())) {
                    List<ListElement> listElementList = ((CargosBlock) response.getList().get(0)).getCargoList();
                    // Uses the same rule as a refresh: only a full page of PAGE_COUNT items allows
                    // another load.
                    isHasMore = listElementList.size() == PAGE_COUNT;
                    //更新下次请求的请求参数
                    if (listElementList.get(listElementList.size() - 1) instanceof SubscribeMessage) {
                        SubscribeMessage msg = (SubscribeMessage) listElementList.get(listElementList.size() - 1);
                        mLastCargoId = msg.getId();
                    }
                    // Appended without clearing, so earlier pages stay. onResult is not called, so
                    // the visible state does not change.
                    mAdapter.addItems(listElementList);
                    mPullToRefresh.loadMoreFinish(true, isHasMore);
                } else {
                    // An empty page ends paging and leaves the existing rows untouched.
                    isHasMore = false;
                    mPullToRefresh.loadMoreFinish(true, false);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                if (!LifecycleUtils.isActive(getActivity())) {
                    return;
                }
                // Reports that there is no more to load but leaves isHasMore unchanged. Unlike a
                // refresh error, it does not switch to the empty layout.
                mPullToRefresh.loadMoreFinish(true, false);
                if (error != null) {
                    IResponse response = error.bizResponse();
                    if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                        ToastUtil.showToast(getContext(), response.getErrorMsg());
                    } else {
                        super.onError(call, error);
                    }
                }
            }
        });
    }

    /**
     * Derives a config from the default one. The new Retrofit builder keeps the default base URL,
     * adds YmmCallAdapterFactory before all of the default call adapter factories, and adds the
     * cargo converter factory. Retrofit tries call adapter factories in the order they were added,
     * so YmmCallAdapterFactory wins for every return type it handles.
     */
    private void buildCommonConfig() {
        this.mConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = mConfig.retrofitBuilder().build();
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            retrofitBuilder.addCallAdapterFactory(factory);
        }
        retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        mConfig.setRetrofitBuilder(retrofitBuilder);
    }

    /**
     * Synchronized on the fragment, so overlapping calls walk their lists one at a time; the image
     * loading itself stays asynchronous. Only SubscribeMessage items are scanned, across six icon
     * sources, and any null source is skipped.
     */
    private synchronized void loadBitmapTask(final List<ListElement> mDataList) {
        if (CollectionUtil.isNotEmpty(mDataList)) {
            for (ListElement itemData : mDataList) {
                if (itemData instanceof SubscribeMessage) {
                    final SubscribeMessage msg = (SubscribeMessage) itemData;
                    if (!CollectionUtil.isEmpty(msg.getExtendIcons())) {
                        for (IconEntity icon : msg.getExtendIcons()) {
                            loadBitmap(icon);
                        }
                    }
                    if (msg.getBrandLogo() != null) {
                        loadBitmap(msg.getBrandLogo());
                    }
                    if (msg.getDealRateBuyoutPrice() != null) {
                        loadBitmap(msg.getDealRateBuyoutPrice());
                    }
                    if (CollectionUtil.isNotEmpty(msg.cargoLogos)) {
                        for (IconEntity icon : msg.cargoLogos) {
                            loadBitmap(icon);
                        }
                    }
                    if (msg.countdownInfo != null && msg.countdownInfo.countdownLogo != null) {
                        loadBitmap(msg.countdownInfo.countdownLogo);
                    }
                    if (msg.coldCargo != null && msg.coldCargo.cargoLogo != null) {
                        loadBitmap(msg.coldCargo.cargoLogo);
                    }
                }
            }

        }

    }

    private void loadBitmap(final IconEntity icon) {
        if (icon == null) {
            return;
        }
        // The key includes the target size, so the same url requested at two sizes is cached
        // twice. Example: url u at 16 by 12 gives the key u_16*12.
        final String key = icon.getImgUrl() + "_" + icon.getWidth() + "*" + icon.getHeight();
        // Only keys with nothing cached yet are scheduled for loading.
        if (mMap.get(key) == null) {
            // Scheduled on the background scheduler. Inside it, an Observable does the loading on
            // the io scheduler and delivers the key to the main thread.
            MBSchedulers.background().schedule(new Action() {
                @Override
                public void action() {
                    Observable.create(new ObservableOnSubscribe() {
                        @Override
                        public void subscribe(ObservableEmitter emitter) {
                            try {
                                //获取图标
                                Bitmap bitmap = ImageLoader.with(PluginCargoContextUtil.get()).load(icon.getImgUrl()).loadBitmapSync();
                                if (bitmap != null) {
                                    int bitmapWidth = bitmap.getWidth();
                                    int bitmapHeight = bitmap.getHeight();

                                    if (bitmapWidth > 0 && bitmapHeight > 0) {
                                        //图片缩放
                                        float scaleWidth = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getWidth() / bitmapWidth;
                                        float scaleHeight = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getHeight() / bitmapHeight;
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(scaleWidth, scaleHeight);
                                        if (bitmapWidth > 0 && bitmapHeight > 0) {
                                            // Creates a filtered, scaled copy, which is then
                                            // stored under the key.
                                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
                                                    bitmapHeight, matrix, true);
                                            if (mMap != null && bitmap != null) {
                                                mMap.put(key, bitmap);
                                            }
                                        }

                                    }
                                }
                                // The key is emitted whether or not a bitmap was stored, so a
                                // redraw follows either way. An exception skips the emission and
                                // only prints the stack trace.
                                emitter.onNext(key);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) {
                                    // Redraws the whole list on the main thread once for each icon
                                    // that finishes.
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });
        }
    }
}
