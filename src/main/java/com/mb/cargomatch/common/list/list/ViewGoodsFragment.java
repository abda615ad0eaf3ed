/*
 * Shows a cargo list in a RecyclerView on top of PreLoadListFragment, wiring a CargoListAdapter
 * with page and tab names, item reporting, a device-ML resort helper, sticky headers and empty,
 * error and placeholder states. onCreateView builds the view tree and wraps it in a StatusView.
 * onViewCreated then registers with EventBus and configures the adapter, and onDestroyView
 * unregisters. Main-thread event handlers react to JS/RN JSON messages, item-refresh,
 * priority-top, zero-position and apex notice events, and most of them filter by the current
 * pageName so several list instances can coexist. pageName is shared by the reporter, the adapter
 * and the handlers, and updatePageName keeps them in sync. Visible holders get attach and detach
 * callbacks in onStart and onStop, and exposure data is flushed when the fragment stops or is
 * hidden.
 */
package com.mb.cargomatch.common.list.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.mb.cargomatch.biz.recommend.recommendpage.ui.v2.RecommendPageFragment;
import com.mb.cargomatch.biz.search.subscribe.impl.event.ApexCargoNoticeEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.event.InnerEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.event.ShowBottomApexNoticeEvent;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.DeviceMLResortFactory;
import com.mb.cargomatch.common.deviceml.biz.resort.event.DeviceMLRefreshDataEvent;
import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.mb.cargomatch.common.interfaces.HolderActionListener;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.mb.cargomatch.common.list.ListItemReporterImpl;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.mb.cargomatch.common.list.itemrefresh.ListItemRefreshHelper;
import com.mb.cargomatch.common.list.itemrefresh.ZeroEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo;
import com.mb.cargomatch.common.list.list.model.ZeroGoodsBean;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.list.viewholder.CargoPriorityHolder;
import com.mb.cargomatch.common.model.ZeroPositionEvent;
import com.mb.cargomatch.common.ui.anim.DrainageAnimateUtil;
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageForCargoEvent;
import com.mb.cargomatch.common.ui.widgets.PriorityTopView;
import com.mb.cargomatch.common.utils.InterspersedHelper;
import com.mb.cargomatch.common.utils.InterspersedUtil;
import com.mb.cargomatch.common.utils.PlaceHolderUtil;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.mb.cargomatch.common.zeroposition.ZeroPositionActionCallback;
import com.mb.cargomatch.common.zeroposition.ZeroPositionManager;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.solnorix.utils.base.thirdparty.ReflectionUtil;
import com.solnorix.utils.collections.CollectionsUtil;
import com.fentadex.ymm.widget.statusview.LottieLoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.NetworkUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.common.list.list.PreLoadListFragment;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;

public class ViewGoodsFragment extends PreLoadListFragment implements ViewGoodsContract.View, ItemReporter {

    private static final String TAG = "Cargoes.V";
    /**
     * Tag values looked up in the specialCargoTags of the first list item; either one marks that
     * item as an existing zero-position card, and FAST_GRAB also drives the pay-countdown check.
     */
    private static final String CAN_CALL_CARGO = "canCallCargo";
    private static final String FAST_GRAB = "fastGrab";
    /**
     * Fragment的根View
     */
    protected View mRootView;
    /**
     * mRootView的子View
     */
    protected RelativeLayout mRelaLayout;
    /**
     * Standard empty layout; it is hidden whenever a custom empty view has been supplied, because
     * the custom container takes precedence in onViewCreated and showEmptyView.
     */
    protected XwEmptyLayout mEmptyView;
    /**
     * EmptyViewContainer
     */
    protected FrameLayout mCustomEmptyViewContainer;
    /**
     * 空白页的自定义View
     */
    protected View mCustomEmptyView;
    /**
     * loading失败的PlaceHolderView
     */
    protected MBPlaceholderView mPlaceHolderView;
    /**
     * Style is stored here by initEmptyViewWithStyle and applied only in onViewCreated, because
     * mEmptyView does not exist before the view is inflated.
     */
    private EmptyViewInfo mEmptyViewInfo;
    /**
     * Set once a style is stored; onViewCreated checks it only when no custom empty view is set,
     * so a custom view makes the stored style unused.
     */
    private boolean isNeedResetEmptyView;
    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    public static final String GOODS_LIST_TAB_NAME = "GOODS_LIST_TAB_NAME";
    public static final String GOODS_LIST_PAGE_NAME = "GOODS_LIST_PAGE_NAME";
    public static final String GOODS_LIST_REFRESH_ABLE = "GOODS_LIST_REFRESH_ABLE";
    private View mCustomHeaderView;
    /**
     * Read in onCreateView, so setIsAlphaHeaderShow only takes effect if it is called before the
     * view is created.
     */
    private boolean mIsShowAlphaHeader = true;
    protected View mAlphaHeaderView;
    /**
     * Fallback for the refreshable flag when the arguments lack GOODS_LIST_REFRESH_ABLE; it is
     * applied only when arguments exist at all.
     */
    private boolean mIsListPullToRefreshable = true;

    // -1: not set, 0: disabled, 1: enabled
    private int mIsSwipeDeleteEnable = -1;
    private boolean mIsSimilarCargoEnable = true;
    /**
     * Negative means unset; onViewCreated passes it to the adapter only when it is greater than 0.
     */
    private float mWidthRatio = -1;
    /**
     * Latest priority-top event for this page, stored by onEvent and read later when mH handles
     * the delayed message.
     */
    private CargoPriorityHolder.CargoPriorityTopEvent event;

