/*
 * Shows a list of recommended cargo in a pull-to-refresh RecyclerView, optionally topped by a
 * route tab strip and a route selector, and switches the cards between a big single-column style
 * and small single-column or two-column styles. When the route-table gray switch is on,
 * getTabListData queries the routes and initTableList puts them into the view model's table
 * LiveData. The LiveData observer then calls setData, which fills both route views, and
 * requestRouteLineCargos copies the selected route's city ids into the presenter and reloads. The
 * show*View overrides toggle the loading, empty, error and route-empty overlays, and an empty
 * route result is retried automatically a limited number of times. EventBus events, registered in
 * onCreate and removed in onDestroy, drive item refreshes, collection state, push floats and
 * onboarding guides, while the list's position near the end of a page goes out to other components
 * as a local broadcast.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.solnorix.utils.base.thirdparty.ReflectionUtil;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshHelper;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.IntelligenceGuideConfig;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.ui.guide.CommonGuideComponent;
import com.lorvonix.biz.cargomatch.ui.guide.JumpComponent;
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideBuilder;
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideHelper;
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceRouteTableSelectView;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceRouteTableView;
import com.lorvonix.biz_cargomatch.biz.intelligence.event.CollectionDeleteEvent;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.CargoesWithIntelligenceResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligencePresenter;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceSaveCardStyleRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceGuideHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ShowGuideHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.BackToTopView;
import com.lorvonix.biz_cargomatch.biz.mvvm.BaseMVVMPreloadListFragment;
import com.lorvonix.biz_cargomatch.databinding.FragmentIntelligenceGoodsBinding;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.DaVinciCommonHolder;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.DaVinciHolderDelegator;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.SmartHolderDelegator;
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.widget.loading.MBLottieLoading;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.lorvonix.lib.xavier.XRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment passes itself to IntelligenceAdapter as both the ItemReporter and the Callback, so
 * card clicks, exposure reports and collection animations from the adapter all come back through
 * this class.
 */
