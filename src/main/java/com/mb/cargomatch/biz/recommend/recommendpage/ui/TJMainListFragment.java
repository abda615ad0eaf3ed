/*
 * Shows a list of recommended cargo cards in a fragment, built on a preload-list base class with a
 * view model, and inflated through an optional outer context. onCreateView builds a
 * pull-to-refresh RecyclerView wrapped in a load-more decorator, plus back-to-top, float, empty,
 * error and loading-status views. When the route-table switch is on, a route tab list is fetched
 * and stored in view model LiveData; its observer passes each selected tab through setData and
 * initTab to requestRouteLineCargos, which sets the presenter's filters and loads the first page.
 * Card size (big or small) comes from the server response or the screen size; changeCardStyle
 * switches it, re-anchors the scroll and broadcasts whether the bottom tab should turn into a
 * refresh button. EventBus handlers, registered in onCreate and removed in onDestroy, refresh
 * single items, insert similar or zero-goods cards and react to messages from other pages.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mb.cargomatch.R;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.homev2.component.subroutetab.HomeV2SubRouteTabView;
import com.mb.cargomatch.biz.recommend.homev2.util.animators.HomeV2FadeInAnimatorRecommendListen;
import com.mb.cargomatch.biz.recommend.recommendpage.adapter.IntelligenceAdapter;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.ContainerListener;
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.RouteLineTabViewItemSetDataInterface;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.BackToTopView;
import com.lorvonix.biz_cargomatch.biz.intelligence.event.CollectionDeleteEvent;
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceGuideHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel;
import com.mb.cargomatch.biz.recommend.recommendpage.net.BroadCastConfig;
import com.mb.cargomatch.biz.recommend.recommendpage.net.CargoRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.CargoesWithIntelligenceResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligencePresenter;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceSaveCardStyleRequest;
import com.mb.cargomatch.biz.recommend.recommendpage.ui.v2.RecommendPagePresenter;
import com.mb.cargomatch.biz.recommend.recommendpage.utils.IntelligenceWatchMoreUtil;
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper;
import com.mb.cargomatch.biz.search.subscribe.impl.event.ApexCargoNoticeEvent;
import com.lorvonix.biz_cargomatch.biz.mvvm.BaseMVVMPreloadListFragment;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.DeviceMLResortFactory;
import com.mb.cargomatch.common.deviceml.biz.resort.event.DeviceMLRefreshDataEvent;
import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.mb.cargomatch.common.list.ListItemReporterImpl;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.mb.cargomatch.common.list.itemrefresh.ListItemRefreshHelper;
import com.mb.cargomatch.common.list.itemrefresh.ZeroEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.list.model.ZeroGoodsBean;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.list.viewholder.ZeroGoodsHolder;
import com.mb.cargomatch.common.model.TJIntersperseEvent;
import com.mb.cargomatch.common.model.list.EmptyAuthBean;
import com.mb.cargomatch.common.model.list.NewStyleEmptyAuthBean;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.IntelligenceGuideConfig;
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData;
import com.mb.cargomatch.common.ui.components.FloatView;
import com.mb.cargomatch.common.ui.components.list.viewholder.DaVinciCommonHolder;
import com.mb.cargomatch.common.ui.components.list.viewholder.delegate.SmartHolderDelegator;
import com.lorvonix.biz.cargomatch.ui.guide.CommonGuideComponent;
import com.lorvonix.biz.cargomatch.ui.guide.JumpComponent;
import com.mb.cargomatch.common.ui.guide.base.GuideBuilder;
import com.mb.cargomatch.common.ui.guide.base.GuideHelper;
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent;
import com.mb.cargomatch.common.utils.InterspersedHelper;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.PlaceHolderUtil;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.solnorix.utils.base.thirdparty.ReflectionUtil;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.fentadex.ymm.widget.statusview.LottieLoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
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
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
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

public class TJMainListFragment extends BaseMVVMPreloadListFragment<IntelligenceViewModel> implements IntelligenceAdapter.Callback, IBaseUI {
    /**
     * Fixed route that jumpToSecondListPage resolves through XRouter to start another activity.
     */
    public static final String COLLECTION_ACTIVITY_URL = "ymm://cargomatch/intelligence-listen-push";

    /**
     * Called after a pull-to-refresh begins, but only when the RSS tab switch is on and the
     * broadcast config exists with its scene switch flag turned off.
     */
    public interface OnRefreshScrollTips {
        void onRefreshTip();
    }

    private OnRefreshScrollTips mOnReFreshScrollTip;
    private RelativeLayout mListContainer;
    private BackToTopView mBackToTopBtn;
    private FloatView mFloatView;
    private CommonSwipeRefreshLayout mCommonSwipeRefreshLayout;
    public String pageName = "";
    protected YmmLoadingDialog mLoading;
    protected Context outterContext;

    private IntelligenceWatchMoreUtil recyclerHintUtil;
    private ContainerListener containerListener;
    protected View mRootView;
    private View error_layout;

    private StatusView mStatusView;
    /**
     * A value of -1 means no preferred tab. When it is above -1 and no tab list has arrived yet,
     * updateTableListViewModel selects the first tab of this type instead of the server's default
     * index.
     */
    public int currentTabType = -1;

    /**
     * Exposure reporter for list items. It reads the page name, adapter and presenter from the
     * fragment each time it is asked, so it picks up values assigned later, such as the adapter
     * created in initListView.
     */
    private ListItemReporterImpl mListItemReporterImpl = new ListItemReporterImpl() {

        @Override
        public String getReportPageName() {
            return TJMainListFragment.this.pageName;
        }

        @Override
        public RecyclerViewAdapter<ListElement> getListAdapter() {
            return TJMainListFragment.this.mAdapter;
        }

        @Override
        public BaseListContract.Presenter getPresenter() {
            return TJMainListFragment.this.mPresenter;
        }

        @Override
        public String getCardType() {
            // Card type letter for reports. Big cards give "D". Small cards give "A" only when
            // miniCardInformation is exactly "miniCardModeA"; any other value, including the empty
            // default, gives "B".
            return isCurrentShowBigStyle ? "D" : (("miniCardModeA").equals(miniCardInformation) ? "A" : "B");
        }
    };
    private static final String PAGE_NAME = "pageName";
    private OnCollectionAnimationListener onCollectionAnimationListener; //小卡片收藏动画回调
    private View empty;
    /**
     * Makes sure TJMainFragment.showGuide is set only by the first call to initCardStyle; later
     * calls leave it unchanged.
     */
    private boolean isFirstIn = true;
    public boolean isCurrentShowBigStyle = true; //当前默认为大卡片
    public boolean hasLittleCardInformation = false;//是否配置了小卡片模式
    public String miniCardInformation = ""; //小卡片信息区分
    private OnChangeCardSuccess mOnChangeCardSuccess;

    private RouteLineTabViewItemSetDataInterface newRouteLineSetDataCallBack;

    private boolean isHitRouteLines = false; //命中路线表灰度
    HomeV2SubRouteTabView recommendListenSubRouteTabView;

    /**
     * Updated on every scroll by the listener added in onViewCreated. The cast there requires a
     * LinearLayoutManager.
     */
    private int fristPosition = -1;

    //端侧模型重排辅助类
    IDeviceMLBaseHelper mlHelper = null;

    /**
     * Passes on-device re-rank refresh events to mlHelper. Events that arrive before onViewCreated
     * creates the helper are dropped, because mlHelper is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceMLRefreshDataEvent event) {
        if (mlHelper != null) {
            mlHelper.refreshItem(event);
        }
    }

    public void setmOnRefreshScrollTips(OnRefreshScrollTips mOnReFreshScrollTip) {
        this.mOnReFreshScrollTip = mOnReFreshScrollTip;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (newRouteLineSetDataCallBack != null) {
            newRouteLineSetDataCallBack.setViewModel(mViewModel);
        }
        mRecyclerView.setItemAnimator(new HomeV2FadeInAnimatorRecommendListen());
        // Add animations last 100 ms, so cards inserted later (similar cargo, zero-goods) fade in
        // quickly.
        mRecyclerView.getItemAnimator().setAddDuration(100);
        mRefreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig(pageName));
        mRefreshLayout.disableWhenHorizontalMove(true);
        // 通过反射调整下拉刷新控件的横向滑动判定阈值
        Field mPagingTouchSlopFiled = ReflectionUtil.findField(mRefreshLayout.getClass(), "mPagingTouchSlop");
        ReflectionUtil.makeAccessible(mPagingTouchSlopFiled);
        ReflectionUtil.setField(mPagingTouchSlopFiled, mRefreshLayout, 10);
        // A pull-to-refresh reloads the list first. Only afterwards is the optional scroll-tip
        // callback told, and only under the RSS and broadcast-config conditions.
        mRefreshLayout.setPtrHandler(new CommonPtrHandler(mRefreshLayout) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                TJMainListFragment.this.refreshList();
                if (RssHelper.INSTANCE.hitTJRssTabGray() && mOnReFreshScrollTip != null && (BroadCastConfig.Companion.getBroadCastConfig() != null && !BroadCastConfig.Companion.getBroadCastConfig().getBroadcastSwitchSceneFlag())) {
                    mOnReFreshScrollTip.onRefreshTip();
                }
            }
        });
        mMoreAdapterDecorator.setLogoutStatusMsg("优质货源已被抢走，更多货源正在路上");
        // With route tabs, the tab list request starts right away and drives the first cargo load.
        // The elevations put the empty view above the refresh layout. Without route tabs, the
        // empty view gets a drawable background and sits below the list.
        if (isHitRouteLines) {
            getTabListData();
            empty.setBackgroundResource(0);
            mCommonSwipeRefreshLayout.setElevation(0);
            empty.setElevation(1);
        } else {
            empty.setBackgroundResource(R.drawable.bg_color_ffffff_radius_6);
            mCommonSwipeRefreshLayout.setElevation(1);
            empty.setElevation(0);
        }
        if (mListContainer != null) {
            mListContainer.setPadding(0, 0, 0, 0);
        }
        // Must run after the RecyclerView and refresh layout exist, because the init pass binds
        // the back-to-top button to them and may create the watch-more helper.
        refreshHint(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollState = RecyclerView.SCROLL_STATE_SETTLING;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager m = recyclerView.getLayoutManager();
                fristPosition = ((LinearLayoutManager) m).findFirstVisibleItemPosition();
            }
        });
        // Tapping the float view starts the same refresh as a pull, hides the view and logs a tap
        // event.
        mFloatView.setView(mRecyclerView);
        mFloatView.setPageName(pageName);
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoRefresh();
                mFloatView.setVisibility(View.GONE);
                CMModuleHelper.getTracker()
                        .tap(pageName, "tip_dispatch")
                        .region("Contents")
                        .track();
            }
        });
        // The same helper instance goes to both the fragment and the adapter. setContent resets it
        // and feeds it the whole list, and addContent appends each page. Both casts require the
        // adapter from createAdapter.
        mlHelper = DeviceMLResortFactory.getDeviceMLHelper(pageName, (CargoListAdapter) mAdapter);
        ((IntelligenceAdapter) mAdapter).setMlHelper(mlHelper);
    }

    /**
     * Asks for cargo similar to the card at the adapter's current position and inserts only the
     * first result right after that position, marked isListenV2Insert. The position is read again
     * in the callback because the list can change while the request runs. For example, a position
     * of 4 gives an insert at 5.
     */
    private void getSimilarInfo(long duration, List<String> cargoIds) {
        if (mAdapter instanceof CargoListAdapter) {
            int getmPosition = ((CargoListAdapter) mAdapter).getmPosition();
            long cargoId = ((SubscribeMessage) ((CargoListAdapter) mAdapter).getItem(getmPosition)).cargoId;
            RecommendPagePresenter recommendPagePresenter = new RecommendPagePresenter(pageName, cargoId, cargoIds, duration);
            recommendPagePresenter.requestData(getOutterContext(), new RecommendPagePresenter.OnResponseCallBack() {
                @Override
                public void onGetResponse(List<? extends ListElement> list) {
                    if (list != null && !list.isEmpty()) {
                        if (list.get(0) instanceof SubscribeMessage) {
                            ((SubscribeMessage) list.get(0)).isListenV2Insert = true;
                        }
                        int getmPosition = ((CargoListAdapter) mAdapter).getmPosition();
                        ((CargoListAdapter) mAdapter).insert(getmPosition + 1, list.get(0));
                    }
                }
            });
        }
    }

    /**
     * The outer context, when one was set, takes priority over the host activity. Inflation,
     * dialogs, guides and local broadcasts all use this result.
     */
    public Context getOutterContext() {
        if (outterContext != null) {
            return outterContext;
        }
        return getActivity();
    }

    public void setOnCollectionAnimationListener(OnCollectionAnimationListener onCollectionAnimationListener) {
        this.onCollectionAnimationListener = onCollectionAnimationListener;
    }

    public void setmOnChangeCardSuccess(OnChangeCardSuccess onChangeCardSuccess) {
        this.mOnChangeCardSuccess = onChangeCardSuccess;
    }

    public interface OnCollectionAnimationListener {
        void onAnimation(int start_x, int start_y, Bitmap bitmap, boolean showBigCard);
    }

    /**
     * The page name travels in the arguments bundle; onCreate reads it back before anything uses
     * pageName.
     */
    public static TJMainListFragment newInstance(String pageName) {
        TJMainListFragment fragment = new TJMainListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_NAME, pageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence_goods;
    }

    protected int obtainLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initView(View view) {
        // Sets up the refresh layout and blocks refresh while the finger moves sideways.
        initRefreshLayout(view);
        mRefreshLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void init() {

    }

    @Override
    public void initData() {

    }

    /**
     * Reads the page name before the reporter and any event handler use it. The EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageName = getArguments().getString(PAGE_NAME);
        }
        mListItemReporterImpl.updatePageName(pageName);
        EventBus.getDefault().register(this);
    }

    /**
     * Clones the inflater into the outer context, so inflated views take that context's theme and
     * resources. Falls back to the activity's inflater when there is no context.
     */
    public LayoutInflater getOutterInflater() {
        if (getOutterContext() != null) {
            return LayoutInflater.from(getOutterContext()).cloneInContext(getOutterContext());
        } else {
            return LayoutInflater.from(getActivity());
        }
    }

    public void setOutterContext(Context outterContext) {
        this.outterContext = outterContext;
    }

    public void showMsg(boolean isTye, CharSequence msg) {

    }

    public CommonLogBuilder getLogger() {
        return null;
    }


    public boolean enableEventBus() {
        return false;
    }

    /**
     * 忽略listfragment的布局设置
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = getOutterInflater().inflate(getLayoutId(), container, false);
        recommendListenSubRouteTabView = mRootView.findViewById(R.id.subRouteTabView);
        empty = mRootView.findViewById(R.id.empty);
        error_layout = mRootView.findViewById(R.id.error_layout);

        mListContainer = mRootView.findViewById(R.id.list_container);
        mBackToTopBtn = (BackToTopView) mRootView.findViewById(R.id.btn_back_to_top);
        mFloatView = (FloatView) mRootView.findViewById(R.id.second_view);
        initErrorView();
        isHitRouteLines = ConfigHelper.Companion.hitRouteTableGray();
        if (isHitRouteLines && (TextUtils.equals("trucora_listen_main_cargolist", pageName) || TextUtils.equals("trucora_listen_second_cargolist", pageName)) && mPresenter instanceof IntelligencePresenter) {
            ((IntelligencePresenter) mPresenter).skipFirstAutoRrefresh = true;
        }
        mStatusView = new StatusView.Builder()
                .addProvider(new LottieLoadingViewProvider()).build(mRootView);
        return mStatusView;
    }

    /**
     * With sub tabs, the sub route tab view loads its own tabs first. Success, error and a tab
     * click each set the presenter's sub tab data (empty on error) and then request cargos, so the
     * cargo load waits for that response. Without sub tabs, the data is cleared, cargos are
     * requested at once and the tab view is hidden.
     */
    private void initTab() {
        if (mSubTabFlag) {
            recommendListenSubRouteTabView.requestData(false, mTabType, new HomeV2SubRouteTabView.Callback() {
                @Override
                public void onSuccess(HomeV2SubRouteTabView.TabInfo tabInfo) {
                    if (mPresenter instanceof IntelligencePresenter) {
                        ((IntelligencePresenter) mPresenter).mSubTabData = tabInfo.getSubTabData();
                        requestRouteLineCargos();
                    }
                }

                @Override
                public void onError() {
                    if (mPresenter instanceof IntelligencePresenter) {
                        ((IntelligencePresenter) mPresenter).mSubTabData = "";
                        requestRouteLineCargos();
                    }
                }

                @Override
                public void onClick(HomeV2SubRouteTabView.TabInfo tabInfo) {
                    if (mPresenter instanceof IntelligencePresenter) {
                        ((IntelligencePresenter) mPresenter).mSubTabData = tabInfo.getSubTabData();
                        requestRouteLineCargos();
                    }
                }

                @Override
                public boolean isLoading() {
                    return false;
                }
            });
        } else {
            if (mPresenter instanceof IntelligencePresenter) {
                ((IntelligencePresenter) mPresenter).mSubTabData = "";
            }
            requestRouteLineCargos();
            recommendListenSubRouteTabView.hideTabView();
        }

    }

    /**
     * Raises the error container with a negative top margin of 60 dp, or 90 dp on a scaled
     * display. The cast requires a LinearLayout parent. The texts are set only when the title,
     * content, action and image views all exist.
     */
    private void initErrorView() {
        RelativeLayout rela = mRootView.findViewById(R.id.error_rela);

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) rela.getLayoutParams();
        linearLayoutParams.setMargins(0, CMUtil.INSTANCE.dip2px(ScaleDisplayUtils.isScaled() ? -90 : -60), 0, 0);
        rela.setLayoutParams(linearLayoutParams);
        MBPlaceholderView holderView = PlaceHolderUtil.addHolderViewToParent(rela, getOutterContext());
        if (holderView.getChildCount() > 0) {
            holderView.getChildAt(0).setBackgroundResource(R.color.color_ffffff);
        }
        if (holderView.getTvTitle() != null && holderView.getTvContent() != null && holderView.getTvAction() != null && holderView.getImageView() != null) {
            holderView.getTvTitle().setText("网络异常");
            holderView.getTvContent().setText("网络异常，请检查网络设置");
            holderView.getTvContent().setMaxLines(1);
            holderView.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
            holderView.getTvAction().setText("刷新重试");
            holderView.getImageView().setImageResource(R.drawable.error_view_back);
        }
        holderView.setVisibility(View.VISIBLE);
        holderView.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
            @Override
            public void onRefresh(View view) {
                // Retry repeats whichever request started the page: the tab list in route-table
                // mode, otherwise the presenter's refresher.
                if (isHitRouteLines) {
                    getTabListData();
                } else {
                    getPresenter().getRefresher().refresh();
                }
            }
        });
    }


    /**
     * The back-to-top button shows only when the config has an exposure card message and the page
     * is not "trucora_listen_main_cargolist". Its trigger count is the big-card or small-card
     * number for the current style. The init pass binds the listener; later passes only move the
     * trigger position.
     */
    private void refreshHint(boolean isInit) {
        final IntelligenceRecommendConfigIngoResponse.ExposureCardMsg exposureCardMsg = ConfigHelper.Companion.getExposureCardNum();
        if (exposureCardMsg != null && !"trucora_listen_main_cargolist".equals(pageName)) {
            mBackToTopBtn.setVisibility(View.VISIBLE);
            int showExposureCardNum = isCurrentShowBigStyle ? exposureCardMsg.getRecommendBigCardNum() : exposureCardMsg.getRecommendSmallCardNum();
            if (isInit) {
                mBackToTopBtn.bindAndStartListen(pageName, mRecyclerView, mCommonSwipeRefreshLayout, showExposureCardNum);
            } else {
                mBackToTopBtn.changeShownPosition(showExposureCardNum);
            }
        } else {
            mBackToTopBtn.setVisibility(View.GONE);
        }
        // The watch-more helper is created only on the init pass, and only when
        // setContainerListener was called first. It then receives the card style on every pass,
        // including after a style switch.
        if (isInit && containerListener != null && mRecyclerView != null) {
            recyclerHintUtil = new IntelligenceWatchMoreUtil(pageName, mRecyclerView, containerListener.getListenedView());
        }
        if (recyclerHintUtil != null) {
            recyclerHintUtil.refreshCardStyle(isCurrentShowBigStyle);
        }
    }

    /**
     * Wraps the adapter in the load-more decorator before attaching it, so the RecyclerView's
     * adapter is the decorator and not the raw list adapter. The load-more lead starts at 3 cards
     * in big mode and 6 in small mode.
     */
    @Override
    protected void initListView(View view) {
        mRecyclerView = findListView(view);
        initRefreshLayout(view);
        mAdapter = createAdapter();

        mMoreAdapterDecorator = new IntelligenceAutoMoreDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        ((IntelligenceAutoMoreDecorator) mMoreAdapterDecorator).setReciprocalCargoToRefresh(isCurrentShowBigStyle ? IntelligenceAutoMoreDecorator.COUNT_BIG_CARD : IntelligenceAutoMoreDecorator.COUNT_SMALL_CARD);
        // Users who are not logged in get a login prompt as the end-of-list message, replacing the
        // default text.
        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            mMoreAdapterDecorator.setLogoutStatusMsg("更多优质货源请登录");
        }
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // bottom-tab broadcasts from scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Target position comes from the card info config: P1 for big cards (10 when
                    // absent) and P2 for small cards (30 when absent). The tracked position is the
                    // last visible item for a linear layout and the first visible item of span 0
                    // for a staggered grid. It is skipped unless that holder is a
                    // DaVinciCommonHolder.
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    int check = 0;
                    if (isCurrentShowBigStyle) {
                        check = ConfigHelper.Companion.getCardInfo().getCargoCountP1() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP1() : 10;
                    } else {
                        check = ConfigHelper.Companion.getCardInfo().getCargoCountP2() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP2() : 30;
                    }
                    int lastPositon = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastPositon = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        if (!(mRecyclerView.findViewHolderForAdapterPosition(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()) instanceof DaVinciCommonHolder)) {
                            return;
                        }
                    }
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int[] startPositions = new int[2];
                        int[] lastPositions = new int[2];
                        ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(startPositions);
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                        if (!(mRecyclerView.findViewHolderForAdapterPosition(lastPositions[0]) instanceof DaVinciCommonHolder)) {
                            return;
                        }
                        lastPositon = startPositions[0];
                    }
                    // Fires only on two exact positions. With the default 10 big cards, position 9
                    // broadcasts true and position 8 broadcasts false; every other position sends
                    // nothing. Small cards behave the same around 29 and 28.
                    if (isCurrentShowBigStyle) {
                        if (lastPositon == check - 1) {
                            sendChangerBottomBroadcast(true);
                        } else if (lastPositon == check - 2) {
                            sendChangerBottomBroadcast(false);
                        }
                    } else {
                        if (lastPositon == check - 1) {
                            sendChangerBottomBroadcast(true);
                        } else if (lastPositon == check - 2) {
                            sendChangerBottomBroadcast(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * After unregistering, posts a ZeroEvent carrying this page name, which tells ZeroEvent
     * subscribers which page to unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ZeroEvent zeroEvent = new ZeroEvent();
        zeroEvent.setNeedUnRegisterPageName(pageName);
        EventBus.getDefault().post(zeroEvent);
    }

    /**
     * Keeps the layout in mCommonSwipeRefreshLayout. Other methods null-check that field before
     * using it.
     */
    @Override
    protected CommonSwipeRefreshLayout findRefreshLayout(View rootView) {
        mCommonSwipeRefreshLayout = (CommonSwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        return mCommonSwipeRefreshLayout;
    }

    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
    }

    /**
     * The adapter starts in big-card mode, matching the default of isCurrentShowBigStyle.
     * mOnLittleCardAction is read only here, so setmOnLittleCardAction has to be called before the
     * adapter is created.
     */
    @Override
    protected RecyclerViewAdapter createAdapter() {
        IntelligenceAdapter adapter = new IntelligenceAdapter(pageName, "", this, this);
        adapter.setItemReporter(mListItemReporterImpl);
        adapter.setShowBigCard(true);
        adapter.setOnLittleCardCollectionAction(this.mOnLittleCardAction);
        return adapter;
    }

    /**
     * Only a non-empty list can trigger a guide. mlHelper is reset before the full list is fed to
     * it, so a fresh page does not pile on top of older data.
     */
    @Override
    public void setContent(List list) {
        super.setContent(list);
        if (CollectionUtil.isNotEmpty(list)) {
            showGuideIfNeed();
        }
        updateHorizontalSpaceing();
        if (mlHelper != null) {
            mlHelper.reset();
            mlHelper.addData(list);
        }
    }

    /**
     * Registers the float view on every resume; onStop unregisters it, keeping the two calls
     * paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFloatView.onRegister();
    }

    /**
     * Waits 1100 ms so the first card has been laid out, then checks that the holder at position 0
     * is a DaVinci holder with a smart delegator and data. A cargo id that matches the one stored
     * by refreshByOtterParam shows the return-from-detail guide. Otherwise, if the new-user upload
     * guide is flagged, the onboarding guide is shown.
     */
    private void showGuideIfNeed() {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager
                && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(0);
                    if (holder instanceof DaVinciCommonHolder
                            && ((DaVinciCommonHolder) holder).mDelegator instanceof SmartHolderDelegator) {
                        final SmartHolderDelegator delegator = (SmartHolderDelegator) ((DaVinciCommonHolder) holder).mDelegator;
                        if (delegator.getData() == null) {
                            return;
                        }
                        if (IntelligenceStatusHelper.INSTANCE.getGoodCargoDetailGuideCargoId() == delegator.getData().cargoId) {
                            ArrayMap extTrackMaps = new ArrayMap<>();
                            ListItemTrackHelper.INSTANCE.appendJson2Map(extTrackMaps, delegator.getData().trackInfo);
                            showGuide(delegator.getRootView(), true, extTrackMaps, new OnGuideAction() {
                                @Override
                                public void onClickHighLightAction() {

                                }

                                @Override
                                public void onDismissAction() {
                                    // Dismissing clears the stored cargo id with -1, so the
                                    // return-from-detail guide is not shown again for that cargo.
                                    IntelligenceStatusHelper.INSTANCE.setGoodCargoDetailGuideCargoId(-1);
                                }
                            });
                        } else if (IntelligenceStatusHelper.INSTANCE.isNewUserUploadGuideShowing()) {
                            ArrayMap extTrackMaps = new ArrayMap<>();
                            ListItemTrackHelper.INSTANCE.appendJson2Map(extTrackMaps, delegator.getData().trackInfo);
                            showGuide(delegator.getRootView(), false, null, new OnGuideAction() {
                                @Override
                                public void onClickHighLightAction() {
                                    // A tap on the highlighted card runs the card's own click
                                    // action, so the tap works through the overlay as a normal
                                    // card tap.
                                    delegator.onClickAction();
                                }

                                @Override
                                public void onDismissAction() {
                                    IntelligenceStatusHelper.INSTANCE.setNewUserUploadGuideShowStatus(false);
                                }
                            });
                        }
                    }

                }
            }, 1100);
        }
    }

    /**
     * Once the presenter reports no more pages and the list is not empty, logs the bottom-tips
     * exposure and switches the footer to the no-more message. mlHelper receives each appended
     * page.
     */
    @Override
    public void addContent(List data) {
        super.addContent(data);
        if (mPresenter != null && mPresenter instanceof IntelligencePresenter && !((IntelligencePresenter) mPresenter).hasMore() && mAdapter.getItemCount() > 0) {
            CMModuleHelper.getTracker()
                    .exposure(pageName, "bottom_tips_view")
                    .region("cargolist")
                    .track();
            mMoreAdapterDecorator.showNoMore("优质货源已被抢走，更多货源正在路上");
        }
        if (mlHelper != null) {
            mlHelper.addData(data);
        }
    }

    /**
     * Smooth-scrolls to position 0 and broadcasts false, so the bottom tab leaves its refresh
     * state.
     */
    public void scrollToTopWithoutAnim() {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(0);
        sendChangerBottomBroadcast(false);
    }

    /**
     * Does nothing before findRefreshLayout has stored the layout.
     */
    public void autoRefresh() {
        boolean isAutoRefresh = mCommonSwipeRefreshLayout != null;
        if (isAutoRefresh) {
            mCommonSwipeRefreshLayout.autoRefresh();
        }
    }

    /**
     * An empty flag keeps the presenter's previous sort flag instead of clearing it.
     */
    public void setCargoSortFlag(String cargoSortFlag) {
        if (mPresenter instanceof IntelligencePresenter) {
            if (!TextUtils.isEmpty(cargoSortFlag)) {
                ((IntelligencePresenter) mPresenter).cargoSortFlag = cargoSortFlag;
            }
        }
    }

    /**
     * Nothing is set when the sort flag is empty. For example, ("newCargo", null) sets only the
     * flag, while (null, "push") does nothing at all.
     */
    public void setIncomingSource(String cargoSortFlag, String source) {
        if (mPresenter instanceof IntelligencePresenter) {
            if (!TextUtils.isEmpty(cargoSortFlag)) {
                CargoRequest.IncomingSource incomingSource = new CargoRequest.IncomingSource();
                if (!TextUtils.isEmpty(source)) {
                    incomingSource.source = source;
                }
                incomingSource.cargoSortFlag = cargoSortFlag;
                ((IntelligencePresenter) mPresenter).setIncomingSource(incomingSource);
            }
        }
    }

    /**
     * Adds 6 dp of side padding only in big-card mode when the first item is a real card. Small
     * cards, an empty list or a leading EmptyAuthBean all give zero padding.
     */
    private void updateHorizontalSpaceing() {
        if (mCommonSwipeRefreshLayout != null) {
            boolean shouldPadding = isCurrentShowBigStyle && CollectionUtil.isNotEmpty(mAdapter.getDataCopy())
                    && !(mAdapter.getDataCopy().get(0) instanceof EmptyAuthBean);
            int margin = shouldPadding ? CMUtil.INSTANCE.dip2px(6) : 0;
            mCommonSwipeRefreshLayout.setPadding(margin, 0, margin, 0);
        }
    }

    /**
     * Hides loading, empty and error views and shows the list, undoing whatever showErrorView or
     * showEmptyView left visible.
     */
    @Override
    public void showContentView() {
        super.showContentView();
        if (mStatusView != null) {
            mStatusView.hide("status_loading");
        }
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
        if (mCommonSwipeRefreshLayout != null) {
            mCommonSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (error_layout != null) {
            this.error_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        if (mStatusView != null) {
            mStatusView.show("status_loading");
        }
    }

    /**
     * The error layout replaces the list only when the request came from a tab change or there are
     * no cards. In other cases the cards already on screen stay visible and the base class handles
     * the error.
     */
    @Override
    public void showErrorView(String message) {
        super.showErrorView(message);
        if (mStatusView != null) {
            mStatusView.hide("status_loading");
        }
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }

        boolean isRequestByChangeTab = mPresenter instanceof IntelligencePresenter && ((IntelligencePresenter) mPresenter).isRequestByChangeTab();
        if (isRequestByChangeTab || mAdapter.getItemCount() <= 0) {
            if (mCommonSwipeRefreshLayout != null) {
                mCommonSwipeRefreshLayout.setVisibility(View.GONE);
            }
            if (error_layout != null) {
                this.error_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When cards exist and the presenter is not on a route-lines tab, the method returns early, so
     * the cards stay and no empty view shows. On a route-lines tab, an empty result always shows
     * the empty view.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        if (mStatusView != null) {
            mStatusView.hide("status_loading");
        }

        if (mAdapter.getItemCount() > 0 && (mPresenter instanceof IntelligencePresenter && !((IntelligencePresenter) mPresenter).isRouteLinesTab())) {
            return;
        }
        if (mCommonSwipeRefreshLayout != null) {
            mCommonSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        if (error_layout != null) {
            this.error_layout.setVisibility(View.GONE);
        }

        if (mMoreAdapterDecorator != null) {
            mMoreAdapterDecorator.loadFinish();
        }

        // Line parameter for the no-cargo log. It is "start_end" city ids of the default tab, for
        // example "12_34", "0_0" when that tab entry is null, and null when no tab data exists
        // yet.
        String startCityIdEndCityId = null;
        IntelligenceViewModel.TableListDataItem value = getMViewModel().getTableListData().getValue();
        if (value != null) {
            IntelligenceRouteQueryResponse.TabList tabList = value.getData().get(value.getDefaultIndex());
            startCityIdEndCityId = tabList == null ? "0_0" : (tabList.getStartCity().getCityId() + "_" + tabList.getEndCity().getCityId());
        }
        CMModuleHelper.getTracker()
                .exposure(pageName, "no_cargo")
                .region("cargolist")
                .param("prd_style", isHitRouteLines ? 1 : 2)
                .param("line", startCityIdEndCityId)
                .track();
        empty.setVisibility(View.VISIBLE);
        // An empty route-lines tab shows a configured toast and fetches the tab list again, so the
        // tab set can change.
        if (mPresenter instanceof IntelligencePresenter && ((IntelligencePresenter) mPresenter).isRouteLinesTab()) {
            CMUtil.INSTANCE.showToast(ConfigHelper.Companion.getTabListNoDataToast());
            getTabListData();
        }
    }

    /**
     * The dialog is created once with the outer context and reused. The isShowing check stops it
     * from being shown twice, and nothing happens while the fragment is inactive.
     */
    @Override
    public void showLoading() {
        if (!isActive()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new YmmLoadingDialog(getOutterContext());
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isActive()) {
            return;
        }
        // Exceptions from dismiss are swallowed, so hiding the dialog never breaks the caller.
        if (mLoading != null && mLoading.isShowing()) {
            try {
                mLoading.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the empty view, then routes to the upload page URL from the status helper.
     * triggerType=5 is appended only when the new-upload switch is off.
     */
    @Override
    public void onDataEmpty() {
        showEmptyView();
        String pageUrl = IntelligenceStatusHelper.INSTANCE.getCurrentUploadPageUrl();
        Uri.Builder uriBuilder = Uri.parse(pageUrl).buildUpon();
        if (!IntelligenceStatusHelper.INSTANCE.getNewUploadGray()) {
            uriBuilder.appendQueryParameter("triggerType", String.valueOf(5));
        }
        Uri uri = uriBuilder.build();
        XRouter.resolve(getContext(), uri.toString()).start(getContext());
    }

    /**
     * Requests the next page directly only when fewer than 4 items are loaded and the presenter
     * reports more pages.
     */
    @Override
    public void loadMore() {
        if (mAdapter.getItemCount() < 4 && mPresenter != null && mPresenter instanceof IntelligencePresenter
                && ((IntelligencePresenter) mPresenter).hasMore()) {
            ((IntelligencePresenter) mPresenter).requestData(false);
        }
    }

    @Override
    public void onCollectionAnimation(int start_x, int start_y, Bitmap bitmap, boolean showBigCard) {
        if (onCollectionAnimationListener != null) {
            onCollectionAnimationListener.onAnimation(start_x, start_y, bitmap, showBigCard);
        }
    }

    /**
     * Collects reporter data and unregisters the float view first. Then every visible zero-goods
     * card is detached through the adapter. A first position of -1 means nothing is laid out, and
     * errors for single items are ignored. onStart does the reverse with onAttached.
     */
    @Override
    public void onStop() {
        mListItemReporterImpl.collect();
        mFloatView.onUnRegister();
        super.onStop();
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (!(mAdapter instanceof CargoListAdapter)) {
                return;
            }
            int startPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (startPosition == -1) {
                return;
            }
            for (int i = startPosition; i <= endPosition; i++) {
                if (mRecyclerView.getLayoutManager().findViewByPosition(i) != null) {
                    try {
                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getLayoutManager().findViewByPosition(i));
                        if (holder instanceof ZeroGoodsHolder) {
                            ((CargoListAdapter) mAdapter).onDetached((RecyclerViewHolder) holder);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Re-attaches visible zero-goods cards, mirroring the detach in onStop. The same checks return
     * early when the adapter is not a CargoListAdapter or nothing is laid out.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (!(mAdapter instanceof CargoListAdapter)) {
                return;
            }
            int startPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (startPosition == -1) {
                return;
            }
            for (int i = startPosition; i <= endPosition; i++) {
                if (mRecyclerView.getLayoutManager().findViewByPosition(i) != null) {
                    try {
                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getLayoutManager().findViewByPosition(i));
                        if (holder instanceof ZeroGoodsHolder) {
                            ((CargoListAdapter) mAdapter).onAttached((RecyclerViewHolder) holder);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Both this handler and onEvent(JSONObject) receive every JSONObject posted on the bus. This
     * one handles two event names: a "not interested" result removes that card, and a
     * demand-report success flags the new-user upload guide unless the newhand advert was already
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgFromRN(JSONObject jsonObject) {
        String eventName = jsonObject.optString("eventName");
        if (TextUtils.equals(eventName, "YMMCargoTypeBackResultPostNotiName")) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return;
            }
            if (TextUtils.equals("nointerestedreasonslist", data.optString("biztype"))
                    && mAdapter instanceof IntelligenceAdapter) {
                ((IntelligenceAdapter) mAdapter).removeUnlikeItem();
            }
        } else if (TextUtils.equals(eventName, "DemandReportSuccessGuideForGoodCargoEvent")
                && mAdapter != null && mAdapter instanceof IntelligenceAdapter) {
            if (!IntelligenceStatusHelper.INSTANCE.isNewHandAdvertShown()) {
                IntelligenceStatusHelper.INSTANCE.setNewUserUploadGuideShowStatus(true);
            }
        }

    }

    /**
     * Dismiss is the single cleanup path. showGuide calls it also when it decides not to show, so
     * callers can reset their flags in one place.
     */
    private interface OnGuideAction {

        void onClickHighLightAction();

        void onDismissAction();
    }

    /**
     * Returns through onDismissAction when the intelligence home is not on top, when there is no
     * anchor view, or when the return-from-detail guide is turned down by the guide config.
     * Otherwise it scrolls to the top before building the guide.
     */
    public void showGuide(View relateView, boolean isReturnFromDetail, Map<String, Object> extTrackMap, final OnGuideAction action) {
        if (!StackTopActivityUtil.INSTANCE.isIntelligenceHome() || relateView == null) {
            if (action != null) {
                action.onDismissAction();
            }
            return;
        }
        if (isReturnFromDetail && !IntelligenceGuideHelper.checkShouldShown(ConfigHelper.Companion.getGuideData())) {
            if (action != null) {
                action.onDismissAction();
            }
            return;
        }


        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        List<IntelligenceGuideConfig.SubscribeNewDriverGuideConfigItem> list = IntelligenceGuideConfig.getConfig().list;
        // Uses the last config item's text. For example, a list whose last item has text "X" gives
        // "X"; an empty list, a null last item or empty text gives the built-in default.
        String guideContent = CollectionUtil.isEmpty(list) || list.get(list.size() - 1) == null || TextUtils.isEmpty(list.get(list.size() - 1).text) ? "点这里可查看货源详细信息" : list.get(list.size() - 1).text;


        final GuideHelper mGuideHelper = new GuideHelper();
        GuideBuilder guideBuilder = new GuideBuilder();
        List<IGuideComponent> components = new ArrayList<>();
        CommonGuideComponent subscribeGuideComponent = new CommonGuideComponent();
        // The return-from-detail guide is start-aligned and has no skip button. It is anchored on
        // top in big-card mode and below otherwise. The onboarding guide is centred, anchored
        // below, and gets a skip component.
        subscribeGuideComponent.setGuideContent(isReturnFromDetail ? "优先看货源可在首页抢单" : guideContent);
        subscribeGuideComponent.setTargetAlignPostion(isReturnFromDetail ? IGuideComponent.Companion.getALIGN_START() : IGuideComponent.Companion.getALIGN_CENTER());
        subscribeGuideComponent.setTargetAnchorPosition(isReturnFromDetail && isCurrentShowBigStyle ? IGuideComponent.Companion.getANCHOR_TOP() : IGuideComponent.Companion.getANCHOR_BOTTOM());
        subscribeGuideComponent.setGuideBtnTxt(isReturnFromDetail ? "知道啦" : "我知道了");

        subscribeGuideComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGuideHelper.dismiss();
                if (isReturnFromDetail) {
                    ((ViewTracker) CMModuleHelper.getTracker()
                            .tap(pageName, "return_novice_guide")
                            .region("content")
                            .param(extTrackMap)
                    ).track();
                } else {

                    CMModuleHelper.getTracker()
                            .tap(pageName, "click_OnBoarding")
                            .param("step", "5")
                            .region("OnBoarding")
                            .track();
                }
            }
        });
        components.add(subscribeGuideComponent);
        if (!isReturnFromDetail) {
            JumpComponent jumpGuideComponent = new JumpComponent();
            String skip = IntelligenceGuideConfig.getConfig().getSkipText();
            jumpGuideComponent.setContent(TextUtils.isEmpty(skip) ? "跳过" : skip);
            jumpGuideComponent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGuideHelper.dismiss();
                    CMModuleHelper.getTracker()
                            .tap(pageName, "click_OnBoarding_skip")
                            .param("step", "5")
                            .region("OnBoarding")
                            .track();
                }
            });
            components.add(jumpGuideComponent);
        }

        guideBuilder.setGuideComponents(components);

        guideBuilder.setTargetAnchorView(relateView);
        // Touches outside do not close the overlay; it ends only through a guide button, skip or a
        // tap on the highlighted area.
        guideBuilder.setOutSideCancellable(false);
        guideBuilder.setUseViewBitmapAsOverLay(true);
        guideBuilder.setHighTargetAreaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGuideHelper.dismiss();
                if (action != null) {
                    action.onClickHighLightAction();
                }
            }
        });

        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (isReturnFromDetail) {
                    ((ViewTracker) CMModuleHelper.getTracker()
                            .exposure(pageName, "return_novice_guide")
                            .region("content")
                            .param(extTrackMap)
                    ).track();
                    // The detail guide records that it was shown via saveShownData when it
                    // appears; the onboarding guide only logs its exposure.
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
                if (action != null) {
                    action.onDismissAction();
                }
            }
        });
        // The guide shows after a 200 ms delay, and only if the intelligence home is still on top
        // then. Without an Activity context the dismiss action runs immediately.
        if (getOutterContext() != null && getOutterContext() instanceof Activity) {
            final Activity activity = (Activity) getOutterContext();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (StackTopActivityUtil.INSTANCE.isIntelligenceHome()) {
                        mGuideHelper.show(activity, guideBuilder);
                    }
                }
            }, 200);
        } else {
            if (action != null) {
                action.onDismissAction();
            }
        }
    }

    /**
     * Syncs the collection state of a cargo when another page deletes it from collections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MsgFromCollectionPage(CollectionDeleteEvent event) {
        if (mAdapter != null && mAdapter instanceof IntelligenceAdapter) {
            ((IntelligenceAdapter) mAdapter).updateCollectionStatus(event.cargoId);
        }
    }

    /**
     * Returns unless a reload is requested and the fragment is active. Otherwise it switches
     * styles: the anchor is the first visible card, the style flips, and the load-more lead,
     * anchor scroll, bottom broadcast, adapter mode, callback, padding and hint are updated in
     * that order. The init path keeps the style set by initCardStyle and anchors at 0.
     */
    public void changeCardStyle(boolean isInit, boolean isReLoadData) {
        // step 2: 判读当前卡片状态(大、小），获取锚点数据
        // step 3: 根据当前卡片状态，做出相应刷新UI操作
        // step 4：刷新视图
        if (!isReLoadData || !LifecycleUtils.isActive(this)) {
            return;
        }
        int anchorPosition = 0;
        if (!isInit) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
            if (layoutManager != null) {
                anchorPosition = layoutManager.findFirstVisibleItemPosition();
            }
            isCurrentShowBigStyle = !isCurrentShowBigStyle;
        }
        // Installs a linear layout manager when the current one is of another type, so the scroll
        // and anchor logic below can rely on it.
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            LinearLayoutManager o = new LinearLayoutManager(getOutterContext());
            mRecyclerView.setLayoutManager(o);
        }
        if (mListContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mListContainer.getLayoutParams();
            layoutParams.setMargins(ScreenUtils.dp2px(getOutterContext(), 0), 0, ScreenUtils.dp2px(getOutterContext(), 0), 0);
            mListContainer.setLayoutParams(layoutParams);
        }
        if (mMoreAdapterDecorator instanceof IntelligenceAutoMoreDecorator) {
            ((IntelligenceAutoMoreDecorator) mMoreAdapterDecorator).setReciprocalCargoToRefresh(isCurrentShowBigStyle ? IntelligenceAutoMoreDecorator.COUNT_BIG_CARD : IntelligenceAutoMoreDecorator.COUNT_SMALL_CARD);
        }
        //大小卡片刷新position数据
        if (mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.getLayoutManager().scrollToPosition(anchorPosition);
            //根据锚点位置通知底部刷新按钮状态
            ifNeedSendBroadCastMessage(anchorPosition);
        }
        // Outside of init, the adapter is given its own data again so every holder rebinds in the
        // new card style.
        if (mMoreAdapterDecorator.getAdapter() instanceof IntelligenceAdapter) {
            IntelligenceAdapter adapter = ((IntelligenceAdapter) mMoreAdapterDecorator.getAdapter());
            adapter.setShowBigCard(isCurrentShowBigStyle);
            if (!isInit) {
                adapter.changeCardData(adapter.getDataCopy());
            }
        }
        if (mOnChangeCardSuccess != null) {
            mOnChangeCardSuccess.onChangeFinish(isCurrentShowBigStyle);
        }

        updateHorizontalSpaceing();
        refreshHint(false);
    }

    /**
     * Sends true when the anchor lies within two positions of the configured count. For example,
     * with the default 10 big cards an anchor of 8 or more sends true and 7 sends false; with the
     * default 30 small cards the cut is 28.
     */
    private void ifNeedSendBroadCastMessage(int anchorPosition) {
        int maxLength = 0;
        if (isCurrentShowBigStyle) {
            maxLength = ConfigHelper.Companion.getCardInfo().getCargoCountP1() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP1() : 10;
        } else {
            maxLength = ConfigHelper.Companion.getCardInfo().getCargoCountP2() != null ? ConfigHelper.Companion.getCardInfo().getCargoCountP2() : 30;
        }
        sendChangerBottomBroadcast(anchorPosition >= maxLength - 2 ? true : false);
    }

    /**
     * Does nothing unless small cards are configured. The style code is taken before the local
     * flip: currently big gives 0 and currently small gives 1. The global style is saved only
     * after the upload succeeds, while the UI switches right away without waiting for it.
     */
    public void changeCardByOutSide() {
        if (!hasLittleCardInformation) {
            return;
        }

        // 更正当前列表数据状态字段： 大、小图
        final int requestStyleCode = isCurrentShowBigStyle ? 0 : 1;
        CMModuleHelper.getNetwork()
                .getService(IntelligenceRecommendService.class)
                .uploadChangedCard(new IntelligenceSaveCardStyleRequest(requestStyleCode))
                .enqueue(new BizSafeCallback<BaseResponse>(getOutterContext()) {
                    @Override
                    public void onBizSuccess(BaseResponse baseResponse) {
                        //保存更新状态到全局变量
                        IntelligenceStatusHelper.INSTANCE.changeCurrentShowStyle(requestStyleCode == 1);
                    }
                });
        // 修改本地ui卡片样式的字段
        changeCardStyle(false, hasLittleCardInformation);
    }

    /**
     * Starts the activity resolved from the fixed route.
     */
    public static void jumpToSecondListPage(Context context, PageConstants.SecondPageType secondPageType) {
        context.startActivity(XRouter.resolve(context,
                Uri.parse(COLLECTION_ACTIVITY_URL).buildUpon().build()).route());
    }

    /**
     * Local broadcast within the process; the extra tells receivers whether the bottom tab should
     * switch to its refresh state.
     */
    private void sendChangerBottomBroadcast(boolean shouldShow) {
        Intent mIntent = new Intent("com.lorvonix.action.refresh_intelligence");
        mIntent.putExtra("changeToRefreshTab", shouldShow);
        LocalBroadcastManager.getInstance(getOutterContext()).sendBroadcast(mIntent);
    }

    /**
     * A null response changes nothing. Small cards count as configured when the mini card model is
     * non-empty. A card size of 1 means big, any value other than 1 and -1 means small, and -1
     * leaves the choice to the screen size. hasLittleCardInformation is also the reload flag, so
     * without a mini card model no restyle runs.
     */
    public void initCardStyle(CargoesWithIntelligenceResponse response, boolean isInitFromActive) {
        if (response == null) {
            return;
        }
        String tempMiniCardInformation = ConfigHelper.Companion.getMiniCardModel();
        hasLittleCardInformation = !TextUtils.isEmpty(tempMiniCardInformation);
        miniCardInformation = tempMiniCardInformation;
        // -1 表示服务端未下发卡片样式，按屏幕尺寸决定
        if (response.getCardSize() == -1) {
            isCurrentShowBigStyle = !isLittleScreenPhone();
        } else {
            isCurrentShowBigStyle = response.getCardSize() == 1;
        }
        if (isFirstIn) {
            isFirstIn = false;
            TJMainFragment.showGuide = isCurrentShowBigStyle;
        }
        if (mOnChangeCardSuccess != null) {
            mOnChangeCardSuccess.onChangeFinish(isCurrentShowBigStyle);
        }
        changeCardStyle(isInitFromActive, hasLittleCardInformation);
    }

    /**
     * Checks only the visible range. When there is no layout manager, start and end stay 0, so
     * only position 0 is checked. The cast requires a linear layout manager.
     */
    public void dismissAllFloatViews() {
        int startPosition = 0;
        int endPosition = 0;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        if (layoutManager != null) {
            startPosition = layoutManager.findFirstVisibleItemPosition();
            endPosition = layoutManager.findLastVisibleItemPosition();
        }
        for (int i = startPosition; i <= endPosition; i++) {
            if (mRecyclerView.findViewHolderForAdapterPosition(i) instanceof DaVinciCommonHolder) {
                DaVinciCommonHolder viewHolder = (DaVinciCommonHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && viewHolder.mDelegator instanceof SmartHolderDelegator) {
                    ((SmartHolderDelegator) viewHolder.mDelegator).dismissFloatWindow();
                }
            }
        }
    }

    /**
     * Uses the real display size, which includes system decorations. For example, 800 by 1000
     * counts as small, but 800 by 1200 does not, because y exceeds 1080. Without an activity the
     * result is false.
     */
    public boolean isLittleScreenPhone() {
        Point realPoint = new Point();
        boolean littleScreenPhone = false;
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getRealSize(realPoint);
            int x = realPoint.x;
            int y = realPoint.y;
            littleScreenPhone = (x <= 1920 && y <= 1080);
        }
        return littleScreenPhone;
    }

    /**
     * True only when the list holds exactly one item and that item is one of the two empty-auth
     * placeholder beans. The load-more footer uses this to hide its no-more text behind that
     * placeholder.
     */
    private boolean isCurrentShowAuthenticated() {
        if (mAdapter != null) {
            if (mAdapter instanceof IntelligenceAdapter) {
                List<ListElement> dataCopy = ((IntelligenceAdapter) mAdapter).getDataCopy();
                return CollectionUtil.isNotEmpty(dataCopy) && dataCopy.size() == 1 && (dataCopy.get(0) instanceof EmptyAuthBean || dataCopy.get(0) instanceof NewStyleEmptyAuthBean);
            }
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    ////////////////////////路线ListTab///////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    Boolean mSubTabFlag = false;
    /**
     * mSubTabFlag and this tab type are copied from the selected tab in setData and read by
     * initTab.
     */
    int mTabType = 0;

    /**
     * The cast requires an IntelligencePresenter. A successful response goes through the view
     * model, and the LiveData observer then starts the cargo load. onComplete runs after both
     * success and failure; when the view model still holds no tab data, it shows the error view
     * and logs the failure.
     */
    public void getTabListData() {

        long mCargoId = ((IntelligencePresenter) mPresenter).mCargoId;

        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3).
                setUrl("/smart-app/driver/intent/tabList").build();

        CMModuleHelper.getNetwork()
                .getService(IntelligenceRecommendService.class)
                .queryRouteTable(buildTableListRequest(mCargoId))
                .enqueue(new BizCallback<IntelligenceRouteQueryResponse>(getOutterContext()) {
                    @Override
                    public void onBizSuccess(IntelligenceRouteQueryResponse routeQueryResponse) {
                        TJMainListFragment.this.initTableList(routeQueryResponse);
                        IntelligenceStatusHelper.INSTANCE.clearSearchPanelTruckLengthAndType();
                    }

                    @Override
                    public void onComplete(Call<IntelligenceRouteQueryResponse> call) {
                        super.onComplete(call);
                        if (getMViewModel().getTableListData().getValue() == null) {//后端数据异常处理
                            TJMainListFragment.this.showErrorView("出错了，请重试");
                            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2).
                                    setUrl("/smart-app/driver/intent/tabList").build();
                        }

                    }
                });
    }


    /**
     * Stays null until the first tab list arrives. getCurrentTabType and setTabIndex use null to
     * choose between a plain refresh and switching tabs.
     */
    private List<IntelligenceRouteQueryResponse.TabList> mTabList;

    private void initTableList(IntelligenceRouteQueryResponse data) {
        updateTableListViewModel(data);
    }


    /**
     * 更新Tab list viewModel数据
     */
    private void updateTableListViewModel(IntelligenceRouteQueryResponse data) {
        if (data == null || data.getData() == null) {
            return;
        }
        List<IntelligenceRouteQueryResponse.TabList> list = data.getData().getTabList();
        int defaultTab = 0;
        if (mTabList == null && currentTabType > -1) {
            //首次加载时选中与 currentTabType 对应的 tab
            for (int j = 0; j < data.getData().getTabList().size(); j++) {
                if (data.getData().getTabList().get(j).getTabType() == currentTabType) {
                    defaultTab = j;
                    break;
                }
            }
        } else {
            defaultTab = data.getData().getDefaultIndex();
        }

        mTabList = list;
        getMViewModel().getTableListData().setValue(new IntelligenceViewModel.TableListDataItem(list, defaultTab));


    }

    /**
     * Adds the refer page stored for this page name, so the tab list request carries where the
     * user came from.
     */
    IntelligenceRouteQueryRequest buildTableListRequest(long cargoId) {
        IntelligenceRouteQueryRequest request = new IntelligenceRouteQueryRequest(pageName, cargoId);
        String referPage = IntelligenceStatusHelper.INSTANCE.getJumpTomHomeReferPage(pageName);
        request.setReferPageName(referPage);
        return request;
    }

    public IntelligenceViewModel getIntelligenceViewModel() {
        return mViewModel;
    }

    /**
     * Forwards the item to the external route-line callback, copies the selected tab's sub tab
     * flag and type, then runs initTab, which starts the cargo request.
     */
    public void setData(IntelligenceViewModel.TableListDataItem item) {
        if (newRouteLineSetDataCallBack != null) {
            newRouteLineSetDataCallBack.setData(item);
        }
        mSubTabFlag = mViewModel.getCurrentSelectItemData().getSubTabFlag();
        mTabType = mViewModel.getCurrentSelectItemData().getTabType();
        initTab();
    }


    /**
     * Null city ids become 0; for example, start null and end 5 give "0" and "5". The change-tab
     * flag set here makes showErrorView replace the list. The list scrolls to the top before the
     * first page is requested.
     */
    public void requestRouteLineCargos() {
        if (!(mPresenter instanceof IntelligencePresenter)) {
            return;
        }

        IntelligenceRouteQueryResponse.TabList selectItemData = mViewModel.getCurrentSelectItemData();
        IntelligencePresenter presenter = ((IntelligencePresenter) mPresenter);
        int startCityId = selectItemData.getStartCity().getCityId() == null ? 0 : selectItemData.getStartCity().getCityId();
        int endCityId = selectItemData.getEndCity().getCityId() == null ? 0 : selectItemData.getEndCity().getCityId();

        presenter.setmStartCityId(String.valueOf(startCityId));
        presenter.setmEndCityId(String.valueOf(endCityId));
        presenter.setTabType(selectItemData.getTabType());
        presenter.setRequestByChangeTab(true);
        scrollToTopWithoutAnim();
        presenter.requestData(true);
    }


    /**
     * Before the first tab list arrives this does nothing. Afterwards it reuses the cached list
     * with the new index, and the observer chain reloads cargos.
     */
    public void setTabIndex(int index) {
        if (!CollectionUtil.isEmpty(mTabList)) {
            getMViewModel().getTableListData().setValue(new IntelligenceViewModel.TableListDataItem(mTabList, index));
        }
    }

    @Override
    protected void liveDataObserver() {
        // Bound to the fragment's lifecycle, so tab updates reach setData only while the fragment
        // is at least started.
        getMViewModel().getTableListData().observe(this, new Observer<IntelligenceViewModel.TableListDataItem>() {
            @Override
            public void onChanged(IntelligenceViewModel.TableListDataItem data) {
                setData(data);
            }
        });


    }

    public void setmOnLittleCardAction(IntelligenceAdapter.OnLittleCardCollectionAction mOnLittleCardAction) {
        this.mOnLittleCardAction = mOnLittleCardAction;
    }

    /**
     * Read only in createAdapter.
     */
    private IntelligenceAdapter.OnLittleCardCollectionAction mOnLittleCardAction;

    public void setNewRouteLineSetDataCallBack(RouteLineTabViewItemSetDataInterface newRouteLineSetDataCallBack) {
        this.newRouteLineSetDataCallBack = newRouteLineSetDataCallBack;
    }

    public interface OnChangeCardSuccess {
        void onChangeFinish(boolean isLittleCard);
    }

    /**
     * The cast requires an IntelligencePresenter. A missing cargoId becomes 0. Only a non-zero id
     * coming from the "cargo_detail_new" page is stored as the guide cargo that showGuideIfNeed
     * looks for.
     */
    public void refreshByOtterParam(org.json.JSONObject param) {
        ((IntelligencePresenter) mPresenter).setmSource(param.optString("source"));

        long cargoId = param.optLong("cargoId");
        ((IntelligencePresenter) mPresenter).setmCargoId(cargoId);
        if (TextUtils.equals("cargo_detail_new", param.optString("pagename")) && cargoId != 0) {
            IntelligenceStatusHelper.INSTANCE.setGoodCargoDetailGuideCargoId(cargoId);
        }

        IntelligenceDrainageData drainageTaskData = new IntelligenceDrainageData();
        drainageTaskData.setTabType(param.optInt("tabType", 0));
        drainageTaskData.setSource(param.optString("incomingSource"));
        drainageTaskData.setCargoSortFlag(param.optString("cargoSortFlag"));
        getCurrentTabType(drainageTaskData);
    }

    /**
     * Without a tab list, tab type 1 sets the "newCargo" flag; any other type passes null, which
     * setIncomingSource ignores. Then the list scrolls up and auto-refreshes. With a tab list, the
     * first matching tab is selected (index 0 when none matches), and setTabIndex starts the
     * reload.
     */
    public void getCurrentTabType(IntelligenceDrainageData data) {
        if (data == null) {
            return;
        }
        int defaultIndex = 0;
        if (mTabList == null) {
            setIncomingSource(data.getTabType() == 1 ? "newCargo" : null, data.getSource());
            scrollToTopWithoutAnim();
            autoRefresh();
        } else {
            for (int j = 0; j < mTabList.size(); j++) {
                if (mTabList.get(j).getTabType() == data.getTabType()) {
                    defaultIndex = j;
                    break;
                }
            }
            setIncomingSource(data.getCargoSortFlag(), data.getSource());
            scrollToTopWithoutAnim();
            setTabIndex(defaultIndex);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    ////////////////////////路线ListTab///////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    public boolean isNeedBlockNewGuide() {
        // True while either the new-user upload guide or the good-cargo detail guide is flagged as
        // showing.
        return IntelligenceStatusHelper.INSTANCE.isNewUserUploadGuideShowing() || IntelligenceStatusHelper.INSTANCE.isGoodCargoDetailGuideShowing();
    }

    public void setContainerListener(ContainerListener containerListener) {
        this.containerListener = containerListener;
    }


    /**
     * Unlike getCurrentTabListDataVo, this does not check the view model for null first.
     */
    public IntelligenceViewModel.TableListDataItem getCurrentTabListData() {
        return getMViewModel().getTableListData().getValue();
    }

    public IntelligenceViewModel.TableListDataItem getCurrentTabListDataVo() {
        if (mViewModel != null && getMViewModel().getTableListData() != null) {
            return getMViewModel().getTableListData().getValue();
        }
        return null;
    }

    public void refreshTabListDataIfNeed() {
        // Reloads the selected tab's cargos only when the presenter's isAuthenticate flag is
        // false.
        if (mPresenter instanceof IntelligencePresenter && !((IntelligencePresenter) mPresenter).isAuthenticate) {
            requestRouteLineCargos();
        }
    }

    /**
     * Load-more decorator whose trigger lead depends on card size and is changed by
     * changeCardStyle.
     */
    protected class IntelligenceAutoMoreDecorator extends AutoMoreAdapterDecorator {

        public static final int COUNT_SMALL_CARD = 6;
        public static final int COUNT_BIG_CARD = 3;

        private int reciprocalCargoToRefresh = COUNT_BIG_CARD;

        public IntelligenceAutoMoreDecorator(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        protected boolean shouldLoadMore(int position, int itemCount) {
            // For example, with 20 items, a lead of 3 (big cards) loads more from position 15, and
            // a lead of 6 (small cards) loads from position 12.
            return position >= itemCount - reciprocalCargoToRefresh - 2;
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // An attached footer shows the no-more text only when no pages remain, the list has
            // items and the single-placeholder auth state is not on screen.
            if (holder instanceof AutoMoreFooterHolder) {
                if (TJMainListFragment.this.mPresenter instanceof IntelligencePresenter &&
                        !((IntelligencePresenter) TJMainListFragment.this.mPresenter).hasMore() &&
                        TJMainListFragment.this.mAdapter.getItemCount() > 0 &&
                        !isCurrentShowAuthenticated()) {
                    CMModuleHelper.getTracker()
                            .exposure(pageName, "bottom_tips_view")
                            .region("cargolist")
                            .track();
                    TJMainListFragment.this.mMoreAdapterDecorator.showNoMore("优质货源已被抢走，更多货源正在路上");
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            if (viewHolder instanceof AutoMoreFooterHolder) {
                // A newly created footer starts in the finished state, so it shows no loading
                // until a load starts.
                loadFinish();
            }
            return viewHolder;
        }

        public void setReciprocalCargoToRefresh(int reciprocalCargoToRefresh) {
            this.reciprocalCargoToRefresh = reciprocalCargoToRefresh;
        }
    }


    /**
     * Refreshes matching cards through the shared helper, scoped to this page name.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventBus(ListItemRefreshEvent listItemRefreshEvent) {
        if (mAdapter == null) {
            return;
        }
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, listItemRefreshEvent, mAdapter);
    }

    /**
     * First refreshes the card whose id the helper finds in the event. For detail-stay events, a
     * non-numeric cargoId throws and is caught below. Interspersed info is added only when the
     * event's referPage equals this page, and mlHelper is told in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(org.json.JSONObject tf) {
        String cargoId = ListJsRefreshHelper.INSTANCE.getRefreshCargoId(tf);
        updateCargo(cargoId);
        try {
            if (tf.has("eventName") && TextUtils.equals(tf.getString("eventName"), "CARGO_DETAIL_STAY_TIME")) {
                JSONObject data = tf.optJSONObject("data");
                if (data != null) {
                    long stayCargoId = Long.parseLong(data.optString("cargoId"));
                    long duration = data.optLong("duration");
                    String refer_page = data.optString("referPage");
                    if (TextUtils.equals(refer_page, pageName)) {
                        InterspersedHelper.addInfo(mAdapter, stayCargoId, duration, pageName, "");
                    }
                    if (mlHelper != null) {
                        mlHelper.tarck(pageName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a refresh event limited to this page name, so the cargo is refreshed only in this
     * list.
     */
    private void updateCargo(String cargoId) {
        if (mAdapter == null || TextUtils.isEmpty(cargoId)) {
            return;
        }
        ListItemRefreshEvent listItemRefreshEvent = new ListItemRefreshEvent();
        listItemRefreshEvent.setCargoId(Long.parseLong(cargoId));
        listItemRefreshEvent.setOnlyRefreshPagename(pageName);
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, listItemRefreshEvent, mAdapter);
    }

    /**
     * Inserts a similar-cargo card after the current position, using the stay duration and cargo
     * ids from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondInterseptEvent(TJIntersperseEvent intersperseEvent) {
        if (intersperseEvent != null) {
            getSimilarInfo(intersperseEvent.getDuration(), intersperseEvent.getCargoIds());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApexCargoNoticeEvent apexCargoNoticeEvent) {
        // Only four list pages accept zero-goods notices; other pages ignore them.
        if (!(pageName.equals("subscribe_cargolist") || pageName.equals("cargolist") || pageName.equals("trucora_listen_second_cargolist") || pageName.equals("recommend_cargolist"))
        ) {
            return;
        }
        // A zero-goods card already in the list stops a new one from being inserted.
        boolean hasZeroHolder = false;
        if (mAdapter instanceof CargoListAdapter) {
            int size = mAdapter.getDataCopy().size() - 1;
            if (size > 0) {
                for (int i = 0; i <= size; i++) {
                    if (mAdapter.getDataCopy().get(i) != null) {
                        try {
                            if (mAdapter.getDataCopy().get(i) instanceof ZeroGoodsBean) {
                                hasZeroHolder = true;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        boolean isFirstPage = true;
        if (!hasZeroHolder && mRecyclerView != null
                && (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            boolean hasScrolled = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0;
            // The card is inserted at the top. The list scrolls up only when the first item was
            // fully visible before the insert, so a user further down keeps their place.
            if (mAdapter instanceof CargoListAdapter && apexCargoNoticeEvent.getZeroGoodsBean() != null) {
                isFirstPage = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                ((CargoListAdapter) mAdapter).insert(0, apexCargoNoticeEvent.getZeroGoodsBean());
                if (isFirstPage) {
                    scrollToTopWithoutAnim();
                }
            }
            isFirstPage = hasScrolled;
        }
        // Logs the page name and the two flags for this event.
        Ymmlog.i("TJMainListFragment-ApexCargoNoticeEvent:", "pageName:" + pageName + "--hasZeroHolder:" + hasZeroHolder + "--isFirstPage:" + isFirstPage);
    }

}
