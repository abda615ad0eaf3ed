/*
 * Builds the cold-chain cargo list tab, made of a title bar, a marquee advert, a banner advert, a
 * collapsing app bar holding a push-order card container, a filter view and a child goods-list
 * fragment. The list is wired to one of two presenters, chosen by the title bar handler's current
 * version. Lifecycle callbacks drive network fetches: push-order cards on every onStart, and
 * extra-info pop-ups and intent dialogs when the tab becomes visible or comes back to the
 * foreground. EventBus events and a local broadcast trigger refreshes, folds and version dialogs.
 * mTitleBarHandler and mRootView are assigned only in initView, so the presenter setup,
 * getFilterView and onDestroy all depend on initView having run first.
 */
package com.lorvonix.biz.biz_coldtruck.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvonix.biz_cargomatch.biz.findgoods.widget.AppBarStateChangeListener;
import com.lorvonix.biz.cargomatch.biz.ride.BaseListFragment;
import com.mb.cargomatch.cold.cold.ShowColdVersionDialogEvent;
import com.mb.cargomatch.cold.cold.model.ColdFoldEvent;
import com.mb.cargomatch.cold.cold.model.list.FilterType;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig;
import com.mb.cargomatch.common.model.HideColdCommissionIconEvent;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.biz_coldtruck.helper.CCMainExtraManager;
import com.lorvonix.biz.biz_coldtruck.helper.CCMainTabHelper;
import com.lorvonix.biz.biz_coldtruck.helper.CCModule;
import com.lorvonix.biz.biz_coldtruck.helper.CCTitleBarHandler;
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp;
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCardInfoResp;
import com.lorvonix.biz.biz_coldtruck.presenter.CCCommonSearchPresenter;
import com.lorvonix.biz.biz_coldtruck.presenter.NewColdListPresenter;
import com.lorvonix.biz.biz_coldtruck.service.CCPushCargoService;
import com.lorvonix.biz.biz_coldtruck.service.ColdListNet;
import com.lorvonix.biz.biz_coldtruck.ui.behavior.CCOrgAppBarBehavior;
import com.lorvonix.biz.biz_coldtruck.ui.widget.filter.ColdCargoFilterView;
import com.lorvonix.biz.biz_coldtruck.ui.widget.guide.CCFloatGuideView;
import com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder.CCPushCargoContainer;
import com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder.CCPushCargoTitleView;
import com.lorvonix.biz.biz_coldtruck.util.CCNotificationUploader;
import com.lorvonix.biz.biz_coldtruck.util.CCResource;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.maintab.IMainTabFragmentV2;
import com.lorvonix.biz.statusbar.IFragmentStatusbar;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;
import com.lorvonix.lib.advert.view.banner.AdvertisementBanner;
import com.lorvonix.lib.advert.view.marquee.AdvertisementMarqueeTextView;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ColdMainFragment extends BaseListFragment implements IMainTabFragmentV2, IFragmentStatusbar, IPage {

    private static final String TAG = "coldmain";
    private AppBarLayout appBarLayout;

    /**
     * Starts true so the first EXPANDED callback does not re-show the marquee; it is cleared on
     * that first EXPANDED report.
     */
    private boolean isFirstShow = true;
    /**
     * Last app bar state reported to the marquee logic; it starts true, so the first COLLAPSED
     * report hides the marquee.
     */
    private boolean isAppbarExpand = true;

    private ColdCargoFilterView filterView;
    private AdvertisementBanner mHeaderAdvertBanner;
    /**
     * The current child list fragment, replaced each time a presenter-setup method runs;
     * refreshes, empty views and folding act on whichever instance is current.
     */
    private ViewGoodsFragment mViewGoodsFragment;
    /**
     * Assigned only in initNewFragmentAndPresenter; fold events are ignored while it is null.
     */
    private NewColdListPresenter mNewColdListPresenter;
    private View mRootView;
    /**
     * Written only by onTabVisibleOrDataChanged; gates page-view logging and the pop-up and dialog
     * fetches in onStart and onResume.
     */
    private boolean mIsTabVisible = false;
    /**
     * True until the first onStart, which only clears it; later starts request the pop-up window
     * without a loading indicator when the tab is visible.
     */
    private boolean firstVisible = true;
    /**
     * True until the first onResume, and it gates the repeat-visit push dialog fetch there.
     */
    private boolean firstResume = true;
    private CCPushCargoContainer mRecommendOrderContainer;
    private CCPushCargoTitleView mOrgTitleView;
    private CollapsingToolbarLayout mToolbarLayout;
    private CCFloatGuideView floatGuideView;
    /**
     * Decides which list version to build, receives extra-info responses and version-dialog
     * events, and reloads the list through loadFragment when the version is switched.
     */
    private CCTitleBarHandler mTitleBarHandler;

    /**
     * Each branch creates a fresh CCGoodsFragment, adds it to the activity, attaches its own
     * presenter and returns that presenter to the base class.
     */
    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        if (mTitleBarHandler.currentNewVersion()) {
            return initNewFragmentAndPresenter();
        } else {
            return initOldFragmentAndPresenter();
        }
    }

    /**
     * After the base load, the instanceof check guards the cast, so the refresh listener is hooked
     * only on a CCGoodsFragment; each list refresh then also re-fetches the push-order cards.
     */
    @Override
    protected void loadFragment() {
        super.loadFragment();
        CCMainTabHelper.registerFragmentLifecycle(mViewGoodsFragment);
        if (mViewGoodsFragment instanceof CCGoodsFragment) {
            ((CCGoodsFragment) mViewGoodsFragment).setOnRefreshListListener(() -> {
                getPushOrderCardInfo();
            });
        }
    }

    /**
     * The old version enables swipe-delete and per-item refresh. An anonymous
     * CCCommonSearchPresenter bridges the list and the filter: it reads list params from
     * getSelectedData, pushes filter changes into ColdCargoFilterView, and refreshes after request
     * params change.
     */
    protected BaseListContract.Presenter initOldFragmentAndPresenter() {
        mViewGoodsFragment = CCGoodsFragment.instance(mPageName, null);
        mViewGoodsFragment.setOutterContext(getOutterContext());
        mViewGoodsFragment.setSwipeDelete(true);
        mViewGoodsFragment.setItemRefreshEnable(true);
        mViewGoodsFragment.setNoMoreMsg("没有更多了");
        // With no activity the fragment is not added, but the presenter is still created and
        // returned. commitAllowingStateLoss lets the add go through even after state has been
        // saved.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mViewGoodsFragment)
                    .commitAllowingStateLoss();
        }
        CCCommonSearchPresenter searchPresenter = new CCCommonSearchPresenter(mViewGoodsFragment, getPageName()) {
            @Override
            public ListParam getListParams() {
                return getSelectedData();
            }

            @Override
            public void changeListParams(Map<FilterType, ? extends List<String>> selectedParams) {
                if (mFilterIfv instanceof ColdCargoFilterView) {
                    ((ColdCargoFilterView) mFilterIfv).onFilterChangeExternal(selectedParams);
                }
            }

            // The base class applies the new params first; the list then scrolls to the top and
            // reloads so the results match them.
            @Override
            public void changeRequestParams(Map<String, ?> requestParams) {
                super.changeRequestParams(requestParams);
                performRefresh();
            }
        };
        // This is the same listener used by the empty-view button, so both open the city chooser.
        searchPresenter.setOnClickListener(mOnClickListener);
        mViewGoodsFragment.setPresenter(searchPresenter);
        return searchPresenter;
    }

    /**
     * Does nothing when there is no list fragment. A missing RecyclerView only skips the scroll,
     * and the refresh still runs.
     */
    private void performRefresh() {
        if (mViewGoodsFragment != null) {
            RecyclerView recyclerView = mViewGoodsFragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
            mViewGoodsFragment.refreshList();
        }
    }

    /**
     * The new version disables swipe-delete and item refresh, asks for a floating header, and
     * gives the presenter a ColdListNet call bound to this page and context.
     */
    protected BaseListContract.Presenter initNewFragmentAndPresenter() {
        mViewGoodsFragment = CCGoodsFragment.instance(mPageName, null);
        mViewGoodsFragment.setOutterContext(getOutterContext());
        mViewGoodsFragment.setSwipeDelete(false);
        mViewGoodsFragment.setItemRefreshEnable(false);
        mViewGoodsFragment.setReciprocalCargoToRefresh(1);
        mViewGoodsFragment.setNoMoreMsg("没有更多了");
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, mViewGoodsFragment)
                    .commitAllowingStateLoss();
        }
        MBCargoStandardPresenterConfig presenterConfig = new MBCargoStandardPresenterConfig();
        presenterConfig.needFloatHeader = true;
        mNewColdListPresenter = new NewColdListPresenter(mViewGoodsFragment, getPageName(), presenterConfig);
        mNewColdListPresenter.setCall(new ColdListNet(getPageName(), getOutterContext()));
        mNewColdListPresenter.setOnResponseCallBack();
        mViewGoodsFragment.setPresenter(mNewColdListPresenter);
        return mNewColdListPresenter;
    }

    /**
     * Looks the view up under mRootView, so it needs initView to have run. It keeps the result in
     * filterView, which later lifecycle methods null-check.
     */
    @Override
    protected IFilterView getFilterView() {
        filterView = mRootView.findViewById(R.id.cfv_filter);
        filterView.init(getPageName());
        return filterView;
    }

    /**
     * Returns without effect unless the filter is a ColdCargoFilterView. Otherwise it opens the
     * city chooser and tracks a "line_change" tap.
     */
    private View.OnClickListener mOnClickListener = v -> {
        if (!(mFilterIfv instanceof ColdCargoFilterView)) {
            return;
        }
        ((ColdCargoFilterView) mFilterIfv).startCityChooserAction();
        CMModuleHelper.getTracker()
                .tap(getPageName(), "line_change")
                .track();
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cold_main;
    }

    /**
     * Sets up every view field used by the callbacks below, and calls super.initView only after
     * all of them are assigned.
     */
    @Override
    public void initView(View view) {
        mRootView = view;
        appBarLayout = view.findViewById(R.id.appBarLayout);
        CargoCommonTitleBar titleBar = mRootView.findViewById(R.id.cct_titlebar);
        mTitleBarHandler = new CCTitleBarHandler(titleBar, getPageName());
        mTitleBarHandler.onAttach();
        // A version switch rebuilds the list fragment and presenter through loadFragment; the
        // lambda returns null to satisfy the callback's return type.
        mTitleBarHandler.setOnVersionSwitchListener(() -> {
            loadFragment();
            return null;
        });
        AdvertisementMarqueeTextView advertisementMarqueeView = mRootView.findViewById(R.id.advert_marquee);
        advertisementMarqueeView.bindLifecycle((Activity) getOutterContext());
        advertisementMarqueeView.setMainTabPageName("maincold");
        // The advert position id is one of two values, picked by AppClientUtil.isYMMApp.
        advertisementMarqueeView.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{AppClientUtil.isYMMApp(ContextUtil.get()) ? 28541 : 28542}).builder());
        // Trace from the initial true/true state: the first EXPANDED only clears isFirstShow.
        // COLLAPSED then hides the marquee and clears isAppbarExpand. The next EXPANDED shows it
        // again. A repeated COLLAPSED with no EXPANDED in between does not hide it twice.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    if (!isFirstShow && !isAppbarExpand) {
                        setManualAdvertVisible(advertisementMarqueeView, true);
                    }
                    isAppbarExpand = true;
                    isFirstShow = false;
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (isAppbarExpand) {
                        setManualAdvertVisible(advertisementMarqueeView, false);
                    }
                    isAppbarExpand = false;
                }
            }
        });
        mHeaderAdvertBanner = mRootView.findViewById(R.id.advert_header_banner);
        mHeaderAdvertBanner.bindLifecycle(getActivity());
        mHeaderAdvertBanner.setMainTabPageName("maincold");
        mHeaderAdvertBanner.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{AppClientUtil.isYMMApp(ContextUtil.get()) ? 28605 : 28606}).builder());
        // The banner shows only when the callback reports state 1; any other state hides it with
        // GONE.
        mHeaderAdvertBanner.setAdvertStateCallback(state -> mHeaderAdvertBanner.setVisibility(state == 1 ? View.VISIBLE : View.GONE));
        mOrgTitleView = mRootView.findViewById(R.id.org_title);
        mToolbarLayout = mRootView.findViewById(R.id.ll_toolbar);
        // This second listener fades the push container and the pinned title; onDestroy removes
        // it.
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        mRecommendOrderContainer = mRootView.findViewById(R.id.recommend_container);
        // The container's own refresh trigger re-fetches the push-order cards.
        mRecommendOrderContainer.setRefreshTrigger(() -> {
            getPushOrderCardInfo();
            return null;
        });

        // The cast assumes the app bar sits in a CoordinatorLayout. A CCOrgAppBarBehavior there is
        // given the push container as its dependence view.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (layoutParams.getBehavior() instanceof CCOrgAppBarBehavior) {
            ((CCOrgAppBarBehavior) layoutParams.getBehavior()).setDependenceView(mRecommendOrderContainer);
        }
        floatGuideView = mRootView.findViewById(R.id.float_guide);
        super.initView(view);
    }

    /**
     * Fixed empty state: it hides the second and third text lines and shows a button wired to the
     * city-chooser listener.
     */
    private void showCommonEmptyView() {
        XwEmptyLayout emptyView = mViewGoodsFragment.getEmptyView();
        if (emptyView != null) {
            emptyView.setImageResource(R.drawable.cold_empty_background);
            emptyView.setLabel("该线路货源已被抢光");
            emptyView.getTextView2().setVisibility(View.GONE);
            emptyView.getTextView3().setVisibility(View.GONE);
            emptyView.getButton().setVisibility(View.VISIBLE);
            emptyView.setButtonText("修改出发地");
            emptyView.setButtonBackground(R.drawable.bg_color_fa871e_radius_6);
            emptyView.getButton().setOnClickListener(mOnClickListener);
        }
    }

    /**
     * The caller guarantees getEmptyWindowInfo is non-null. If both title and tips are empty, it
     * falls back to the common view. An empty title leaves the label as it was, and empty tips
     * hide the description line.
     */
    private void showSpecialEmptyView(CargoesWithRecommendsResponse response) {
        XwEmptyLayout emptyView = mViewGoodsFragment.getEmptyView();
        if (emptyView != null && response != null) {
            emptyView.setImageResource(R.drawable.cold_empty_background);
            if (TextUtils.isEmpty(response.getEmptyWindowInfo().title)
                    && TextUtils.isEmpty(response.getEmptyWindowInfo().tips)) {
                showCommonEmptyView();
                return;
            }
            if (!TextUtils.isEmpty(response.getEmptyWindowInfo().title)) {
                emptyView.setLabel(response.getEmptyWindowInfo().title);
            }
            if (!TextUtils.isEmpty(response.getEmptyWindowInfo().tips)) {
                emptyView.getTextView2().setVisibility(View.VISIBLE);
                emptyView.setDescription(response.getEmptyWindowInfo().tips);
            } else {
                emptyView.getTextView2().setVisibility(View.GONE);
            }
            emptyView.getTextView3().setVisibility(View.GONE);
            emptyView.getButton().setVisibility(View.VISIBLE);
            emptyView.setButtonText("修改出发地");
            emptyView.setButtonBackground(R.drawable.bg_color_fa871e_radius_6);
            emptyView.getButton().setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Runs after the base class on every result, whether success or failure. Only a
     * CargoesWithRecommendsResponse carrying empty-window info gets the special view, so null or
     * other data always gets the common one.
     */
    @Override
    public void onGetResult(boolean success, Object data) {
        super.onGetResult(success, data);
        if (data instanceof CargoesWithRecommendsResponse) {
            CargoesWithRecommendsResponse response = (CargoesWithRecommendsResponse) data;
            if (response.getEmptyWindowInfo() != null) {
                showSpecialEmptyView(response);
            } else {
                showCommonEmptyView();
            }
        } else {
            showCommonEmptyView();
        }
    }

    /**
     * Only a currently VISIBLE advert has its manual visibility toggled; a hidden or null advert
     * is left untouched.
     */
    private void setManualAdvertVisible(AbsComputeDurationAdvertView view, boolean visible) {
        if (null == view) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            view.setManualVisible(visible);
        }
    }

    /**
     * Never consumes a key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getFragmentStatusbarColor() {
        return CCResource.color(R.color.color_358FF3);
    }

    /**
     * When hidden it only records the flag. When visible it uploads notifications, requests the
     * pop-up with a loading indicator, fetches the intent dialog, forwards params to the filter,
     * then tells the presenter the list params changed and scrolls the list to the top. The cast
     * assumes the current presenter implements ISearchListPresenter.
     */
    @Override
    public void onTabVisibleOrDataChanged(boolean visible, String params) {
        Ymmlog.i("onTabVisible", "ColdMainFragment-onTabVisibleOrDataChanged" + visible);
        mIsTabVisible = visible;
        if (!mIsTabVisible) {
            return;
        }
        //仅在tab可见时上传
        CCNotificationUploader.INSTANCE.upload();
        requestNewUserPopWindow(true);
        //拉取弹窗
        CCMainExtraManager.INSTANCE.fetchIntentPushDialog(getOutterContext(), null, null);
        if (filterView != null) {
            filterView.tryUpdateForExternal(params);
        }
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
            if (mViewGoodsFragment != null) {
                mViewGoodsFragment.scrollToTop();
            }
        }
    }

    /**
     * Push-order cards are fetched on every start. The receiver registered here is unregistered in
     * onStop, so it only listens between start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (firstVisible) {
            firstVisible = false;
        } else {
            //非启动后第一次刷新，在前台则拉取前台弹窗
            if (mIsTabVisible) {
                requestNewUserPopWindow(false);
            }
        }
        getPushOrderCardInfo();
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(mTabChangeReceiver, new IntentFilter("com.solnorix.intent.action.HomeFragmentLifeListener"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mTabChangeReceiver);
        }
    }

    /**
     * The fast filter refreshes once per HideColdCommissionIconEvent because the flag is cleared
     * here. The intent dialog is fetched only from the second resume on, and only while the tab is
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        Ymmlog.i("onTabVisible", "ColdMainFragment-onResume" + mIsTabVisible);
        if (filterView != null && mIsNeedRefreshFastFilter) {
            mIsNeedRefreshFastFilter = false;
            filterView.refreshFastFilter();
        }
        //只有可见时
        if (mIsTabVisible) {
            YmmLogger.commonLog().page(getPageName()).elementId("pageview").view().enqueue();
        }
        if (!firstResume && mIsTabVisible) {
            CCMainExtraManager.INSTANCE.fetchIntentPushDialog(getOutterContext(), null, null);
        }
        firstResume = false;
    }


    /**
     * Logs stay duration only while the tab is visible, matching the page-view log in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Ymmlog.i("onTabVisible", "ColdMainFragment-onPause" + mIsTabVisible);
        if (mIsTabVisible) {
            YmmLogger.commonLog().page(getPageName()).elementId("pageview_stay_duration").view().enqueue();
        }
    }

    /**
     * percent is the collapsed fraction; for example, an offset of -90 with a range of 100 gives
     * 0.9. That sets container alpha to 0.1 and title alpha to (0.9-0.8)/0.19999999, about 0.5. At
     * 0.8 or below, or when the container is not shown, the title is GONE.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            float percent = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
            mRecommendOrderContainer.setAlpha(1 - percent);
            if (percent > 0.8F && mRecommendOrderContainer.isShown()) {
                mOrgTitleView.setAlpha((percent - 0.8F) / 0.19999999F);
                mOrgTitleView.setVisibility(View.VISIBLE);
            } else {
                mOrgTitleView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Set by HideColdCommissionIconEvent and consumed in onResume.
     */
    private boolean mIsNeedRefreshFastFilter;

    /**
     * Matches the literal "cold_storage_cargo_list", which differs from this fragment's own page
     * name.
     */
    @Subscribe
    public void onEvent(HideColdCommissionIconEvent event) {
        Ymmlog.i("HideColdCommissionIconEvent", event.pageName);
        if ("cold_storage_cargo_list".equals(event.pageName)) {
            mIsNeedRefreshFastFilter = true;
        }
    }

    /**
     * The switch-modal event turns the push switch off and re-fetches the cards once that
     * completes. Leaving the second list page gives the container a new random UUID, which the
     * next card fetch sends.
     */
    @Subscribe
    public void onEvent(JSONObject event) {
        if (event != null && event.has("eventName")) {
            String eventName = event.optString("eventName");
            if (TextUtils.equals(eventName, "ColdCargoDriver.Event.PushOrderSwitchModal")) {
                CCPushCargoService.INSTANCE.openOrCloseSwitch(getOutterContext(), false, () -> {
                    getPushOrderCardInfo();
                    return null;
                });
                return;
            }
            if (TextUtils.equals(eventName, "kLeaveSecondGoodCargoListPage")) {
                mRecommendOrderContainer.generateRandomUUID();
                return;
            }
        }
    }

    @Subscribe
    public void onEvent(ShowColdVersionDialogEvent showColdVersionDialogEvent) {
        mTitleBarHandler.onVersionDialogReceived();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        CCMainTabHelper.registerActivityLifecycle(getActivity());
    }

    /**
     * Releases the filter, the offset listener and the title bar handler; the handler call relies
     * on initView having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (filterView != null) {
            filterView.onDetach();
        }
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        mTitleBarHandler.onDetach();
    }

    @Override
    public boolean isLazyLoad() {
        //懒加载
        return true;
    }

    /**
     * This name drives tracking, filter init, both presenters and the fold-event page match.
     */
    @Override
    protected String getPageName() {
        return "cold_storage_cargo_list_mainpage";
    }

    /**
     * The location observer is added only if getFilterView has already stored filterView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (filterView != null) {
            //添加位置变化监听
            filterView.addLocationChangeObservable();
        }
    }

    @Override
    public String getPageAlias() {
        return getPageName();
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return CCModule.tracker().getModuleInfo();
    }

    /**
     * checkCCTabSelected is called once unconditionally, then again to choose: if the tab is
     * already selected it scrolls to the top and refreshes, otherwise it switches the tab UI.
     */
    private final BroadcastReceiver mTabChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 内部校验TAB是否选中
            CCMainTabHelper.checkCCTabSelected();
            if (TextUtils.equals(action, "com.solnorix.intent.action.HomeFragmentLifeListener")) {
                if (mViewGoodsFragment != null) {
                    if (CCMainTabHelper.checkCCTabSelected()) {
                        // 点击刷新
                        performRefresh();
                    } else {
                        // 切换TAB
                        CCMainTabHelper.switchTabUI(true, false);
                    }

                }
            }
        }
    };

    /**
     * The response is cast to GetCargoListExtraInfoResp and passed to the title bar and the float
     * guide. onTabVisibleOrDataChanged passes true for showLoading, and onStart passes false.
     */
    private void requestNewUserPopWindow(boolean showLoading) {
        CCMainExtraManager.INSTANCE.fetch(getOutterContext(), getPageName(), showLoading, response -> {
            GetCargoListExtraInfoResp getCargoListExtraInfoResp = (GetCargoListExtraInfoResp) response;
            mTitleBarHandler.onExtraInfoResponse(getCargoListExtraInfoResp);
            floatGuideView.setData(getCargoListExtraInfoResp.coldFloatWindowVo);
            return null;
        });
    }

    /**
     * Ignores events for other pages and returns while the new presenter or list is missing. It
     * folds or unfolds the group, redraws the list, and on a fold scrolls back to the group head.
     */
    @Subscribe
    public void onEvent(ColdFoldEvent event) {
        if (!getPageName().equals(event.pageTag)) {
            return;
        }
        Ymmlog.i("ColdMainFragment----event", event.groupTag + "--" + event.isFold);
        if (mNewColdListPresenter == null || mViewGoodsFragment == null) {
            return;
        }
        mNewColdListPresenter.foldByCargoId(event.groupTag, event.isFold);
        mViewGoodsFragment.notifyDataSetChanged();
        if (event.isFold) {
            mNewColdListPresenter.scrollToHeadPosition(event.groupTag);
        }
    }

    /**
     * Called from onStart, list refreshes, the container trigger and the switch modal. With a
     * non-empty cargo list the toolbar keeps a 40dp minimum height; otherwise the height is 0 and
     * the pinned title is hidden. Both views then receive the data.
     */
    private void getPushOrderCardInfo() {
        CCPushCargoService.INSTANCE.fetch(getOutterContext(), mRecommendOrderContainer.getRandomUUID(), (response) -> {
            PushOrderCardInfoResp resp = (PushOrderCardInfoResp) response;
            if (CollectionUtil.isNotEmpty(resp.getCargoList())) {
                //有货源时保留标题栏最小高度
                mToolbarLayout.setMinimumHeight(ConvertUtil.dp2px(40));
            } else {
                mToolbarLayout.setMinimumHeight(0);
                mOrgTitleView.setVisibility(View.GONE);
            }
            mRecommendOrderContainer.setData(resp);
            mOrgTitleView.onDataPrepared(resp);
            return null;
        });
    }

}