public class IntelligenceInnerFragment extends BaseMVVMPreloadListFragment<IntelligenceViewModel> implements IBaseUI, ItemReporter,
        IntelligenceAdapter.Callback {

    /**
     * Floating banner for push notices; only msgFromDownPush fills it and makes it visible.
     */
    private IntelligenceFloatView mIntelligenceFloatView;

    protected View mRootView;

    protected YmmLoadingDialog mLoading;

    /**
     * Optional context set by a host through setOutterContext. When it is null, getOutterContext
     * falls back to the hosting activity, so inflation, the loading dialog, dp conversion and
     * broadcasts use whichever of the two is present.
     */
    protected Context outterContext;

    private MBLottieLoading lottie_loading;
    private View loading_layout;
    private View empty;
    private View error_layout;
    /**
     * Route-mode empty state, used only while automatic retries remain; showEmptyView falls back
     * to the plain empty view once they are used up or outside route mode.
     */
    private LinearLayout mRouteLinesEmptyContainer;
    private TextView mRouteLinesEmptyText;
    private RelativeLayout mListContainer;
    /**
     * Notified with the current big-card flag after initCardStyle and after each changeCardStyle
     * that gets past its guards.
     */
    private OnChangeCardSuccess mOnChangeCardSuccess;
    public static final String COLLECTION_ACTIVITY_URL = "ymm://cargomatch/intelligence-listen-push";
    /**
     * Read when createAdapter runs and handed to the new IntelligenceAdapter; nothing in this
     * class passes a later value to an adapter that already exists.
     */
    private IntelligenceAdapter.OnLittleCardCollectionAction mOnLittleCardAction;
    private OnCollectionAnimationListener onCollectionAnimationListener;
    /**
     * Built in onCreate; the three ItemReporter methods and onStop delegate to it.
     */
    private ListItemReporterImpl mListItemReporterImpl;
    private IntelligenceRouteTableView mIntelligenceRouteTableView;
    private IntelligenceRouteTableSelectView mIntelligenceRouteTableSelectView;
    private CommonSwipeRefreshLayout mCommonSwipeRefreshLayout;
    private BackToTopView mBackToTopBtn;

    /**
     * Filled from the fragment arguments in onCreate. It keys tracking events, the adapter, the
     * back-to-top thresholds and whether route tables are queried at all.
     */
    public String pageName = "";

    /**
     * Stays true until the first initCardStyle call, which copies the initial big-card choice into
     * IntelligenceCargoFragment.showGuide exactly once.
     */
    private boolean isFirstIn = true;
    /**
     * current_retry_time starts at 1 and counts automatic route-empty retries. showEmptyView
     * retries while it is at most retry_times, so values 1, 2 and 3 give three retries.
     * showContentView and addContent reset it to 1.
     */
    private final int retry_times = 3;
    private int current_retry_time = 1;
    /**
     * isCurrentShowBigStyle selects big cards. When it is false, isDoubleLineLittleCard chooses a
     * two-column staggered grid over a single column. hasLittleCardInformation gates every style
     * switch, and miniCardInformation holds the configured mini-card mode string; initCardStyle
     * sets all of these.
     */
    public boolean isCurrentShowBigStyle  = true;
    public boolean isDoubleLineLittleCard = false;
    public boolean hasLittleCardInformation = false;
    public String miniCardInformation = "";

    /**
     * Read once per view creation from the route-table gray switch. It decides whether reloads and
     * retries go through getTabListData or straight to the presenter.
     */
    private boolean isHitRouteLines = false;

    @Override
    public ViewBinding getViewBinding() {
        // Each call inflates a new binding with the fragment's own layout inflater, whereas
        // onCreateView inflates the layout by resource id through the outer inflater.
        return inflateGoodsBinding();
    }

    public FragmentIntelligenceGoodsBinding inflateGoodsBinding() {
        return FragmentIntelligenceGoodsBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void init() {

    }

    @Override
    public void initData() {

    }

    /**
     * Observes with this fragment as the lifecycle owner, so each table value that initTableList
     * sets reaches setData while the fragment is at least started.
     */
    @Override
    protected void liveDataObserver() {
        ((IntelligenceViewModel) mViewModel).getTableListData().observe(this, new Observer<IntelligenceViewModel.TableListDataItem>() {
            @Override
            public void onChanged(IntelligenceViewModel.TableListDataItem tableListDataItem) {
                setData(tableListDataItem);
            }
        });
    }

    /**
     * Both route views are updated only when both were found in the layout, but cargos for the
     * selected route are always requested. That request needs the view model to hold a current
     * selection.
     */
    public void setData(IntelligenceViewModel.TableListDataItem tableListDataItem) {
        if (mIntelligenceRouteTableView != null && mIntelligenceRouteTableSelectView != null) {
            mIntelligenceRouteTableView.setData(tableListDataItem);
            mIntelligenceRouteTableSelectView.setData(tableListDataItem);
        }
        requestRouteLineCargos();
    }

    public void setmOnLittleCardAction(IntelligenceAdapter.OnLittleCardCollectionAction mOnLittleCardAction) {
        this.mOnLittleCardAction = mOnLittleCardAction;
    }

    public void setOnCollectionAnimationListener(OnCollectionAnimationListener onCollectionAnimationListener) {
        this.onCollectionAnimationListener = onCollectionAnimationListener;
    }

    public void setmOnChangeCardSuccess(OnChangeCardSuccess mOnChangeCardSuccess) {
        this.mOnChangeCardSuccess = mOnChangeCardSuccess;
    }


    /**
     * The page name is stored in the arguments under "pageName", so onCreate can read it again
     * after the fragment is recreated.
     */
    public static IntelligenceInnerFragment newInstance(String pageName) {
        IntelligenceInnerFragment fragment = new IntelligenceInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence_goods;
    }

    @Override
    public void initView(View view) {
        initRefreshLayout(view);
        mRefreshLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pageName keeps its empty default. With arguments but no such key,
        // Bundle.getString returns null.
        if (getArguments() != null) {
            pageName = getArguments().getString("pageName");
        }
        // The anonymous reporter reads mAdapter, mPresenter and the style flags each time it is
        // called instead of capturing them here, so its answers follow later changes to the
        // adapter and the card style.
        mListItemReporterImpl = new ListItemReporterImpl() {
            @Override
            public String getReportPageName() {
                return pageName;
            }

            @Override
            public RecyclerViewAdapter<ListElement> getListAdapter() {
                return mAdapter;
            }

            @Override
            public BaseListContract.Presenter getPresenter() {
                return mPresenter;
            }

            @Override
            public String getCardType() {
                // Card type letter: D for big cards, C for two-column small cards, and A when the
                // mini-card mode equals "miniCardModeA", otherwise B. For example, small
                // single-column cards with mode "miniCardModeB" report B.
                return isCurrentShowBigStyle ? "D" : (isDoubleLineLittleCard ? "C" : ("miniCardModeA".equals(miniCardInformation) ? "A" : "B"));
            }
        };
        // Paired with unregister in onDestroy, so the @Subscribe methods below keep receiving
        // events for the whole fragment lifetime, including while the view is being recreated.
        EventBus.getDefault().register(this);

    }

    public void setOutterContext(Context outterContext) {
        this.outterContext = outterContext;
    }

    /**
     * The outer context wins when set. Otherwise the activity is used, which is null when the
     * fragment is detached.
     */
    public Context getOutterContext() {
        if (outterContext != null) {
            return outterContext;
        }
        return getActivity();
    }

    /**
     * Cloning the inflater into the outer context makes the inflated layout use that context's
     * theme and resources. Without any context it falls back to the activity's inflater.
     */
    public LayoutInflater getOutterInflater() {
        if (getOutterContext() != null) {
            return LayoutInflater.from(getOutterContext()).cloneInContext(getOutterContext());
        } else {
            return LayoutInflater.from(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework;
        // container is passed only so layout params are generated.
        mRootView = getOutterInflater().inflate(getLayoutId(), container, false);
        loading_layout = mRootView.findViewById(R.id.loading_layout);
        lottie_loading = loading_layout.findViewById(R.id.lottie_loading);
        empty = mRootView.findViewById(R.id.empty);
        error_layout = mRootView.findViewById(R.id.error_layout);
        mIntelligenceFloatView = mRootView.findViewById(R.id.float_view);
        mListContainer = mRootView.findViewById(R.id.list_container);
        mIntelligenceRouteTableView = mRootView.findViewById(R.id.route_tab_container);
        mIntelligenceRouteTableSelectView = mRootView.findViewById(R.id.route_select_container);
        mIntelligenceRouteTableSelectView.setPageName(pageName);
        mRouteLinesEmptyContainer = mRootView.findViewById(R.id.route_lines_empty);
        mRouteLinesEmptyText = mRootView.findViewById(R.id.route_lines_empty_text);
        mBackToTopBtn = mRootView.findViewById(R.id.btn_back_to_top);
        RelativeLayout rela = (RelativeLayout) mRootView.findViewById(R.id.error_rela);
        // A placeholder is added into the error container and its first child is painted white.
        // Its refresh button reloads through the route table in route mode, or through the
        // presenter's refresher otherwise.
        MBPlaceholderView mb = PlaceHolderUtil.addHolderViewToParent(rela, getOutterContext());
        if (mb.getChildCount() > 0) {
            mb.getChildAt(0).setBackgroundResource(R.color.color_ffffff);
        }
        mb.setVisibility(View.VISIBLE);
        mb.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
            @Override
            public void onRefresh(View v) {
                if (isHitRouteLines) {
                    getTabListData();
                } else {
                    getPresenter().getRefresher().refresh();
                }
            }
        });
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig());
        mRefreshLayout.disableWhenHorizontalMove(true);
        // Sets the refresh layout's private mPagingTouchSlop field to 10 by reflection. This
        // depends on the layout class declaring a field with exactly that name.
        Field declaredField = ReflectionUtil.findField(mRefreshLayout.getClass(), "mPagingTouchSlop");
        ReflectionUtil.makeAccessible(declaredField);
        ReflectionUtil.setField(declaredField, mRefreshLayout, 10);
        // Custom pull gate: in big-card or two-column mode it decides itself whether a pull may
        // start, and in small single-column mode it uses the default check against the
        // RecyclerView.
        mRefreshLayout.setPtrHandler(new CommonPtrHandler(mRefreshLayout) {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
                if (isCurrentShowBigStyle || isDoubleLineLittleCard) {
                    // In the two-column grid a pull is allowed only when item 0 is the first
                    // completely visible item of span 0.
                    if (isDoubleLineLittleCard && !isCurrentShowBigStyle) {
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int[] first = new int[2];
                            layoutManager.findFirstCompletelyVisibleItemPositions(first);
                            return first[0] == 0;
                        }
                    }
                    // Otherwise the list must be at its top. If the top child is a DaVinci card, a
                    // ScrollView card must itself be scrolled to its top, a FrameLayout card
                    // allows the pull, and any other card type blocks it. A top item that is not a
                    // DaVinci card, or an empty list, allows the pull.
                    if (!mRecyclerView.canScrollVertically(-1)) {
                        if (mRecyclerView.getChildCount() > 0) {
                            View child = mRecyclerView.getChildAt(0);
                            if (!(mRecyclerView.getChildViewHolder(child) instanceof DaVinciCommonHolder)) {
                                return true;
                            }
                            DaVinciCommonHolder holder = (DaVinciCommonHolder) mRecyclerView.getChildViewHolder(child);
                            if (holder.itemView instanceof ScrollView) {
                                return !((ScrollView) holder.itemView).canScrollVertically(-1);
                            }
                            return holder.itemView instanceof FrameLayout;
                        }
                        return true;
                    }
                    return false;
                } else {
                    return super.checkCanDoRefresh(frameLayout, mRecyclerView, header);
                }
            }

            // A completed pull reloads through refreshList.
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshList();
            }

        });
        // Sets the decorator's logged-out message to the same text that addContent shows when no
        // more cargo remains.
        mMoreAdapterDecorator.setLogoutStatusMsg("优质货源已被抢走，更多货源正在路上");
        // Both route views get the same view model instance whose table LiveData this fragment
        // observes.
        mIntelligenceRouteTableSelectView.setViewModel((IntelligenceViewModel) mViewModel);
        mIntelligenceRouteTableView.setMViewModel((IntelligenceViewModel) mViewModel);
        mIntelligenceRouteTableView.setMPageName(pageName);
        // In route mode the table is requested right away, and the two branches below differ in
        // list background, side padding, empty-view background and which of the list and the empty
        // view is raised.
        isHitRouteLines = ConfigHelper.Companion.hitRouteTableGray();
        if (isHitRouteLines) {
            // 路线推荐是使用容器背景色
           getTabListData();
            // Inside IntelligenceRouteAndLinesActivity the list stays transparent with no side
            // padding; on other hosts it is white with 5dp side padding.
            mCommonSwipeRefreshLayout.setBackgroundColor(Color.parseColor(getActivity() instanceof IntelligenceRouteAndLinesActivity ? "#00000000" : "#ffffff"));
            empty.setBackgroundResource(0);
            float padding = getActivity() instanceof IntelligenceRouteAndLinesActivity ? 0 : 5;
            mCommonSwipeRefreshLayout.setPadding(ScreenUtils.dp2px(getOutterContext(), padding), 0, ScreenUtils.dp2px(getOutterContext(), padding), 0);
            mCommonSwipeRefreshLayout.setElevation(0);
            // The elevations are swapped so that in route mode the empty view (1) draws above the
            // list (0), while outside route mode the list draws above the empty view.
            empty.setElevation(1f);
        } else {
            mCommonSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#00000000"));
            mCommonSwipeRefreshLayout.setPadding(0, 0, 0, 0);
            empty.setBackgroundResource(R.drawable.bg_color_ffffff_radius_6);
            mCommonSwipeRefreshLayout.setElevation(1f);
            empty.setElevation(0f);
        }
        refreshBackToTopView(true);
    }

    /**
     * Reads the exposure-card thresholds from config. With no config, or on the main listen cargo
     * list page, the button is hidden and nothing is bound. With initState true the button is
     * bound to the list and refresh layout; with false only its threshold moves, as after a style
     * change.
     */
    private void refreshBackToTopView(boolean initState) {
        IntelligenceRecommendConfigIngoResponse.ExposureCardMsg exposureCardNum = ConfigHelper.Companion.getExposureCardNum();

        if (exposureCardNum == null || "trucora_listen_main_cargolist".equals(pageName)) {
            mBackToTopBtn.setVisibility(View.GONE);
            return;
        }
        // 置为显示状态
        mBackToTopBtn.setVisibility(View.VISIBLE);

        // 通过当前数据源页面来区分是否为条件页面：条件页面将每次都是推荐卡数
        boolean isCommonCardNum = false;
        // The three listen cargo list pages use recommend thresholds chosen by card style, and any
        // other page uses the common count. The main page never gets here because it returned
        // above.
        switch (pageName) {
            case "trucora_listen_main_cargolist":
            case "trucora_listen_second_cargolist":
            case "trucora_listen_subline_cargolist":
                break;
            default:
                isCommonCardNum = true;

        }

        // For example, on the second listen page in big-card mode the threshold is
        // getRecommendBigCardNum, in small mode it is getRecommendSmallCardNum, and on an unlisted
        // page it is getCommonCardNum whatever the style.
        int showPosition = isCommonCardNum ? exposureCardNum.getCommonCardNum() : (isCurrentShowBigStyle ? exposureCardNum.getRecommendBigCardNum() : exposureCardNum.getRecommendSmallCardNum());
        if (initState) {
            // 绑定数据和recyclerView，当调用该方法时，会根据recyclerView的滚动来控制自身的显示和消失
            mBackToTopBtn.bindAndStartListen(pageName, mRecyclerView, mCommonSwipeRefreshLayout, showPosition);
        } else {
            mBackToTopBtn.changeShownPosition(showPosition);
        }
    }

    /**
     * Wraps the adapter in IntelligenceAutoMoreDecorator, so the load-more footer follows this
     * fragment's presenter, and gives the decorator the presenter's page retriever. The
     * RecyclerView holds the decorator, not mAdapter.
     */
    @Override
    protected void initListView(View view) {
        super.initListView(view);
        mMoreAdapterDecorator = new IntelligenceAutoMoreDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());

        // A logged-out user sees a login prompt as the footer message instead of the default.
        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            // 本身需要登录的，登出状态显示的为登录提示
            mMoreAdapterDecorator.setLogoutStatusMsg("更多优质货源请登录");
        }
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        // Each item gets 3dp left and right offsets and a 6dp top offset, converted with the
        // fragment's context.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(DensityUtil.dip2px(getContext(), 3), DensityUtil.dip2px(getContext(), 6), DensityUtil.dip2px(getContext(), 3), 0);
            }
        });
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        // DefaultItemAnimator animates item inserts, removals and changes when the adapter data
        // changes.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // View.setOnScrollChangeListener needs API 23, so on older devices scrolling sends no
            // page-end broadcasts.
            mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    // Page size comes from the card config: cargoCountP1 for big cards with a
                    // default of 10, and cargoCountP2 for small cards with a default of 30.
                    int cardDataSize = isCurrentShowBigStyle ? (ConfigHelper.Companion.getCardInfo().getCargoCountP1() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP1() : 10) : (ConfigHelper.Companion.getCardInfo().getCargoCountP2() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP2() : 30);
                    int lastPosition = 0;
                    // Linear layouts use the last visible position. If the item there is not a
                    // DaVinci card, for example the load-more footer, the scroll event is ignored.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int position = linearManager.findLastVisibleItemPosition();
                        if (!(mRecyclerView.findViewHolderForAdapterPosition(position) instanceof DaVinciCommonHolder)) {
                            return;
                        } else {
                            lastPosition = position;
                        }
                    }

                    // Two-column grids report a visible position per span, so the arrays are sized
                    // 2.
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                        // 找到第一个可见的Item位置组和最后一个可见的Item位置组
                        int[] first = new int[2];
                        int[] last = new int[2];
                        staggeredGridLayoutManager.findFirstVisibleItemPositions(first);
                        staggeredGridLayoutManager.findLastVisibleItemPositions(last);

                        // The holder test and the threshold test below both use the last visible
                        // item of span 0.
                        if (!(mRecyclerView.findViewHolderForAdapterPosition(last[0]) instanceof DaVinciCommonHolder)) {
                            return;
                        } else {
                            lastPosition = last[0];
                        }

                    }

                    // In big-card or single-column small mode, reaching the last item of the page
                    // (position 9 when the size is 10) sends true, and the item before it (8)
                    // sends false. Positions other than these exact values send nothing.
                    if (isCurrentShowBigStyle) {
                        if (lastPosition == cardDataSize - 1) {
                            sendChangerBottomBroadcast(true);
                        } else if (lastPosition == cardDataSize - 2) {
                            sendChangerBottomBroadcast(false);
                        }
                    } else {
                        // Two-column mode treats the last two positions (28 and 29 when the size
                        // is 30) as the end, since they can share one row, and the two positions
                        // before them (27 and 26) send false.
                        if (isDoubleLineLittleCard) {
                            if (lastPosition == cardDataSize - 1 || lastPosition == cardDataSize - 2) {
                                sendChangerBottomBroadcast(true);
                            } else if (lastPosition == cardDataSize - 3) {
                                sendChangerBottomBroadcast(false);
                            } else if (lastPosition == cardDataSize - 4) {
                                sendChangerBottomBroadcast(false);
                            }
                        } else {
                            if (lastPosition == cardDataSize - 1) {
                                sendChangerBottomBroadcast(true);
                            } else if (lastPosition == cardDataSize - 2) {
                                sendChangerBottomBroadcast(false);
                            }
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that onCreate registered; onCreate and onDestroy must stay
        // paired for every instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also keeps the layout in mCommonSwipeRefreshLayout, which onViewCreated, the back-to-top
     * button and the route styling use.
     */
    @Override
    protected CommonSwipeRefreshLayout findRefreshLayout(View view) {
        mCommonSwipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        return mCommonSwipeRefreshLayout;
    }

    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
    }

    /**
     * Card model display is switched on, and the little-card collection action is whatever value
     * was set before this call.
     */
    @Override
    protected RecyclerViewAdapter createAdapter() {
        IntelligenceAdapter intelligenceAdapter = new IntelligenceAdapter(pageName, "", this, this);
        intelligenceAdapter.setItemReporter(this);
        intelligenceAdapter.setShowCardModel(true);
        intelligenceAdapter.setOnLittleCardCollectionAction(mOnLittleCardAction);
        return intelligenceAdapter;
    }

    /**
     * An empty result leaves the existing items in place instead of clearing them, so a reload
     * that finds nothing keeps the old list visible. The guide check runs only when the new data
     * is non-empty.
     */
    @Override
    public void setContent(List list) {
        if (CollectionUtil.isEmpty(list) && mAdapter != null && mAdapter.getItemCount() > 0) { // 下拉刷新时 优质货源 被抢光的处理
            return;
        } else {
            mAdapter.setData(list);
        }
        if (CollectionUtil.isNotEmpty(list)) {
            showGuideIfNeed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs only for linear layouts with at least one item. It waits 1100 ms before looking up the
     * holder at layout position 0, which exists only after the list has laid out.
     */
    private void showGuideIfNeed() {
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) || mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder itemHolder = mRecyclerView.findViewHolderForLayoutPosition(0);
                if (itemHolder instanceof DaVinciCommonHolder) {
                    DaVinciHolderDelegator delegate = ((DaVinciCommonHolder) itemHolder).mDelegator;
                    if (delegate instanceof SmartHolderDelegator) {
                        SmartHolderDelegator smartHolderDelegator = (SmartHolderDelegator) delegate;
                        if (smartHolderDelegator.getData() != null) {
                            // The return-from-detail guide takes priority when the first card's
                            // cargo id matches the id stored by the detail event, and dismissing
                            // it resets that id to -1. Otherwise, if the new-user upload guide is
                            // pending, it is shown instead: tapping the highlighted card runs the
                            // card's own click action, and dismissing clears the pending flag.
                            if (IntelligenceStatusHelper.INSTANCE.getGoodCargoDetailGuideCargoId() == smartHolderDelegator.getData().cargoId) {
                                ArrayMap<String, Object> trackInfo = new ArrayMap<>();
                                ListItemTrackHelper.INSTANCE.appendJson2Map(trackInfo, smartHolderDelegator.getData().trackInfo);
                                showGuide(smartHolderDelegator.getRootView(), true, trackInfo, new OnGuideAction() {
                                    @Override
                                    public void onClickHighLightAction() {

                                    }

                                    @Override
                                    public void onDismissAction() {
                                        IntelligenceStatusHelper.INSTANCE.setGoodCargoDetailGuideCargoId(-1);
                                    }
                                });
                            } else if (IntelligenceStatusHelper.INSTANCE.isNewUserUploadGuideShowing()) {
                                ArrayMap<String, Object> trackInfo = new ArrayMap<>();
                                ListItemTrackHelper.INSTANCE.appendJson2Map(trackInfo, smartHolderDelegator.getData().trackInfo);
                                showGuide(smartHolderDelegator.getRootView(), false, null, new OnGuideAction() {
                                    @Override
                                    public void onClickHighLightAction() {
                                        smartHolderDelegator.onClickAction();
                                    }

                                    @Override
                                    public void onDismissAction() {
                                        IntelligenceStatusHelper.INSTANCE.setNewUserUploadGuideShowStatus(false);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }, 1100);
    }

    /**
     * After a page is appended, the retry counter resets and the footer is updated. If the
     * presenter has no more data and items exist, the no-more tip is shown and its exposure
     * logged; otherwise the footer only stops loading.
     */
    @Override
    public void addContent(List list) {
        super.addContent(list);
        current_retry_time = 1;
        if (mPresenter != null && mPresenter instanceof IntelligencePresenter) {
            if (!((IntelligencePresenter) mPresenter).hasMore()) {
                if (mAdapter.getItemCount() > 0) {
                    CMModuleHelper.getTracker().exposure(pageName, "bottom_tips_view").region("cargolist").track();
                    mMoreAdapterDecorator.showNoMore("优质货源已被抢走，更多货源正在路上");
                } else {
                    mMoreAdapterDecorator.loadFinish();
                }
            } else {
                mMoreAdapterDecorator.loadFinish();
            }
        }
    }

    /**
     * Scrolls to item 0 and broadcasts changeToRefreshTab false. With no list it returns before
     * broadcasting.
     */
    public void scrollToTopWithoutAnim() {
        if (mRecyclerView == null) {
            return;
        } else {
            mRecyclerView.smoothScrollToPosition(0);
        }
        sendChangerBottomBroadcast(false);
    }

    /**
     * Starts a programmatic refresh, which goes through the same onRefreshBegin path as a pull.
     */
    public void autoRefresh() {
        if (mCommonSwipeRefreshLayout != null) {
            mCommonSwipeRefreshLayout.autoRefresh();
        }

    }

    /**
     * Hides every overlay and resets the retry counter, so a later empty result may retry again
     * from the first attempt.
     */
    @Override
    public void showContentView() {
        super.showContentView();
        current_retry_time = 1;
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
            lottie_loading.hide();
        }
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }

        if (mRouteLinesEmptyContainer != null) {
            mRouteLinesEmptyContainer.setVisibility(View.GONE);
        }
        if (error_layout != null) {
            error_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the loading overlay; the other overlays stay as they were until a content, error
     * or empty call hides them.
     */
    @Override
    public void showLoadingView() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.VISIBLE);
            lottie_loading.show();
        }

    }

    /**
     * Loading and empty overlays are always hidden, but the error overlay appears only when the
     * list is empty; with items present the old list stays visible.
     */
    @Override
    public void showErrorView(String message) {
        super.showErrorView(message);
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
            lottie_loading.hide();
        }
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
        if (mRouteLinesEmptyContainer != null) {
            mRouteLinesEmptyContainer.setVisibility(View.GONE);
        }
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        if (error_layout != null) {
            error_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stops the footer and returns early if items already exist. Otherwise it logs a no-cargo
     * exposure with prd_style 1 in route mode and 2 otherwise, then shows either the route-empty
     * view with an automatic retry or the plain empty view.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
            lottie_loading.hide();
        }
        if (error_layout != null) {
            error_layout.setVisibility(View.GONE);
        }
        if (mMoreAdapterDecorator != null) {
            mMoreAdapterDecorator.loadFinish();
        }
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        // The line key joins start and end city ids with an underscore, for example 101_202, taken
        // from the host activity or from the default tab of the table data. A missing default tab
        // gives 0_0, and outside tab mode the key stays null.
        boolean isHitTabList = isHitRouteLines || getActivity() instanceof IntelligenceRouteAndLinesActivity;
        String lineInfo = null;
        if (isHitTabList) {
            if (getActivity() instanceof IntelligenceRouteAndLinesActivity) {
                IntelligenceRouteAndLinesActivity intelligenceRouteAndLinesActivity = (IntelligenceRouteAndLinesActivity) getActivity();
                if (intelligenceRouteAndLinesActivity != null) {
                    lineInfo = intelligenceRouteAndLinesActivity.getMStartCityCode() + "_" + intelligenceRouteAndLinesActivity.getMEndCityCode();
                }
            } else {
                IntelligenceViewModel.TableListDataItem tableListDataItem = ((IntelligenceViewModel) getMViewModel()).getTableListData().getValue();
                if (tableListDataItem != null) {
                    // 曝光埋点
                    IntelligenceRouteQueryResponse.TabList tabItem = tableListDataItem.getData().get(tableListDataItem.getDefaultIndex());
                    if (tabItem != null) {
                        lineInfo = tabItem.getStartCity().getCityId() + "_" + tabItem.getEndCity().getCityId();
                    } else {
                        lineInfo = "0_0";
                    }
                }
            }
        }
        CMModuleHelper.getTracker()
                .exposure(pageName, "no_cargo")
                .region("cargolist")
                .param("prd_style", isHitRouteLines ? 1 : 2)
                .param("line",  lineInfo)
                .track();
        if (empty != null && mRouteLinesEmptyContainer != null && mRouteLinesEmptyText != null) {
            // In route mode, while retries remain, the configured route-empty text is shown and
            // the counter goes up by one. After the configured delay, in seconds times 1000 (a
            // setting of 5 gives 5000 ms), the table is queried again. On the fourth empty result
            // the counter is 4, which exceeds 3, so the plain empty view shows instead.
            if (isHitRouteLines && current_retry_time <= retry_times) {
                mRouteLinesEmptyText.setText(ConfigHelper.Companion.getRouteTableListEmptyInfo().getNoCargoDefaultText());
                if (mRouteLinesEmptyContainer.getVisibility() == View.GONE) {
                    mRouteLinesEmptyContainer.setVisibility(View.VISIBLE);
                }
                current_retry_time = current_retry_time + 1;
                // 进行自动重试
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry runs only if the route-empty view is still visible; a content
                        // or error view shown in between hides it, and the queued query is then
                        // skipped.
                        if (mRouteLinesEmptyContainer.getVisibility() == View.VISIBLE) {
                            mRouteLinesEmptyContainer.setVisibility(View.GONE);
                            getTabListData();
                        }
                    }
                },  ConfigHelper.Companion.getRouteTableListEmptyInfo().getDefaultRefreshTime() * 1000L);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The dialog is created on first use with the outer context, reused on later calls, and shown
     * only while the fragment is active and the dialog is not already showing.
     */
    @Override
    public void showLoading() {

        if (isActive()) {
            if (mLoading == null) {
                mLoading = new YmmLoadingDialog(getOutterContext());
            }
            if (!mLoading.isShowing()) {
                mLoading.show();
            }
        }

    }

    /**
     * Dismisses only while the fragment is active and the dialog is showing; any exception thrown
     * by dismiss is caught and ignored.
     */
    @Override
    public void hideLoading() {

        if (isActive()) {
            if (mLoading != null && mLoading.isShowing()) {
                try {
                    mLoading.dismiss();
                } catch (Exception e) {

                }
            }
        }

    }

    public void showMsg(boolean toast, CharSequence text) {

    }

    /**
     * Returns false, while onCreate registers with EventBus on its own.
     */
    public boolean enableEventBus() {
        return false;
    }

    public CommonLogBuilder getLogger() {
        return null;
    }

    /**
     * Shows the empty state and then opens the current upload page URL. Unless the new-upload gray
     * is on, triggerType=5 is added as a query parameter.
     */
    @Override
    public void onDataEmpty() {
        showEmptyView();
        Uri.Builder uri = Uri.parse(IntelligenceStatusHelper.INSTANCE.getCurrentUploadPageUrl()).buildUpon();
        if (!IntelligenceStatusHelper.INSTANCE.getNewUploadGray()) {
            uri.appendQueryParameter("triggerType", String.valueOf(5));
        }
        XRouter.resolve(getContext(), uri.build().toString()).start(getContext());
    }

    /**
     * Requests the next page only when fewer than 4 items are shown and the presenter reports more
     * data; with 4 or more items this override requests nothing.
     */
    @Override
    public void loadMore() {
        if (mAdapter.getItemCount() < 4) {
            if (mPresenter != null && mPresenter instanceof IntelligencePresenter) {
                if (((IntelligencePresenter) mPresenter).hasMore()) {
                    ((IntelligencePresenter) mPresenter).requestData(false);
                }
            }
        }
    }

    /**
     * Forwards the adapter's collection animation to the host listener, if one is set.
     */
    @Override
    public void onCollectionAnimation(int x, int y, Bitmap bmp, boolean isCollection) {
        if (onCollectionAnimationListener != null) {
            onCollectionAnimationListener.onAnimation(x, y, bmp, isCollection);
        }
    }

    @Override
    public void onStop() {
        // Calls collect on the item reporter before the base class's stop handling runs.
        mListItemReporterImpl.collect();
        super.onStop();
    }

    /**
     * The three ItemReporter methods delegate to the reporter built in onCreate, which supplies
     * the page name, adapter, presenter and card type letter.
     */
    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String methodName) {
        mListItemReporterImpl.reportItemClickEvent(holder, methodName);
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String methodName) {
        mListItemReporterImpl.reportItemViewEvent(holder, methodName);
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        return mListItemReporterImpl.getReportParams(holder);
    }

    /**
     * Handles three JSON events by eventName: removing the unliked item when the no-interest
     * reasons list answers, reloading on return from a cargo detail, and flagging the new-user
     * upload guide after a demand report. Other names are ignored here, although onEvent also
     * receives every posted JSONObject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgFromRN(JSONObject jsonObject) {
        if (TextUtils.equals(jsonObject.optString("eventName"), "YMMCargoTypeBackResultPostNotiName")) {
            // rn list 进行刷新
            JSONObject rnData = jsonObject.optJSONObject("data");
            if (rnData == null) {
                return;
            }
            if (!TextUtils.equals("nointerestedreasonslist", rnData.optString("biztype"))) {
                return;
            }
            if (mAdapter instanceof IntelligenceAdapter) {
                ((IntelligenceAdapter) mAdapter).removeUnlikeItem();
            }
        } else if (TextUtils.equals(jsonObject.optString("eventName"), "detail_sendto_intelligence_list_cargoid")) {
            // 货源详情页返回智能推荐，请求列表
            JSONObject rnData = jsonObject.optJSONObject("data");
            if (rnData == null) {
                return;
            }
            // Nothing happens when isNewHandAdvertShown is true or when the cargo id is missing
            // and optLong gives 0.
            if (IntelligenceStatusHelper.INSTANCE.isNewHandAdvertShown()) {
                return;
            }
            long cargoId = rnData.optLong("cargoid");
            if (cargoId == 0) {
                return;
            }
            // 关闭返回新手引导，展示当前引导
            ShowGuideHelper.Companion.disMissGuideDialog();
            // Stores the cargo id for showGuideIfNeed to match against the first card, and sets
            // the presenter's cargo id and source "4" before reloading through the route table or
            // the presenter.
            IntelligenceStatusHelper.INSTANCE.setGoodCargoDetailGuideCargoId(cargoId);
            if (mPresenter instanceof IntelligencePresenter) {
                ((IntelligencePresenter) mPresenter).mCargoId = cargoId;
                ((IntelligencePresenter) mPresenter).setmSource("4");
            }
            if (isHitRouteLines) {
                getTabListData();
            } else {
                if (mPresenter instanceof IntelligencePresenter) {
                    ((IntelligencePresenter) mPresenter).requestData(true);
                }
            }
        } else if (TextUtils.equals(jsonObject.optString("eventName"), "DemandReportSuccessGuideForGoodCargoEvent")) {
            // 前往发布需求成功，触发新手引导，强关闭返回新手引导和底部tab新手引导
            if (mAdapter == null || !(mAdapter instanceof IntelligenceAdapter)) {
                return;
            }
            if (IntelligenceStatusHelper.INSTANCE.isNewHandAdvertShown()) {
                return;
            }
            // 关闭返回新手引导
            ShowGuideHelper.Companion.disMissGuideDialog();
            // Only sets the pending flag; the guide itself appears when setContent next receives
            // data and showGuideIfNeed finds a smart card at the top.
            IntelligenceStatusHelper.INSTANCE.setNewUserUploadGuideShowStatus(true);

        }
    }

    /**
     * Builds a one-step guide anchored on targetView, but only while the cargo fragment is showing
     * and, for the return-from-detail variant, only when the guide config allows it. Every path
     * that does not queue the guide calls onDismissAction, so callers can clear their pending
     * state.
     */
    public void showGuide(View targetView, boolean isReturnFromDetail, Map<String, Object> trackInfo, final OnGuideAction onGuideAction) {
        // 当前页面在智能页，才进行引导位的展示
        if (IntelligenceCargoFragment.IntelligenceCargoFragmentShow && targetView != null && (!isReturnFromDetail || IntelligenceGuideHelper.checkShouldShown(ConfigHelper.Companion.getGuideData()))) {

            if (mRecyclerView != null) {
                // The list is moved to position 0 first, because callers anchor the guide on the
                // card at that position.
                mRecyclerView.scrollToPosition(0);
            }

            final GuideHelper mGuideHelper = new GuideHelper();
            String guideText = "点这里可查看货源详细信息";
            // The last configured subscribe-guide item replaces the default text when it exists
            // and has text; the return-from-detail variant always uses its own fixed text instead.
            List<IntelligenceGuideConfig.SubscribeNewDriverGuideConfigItem> list = IntelligenceGuideConfig.getConfig().list;
            if (!(CollectionUtil.isEmpty(list) || list.get(list.size() - 1) == null || TextUtils.isEmpty(list.get(list.size() - 1).text))) {
                guideText = list.get(list.size() - 1).text;
            }
            guideText = isReturnFromDetail ? "优先看货源可在首页抢单" : guideText;
            final GuideBuilder builder = new GuideBuilder();
            List<IGuideComponent> components = new ArrayList<>();
            CommonGuideComponent component = new CommonGuideComponent();
            component.setGuideContent(guideText);
            // The return variant aligns with the start of the target and sits above it only in
            // big-card mode; the upload variant is centred below the target.
            component.setTargetAlignPostion(isReturnFromDetail ? IGuideComponent.Companion.getALIGN_START() : IGuideComponent.Companion.getALIGN_CENTER());
            boolean isNeedTop = isReturnFromDetail && isCurrentShowBigStyle;
            component.setTargetAnchorPosition(isNeedTop ? IGuideComponent.Companion.getANCHOR_TOP() : IGuideComponent.Companion.getANCHOR_BOTTOM());
            component.setGuideBtnTxt(isReturnFromDetail ? "知道啦" : "我知道了");
            component.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGuideHelper.dismiss();
                    if (isReturnFromDetail) {
                        CMModuleHelper.getTracker().tap(pageName, "return_novice_guide").region("content").param(trackInfo).track();
                    } else {
                        CMModuleHelper.getTracker()
                                .tap(pageName, "click_OnBoarding")
                                .param("step", "5")
                                .region("OnBoarding")
                                .track();
                    }
                }
            });

            components.add(component);
            // 返回新手引导不需要跳过
            if (!isReturnFromDetail) {
                JumpComponent jumpComponent = new JumpComponent();
                // The skip label falls back to a fixed default when the config gives no text.
                String jumTxt = IntelligenceGuideConfig.getConfig().getSkipText();
                jumpComponent.setContent(TextUtils.isEmpty(jumTxt) ? "跳过" : jumTxt);
                jumpComponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGuideHelper.dismiss();
                        CMModuleHelper.getTracker()
                                .tap(pageName, "click_OnBoarding_skip")
                                .param("step", "5")
                                .region("OnBoarding")
                                .track();
                    }
                });
                components.add(jumpComponent);
            }
            builder.setGuideComponents(components);
            //设置引导的锚点View
            builder.setTargetAnchorView(targetView);
            // Outside taps do not close the guide, and a bitmap of the target view is drawn as the
            // overlay. Tapping the highlighted area dismisses the guide and forwards to
            // onClickHighLightAction.
            builder.setOutSideCancellable(false);
            builder.setUseViewBitmapAsOverLay(true);
            builder.setHighTargetAreaClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGuideHelper.dismiss();
                            if (onGuideAction != null) {
                                onGuideAction.onClickHighLightAction();
                            }
                        }
                    });

            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    // The return variant logs its exposure with the card's track info and records
                    // that it was shown through IntelligenceGuideHelper.saveShownData; the upload
                    // variant logs onboarding step 5.
                    if (isReturnFromDetail) {
                        CMModuleHelper.getTracker().exposure(pageName, "return_novice_guide").region("content").param(trackInfo).track();
                        IntelligenceGuideHelper.saveShownData();
                    } else {
                        CMModuleHelper.getTracker()
                                .exposure(pageName, "exposure_OnBoarding")
                                .param("step", "5")
                                .region("OnBoarding")
                                .track();
                    }
                }

                @Override
                public void onDismiss() {
                    if (onGuideAction != null) {
                        onGuideAction.onDismissAction();
                    }
                }
            });
            // Showing needs an Activity. It is delayed by 200 ms and skipped if the cargo fragment
            // has stopped showing by then.
            if (getOutterContext() != null && getOutterContext() instanceof Activity) {
                Activity activity = (Activity) getOutterContext();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (IntelligenceCargoFragment.IntelligenceCargoFragmentShow) {
                            mGuideHelper.show(activity, builder);

                        }
                    }
                }, 200);
            } else {
                if (onGuideAction != null) {
                    onGuideAction.onDismissAction();
                }
            }

        } else {
            if (onGuideAction != null) {
                onGuideAction.onDismissAction();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MsgFromCollectionPage(CollectionDeleteEvent collectionDeleteEvent) {
        // Updates the collected state of the card with the cargo id the collection page deleted,
        // provided the adapter is an IntelligenceAdapter.
        if (mAdapter == null || !(mAdapter instanceof IntelligenceAdapter)) {
            return;
        }
        ((IntelligenceAdapter) mAdapter).updateCollectionStatus(collectionDeleteEvent.cargoId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgFromDownPush(NewIntelligencePush.IntelligencePushReceiveEvent event) {
        if (mIntelligenceFloatView == null) {
            return;
        }
        if (event == null) {
            return;
        }
        // Only downward pushes fill the float with the push's cities, link, ids and type plus this
        // page name and then show it; other events are ignored.
        if (event.isDown) {
            mIntelligenceFloatView.initData(event.startCityText,
                    event.endCityText,
                    event.jumpUrl,
                    event.pushId,
                    event.intentId,
                    event.cargoId,
                    event.type,
                    pageName
            );
            mIntelligenceFloatView.show();
        }
    }

    /**
     * With isCombine false it toggles between big and small cards; with true it re-applies the
     * current style. Either way it swaps the layout manager, re-sets the adapter and restores a
     * scroll position. It does nothing without mini-card config or while the fragment is not
     * active.
     */
    public void changeCardStyle(boolean isCombine, boolean hasLittle) {
        if (!hasLittle || !LifecycleUtils.isActive(this)) {
            return;
        }
        // When toggling, the first visible position is read before the flip, using the layout
        // manager type that matches the old style; when re-applying, the start stays 0.
        int startPosition = 0;
        if (!isCombine) {
            if (!isCurrentShowBigStyle && isDoubleLineLittleCard) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int[] first = new int[2];
                    layoutManager.findFirstVisibleItemPositions(first);
                    startPosition = first[0];
                }
            } else {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    startPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
            // The flip happens after the position is read, so the layout manager chosen below
            // matches the new style.
            isCurrentShowBigStyle = !isCurrentShowBigStyle;
        }

        // Two-column small cards use a vertical staggered grid with 2 spans; every other style
        // uses a vertical LinearLayoutManager on the outer context.
        if (isDoubleLineLittleCard && !isCurrentShowBigStyle) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getOutterContext()));
        }
        //最外层边距
        if (mListContainer != null) {
            // Sets the list container's left and right margins to 0dp each time the style is
            // applied.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mListContainer.getLayoutParams();
            int margin1 = ScreenUtils.dp2px(getOutterContext(), 0);
            rl.setMargins(margin1, 0, margin1, 0);
            mListContainer.setLayoutParams(rl);
        }
        // Setting the decorator again makes the RecyclerView drop its current views and rebind
        // them under the new layout manager.
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        if (mRecyclerView.getLayoutManager() != null) {
            // When entering two-column mode from an odd start, with n from
            // getShowThreeTogetherSize, the start becomes n+1 if it exceeds n and 1 otherwise;
            // start 7 with n 2 gives 3. When entering big single-column mode, n (at least 0) is
            // added: start 4 with n 2 gives 6.
            if (isDoubleLineLittleCard && !isCurrentShowBigStyle && startPosition % 2 == 1 && mAdapter instanceof IntelligenceAdapter) {
                int additionPosition = ((IntelligenceAdapter) mAdapter).getShowThreeTogetherSize();
                startPosition = startPosition - additionPosition > 0 ? (additionPosition + 1) : 1;
            } else if (isCurrentShowBigStyle && !isDoubleLineLittleCard && mAdapter instanceof IntelligenceAdapter) {
                int additionPosition = Math.max(((IntelligenceAdapter) mAdapter).getShowThreeTogetherSize(), 0);
                startPosition += additionPosition;
            }
            mRecyclerView.getLayoutManager().scrollToPosition(startPosition);
            ifNeedSendBroadCastMessage(startPosition);
        }
        // The adapter's big-card flag always follows the field, but its data is rebuilt from a
        // copy only when the style was actually toggled.
        if (mMoreAdapterDecorator.getAdapter() instanceof IntelligenceAdapter) {
            IntelligenceAdapter intelligenceAdapter = (IntelligenceAdapter) mMoreAdapterDecorator.getAdapter();
            intelligenceAdapter.setShowBigCard(isCurrentShowBigStyle);
            if (!isCombine) {
                intelligenceAdapter.changeCardData(intelligenceAdapter.getDataCopy());
            }

        }
        if (mOnChangeCardSuccess != null) {
            mOnChangeCardSuccess.onChangeFinish(isCurrentShowBigStyle);
        }
        // 刷新控制器为当前的配置状态
        refreshBackToTopView(false);
    }

    private void ifNeedSendBroadCastMessage(int startPosition) {
        int cardDataSize = isCurrentShowBigStyle ? (ConfigHelper.Companion.getCardInfo().getCargoCountP1() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP1() : 10) : (ConfigHelper.Companion.getCardInfo().getCargoCountP2() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP2() : 30);
        // Broadcasts whether the restored position counts as the page end: two-column small cards
        // use position >= size-1, and other styles use >= size-2. With big cards and a page of 10,
        // positions 8 and above send true.
        sendChangerBottomBroadcast(!isCurrentShowBigStyle && isDoubleLineLittleCard ? (startPosition >= cardDataSize - 1) : startPosition >= cardDataSize - 2);
    }

    public void changeCardByOutSide() {
        if (!hasLittleCardInformation) {
            return;
        }
        // The code is computed before the toggle: currently big gives 0, meaning a switch to
        // small, and currently small gives 1, meaning a switch to big.
        final int requestStyleCode = isCurrentShowBigStyle ? 0 : 1;

        // The status helper is updated only when the server confirms, while the local toggle on
        // the next line happens at once without waiting for the reply.
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class)
                .uploadChangedCard(new IntelligenceSaveCardStyleRequest(requestStyleCode))
                .enqueue(new BizSafeCallback<BaseResponse>(getOutterContext()) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        IntelligenceStatusHelper.INSTANCE.changeCurrentShowStyle(requestStyleCode == 1);
                    }
                });
        changeCardStyle(false, hasLittleCardInformation);
    }

    public static void jumpToSecondListPage(Context context, PageConstants.SecondPageType type) {
        // Resolves COLLECTION_ACTIVITY_URL through XRouter and starts the resulting intent from
        // the given context.
        Uri.Builder builder = Uri.parse(COLLECTION_ACTIVITY_URL).buildUpon();
        context.startActivity(XRouter.resolve(context, builder.build()).route());
    }

    private void sendChangerBottomBroadcast(boolean needChange) {
        // Local broadcast carrying the boolean extra changeToRefreshTab; only receivers registered
        // with LocalBroadcastManager in this process get it.
        Intent intent = new Intent("com.lorvonix.action.refresh_intelligence");
        intent.putExtra("changeToRefreshTab", needChange);
        LocalBroadcastManager.getInstance(getOutterContext()).sendBroadcast(intent);
    }

    public void initCardStyle(CargoesWithIntelligenceResponse response, boolean isSameCargoIntent) {
        if (response == null) {
            return;
        }
        String currentStyle = ConfigHelper.Companion.getMiniCardModel();
        isDoubleLineLittleCard =  ("miniCardModeC".equals(currentStyle));
        // Any non-empty mini-card mode allows style switching, and only "miniCardModeC" selects
        // two columns.
        hasLittleCardInformation = !TextUtils.isEmpty(currentStyle) ? true : false;
        miniCardInformation = currentStyle;
        // A cardSize of -1 leaves the choice to the screen: big cards unless isLittleScreenPhone.
        // Any other value means big only when it equals 1.
        if (response.getCardSize() == -1) {
            isCurrentShowBigStyle = !isLittleScreenPhone();
        } else {
            isCurrentShowBigStyle = response.getCardSize() == 1;
        }

        // Only the first response decides IntelligenceCargoFragment.showGuide; later calls leave
        // it unchanged.
        if (isFirstIn) {
            isFirstIn = false;
            IntelligenceCargoFragment.showGuide = isCurrentShowBigStyle;
        }
        if (mOnChangeCardSuccess != null) {
            mOnChangeCardSuccess.onChangeFinish(isCurrentShowBigStyle);
        }
        // The style just read from the response is applied as it is. When isSameCargoIntent is
        // false, the adapter data is also rebuilt from a copy.
        changeCardStyle(true, hasLittleCardInformation);
        // Rebuilding here also requires the fragment to be active and the decorator to wrap an
        // IntelligenceAdapter, the same conditions changeCardStyle checks.
        if (!isSameCargoIntent && hasLittleCardInformation && LifecycleUtils.isActive(this) && mMoreAdapterDecorator.getAdapter() instanceof IntelligenceAdapter) {
            IntelligenceAdapter intelligenceAdapter = (IntelligenceAdapter) mMoreAdapterDecorator.getAdapter();
            intelligenceAdapter.changeCardData(intelligenceAdapter.getDataCopy());
        }
    }

    public interface OnChangeCardSuccess {
        void onChangeFinish(boolean isBigCard);
    }

    /**
     * Receives the screen position, bitmap and collect-or-uncollect flag from the adapter's
     * collection animation.
     */
    public interface OnCollectionAnimationListener {
        void onAnimation(int x, int y, Bitmap bmp, boolean isCollection);
    }

    /**
     * Walks every visible position and closes the float window of each smart DaVinci card. In
     * two-column mode the range runs from span 0's first to span 1's last visible position; with
     * no layout manager the range is just 0 to 0.
     */
    public void dismissAllFloatViews() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int first = 0;
        int last = 0;
        if (isDoubleLineLittleCard && !isCurrentShowBigStyle) {
            StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager1 != null) {
                int[] firstArr = new int[2];
                layoutManager1.findFirstVisibleItemPositions(firstArr);
                first = firstArr[0];
                int[] lastArr = new int[2];
                layoutManager1.findLastVisibleItemPositions(lastArr);
                last = lastArr[1];
            } else {
                first = 0;
            }
        } else {
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            if (layoutManager1 != null) {
                first = layoutManager1.findFirstVisibleItemPosition();
                last = layoutManager1.findLastVisibleItemPosition();
            } else {
                first = 0;
            }
        }

        // Positions whose holder is not laid out, or is not a DaVinci card, are skipped.
        int loop = first;
        while (loop <= last) {
            if (mRecyclerView.findViewHolderForAdapterPosition(loop) instanceof DaVinciCommonHolder) {
                DaVinciHolderDelegator delegate = ((DaVinciCommonHolder) mRecyclerView.findViewHolderForAdapterPosition(loop)).mDelegator;
                if (delegate instanceof SmartHolderDelegator) {
                    ((SmartHolderDelegator) delegate).dismissFloatWindow();
                }
            }
            loop++;
        }
    }

    /**
     * Uses the real display size including system bars, in the current orientation. A screen
     * counts as small only when width <= 1920 and height <= 1080, so a 1080×2340 portrait screen
     * is not small because its height exceeds 1080. Without an activity it returns false.
     */
    public boolean isLittleScreenPhone() {
        Point outPoint = new Point();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getRealSize(outPoint);
            return outPoint.x <= 1920 && outPoint.y <= 1080;
        }
        return false;
    }

    /**
     * Skipped on the route-and-lines activity's own page. Otherwise it queries routes for the
     * presenter's current cargo id, which requires mPresenter to be an IntelligencePresenter.
     */
    public void getTabListData() {

        if (IntelligenceRouteAndLinesActivity.Companion.getPAGE_NAME().equals(pageName)) {
            return;
        }

        long cargoId = ((IntelligencePresenter) mPresenter).mCargoId;
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class)
                .queryRouteTable(buildTableListRequest(cargoId))
                .enqueue(new BizCallback<IntelligenceRouteQueryResponse>(getOutterContext()) {

                    @Override
                    public void onBizSuccess(IntelligenceRouteQueryResponse response) {
                        // A successful reply goes to initTableList, which sets the LiveData only
                        // when tabs exist.
                        initTableList(response);
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        // After any outcome, an error view appears if the table LiveData still
                        // holds no value, which covers both a failed call and a first reply with
                        // no tabs.
                        if (((IntelligenceViewModel) mViewModel).getTableListData().getValue() == null) {
                            showErrorView("出错了，请重试");
                        }
                    }
                });
    }

    private void initTableList(IntelligenceRouteQueryResponse ret) {
        if (mIntelligenceRouteTableView == null || mIntelligenceRouteTableSelectView == null) {
            return;
        }
        // With no tabs both route views hide, and the list goes back to transparent, unpadded
        // styling with the rounded white empty background.
        if (ret == null || ret.getData_2() == null || CollectionUtil.isEmpty(ret.getData_2().getTabList())) {
            mIntelligenceRouteTableSelectView.setVisibility(View.GONE);
            mIntelligenceRouteTableView.setVisibility(View.GONE);
            mCommonSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            mCommonSwipeRefreshLayout.setPadding(0, 0, 0, 0);
            empty.setBackgroundResource(R.drawable.bg_color_ffffff_radius_6);
            return;
        }
        // With tabs the route styling is applied: white list background, 5dp side padding and no
        // empty-view background.
        mIntelligenceRouteTableView.setVisibility(View.VISIBLE);
        mIntelligenceRouteTableSelectView.setVisibility(View.VISIBLE);
        mCommonSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        empty.setBackgroundResource(0);
        mCommonSwipeRefreshLayout.setPadding(ScreenUtils.dp2px(getOutterContext(), 5), 0, ScreenUtils.dp2px(getOutterContext(), 5), 0);

        // Setting the LiveData value triggers setData through the observer, which loads cargos for
        // the selected tab.
        List<IntelligenceRouteQueryResponse.TabList> result = ret.getData_2().getTabList();
        int defaultSelectIndex = ret.getData_2().getDefaultIndex();

        ((IntelligenceViewModel) mViewModel).getTableListData().setValue(new IntelligenceViewModel.TableListDataItem(result, defaultSelectIndex));
    }

    /**
     * The request carries the cargo id and the refer page recorded for this page name by the
     * status helper.
     */
    IntelligenceRouteQueryRequest buildTableListRequest(long cargoId) {
        IntelligenceRouteQueryRequest request = new IntelligenceRouteQueryRequest(cargoId);
        // 获取入口页面的参数
       request.setReferPageName(IntelligenceStatusHelper.INSTANCE.getJumpTomHomeReferPage(pageName));
        return request;
    }

    public IntelligenceViewModel getIntelligenceViewModel() {
        return (IntelligenceViewModel) mViewModel;
    }

    /**
     * Copies the selected tab's start and end city ids, with null becoming 0, and its tab type
     * into the presenter, scrolls to the top, then calls requestData(true).
     */
    public void requestRouteLineCargos() {
        if (!(mPresenter instanceof IntelligencePresenter)) {
            return;
        }
        // The view model must have a current selection here, because its cities are read without a
        // null check.
        IntelligenceRouteQueryResponse.TabList tabList = ((IntelligenceViewModel) mViewModel).getCurrentSelectItemData();

        IntelligencePresenter presenter = (IntelligencePresenter) mPresenter;

        int startCityId = tabList.getStartCity().getCityId() == null ? 0 : tabList.getStartCity().getCityId();
        int endCityId = tabList.getEndCity().getCityId() == null ? 0 : tabList.getEndCity().getCityId();

        presenter.setmStartCityId(String.valueOf(startCityId));
        presenter.setmEndCityId(String.valueOf(endCityId));
        presenter.setTabType(tabList.getTabType());
        // 处理滚动到顶部
        scrollToTopWithoutAnim();
        presenter.requestData(true);
    }

    /**
     * onClickHighLightAction runs when the highlighted target is tapped; onDismissAction runs when
     * the guide closes, or when no guide is shown at all.
     */
    private interface OnGuideAction {
        void onClickHighLightAction();

        void onDismissAction();
    }

    /**
     * Delegates each refresh event to ListItemRefreshHelper with this page name and the adapter;
     * events that arrive before the adapter exists are dropped.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventBus(ListItemRefreshEvent event) {
        if (mAdapter == null) {
            return;
        }
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, event, mAdapter);
    }

    /**
     * Receives every posted JSONObject, as msgFromRN does. The helper extracts a cargo id, and an
     * empty id leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject jsonObj) {
        String cargoId = ListJsRefreshHelper.INSTANCE.getRefreshCargoId(jsonObj);
        updateCargo(cargoId);
    }

    /**
     * Builds a refresh event limited to this page name. Long.parseLong throws
     * NumberFormatException when the id is not numeric.
     */
    private void updateCargo(String cargoId) {
        if (mAdapter == null || TextUtils.isEmpty(cargoId)) {
            return;
        }
        ListItemRefreshEvent event = new ListItemRefreshEvent();
        event.setCargoId(Long.parseLong(cargoId));
        event.setOnlyRefreshPagename(pageName);
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, event, mAdapter);
    }

    /**
     * In route mode with more than two lines, returns two guide steps: the second route tab
     * aligned to the start and the select entrance aligned to the end. Otherwise, if the first
     * card is a smart card with a route-line entrance, it returns that one step; if not, the list
     * is empty.
     */
    public List<ShowGuideHelper.GuideItemBean> getRecommendLinesGuideViews() {
        List<ShowGuideHelper.GuideItemBean> guideItems = new ArrayList<>();

        if (isHitRouteLines && mIntelligenceRouteTableSelectView != null && mIntelligenceRouteTableView.hasMoreThenTwoLines()
                && mIntelligenceRouteTableSelectView != null && mIntelligenceRouteTableView.getTheSecondRouteLineTable() != null) {
            guideItems.add(new ShowGuideHelper.GuideItemBean(mIntelligenceRouteTableView.getTheSecondRouteLineTable(), ShowGuideHelper.ShowGuideStep.STEP_CHANGE_TAB.ordinal(), IGuideComponent.Companion.getALIGN_START(), ShowGuideHelper.ShowGuideType.TYPE_RECOMMEND.ordinal()));
            guideItems.add(new ShowGuideHelper.GuideItemBean(mIntelligenceRouteTableSelectView.getSelectEntrance(), ShowGuideHelper.ShowGuideStep.STEP_EXTEND_ROUTE_LINES.ordinal(), IGuideComponent.Companion.getALIGN_END(), ShowGuideHelper.ShowGuideType.TYPE_RECOMMEND.ordinal()));
        } else if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(0);
            if (holder instanceof DaVinciCommonHolder) {
                DaVinciHolderDelegator holderDelegator = ((DaVinciCommonHolder) holder).mDelegator;
                if (holderDelegator instanceof SmartHolderDelegator) {
                    SmartHolderDelegator mDelegator = (SmartHolderDelegator) holderDelegator;
                    if (mDelegator.getRouteLineEntrance() != null) {
                        guideItems.add(new ShowGuideHelper.GuideItemBean(mDelegator.getRouteLineEntrance(), ShowGuideHelper.ShowGuideStep.STEP_ROUTE_LINES_ENTRANCE.ordinal(), IGuideComponent.Companion.getALIGN_END(), ShowGuideHelper.ShowGuideType.TYPE_RECOMMEND.ordinal()));
                    }
                }
            }
        }

        return guideItems;

    }

    /**
     * True while either the new-user upload guide or the good-cargo detail guide is showing.
     */
    public boolean isNeedBlockNewGuide() {
       return IntelligenceStatusHelper.INSTANCE.isNewUserUploadGuideShowing() || IntelligenceStatusHelper.INSTANCE.isGoodCargoDetailGuideShowing();
    }

    /**
     * The footer sits at position getAdapter().getItemCount(), one past the wrapped adapter's last
     * item, which is how the attach check below recognises it.
     */
    protected class IntelligenceAutoMoreDecorator extends AutoMoreAdapterDecorator {

        public IntelligenceAutoMoreDecorator(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // When the footer attaches, its state is set as in addContent: the no-more tip when
            // items exist and no more data remains, otherwise a finished load.
            if (holder.getAdapterPosition() == getAdapter().getItemCount()) {
                // loadingfooter是加载更多
                if (mPresenter != null && mPresenter instanceof IntelligencePresenter) {
                    if (!((IntelligencePresenter) mPresenter).hasMore()) {
                        if (mAdapter.getItemCount() > 0) {
                            CMModuleHelper.getTracker().exposure(pageName, "bottom_tips_view").region("cargolist").track();
                            mMoreAdapterDecorator.showNoMore("优质货源已被抢走，更多货源正在路上");
                        } else {
                            mMoreAdapterDecorator.loadFinish();
                        }
                    } else {
                        mMoreAdapterDecorator.loadFinish();
                    }
                }

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // In two-column mode a new footer spans both columns, and every new footer starts in
            // the finished state.
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            if (holder instanceof AutoMoreFooterHolder) {
                AutoMoreFooterHolder footerHolder = (AutoMoreFooterHolder) holder;
                if (isDoubleLineLittleCard && !isCurrentShowBigStyle) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) footerHolder.itemView.getLayoutParams();
                    lp.setFullSpan(true); // 使用此方法占领一行
                    footerHolder.itemView.setLayoutParams(lp);
                }
                loadFinish();
            }
            return holder;
        }
    }
}