    /**
     * 显示置顶的cargoView的handler对象，负责展示优先视图
     */
    Handler mH = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mRelaLayout != null) {
                // Clearing first keeps at most one pinned view in the container, and it shows the
                // data of whichever event was stored last.
                mRelaLayout.removeAllViews();
                PriorityTopView view = new PriorityTopView(mRelaLayout.getContext());
                view.bindPageName(pageName);
                view.setData(event.position, event.mItemData);
                view.setOnItemCloseListener(new PriorityTopView.OnItemClickListener() {
                    @Override
                    public void onClose() {
                        // The position is read from the event field when close is tapped, so it
                        // refers to the most recently stored event.
                        mAdapter.remove(event.position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                mRelaLayout.addView(view);
                // Registering a listener makes the layout clickable, so taps on the pinned area
                // are consumed by it even though the listener does nothing.
                mRelaLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    };

    /**
     * Used to filter incoming events to this list and as the reporting page name; it changes only
     * through updatePageName so the reporter and adapter follow it.
     */
    protected String pageName = null;
    protected String tabName = null;
    /**
     * Optional host context used for inflation, toasts and decorations; when null,
     * getOutterContext falls back to the activity.
     */
    protected Context outterContext;
    private StickHeaderItemDecoration mStickHeaderItemDecoration;
    private boolean mIsItemRefreshEnable = true;
    private DrainageAnimateUtil drainageAnimateUtil;

    private String businessParty = null;
    private boolean clickShouldIgnoreGray = false;
    /**
     * Receiver for ShowBottomApexNoticeEvent, which is forwarded only when pageName is
     * "cargolist".
     */
    public InnerEventCallback mInnerEventCallback;
    public interface InnerEventCallback{
        void getInnerEvent(InnerEvent event);
    }

    /**
     * create new instance of fragment
     *
     * @param pageName system's page name
     *                 for spm reporter
     * @param tabName  pageName's tab name
     * @return
     */
    public static ViewGoodsFragment newInstance(String pageName, String tabName) {
        // Without the refreshable flag in the bundle, onCreateView falls back to
        // mIsListPullToRefreshable.
        ViewGoodsFragment fragment = new ViewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_LIST_PAGE_NAME, pageName);
        bundle.putString(GOODS_LIST_TAB_NAME, tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * create new instance of fragment
     *
     * @param pageName system's page name
     *                 for spm reporter
     * @param tabName  pageName's tab name
     * @return
     */
    public static ViewGoodsFragment newInstance(String pageName, String tabName, boolean refreshable) {
        // Same as the two-argument version, but also stores an explicit pull-to-refresh flag that
        // overrides the field default.
        ViewGoodsFragment fragment = new ViewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_LIST_PAGE_NAME, pageName);
        bundle.putString(GOODS_LIST_TAB_NAME, tabName);
        bundle.putBoolean(GOODS_LIST_REFRESH_ABLE, refreshable);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOutterContext(Context context) {
        outterContext = context;
    }

    /**
     * return outter context or fragment's context
     *
     * @return
     */
    public Context getOutterContext() {
        // Falls back to the activity, which can be null when the fragment is not attached.
        return outterContext != null ? outterContext : getActivity();
    }

    /**
     * return outter context's inflater or fragment's inflater
     *
     * @return
     */
    public LayoutInflater getOutterInflater() {
        // cloneInContext makes inflated views use the outer context's theme and resources rather
        // than the activity's.
        return getOutterContext() != null
                ? LayoutInflater.from(getOutterContext()).cloneInContext(getOutterContext())
                : LayoutInflater.from(getActivity());
    }

    /**
     * Chosen by DeviceMLResortFactory in onViewCreated from pageName and the adapter; it may be
     * null, so every use is guarded.
     */
    IDeviceMLBaseHelper mlHelper = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the view finally returned is the StatusView built around
        // this root, not the root itself.
        mRootView = getOutterInflater().inflate(getLayoutId(), container, false);
        mRelaLayout = mRootView.findViewById(R.id.rela_layout);
        mEmptyView = (XwEmptyLayout) mRootView.findViewById(R.id.empty);
        mAlphaHeaderView = mRootView.findViewById(R.id.view_alpha_header);

        // Goes through updatePageName so the reporter and adapter pick up the argument page name
        // as well.
        if (getArguments() != null) {
            updatePageName(getArguments().getString(GOODS_LIST_PAGE_NAME));
            tabName = getArguments().getString(GOODS_LIST_TAB_NAME);
        }

        if (mAlphaHeaderView != null) {
            mAlphaHeaderView.setVisibility(mIsShowAlphaHeader ? View.VISIBLE : View.GONE);
        }
        CommonSwipeRefreshLayout swipeRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // The refresh text config is looked up per page, so pageName must already be read from the
        // arguments above.
        swipeRefreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig(pageName));
        if (getArguments() != null) {
            // The arguments flag wins; the field value is used only when the bundle has no such
            // key.
            swipeRefreshLayout.setRefreshable(getArguments().getBoolean(GOODS_LIST_REFRESH_ABLE, mIsListPullToRefreshable));
        }
        // The placeholder is added to the raw root before the StatusView wraps it.
        mPlaceHolderView = addPlaceHolderView(mRootView);
        swipeRefreshLayout.disableWhenHorizontalMove(true);
        // Uses reflection to set the private field mPagingTouchSlop of the refresh layout's class
        // to 10, a value the layout exposes no setter for here.
        Field mPagingTouchSlopField = ReflectionUtil.findField(swipeRefreshLayout.getClass(), "mPagingTouchSlop");
        ReflectionUtil.makeAccessible(mPagingTouchSlopField);
        ReflectionUtil.setField(mPagingTouchSlopField, swipeRefreshLayout, 10);
        // The StatusView carries a Lottie loading provider; showErrorView and showEmptyView hide
        // its "status_loading" state.
        StatusView statusView = new StatusView.Builder().addProvider(new LottieLoadingViewProvider()).build(mRootView);
        mStatusView = statusView;
        return mStatusView;
    }

    /**
     * Full rebind of every row; it is a no-op before the adapter exists.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes device-ML refresh events to the helper; without a helper for this page they are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceMLRefreshDataEvent t) {
        if (mlHelper != null) {
            mlHelper.refreshItem(t);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CargoPriorityHolder.CargoPriorityTopEvent event) {
        if (!TextUtils.equals(event.pageName, pageName)) return;
        this.event = event;
        mH.removeMessages(0);
        mH.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Subclasses may return another layout; the ids looked up in onCreateView, initListView and
     * onViewCreated are resolved in it.
     */
    protected int getLayoutId() {
        return R.layout.fragment_view_goods;
    }

    /**
     * When a subclass returns true, onViewCreated runs only initListView and starts a refresh at
     * once, skipping the superclass onViewCreated flow.
     */
    protected boolean isLottieRefreshOpen() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The refresh layout is measured before autoRefresh is triggered on it.
        if (isLottieRefreshOpen()) {
            super.initListView(view);
            mRefreshLayout.measure(0, 0);
            mRefreshLayout.autoRefresh();
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
        // The check avoids a second registration if the view is created again; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs after initListView has created mAdapter, so page names, presenter, swipe-delete,
        // width ratio and the ML helper are pushed into the adapter that is actually in use.
        if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
            ((CargoListAdapter) mAdapter).setPageNameAndTabName(pageName, tabName);
            ((CargoListAdapter) mAdapter).setPresenter(getPresenter());
            if (mIsSwipeDeleteEnable >= 0) {
                ((CargoListAdapter) mAdapter).setSwipeDelete(mIsSwipeDeleteEnable);
            }
            if (mWidthRatio > 0) {
                ((CargoListAdapter) mAdapter).setWidthRatio(mWidthRatio);
            }
            // The helper is created here, after pageName is known, and shared with the adapter so
            // both resort the same data.
            mlHelper = DeviceMLResortFactory.getDeviceMLHelper(pageName, (CargoListAdapter) mAdapter);
            ((CargoListAdapter) mAdapter).setMlHelper(mlHelper);
            ((CargoListAdapter) mAdapter).setOnHolderActionListener(new HolderActionListener() {
                @Override
                public void onClose(int pos) {
                    // Closing a holder removes its row; when the last row goes, the list switches
                    // to the empty state instead of staying blank.
                    mAdapter.remove(pos);
                    if (mAdapter.getDataCopy().isEmpty()) {
                        showEmptyView();
                    }
                }
            });
        }

        // A view can have only one parent, so the custom empty view is detached from any previous
        // parent before it is added again, for example when the fragment view is recreated.
        if (mCustomEmptyView != null) {
            mCustomEmptyViewContainer = (FrameLayout) mRootView.findViewById(R.id.view_custom_empty_container);
            mEmptyView.setVisibility(View.GONE);
            if (mCustomEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mCustomEmptyView.getParent()).removeView(mCustomEmptyView);
            }
            mCustomEmptyViewContainer.addView(mCustomEmptyView);
        } else if (isNeedResetEmptyView) {
            // Applies the stored style now that mEmptyView has been inflated.
            refreshEmptyViewWithStyle();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Visible holders get onAttached again when the fragment restarts; for first 3 and last 7
        // the loop visits positions 3 to 7, that is five holders.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager
                && mAdapter != null && mAdapter instanceof CargoListAdapter) {
            int firstPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // NO_POSITION means no rows are laid out, so there is nothing to notify.
            if (firstPosition == RecyclerView.NO_POSITION) {
                return;
            }
            for (; firstPosition <= lastPosition; firstPosition++) {
                if (mRecyclerView.getLayoutManager().findViewByPosition(firstPosition) != null) {
                    // Errors for a single holder are swallowed so the remaining visible holders
                    // are still processed.
                    try {
                        RecyclerView.ViewHolder viewHolder = mRecyclerView
                                .getChildViewHolder(mRecyclerView.getLayoutManager().findViewByPosition(firstPosition));
                        if (viewHolder instanceof RecyclerViewHolder) {
                            ((CargoListAdapter) mAdapter).onAttached((RecyclerViewHolder) viewHolder);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager
                && mAdapter != null && mAdapter instanceof CargoListAdapter) {
            // Mirror of onStart: each visible holder gets onDetached, and exposure data is then
            // flushed by reportCargoViewTrackImmediately.
            int firstPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (firstPosition != RecyclerView.NO_POSITION) {
                for (; firstPosition <= lastPosition; firstPosition++) {
                    if (mRecyclerView.getLayoutManager().findViewByPosition(firstPosition) != null) {
                        try {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView
                                    .getChildViewHolder(mRecyclerView.getLayoutManager().findViewByPosition(firstPosition));
                            if (viewHolder instanceof RecyclerViewHolder) {
                                ((CargoListAdapter) mAdapter).onDetached((RecyclerViewHolder) viewHolder);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        reportCargoViewTrackImmediately();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding behaves like stopping for reporting: current exposures are flushed at once, and
        // showing again does nothing here.
        if (hidden) {
            reportCargoViewTrackImmediately();
        }
    }

    @Override
    protected void initListView(View view) {
        // The superclass creates mRecyclerView, mRefreshLayout and mAdapter, which the decorations
        // and listener below rely on.
        super.initListView(view);
        if (mAdapter instanceof CargoListAdapter) {
            // The sticky header reads its data from the adapter, so it is only set up for
            // CargoListAdapter.
            mStickHeaderItemDecoration = new StickHeaderItemDecoration((CargoListAdapter) mAdapter);
            mStickHeaderItemDecoration.attachToRecyclerView(mRecyclerView);
        }
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRecyclerView.addItemDecoration(new CargoListItemDecoration(getOutterContext()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Ymmlog.e("asd", "onScrollStateChanged newState = " + newState + "");
                // The ML helper is notified only when scrolling settles, not for every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&mlHelper != null) {
                    mlHelper.onScroll(getContext(), pageName);
                }
            }
        });
    }

    /**
     * Replaces the sticky header decoration with a new one bound to the current adapter; it does
     * nothing if none was attached in initListView.
     */
    public void reattachStickHeaderItemDecoration() {
        if (mAdapter instanceof CargoListAdapter) {
            if (mStickHeaderItemDecoration == null) return;
            mStickHeaderItemDecoration.unAttachToRecyclerView();
            mStickHeaderItemDecoration = new StickHeaderItemDecoration((CargoListAdapter) mAdapter);
            mStickHeaderItemDecoration.attachToRecyclerView(mRecyclerView);
        }
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        // businessParty and clickShouldIgnoreGray are copied into the adapter here, so their
        // setters affect only adapters created after they are called.
        CargoListAdapter cargoListAdapter = new CargoListAdapter(getReportPageName(), getReportTabName());//点位上报用
        cargoListAdapter.setItemReporter(this);
        cargoListAdapter.accessBusinessParty = this.businessParty;
        cargoListAdapter.clickIgnoreGray = this.clickShouldIgnoreGray;
        return cargoListAdapter;
    }

    @Override
    protected CommonSwipeRefreshLayout findRefreshLayout(View view) {
        return (CommonSwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
    }


    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
    }

    /**
     * A full replace: ad images are preloaded, any pinned priority view is cleared, and the ML
     * helper is reset before it receives the new data.
     */
    @Override
    public void setContent(List data) {
        super.setContent(data);
        for (Object item : data) {
            if (item instanceof Ad) {
                preLoadAdImage((Ad) item);
            }
        }
        //全量刷新时直接remove掉mRelaLayout 的所有view.
        if (mRelaLayout != null) {
            mRelaLayout.removeAllViews();
        }
        // The order matters: reset first so the helper holds only this page of data, whereas
        // addContent appends without a reset.
        if (mlHelper != null) {
            mlHelper.reset();
            mlHelper.addData(data);
        }
    }

    @Override
    public void refreshList() {
        super.refreshList();
    }


    //获取引流动画的锚点view
    protected ViewParent getDrainageAnchorView() {
        // The anchor is the parent of the inflated root, not the StatusView returned from
        // onCreateView.
        return mRootView.getParent();
    }

    @Override
    public void addContent(List data) {
        // Appends a page; the ML helper accumulates the data since the last setContent.
        super.addContent(data);
        for (Object item : data) {
            if (item instanceof Ad) {
                preLoadAdImage((Ad) item);
            }
        }
        if (mlHelper != null) {
            mlHelper.addData(data);
        }
    }

    public void addPushAnim(List data) {

    }

    private void preLoadAdImage(Ad item) {
        // Warms the disk cache with the source image so the ad row can show it without waiting.
        ImageLoader.with(this)
                .diskCacheStrategy(ImageRequest.DiskCacheStrategy.SOURCE)
                .load(UrlReaderAdapter.get().getImageUrl(item.getPictures()))
                .preload();
    }

    /**
     * Builds an EmptyViewInfo from plain values and stores it; nothing is shown until
     * onViewCreated applies it.
     */
    public void initEmptyView(int imageId, String label, String desc, String descExtra, String btnText, int btnBackgroundId) {
        EmptyViewInfo emptyViewInfo = new EmptyViewInfo();
        emptyViewInfo.imgRes = imageId;
        emptyViewInfo.labelInfo = new TextInfo(label);
        emptyViewInfo.descInfo = new TextInfo(desc);
        emptyViewInfo.descExtraInfo = new TextInfo(descExtra);
        emptyViewInfo.btnText = btnText;
        emptyViewInfo.btnBackground = btnBackgroundId;
        initEmptyViewWithStyle(emptyViewInfo);
    }


    /**
     * Only records the style; if called after the view exists, the visible empty view is not
     * updated until onViewCreated runs again.
     */
    public void initEmptyViewWithStyle(EmptyViewInfo emptyViewInfo) {
        isNeedResetEmptyView = true;
        this.mEmptyViewInfo = emptyViewInfo;
    }

    private void refreshEmptyViewWithStyle() {
        // Each part handles its own missing values: image resource 0 keeps the default, a null
        // text hides that line, and a null button text hides the button.
        if (mEmptyView != null && mEmptyViewInfo != null) {
            setEmptyViewImage(mEmptyViewInfo);
            setTextInfo(mEmptyView.getTextView1(), mEmptyViewInfo.labelInfo);
            setTextInfo(mEmptyView.getTextView2(), mEmptyViewInfo.descInfo);
            setTextInfo(mEmptyView.getTextView3(), mEmptyViewInfo.descExtraInfo);
            setEmptyBtnInfo(mEmptyViewInfo);
        }
    }

    public void setEmptyViewDes(String des) {
        if (mEmptyView != null) {
            mEmptyView.setDescription(des);
        }
    }

    public void setEmptyViewDesExtra(String desExtra) {
        if (mEmptyView != null) {
            mEmptyView.setDescriptionExtra(desExtra);
        }
    }

    public void setEmptyViewLabel(String label) {
        if (mEmptyView != null) {
            mEmptyView.setLabel(label);
        }
    }

    private void setEmptyBtnInfo(EmptyViewInfo emptyViewInfo) {
        if (mEmptyView == null || emptyViewInfo == null) {
            return;
        }
        // A null text hides the button; background 0 keeps the button's existing background.
        if (emptyViewInfo.btnText == null) {
            mEmptyView.getButton().setVisibility(View.GONE);
        } else {
            mEmptyView.getButton().setVisibility(View.VISIBLE);
            mEmptyView.setButtonText(emptyViewInfo.btnText);
            if (emptyViewInfo.btnBackground != 0) {
                mEmptyView.setButtonBackground(emptyViewInfo.btnBackground);
            }
        }
    }

    private void setEmptyViewImage(EmptyViewInfo emptyViewInfo) {
        if (mEmptyView == null || emptyViewInfo == null) {
            return;
        }
        // 0 means no image was given, so the layout's default image stays.
        if (emptyViewInfo.imgRes != 0) {
            mEmptyView.setImageResource(emptyViewInfo.imgRes);
        }
    }

    private void setTextInfo(TextView textView, TextInfo textInfo) {
        if (textView == null) {
            return;
        }
        // A null TextInfo or null text hides the view; an empty text shows it but keeps whatever
        // text it already had.
        if (textInfo != null && textInfo.text != null) {
            textView.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(textInfo.text)) {
                textView.setText(textInfo.text);
            }
            if (!StringUtil.isEmpty(textInfo.textColor)) {
                // Color.parseColor throws on a bad string such as "red1"; the failure is only
                // logged and the old color stays.
                try {
                    textView.setTextColor(Color.parseColor(textInfo.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Size 0 and a null typeface both keep the TextView's current values.
            if (textInfo.textSize != 0) {
                textView.setTextSize(textInfo.textSize);
            }
            if (textInfo.typeface != null) {
                textView.setTypeface(textInfo.typeface);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public XwEmptyLayout getEmptyView() {
        return mEmptyView;
    }

    public View getCustomEmptyView() {
        return mCustomEmptyView;
    }

    public void setCustomEmptyView(View customEmptyView) {
        mCustomEmptyView = customEmptyView;
    }

    @Override
    public void showContentView() {
        // Content, loading, error and empty states each post MainSearchAndAroundEvent with false
        // and this tab name.
        super.showContentView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mCustomEmptyViewContainer != null) {
            mCustomEmptyViewContainer.setVisibility(View.GONE);
        }
        // The error placeholder is hidden on every switch to content or loading.
        hidePlaceHolderView();
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mCustomEmptyViewContainer != null) {
            mCustomEmptyViewContainer.setVisibility(View.GONE);
        }
        hidePlaceHolderView();
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
    }

    @Override
    public void showErrorView(String msg) {
        LogUtil.d("List.V", "showErrorView: " + msg);
        // Pull-to-refresh and the StatusView loading state are ended first so no spinner remains
        // after a failure.
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
        if (mStatusView != null) {
            mStatusView.hide("status_loading");
        }
        // A failing load-more is marked failed so its footer can retry.
        if (mMoreAdapterDecorator != null && mMoreAdapterDecorator.isLoading()) {
            mMoreAdapterDecorator.loadFailed();
        }

        if (mAdapter != null) {
            // With no rows the full-screen placeholder shows the error; with rows present only a
            // toast appears, and only while the activity is not finishing.
            if (mAdapter.getItemCount() == 0) {
                PlaceHolderUtil.showError(getContext(), mPlaceHolderView, msg);
            } else if (getActivity() != null && !getActivity().isFinishing()) {
                UiTools.showToast(getOutterContext(), msg);
            }
        }
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
    }


    @Override
    public void showEmptyView() {
        LogUtil.d("List.V", "showEmptyView");
        // Refresh and loading indicators are stopped even when the view is already gone, before
        // the getView check returns.
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
        if (mStatusView != null) {
            mStatusView.hide("status_loading");
        }
        if (getView() == null) {
            return;
        }
        hidePlaceHolderView();
        // The custom container takes precedence over the standard empty layout; the blank exposure
        // is tracked only when pageName is not empty.
        if (mCustomEmptyViewContainer != null) {
            mCustomEmptyViewContainer.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(pageName)) {
                CMModuleHelper.getTracker().exposure(pageName, "exposure_blank")
                        .param("type", 1)
                        .region("content")
                        .track();
            }
        } else if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(pageName)) {
                CMModuleHelper.getTracker().exposure(pageName, "exposure_blank")
                        .param("type", 1)
                        .region("content")
                        .track();
            }
        }
        // Load-more is marked finished before the adapter data is cleared with setData(null).
        if (mMoreAdapterDecorator != null) {
            mMoreAdapterDecorator.loadFinish();
        }
        mAdapter.setData(null);
    }

    /**
     * Reporter bound to this fragment's state; every getter reads the current field, so page-name
     * changes reach it without rebuilding it.
     */
    protected ListItemReporterImpl mListItemReporterImpl = new ListItemReporterImpl() {

        @Override
        public String getReportPageName() {
            return pageName;
        }

        @Override
        public String getRegionName() {
            String reporterName = ViewGoodsFragment.this.getRegionName();
            // An empty or null region name from the fragment falls back to the reporter's own
            // default.
            return TextUtils.isEmpty(reporterName) ? super.getRegionName() : reporterName;
        }

        @Override
        public Map<String, Object> getExtraTrackParams() {
            return ViewGoodsFragment.this.getExtraTrackParams();
        }

        @Override
        public RecyclerViewAdapter<ListElement> getListAdapter() {
            return mAdapter;
        }

        @Override
        public BaseListContract.Presenter getPresenter() {
            return mPresenter;
        }
    };

    //点位上报
    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String regionName) {
        mListItemReporterImpl.reportItemClickEvent(holder, regionName);
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String regionName) {
        mListItemReporterImpl.reportItemViewEvent(holder, regionName);
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        return mListItemReporterImpl.getReportParams(holder);
    }

    public String getReportPageName() {
        return pageName;
    }

    public void setReportPageName(String pageName) {
        updatePageName(pageName);
    }

    private void updatePageName(String pageName) {
        // Unchanged names are ignored; a new one is pushed to the reporter and, once it exists, to
        // the adapter together with the current tab name.
        if (!TextUtils.equals(pageName, this.pageName)) {
            this.pageName = pageName;
            mListItemReporterImpl.updatePageName(pageName);
            if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
                ((CargoListAdapter) mAdapter).setPageNameAndTabName(pageName, tabName);
            }
        }
    }

    protected String getReportTabName() {
        return tabName;
    }

    @Override
    public void scrollToTopWithoutAnim() {
        if (mRecyclerView == null) {
            return;
        }
        // Jumps without animation; unlike scrollToTop it does not correct the position afterwards.
        mRecyclerView.scrollToPosition(0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        // Does nothing unless the layout manager is linear.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager mgr = mRecyclerView.getLayoutManager();
        // Far from the top, an immediate jump is used: with first visible 80 it jumps at once,
        // with 20 it scrolls smoothly.
        if (mgr instanceof LinearLayoutManager && ((LinearLayoutManager) mgr).findFirstVisibleItemPosition() > 50) {
            mRecyclerView.scrollToPosition(0);
            return;
        }
        mRecyclerView.smoothScrollToPosition(0);
        // After 600 ms, if the first fully visible row is still not 0, it snaps to the top with
        // offset 0 to finish an interrupted smooth scroll.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0) {
                    scrollToPositionWithOffset(0, 0);
                }
            }
        }, 600);
    }

    private MBPlaceholderView addPlaceHolderView(View rootView) {
        // The placeholder may be null, in which case no retry listener is set and
        // hidePlaceHolderView skips it.
        MBPlaceholderView placeHolderView = PlaceHolderUtil.addHolderViewToParent(rootView, getOutterContext());
        if (placeHolderView != null) {
            placeHolderView.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
                @Override
                public void onRefresh(View refreshView) {
                    // The loading state is shown only with network, but retry is called in both
                    // cases.
                    if (NetworkUtil.isNetworkAvaible(getContext())) {
                        showLoadingView();
                    }
                    retry();
                }
            });
        }
        return placeHolderView;
    }

    private void hidePlaceHolderView() {
        if (mPlaceHolderView != null) {
            mPlaceHolderView.setVisibility(View.GONE);
        }
    }

    /**
     * 收到JS发回来的事件，刷新当前列表车源的item，并处理详情页停留时长
     *
     * @param jsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject jsonObject) {
        // Handles every JSONObject posted on EventBus, the same as msgFromRN does; disabled item
        // refresh skips both the row refresh and the stay-time handling.
        if (jsonObject == null || isItemRefreshDisable()) {
            return;
        }

        // The row refresh runs for any event that yields a cargo id, before the event name is
        // checked.
        updateCargo(ListJsRefreshHelper.INSTANCE.getRefreshCargoId(jsonObject));

        String evenName = "";
        try {
            if (jsonObject.has("eventName")) {
                evenName = jsonObject.getString("eventName");
            } else {
                return;
            }
            // Only detail-page stay-time events for this page continue; a missing cargoId makes
            // parseLong throw, and the catch below ends handling.
            if (!TextUtils.equals(evenName, "CARGO_DETAIL_STAY_TIME")) {
                return;
            }
            JSONObject jsonObject_data = jsonObject.optJSONObject("data");
            if (jsonObject_data == null) {
                return;
            }
            long cargoId = Long.parseLong(jsonObject_data.optString("cargoId"));
            long stayTime = jsonObject_data.optLong("duration");
            String refPage = jsonObject_data.optString("referPage");
            if (!TextUtils.equals(refPage, pageName)) {
                return;
            }
            if (mlHelper != null) {
                // Every SubscribeMessage whose id matches, compared as strings, gets the stay
                // duration as its resortDuration before the helper tracks.
                if (mAdapter != null&&mAdapter instanceof CargoListAdapter) {
                    int len = mAdapter.getItemCount();
                    for (int i = 0; i < len; i++) {
                        ListElement item = ((CargoListAdapter) mAdapter).getItem(i);
                        if (item instanceof SubscribeMessage) {
                            SubscribeMessage msg = ((SubscribeMessage) item);
                            if (TextUtils.equals("" + msg.getId(), "" + cargoId)) {
                                msg.resortDuration = stayTime;
                            }
                        }
                    }
                }
                mlHelper.tarck(pageName);
            }

            // Similar-cargo insertion needs both this fragment's switch and the global needCross
            // flag.
            if (!mIsSimilarCargoEnable) {
                return;
            }
            if (!InterspersedUtil.INSTANCE.getNeedCross()) {
                return;
            }

            // Inside RecommendPageFragment, only the tab currently selected in the parent adds the
            // info, so hidden tabs do not insert rows.
            if (getParentFragment() instanceof RecommendPageFragment) {
                if (TextUtils.equals(((RecommendPageFragment) getParentFragment()).getMTabName(), tabName)) {
                    InterspersedHelper.addInfo(mAdapter, cargoId, stayTime, pageName, tabName);
                }
            } else {
                InterspersedHelper.addInfo(mAdapter, cargoId, stayTime, pageName, tabName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntelligenceDrainageForCargoEvent event) {
        // The drainage animation is never shown on "Message_page", and it needs
        // drainageAnimateUtil, which exists only between onResume and onPause.
        if (pageName.equals("Message_page")) {
            return;
        }

        if (mRootView.getParent() instanceof ViewGroup && drainageAnimateUtil != null) {
            drainageAnimateUtil.showDrainageAnimate((ViewGroup) mRootView.getParent(),
                    getOutterContext(), pageName, event.mData.getTitle(), event.mData.getJumpUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ZeroPositionEvent event) {
        // Only the fragment visible to the user handles zero-position events.
        if (event != null && getUserVisibleHint()) {
            //可呼叫场景只在这几个列表页处理
            if (event.getScene().equals(ZeroPositionManager.ZeroPositionScene.CAN_CALL_CARGO_FROM_QUEUE_LIST)
                    && !pageName.equals("subscribe_cargolist") && !pageName.equals("cargolist") && !pageName.equals("recommend_cargolist")) {
                return;
            }

            //秒抢场景只在这几个列表页处理
            if (event.getScene().equals(ZeroPositionManager.ZeroPositionScene.FAST_GRAB)
                    && !pageName.equals("recommend_cargolist") && !pageName.equals("cargolist") && !pageName.equals("subscribe_cargolist")) {
                return;
            }


            // A fast-grab card at the top that is still in its pay countdown is not replaced.
            if (isFastGrabCargoInPayStatus()) {
                return;
            }

            // The manager's callback checks this page name and visibility again, since both may
            // change before it fires.
            event.setPageName(pageName);
            ZeroPositionManager.INSTANCE.setLatestCargo(event, new ZeroPositionActionCallback() {
                @Override
                public void insertZeroPosition(SubscribeMessage futureMessage, ZeroPositionEvent event) {
                    if (event != null && event.getPageName() != null && event.getPageName().equals(pageName)
                            && getUserVisibleHint()) {
                        if (futureMessage == null) {
                            return;
                        }
                        dealListDataWithZeroPosition(futureMessage);
                    }
                }
            });
        }
    }

    /**
     * True only when the first row is a SubscribeMessage tagged fastGrab whose surroundInfo has
     * stage 6 and a positive countDown not yet passed by AdjustTime.get(); a missing field throws
     * and yields false.
     */
    private boolean isFastGrabCargoInPayStatus() {
        if (mAdapter.getDataCopy().isEmpty()) {
            return false;
        }

        if (!(mAdapter.getDataCopy().get(0) instanceof SubscribeMessage)) {
            return false;
        }
        SubscribeMessage subscribeMessage = (SubscribeMessage) mAdapter.getDataCopy().get(0);
        List<String> specialTags = subscribeMessage.specialCargoTags;
        if (CollectionsUtil.isEmpty(specialTags)) {
            return false;
        }
        if (!specialTags.contains(FAST_GRAB)) {
            return false;
        }
        try {
            JsonObject renderInfo = subscribeMessage.renderInfo.getAsJsonObject();
            JsonObject surroundInfo = renderInfo.getAsJsonObject("surroundInfo");
            int stage = surroundInfo.get("stage").getAsInt();
            long countdown = surroundInfo.get("countDown").getAsLong();
            // countDown is compared with the current time, so it is an absolute end time: with
            // countDown 1000 ahead of now the result is true, and once now passes it the result is
            // false.
            if (stage == 6) {
                long nowMillis = AdjustTime.get();
                if (countdown > 0 && nowMillis <= countdown) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private void dealListDataWithZeroPosition(SubscribeMessage futureMessage) {
        // Position 0 is either replaced or inserted before, keeping a single zero-position card at
        // the top.
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) || !(mAdapter instanceof CargoListAdapter)) {
            return;
        }
        boolean isTop = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
        boolean isEmpty = mAdapter.getDataCopy().isEmpty();
        boolean isHasZero = false;
        if (!isEmpty) {
            if (mAdapter.getDataCopy().get(0) instanceof SubscribeMessage) {
                if (((SubscribeMessage) mAdapter.getDataCopy().get(0)).specialCargoTags != null) {
                    List<String> specialCargoTags = ((SubscribeMessage) mAdapter.getDataCopy().get(0)).specialCargoTags;
                    // A first row tagged canCallCargo or fastGrab counts as the existing zero card
                    // and is swapped in place with change(0).
                    if (specialCargoTags != null && (specialCargoTags.contains(CAN_CALL_CARGO) || specialCargoTags.contains(FAST_GRAB))) {
                        isHasZero = true;
                    }
                }
            }
        }

        if (isHasZero) {
            ((CargoListAdapter) mAdapter).change(0, futureMessage);
        } else {
            // An empty list first switches from the empty state to content, so the inserted row is
            // visible.
            if (isEmpty) {
                showContentView();
            }
            ((CargoListAdapter) mAdapter).insert(0, futureMessage);
        }

        // If the user was at the top, the list jumps so the new first row shows; otherwise the
        // scroll position is left alone.
        if (isTop) {
            scrollToTopWithoutAnim();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApexCargoNoticeEvent event) {
        // Apex notices are handled only on these four list pages.
        if (!pageName.equals("subscribe_cargolist")
                && !pageName.equals("cargolist")
                && !pageName.equals("trucora_listen_second_cargolist")
                && !pageName.equals("recommend_cargolist")) {
            return;
        }

        boolean isHasZero = false;
        // Scans every row for a ZeroGoodsBean, stopping at the first one found.
        if (mAdapter instanceof CargoListAdapter) {
            int lastIndex = mAdapter.getDataCopy().size() - 1;
            // Empty lists are not scanned, so isHasZero stays false for them.
            if (lastIndex >= 0) {
                for (int i = 0; i <= lastIndex; i++) {
                    if (mAdapter.getDataCopy().get(i) != null) {
                        try {
                            if (mAdapter.getDataCopy().get(i) instanceof ZeroGoodsBean) {
                                isHasZero = true;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        // A zero-goods row from the event is inserted only when none is in the list yet, keeping
        // at most one.
        if (!isHasZero && mRecyclerView != null && (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) && mAdapter instanceof CargoListAdapter
                && event.getZeroGoodsBean() != null) {
            boolean isTop = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
            ((CargoListAdapter) mAdapter).insert(0, event.getZeroGoodsBean());

            if (isTop) {
                scrollToTopWithoutAnim();
            }
        }

        boolean isFirstPage = true;
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // isFirstPage is true when the first fully visible position is above 0, meaning the
            // top row is not fully shown; position 0 gives false and no notice.
            isFirstPage = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0;

            // Only then, and for type 0, is a bottom notice posted carrying the cargo id, guide
            // text and guide duration.
            if (isFirstPage && event.getType() == 0) {
                //通知底部弹出提示
                EventBus.getDefault().post(new ShowBottomApexNoticeEvent(
                        pageName, event.getCargoId(), event.getGuideText(), event.getGuideTimeSeconds()));
            }
        }
        Ymmlog.i("ViewGoodsFragment-ApexCargoNoticeEvent:", "pageName:" + pageName + "--hasZeroHolder:" + isHasZero + "--isFirstPage:" + isFirstPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBottomApexNoticeEvent event) {
        // Only the "cargolist" instance forwards the bottom notice to its callback, and only when
        // a callback is set.
        if (pageName.equals("cargolist")) {
            if (mInnerEventCallback!=null){
                mInnerEventCallback.getInnerEvent(event);
            }
        }
    }

    private void updateCargo(String cargoId) {
        // Guarded by a null or empty check, so parseLong sees a non-empty id; the refresh is
        // limited to this page name.
        if (mAdapter == null || TextUtils.isEmpty(cargoId)) {
            return;
        }

        ListItemRefreshEvent listItemRefreshEvent = new ListItemRefreshEvent();
        listItemRefreshEvent.setCargoId(Long.parseLong(cargoId));
        listItemRefreshEvent.setOnlyRefreshPagename(pageName);
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, listItemRefreshEvent, mAdapter);
    }

    /**
     * Static, so it is shared by every instance; only the "cargolist" instance consumes and clears
     * it on resume.
     */
    public static boolean isPriorityHasChanged;

    @Override
    public void onResume() {
        super.onResume();

        // Rows are refreshed once after a priority change, and the flag is cleared so later
        // resumes skip it.
        if (isPriorityHasChanged && "cargolist".equals(pageName) && mAdapter != null && mAdapter instanceof CargoListAdapter) {
            ((CargoListAdapter) mAdapter).onRefreshItems();
            isPriorityHasChanged = false;
        }

        // Created on each resume and dropped on pause, so drainage animations only run while the
        // fragment is resumed.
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
    public void onDestroy() {
        // A ZeroEvent with this page name is posted before teardown.
        ZeroEvent event = new ZeroEvent();
        event.setNeedUnRegisterPageName(pageName);
        EventBus.getDefault().post(event);
        // Pending priority-top messages are removed and the handler is dropped so no delayed
        // message runs after destroy.
        if (mH != null) {
            mH.removeCallbacksAndMessages(null);
            mH = null;
        }
        super.onDestroy();
        // cancelAllTimers is not scoped to this fragment.
        TimeUtil.cancelAllTimers();
    }

    @Override
    public void onDestroyView() {
        // Unregisters on view destruction, matching the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventBus(ListItemRefreshEvent event) {
        // Refresh events are ignored before the adapter exists or when refresh is disabled;
        // ListItemRefreshHelper applies them using this page name.
        if (mAdapter == null || isItemRefreshDisable()) {
            return;
        }
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, event, mAdapter);
    }

    protected boolean isItemRefreshDisable() {
        return !mIsItemRefreshEnable;
    }

    public void setItemRefreshEnable(boolean enable) {
        mIsItemRefreshEnable = enable;
    }

    public void setIsAlphaHeaderShow(boolean isShow) {
        mIsShowAlphaHeader = isShow;
    }

    public void showRefreshLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(true, 1000);
        }
    }

    public void hideRefreshLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    public void setReciprocalCargoToRefresh(int index) {
        // Negative indexes are ignored and leave the previous value.
        if (index < 0) {
            return;
        }
        reciprocalCargoToRefresh = index;
    }

    public void setIsListPullToRefreshable(boolean abled) {
        mIsListPullToRefreshable = abled;
    }

    public void setSwipeDelete(boolean enable) {
        // Parsed as (enable && isMultiSearchGray()) ? 1 : 0, so the value is 1 only when both are
        // true; enable true with gray false gives 0.
        mIsSwipeDeleteEnable = enable && CargoDynamicConfigDataSource.isMultiSearchGray() ? 1 : 0;
    }

    /**
     * Stored only; onViewCreated forwards it to the adapter if it is above 0.
     */
    public void setWidthRadio(float widthRadio) {
        mWidthRatio = widthRadio;
    }

    public void setSimilarCargo(boolean enable) {
        mIsSimilarCargoEnable = enable;
    }

    /**
     * mNoMoreMsg belongs to the superclass list framework.
     */
    public void setNoMoreMsg(String msg) {
        mNoMoreMsg = msg;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void msgFromRN(JSONObject body) {
        /**
         * js 通信传来数据，移除对应的车源
         */
        if (body != null && body.has("eventName") && TextUtils.equals(body.optString("eventName"), "YMMCargoTypeBackResultPostNotiName")) {
            // Only "nointerestedreasonslist" results that carry a pageName equal to this
            // fragment's are handled; the local pageName shadows the field.
            JSONObject data = body.optJSONObject("data");
            if (data == null) return;
            if (!data.has("biztype") || !TextUtils.equals("nointerestedreasonslist", data.optString("biztype"))) {
                return;
            }
            if (!data.has("pageName")) {
                return;
            }
            //只处理当前页面的事件
            String pageName = data.optString("pageName");
            if (!TextUtils.equals(pageName, this.pageName)) {
                return;
            }
            // The adapter removes the row matching this cargo id string.
            if (data.has("cargoid")) {
                String str_cargoid = data.optString("cargoid");
                if (mAdapter instanceof CargoListAdapter) {
                    ((CargoListAdapter) mAdapter).removeCurrentNeedDeleteItem(str_cargoid);
                }
            }
        }
    }

    /**
     * 立即上报当前可见车源的曝光数据
     */
    public void reportCargoViewTrackImmediately() {
        // Flushes exposures through the reporter's collect; called from onStop and when the
        // fragment is hidden.
        if (mListItemReporterImpl == null) {
            return;
        }
        mListItemReporterImpl.collect();
    }

    /**
     * Hook for subclasses; null means the reporter adds no extra parameters.
     */
    public Map<String, Object> getExtraTrackParams() {
        return null;
    }

    /**
     * Hook for subclasses; null or empty makes the reporter use its default region name.
     */
    public String getRegionName() {
        return null;
    }

    public RecyclerView getCurrentRecycler() {
        return mRecyclerView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Receiver for forwarded bottom notices; see the ShowBottomApexNoticeEvent handler.
     */
    public void setInnerEventCallback(InnerEventCallback callback){
        this.mInnerEventCallback = callback;
    }
    /**
     * Read only in createAdapter, so it must be set before the adapter is created.
     */
    public void setBusinessParty(String party) {
        this.businessParty = party;
    }

    /**
     * Like setBusinessParty, this is copied into the adapter only at creation.
     */
    public void clickShouldIgnoreGray(boolean ignore) {
        this.clickShouldIgnoreGray = ignore;
    }

    public interface OnColdActionButtonCallBack {
        void onClicked();
    }
}
