/*
 * Hosts the driver subscription hall: a view pager of sub-tab fragments whose first page is the
 * subscribe list and whose optional second page arrives through SubscribeTabsManager, under a
 * title bar with inbox and history buttons. onViewCreated builds the views, registers with the
 * config, push and EventBus sources, and then builds the pages. Each page list is staged in
 * tempFragmentList and copied into fragmentList on the UI thread. Visibility changes from the main
 * tab, the broadcast receiver and the pager are passed down to the sub-tabs. The shared
 * enablePopRecommendDialog flag lets at most one recommendation dialog open before onResume or a
 * PriorityDialogQuitEvent enables it again.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.request.EmptyRq;
import com.mb.lib.network.response.BizObjResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.lorvonix.biz.cargo.impl.bean.ColdStartDialogFinishEvent;
import com.lorvonix.biz.cargo.impl.bean.DirectOrderPopRespEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBroadcastEvent;
import com.lorvonix.biz.cargo.impl.common.detail.base.ITabVisible;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargo.impl.plugin.CargoMatchBaseFragment;
import com.lorvonix.biz.cargo.impl.util.BottomBarUtil;
import com.lorvonix.biz.cargo.impl.util.LoginUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargo.impl.util.TabUtil;
import com.lorvonix.biz.cargo.impl.util.TitleBarUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.history.ClickUtils;
import com.lorvonix.biz.cargomatch.biz.history.net.BubbleTipsResp;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container.AccurateGoodContainerFragment;
import com.lorvonix.biz.cargomatch.biz.ride.RideCarFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.fragment.ISubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.fragment.SubscribeTabsManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsNotifyShortFlagEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeBizHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeConfigManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribePushManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.util.DialogPopupController;
import com.lorvonix.biz.cargomatch.biz.subscribe.util.PluginLaunchTimeUtil;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortAddressExpandHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomDirectOrderView;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.SubscribePageDialogBiz;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.lorvonix.biz.cargomatch.common.driver.ui.DriverSubscribeAdapter;
import com.lorvonix.biz.cargomatch.common.driver.ui.DriverSubscribeUtil;
import com.lorvonix.biz.cargomatch.common.list.ShortDistanceCertificationHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AccuratePriorityConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HistoryConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.biz.cargomatch.model.event.PriorityDialogQuitEvent;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
import com.lorvonix.biz.cargomatch.util.notification.OngoingNotificationHelper;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.callback.IMMsgAllCountUpdateListener;
import com.lorvonix.lib.lib_im_service.data.MsgCountBean;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.tracker.model.LogLevel;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DriverSubscribeFragment extends CargoMatchBaseFragment implements
        SubscribeConfigManager.ConfigChangedCallback,
        SubscribePushManager.PushCallback,
        IMainTabFragment, ActivityStack.ShowStateCallback, IContainer {
    /**
     * Static and overwritten by every HomeFragmentLifeListener broadcast, so it holds the last
     * main-tab tag seen by any instance, not just this one.
     */
    public static String sTabName = "TAB_YMM_DRIVER_SUBSCRIBE";
    public static final String PAGE_NAME = "subscribe_hall";
    private static final String TARGET_MODULE = "cargomatch#entrust";
    public static final String KEY_SUB_TAB_INDEX = "subcurrent";

    /**
     * Page name of the selected sub-tab, set by updataCurrentTabName and returned by
     * getContentPageName; null until the first page list is shown.
     */
    protected String currentSelectedTab;
    private static final int QUOTE_HISTORY_LIST = 1568;
    private static final String TAG = "subscribe_DriverSubscribeFragment";
    private static final String ARG_WITH_TITLE = "with_title";
    private ControllableViewPager mViewPager;
    private CargoCommonTitleBar titleBar;
    private CargoCommonTitleBtn inboxBtn;
    private DriverSubscribeAdapter mAdapter;
    private BottomDirectOrderView mBottomDirectOrderView;
    private boolean isFragmentVisible;
    private long lastClickFastTab = 0;
    private boolean initialized;
    private String[] mTitlesArr;
    private boolean isLastClickHall = false;

    /**
     * Pages the adapter shows; changed only inside the runnable posted by refreshFragmentList.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Staging list filled by initFragments and by the asynchronous second-tab callback before it
     * is copied into fragmentList.
     */
    private final List<Fragment> tempFragmentList = new ArrayList<>();
    private CustomPopWindow mCustomPopWindow;
    /**
     * Kept so onDestroy can unregister the same listener instance that updateInboxBtn registered.
     */
    private IMMsgAllCountUpdateListener mMsgListener = null;
    private View mRootView;
    /**
     * True only until the first onStart, so the delayed region dialog in onStart is skipped on
     * first start and scheduled only on later starts.
     */
    private boolean firstVisible = true;
    /**
     * One-shot gate for recommendation dialogs: each dialog path clears it, and onResume or a
     * PriorityDialogQuitEvent sets it again.
     */
    private boolean enablePopRecommendDialog = true;

    public static final String DIALOG_REGION_ALERT = "ymm://rn.cargomatch/cargoreportdialog?theme=2";
    public static final String DIALOG_DEPARTURE_CONFIRM = "ymm://rn.cargomatch/cargorecommenddialog?theme=2";
    public static final String DIALOG_MANAGER_SHORT_DISTANCE = "/popup/biz/carogo/shortDistance/enablePush";

    /**
     * The four managers live as long as the fragment; the first three are registered in
     * onViewCreated and released in onDestroy.
     */
    private SubscribeConfigManager mConfigManager = new SubscribeConfigManager();
    private SubscribeBizHelper mBizHelper = new SubscribeBizHelper();
    private SubscribePushManager mPushManager = new SubscribePushManager();
    private SubscribeTabsManager mTabManager = new SubscribeTabsManager();

    /**
     * First pager page, created once by initFragments and reused on every rebuild; null until the
     * first build.
     */
    private ISubscribeFragment mSubscribeFragment;
    /**
     * Latest inbox message count, kept so click and view reports can send the same value the badge
     * shows.
     */
    private MsgCountBean bean;
    /**
     * Page selected after a rebuild; updateTitleBar sets it to 1 when the server config picks the
     * second tab, otherwise 0.
     */
    private int defaultChoice;

    /**
     * The title flag is stored under ARG_WITH_TITLE. initTitleBar and initFragments both read it
     * with true as the default.
     */
    public static DriverSubscribeFragment newInstance(boolean showTitle) {
        final DriverSubscribeFragment fragment = new DriverSubscribeFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_WITH_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment instance, unlike the view-scoped setup in onViewCreated, so the
        // short-distance dialog registration is not repeated when the view is recreated.
        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " driverSubscribeFragment onCreate").track();
        ShortDistanceCertificationHelper.registerShortDistanceDialog();
    }

    /**
     * Only a change to visible is acted on: it reports first-cargo exposure to CargoRecommendUtil.
     * A hidden hint is just logged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Ymmlog.i(PAGE_NAME, "DriverSubscribeFragment setUserVisible" + isVisibleToUser);

        //首条货源曝光成功回调
        if (isVisibleToUser) {
            CargoRecommendUtil.getInstance().handleShown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater is ignored. The layout is inflated through getOutterInflater, and
        // the YMM or HCB variant is chosen by the app flag.
        return getOutterInflater().inflate(AppClientUtil.isYMMApp() ? R.layout.fragment_driver_subscribe : R.layout.fragment_driver_subscribe_hcb, container, false);
    }

    /**
     * The order matters: initView must set mRootView and mViewPager before initTabs builds pages
     * into the pager. isFragmentVisible must be known before popupDialog reads it. EventBus is
     * registered before popupDialog posts its event.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Ymmlog.i(PAGE_NAME + "onViewCreated", this.toString());
        mBizHelper.register(getOutterContext());
        // Starts as visible only when the main tab opens on this fragment's position by default.
        // Without a MaintabService the flag keeps its last value, false on a new instance, and
        // popupDialog does nothing until onTabVisible sets it.
        if (ApiManager.getImpl(MaintabService.class) != null) {
            isFragmentVisible = ApiManager.getImpl(MaintabService.class).getMainTabCreateDefaultPos() == ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/" + "DriverFindCargoService", "subscribeFragment");
        }
        ActivityStack.getInstance().addShowStateCallback(this);
        initView(view);
        mConfigManager.register(this);
        mPushManager.register(this);
        performNotice();
        initTabs();
        // Registered once a view lifetime and unregistered in onDestroyView. It comes before
        // popupDialog, so the ColdStartDialogFinishEvent posted there reaches onColdStartFinsh.
        EventBus.getDefault().register(this);
        popupDialog();
        prepareReportAppLaunchCostTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated. Registering the same subscriber twice in
        // EventBus throws, so a recreated view relies on this call having run.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上报插件启动耗时
     */
    private void prepareReportAppLaunchCostTime() {
        // View.post defers the launch-time report until the root view is attached and the work
        // already queued on the UI thread has run.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                PluginLaunchTimeUtil.INSTANCE.reportPluginLaunchTimeUtil();
            }
        });
    }

    private boolean isCurrentTabVisible() {
        // Same comparison as in onViewCreated: the main tab's default start position against the
        // position registered for this fragment.
        boolean isVisible = ApiManager.getImpl(MaintabService.class).getMainTabCreateDefaultPos() == ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/" + "DriverFindCargoService", "subscribeFragment");
        return isVisible;
    }


    private void initView(View view) {
        // Stored first because initTitleBar and the later setup steps read mRootView rather than
        // the view parameter.
        mRootView = view;
        mBottomDirectOrderView = (BottomDirectOrderView) view.findViewById(R.id.view_direct_order);
        mBottomDirectOrderView.setReferPageName(PAGE_NAME);
        //未同意协议提示
        final boolean isAgreementGuideOpen = ConfigConditions.isAgreementGuideOpen();
        Ymmlog.i(PAGE_NAME + "BottomAgreementGuideView:", "" + isAgreementGuideOpen);
        // The agreement guide is bound only when the server switch is on and
        // isShowAgreementGuideView allows it for this host.
        if (isAgreementGuideOpen && isShowAgreementGuideView()) {
            mBottomAgreementGuideView = (BottomAgreementGuideView) view.findViewById(R.id.view_agreement_guide);
            mBottomAgreementGuideView.setData(getActivity());
        }
        initTitleBar();
        initViewPage(view);
    }


    private void initTitleBar() {
        titleBar = (CargoCommonTitleBar) mRootView.findViewById(R.id.common_title_bar);
        // The title is shown when the argument is absent, because true is the default.
        if (getArguments().getBoolean(ARG_WITH_TITLE, true)) {
            titleBar.setVisibility(View.VISIBLE);
            String title = getOutterContext().getString(AppClientUtil.isYMMApp() ? R.string.tab_subscribe : R.string.tab_subscribe_line);
            titleBar.setTitle(title);
            titleBar.hideBottomDividerLine();
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // The inbox button exists only in the YMM app or when the HCB build shares the subscribe
        // tab; otherwise inboxBtn stays null.
        if (AppClientUtil.isYMMApp() || TabUtil.isHcbDriverUseSameSubscribeTab()) {
            inboxBtn = titleBar.addTextBtn(1, R.string.btn_inbox, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out taps are stopped by LoginUtil. referPageName tells the inbox
                    // screen where it was opened from.
                    if (LoginUtil.checkLoginOnClick(v)) {
                        final Intent intent = XRouter.resolve(v.getContext(), UriFactory.inbox()).route();
                        intent.putExtra("referPageName", PAGE_NAME);
                        startActivity(intent);
                        TitleBarUtil.reportClickInbox(bean, PAGE_NAME);
                    }
                }
            });

            //非满运宝客户端使用货车帮的角标样式
            if (AppClientUtil.isYMMApp()) {
                inboxBtn.setBageBackground(ContextCompat.getDrawable(getOutterContext(), R.drawable.cargo_common_title_bar_badge_bg));
                inboxBtn.updateRedDotColor(ContextCompat.getColor(getOutterContext(), R.color.cargo_common_title_bar_badge_txt_color));
            } else {
                inboxBtn.setBageBackground(ContextCompat.getDrawable(getOutterContext(), R.drawable.cargo_common_title_bar_badge_bg_hcb));
                inboxBtn.updateRedDotColor(ContextCompat.getColor(getOutterContext(), R.color.cargoColorPrimaryHCB));
            }
            // Registers for live counts and shows the current count at once.
            updateInboxBtn();
        }

        // The history button is added after a fixed 1000 ms delay. HistoryConfig's hitGray flag
        // decides between the mixed cargo-and-call log page and the older history or more-menu
        // button.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                HistoryConfig historyConfig = HistoryConfig.getConfig();
                if (historyConfig != null && historyConfig.hitGray) {
                    titleBar.setRightVisibility(View.VISIBLE);
                    titleBar.setDisplayHistory(true);
                    titleBar.addTextBtn(16, getOutterContext().getString(R.string.src_history_log), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XRouter.resolve(getOutterContext(), "ymm://im/cargoandcalllogmixPage?page=cargo").start(getOutterContext());
                        }
                    });
                } else {
                    final boolean isYmm = AppClientUtil.isYMMApp();
                    // In the YMM app the button opens history directly. In other apps it opens a
                    // popup menu with order and history entries.
                    titleBar.addTextBtn(16, getOutterContext().getString(isYmm ? R.string.src_history_log : R.string.src_more), new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (isYmm) {
                                TitleBarUtil.jumpToHistory(DriverSubscribeFragment.this, PAGE_NAME);
                            } else {
                                // The window returned by showRightMenu replaces mCustomPopWindow,
                                // so both menu handlers hide the window that is actually on screen
                                // before they navigate.
                                mCustomPopWindow = TitleBarUtil.showRightMenu(DriverSubscribeFragment.this, mCustomPopWindow, (CargoCommonTitleBtn) v, null, 0, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TitleBarUtil.hideRightMenu(mCustomPopWindow);
                                        TitleBarUtil.jumpToOrder(DriverSubscribeFragment.this, PAGE_NAME);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TitleBarUtil.hideRightMenu(mCustomPopWindow);
                                        TitleBarUtil.jumpToHistory(DriverSubscribeFragment.this, PAGE_NAME);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Handles two push types and ignores all others. addConsignWhiteList asks CMConfigManager to
     * refresh business type 17000, the same type that onUpdateConfig uses to rebuild the pages.
     */
    @Override
    public void onPushData(String type, String data) {
        if ("fastAllocateSuccess".equals(type)) {
            IRNService rnService = ApiManager.getImpl(IRNService.class);
            if (null != rnService) {
                rnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch", "fastAllocateSuccess", null));
            }
        } else if ("addConsignWhiteList".equals(type)) {
            Ymmlog.i("addPushConsumer-addConsignWhiteList", type + " addConsignWhiteList" + data);
            CMConfigManager.getInstance().manualNotifyUpdate(17000);
        }
    }

    private void initTabs() {
        Ymmlog.d(TAG, "initTabLoading: 接口调用开始渲染");
        initFragmentPageAdapter();
    }

    /**
     * Business type 17000 rebuilds the pages, but only after initFragmentPageAdapter has run once;
     * earlier notices are dropped because the first build happens anyway. Type 48000 may open the
     * region dialog. All other types go to the subscribe sub-fragment if it exists.
     */
    @Override
    public void onUpdateConfig(Config config) {
        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " onUpdateConfig config type:" + config.businessType).track();
        switch (config.businessType) {
            case 17000:
                if (this.initialized) {
                    initFragments(mRootView);
                }
                break;
            case 48000:
                // The region dialog opens only while the hall is visible and the gate is open.
                // Clearing the gate keeps the receiver and onStart paths from opening a second
                // dialog.
                if (isFragmentVisible) {
                    if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend() && enablePopRecommendDialog) {
                        enablePopRecommendDialog = false;
                        IntentUtil.start(getOutterContext(), DIALOG_REGION_ALERT + "&source=" + PAGE_NAME);
                    }
                }
                break;
            default:
                if (mSubscribeFragment != null) {
                    mSubscribeFragment.onUpdateConfig(config);
                }
                break;
        }
    }

    //初始化列表fragment
    private void initFragmentPageAdapter() {
        Ymmlog.d(TAG, "initFragmentPageAdapter: 初始化fragment");
        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " initFragmentPageAdapter").track();
        initFragments(mRootView);
        // Set after the first build, so later 17000 config updates go through the rebuild path in
        // onUpdateConfig.
        initialized = true;
    }

    /**
     * Registered on the hosting activity in onStart and unregistered in onStop, so broadcasts
     * reach the fragment only while it is started.
     */
    private void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorvonix.action.NEW_ORDER_ARRIVED");
        intentFilter.addAction("com.solnorix.intent.action.HomeFragmentLifeListener");
        intentFilter.addAction("abtest_action");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 是否已显示托运 Tab
     */
    public boolean isShownEntrust() {
        boolean isExistEntrust = mTabManager.isSecondTabExist();
        Ymmlog.i("isShownEntrust", "isExist:" + isExistEntrust + "-isYMM:" +
                AppClientUtil.isYMMApp() + "-isFragmentVisible:" +
                isFragmentVisible + "-isTabSelect：" + (mViewPager != null && 1 == mViewPager.getCurrentItem()));
        return isExistEntrust && ClientUtil.isDriverClient() && AppClientUtil.isYMMApp() &&
                4 == ConfigConditions.getYmmSecondTabType() &&
                isFragmentVisible && mViewPager != null && 1 == mViewPager.getCurrentItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the quote-history list request shows the entry notice again; other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case QUOTE_HISTORY_LIST:
                    performNotice();
                    break;

            }
        }
    }

    private void updateInboxBtn() {
        // Logged-out users get no listener and no badge update, so mMsgListener stays null and
        // onDestroy skips the unregister call.
        if (!ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            return;
        }
        final IChatDataSourceService service = ApiManager.getImpl(IChatDataSourceService.class);
        if (service != null) {
            service.registerMsgCountUpdateListener(mMsgListener = new IMMsgAllCountUpdateListener() {
                @Override
                public void onAllMsgCountStatus(MsgCountBean msgCountBean) {
                    bean = msgCountBean;
                    TitleBarUtil.updateImStatus(bean, inboxBtn);
                }
            });
            // Reads the current count right away so the badge is correct before the first listener
            // callback.
            bean = service.getGlobalMsgCountInfo();
            TitleBarUtil.updateImStatus(bean, inboxBtn);
        }
    }

    /**
     * NEW_ORDER_ARRIVED shows the entry notice again. HomeFragmentLifeListener reports which main
     * tab was selected, and the rest of this method reacts to entering or leaving this tab. Other
     * actions match neither branch.
     */
    final private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (TextUtils.equals("com.lorvonix.action.NEW_ORDER_ARRIVED", action)) {
                performNotice();
            } else if (TextUtils.equals("com.solnorix.intent.action.HomeFragmentLifeListener", action)) {
                // getStringExtra can return null. TextUtils.equals and String.equals both return
                // false for null, so a missing tag is handled like switching to another tab.
                sTabName = intent.getStringExtra("HomeTabTag");

                if ("TAB_YMM_DRIVER_SUBSCRIBE".equals(sTabName)) {
                    // The direct-order pop and the agreement guide are requested only when neither
                    // bottom guide nor the system notification view is showing, so the bottom
                    // views do not pile up.
                    if (!mIsBottomSubscribeGuideViewShow && !mIsBottomSysNotiViewShow) {
                        BottomBarUtil.getDirectOrderPop();
                        showBottomAgreementGuideView();
                    }
                    // True when there is no pager or it is on page 0; only then is the
                    // short-distance list told to refresh.
                    boolean isLongRangeChannel = mViewPager == null || mViewPager.getCurrentItem() == 0;
                    if (isLongRangeChannel) {
                        EventBus.getDefault().post(new RefreshShortDistanceBroadcastEvent());
                    }
                    if (mViewPager != null && mSubscribeFragment != null && (mViewPager.getCurrentItem() == 0)) {
                        // Scrolls the subscribe list back to the top only when the sub-fragment
                        // reports it is refreshing.
                        boolean needBackToTop = mSubscribeFragment.getIsRefresh();
                        if (needBackToTop) {
                            mSubscribeFragment.backToTop();
                        }
                    }

                    final IRNService reactNative = ApiManager.getImpl(IRNService.class);
                    if (reactNative != null) {
                        reactNative.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch", "subscribeTabChecked", null));
                    }
                    // At most one dialog opens per tab entry, in priority order: region alert,
                    // then accurate priority, then departure confirm. Each one clears the gate, so
                    // later entries show nothing until onResume or PriorityDialogQuitEvent opens
                    // it again.
                    if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend() && enablePopRecommendDialog) {
                        enablePopRecommendDialog = false;
                        IntentUtil.start(getOutterContext(), DIALOG_REGION_ALERT + "&source=" + PAGE_NAME);
                    } else if (ConfigConditions.hitAccuratePriority() && enablePopRecommendDialog) {
                        enablePopRecommendDialog = false;
                        DialogPopupController.Companion.popUpPriorityDialog();
                    } else if (GoodRecommendConfig.getConfig().isHitGoodCargoRecommend() && enablePopRecommendDialog) {
                        enablePopRecommendDialog = false;
                        IntentUtil.start(DIALOG_DEPARTURE_CONFIRM);
                    }
                } else {
                    final IRNService reactNative = ApiManager.getImpl(IRNService.class);
                    if (reactNative != null) {
                        reactNative.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "cargomatch", "subscribeTabUnChecked", null));
                    }
                }

                // 进入货源tab，可弹窗
                if (TextUtils.equals("TAB_YMM_DRIVER_CARGOES", sTabName) && RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend() && enablePopRecommendDialog) {
                    enablePopRecommendDialog = false;
                    IntentUtil.start(getOutterContext(), DIALOG_REGION_ALERT + "&source=" + "cargolist");
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister call in onStop, so each start registers exactly once.
        registerReceiver();
        if (getOutterContext() != null)
            getOutterContext().sendBroadcast(new Intent("com.fentadex.logistics.action.welcome"));

        CargoRecommendUtil.getInstance().register(this);

        // The first onStart only clears firstVisible. Later starts, when the user returns from
        // another screen, schedule the region dialog after 500 ms if the config hits, the hall is
        // visible and the gate is open.
        if (firstVisible) {
            firstVisible = false;
        } else {
            //从其它入口进入，触发弹窗
            if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend() && isFragmentVisible && enablePopRecommendDialog) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtil.start(getOutterContext(), DIALOG_REGION_ALERT + "&source=" + PAGE_NAME);
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mResumeCount is logged before it is incremented, so the first resume logs 0.
        Ymmlog.i(PAGE_NAME + "_onResume", String.valueOf(mResumeCount++));

        TitleBarUtil.reportViewInbox(bean, PAGE_NAME);

        // Recomputed on every resume because onPause clears the long-range flag.
        setLongRangeChannelIsVisible();
        BottomBarUtil.getDirectOrderPop();

        //返回到大厅，可弹窗
        enablePopRecommendDialog = true;

        //通知栏关闭后，延迟发送推送开关事件
        if (OngoingNotificationHelper.KEY_CLOSE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SubscribeNewCargoHolder.PushSwitchEvent event = new SubscribeNewCargoHolder.PushSwitchEvent(false, false);
                    event.source = "NtfDispatchReceiver";
                    EventBus.getDefault().post(event);
                }
            }, 1000);
            OngoingNotificationHelper.KEY_CLOSE = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Cleared while paused so other code does not treat the long-range channel as current in
        // the background; onResume sets it again.
        DriverSubscribeUtil.setCurrentInLongRangeChannel(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Undoes the registration made in onStart on the same activity.
        getActivity().unregisterReceiver(mReceiver);

        CargoRecommendUtil.getInstance().unRegister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a listener registered by updateInboxBtn is removed; the field is then cleared.
        if (mMsgListener != null) {
            ApiManager.getImpl(IChatDataSourceService.class).unregisterMsgCountUpdateListener(mMsgListener);
            mMsgListener = null;
        }

        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " onDestroy").track();
        // Fragment-lifetime cleanup for the callback and managers registered in onViewCreated.
        // EventBus is released earlier, in onDestroyView.
        ActivityStack.getInstance().removeShowStateCallback(this);
        mBizHelper.unRegister(getOutterContext());
        mConfigManager.unRegister();
        mPushManager.unRegister();
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected boolean isVisibleToUser() {
        // Backed by isFragmentVisible, which onViewCreated seeds from the main tab's default
        // position and onTabVisible updates.
        return isFragmentVisible;
    }

    @Override
    protected boolean isShowAgreementGuideView() {
        // In the HCB app the guide appears only when the shared subscribe tab is on and the host
        // is not HCBDriverSubscribeAndCargoesActivity. Every other app returns true.
        if (AppClientUtil.isHCBApp()) {
            return !(getActivity() instanceof HCBDriverSubscribeAndCargoesActivity)
                    && TabUtil.isHcbDriverUseSameSubscribeTab();
        }
        return true;
    }

    public void refreshTab() {
        //展示进入页面的提示
        performNotice();
        TitleBarUtil.reportViewInbox(bean, PAGE_NAME);
    }


    /**
     * Expects a JSON string. Empty input is ignored. bizType showAddressExpandNotify shows the
     * address-expand notice and stops. Otherwise subcurrent picks the page (0 if absent) and
     * rideCarData, when present, is parsed and passed to that page.
     */
    public void setTabParam(String tabParam) {
        if (TextUtils.isEmpty(tabParam)) {
            return;
        }
        Ymmlog.i("setTabParam", "DriverSubscribeFragment-setTabParam" + tabParam);
        try {
            final JSONObject jsonObject = new JSONObject(tabParam);
            if (TextUtils.equals("showAddressExpandNotify", jsonObject.optString("bizType"))) {
                ShortAddressExpandHelper.showAddressExpandNotify(jsonObject, getOutterContext());
                return;
            }

            // Example: {"subcurrent":1} selects page 1. In the HCB shared-tab build, tabType "2"
            // also forces page 1 whatever subcurrent says.
            int current = jsonObject.optInt(KEY_SUB_TAB_INDEX);
            //车源货源tab合并的版本，tabType为2时选中第二个tab
            if (AppClientUtil.isHCBApp() && TabUtil.isHcbDriverUseSameSubscribeTab()) {
                // tabType is read as a string and passed to NumberUtil.getInteger with 0 as the
                // default argument.
                int tabType = NumberUtil.getInteger(jsonObject.optString("tabType"), 0);
                if (tabType == 2) {
                    current = 1;
                }
            }
            //设置当前所在第几页
            setTabSelected(current);
            // getString throws when rideCarData is missing. The catch below absorbs that, and the
            // page chosen by setTabSelected stays selected.
            String rideCarData = jsonObject.getString("rideCarData");
            if (!TextUtils.isEmpty(rideCarData)) {
                //初始化RideCarFragment数据
                TabMainRouteBean.RideCarData data = (TabMainRouteBean.RideCarData) JsonUtils.fromJson(rideCarData, TabMainRouteBean.RideCarData.class);
                initRideCarFragmentData(current, data);
            }
        } catch (Exception e) {
            // 参数解析失败时忽略
        }
    }

    /**
     * Does nothing when the index is outside fragmentList. Example: one page and current 1 gives
     * size 1 <= 1, so it returns. Data is passed only when the page at that index is a
     * RideCarFragment.
     */
    public void initRideCarFragmentData(int current, TabMainRouteBean.RideCarData data) {
        if (CollectionUtil.isEmpty(fragmentList) || (fragmentList.size() <= current)) {
            return;
        }
        if (fragmentList.get(current) instanceof RideCarFragment) {
            ((RideCarFragment) fragmentList.get(current)).setIntentData(data);
        }

    }

    private void performNotice() {
        Activity activity = getActivity();
        // Needs an attached activity and a logged-in account; otherwise no notice is shown.
        if (activity != null && ApiManager.getImpl(AccountService.class).isLogin(activity)) {
            SubscribePageDialogBiz.INSTANCE.showNoticeWhenEnterR(activity);
        }
    }

    /**
     * fragment可见时弹窗
     */
    private void popupDialog() {
        if (isFragmentVisible) {
            MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
            final boolean isSubscribeSelect = maintabService != null && maintabService.
                    getMainTabCreateDefaultPos() == maintabService.
                    getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/" + "DriverFindCargoService", "subscribeFragment");
            if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend()) {
                IntentUtil.start(getOutterContext(), DIALOG_REGION_ALERT + "&source=" + PAGE_NAME);
            } else if (isSubscribeSelect && AccuratePriorityConfig.getConfig().isHitPriorCargoRecommend()) {
                DialogPopupController.Companion.popUpPriorityDialog();
            } else if (GoodRecommendConfig.getConfig().isHitGoodCargoRecommend()) {
                IntentUtil.start(DIALOG_DEPARTURE_CONFIRM);
            }
            // Posted whenever this branch runs, whether or not a dialog opened, so
            // onColdStartFinsh can follow with the address-expand notice.
            EventBus.getDefault().post(new ColdStartDialogFinishEvent());
        }

    }

    /**
     * Uses EventBus's default posting-thread mode. Reopening the gate lets the next tab entry or
     * config update show a recommendation dialog.
     */
    @Subscribe
    public void onEvent(PriorityDialogQuitEvent priorityDialogQuitEvent) {
        enablePopRecommendDialog = true;
    }


    /**
     * @param position 选中的tab的位置
     */
    public void setTabSelected(int position) {
        if (mViewPager != null && position != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(position);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            if (titleBar != null) {
                titleBar.checkTab(position);
            }
            // mViewPager is already known to be non-null here, so this reduces to checking that
            // page 0 is now selected.
            boolean isLongRangeChannel = mViewPager == null || mViewPager.getCurrentItem() == 0;
            if (isLongRangeChannel) {
                EventBus.getDefault().post(new RefreshShortDistanceBroadcastEvent());
            }
        }
        if (getActivity() != null && getActivity().getIntent() != null) {
            ReferUtil.referPVSpm(getActivity().getIntent(), PAGE_NAME);
        }
        notifySubTabVisible();
        updataCurrentTabName();
    }

    /**
     * 冷启动弹窗结束后，按需展示地址扩展通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColdStartFinsh(ColdStartDialogFinishEvent dialogFinishEvent) {
        Ymmlog.i("onColdStartFinsh", "isNeedShow " + ShortAddressExpandHelper.isNeedShowColdAddressNotification());
        if (ShortAddressExpandHelper.isNeedShowColdAddressNotification()) {
            ShortAddressExpandHelper.showAddressExpandNotify(ShortAddressExpandHelper.getAddressExpandedColdStartCacheData(), getOutterContext());
        }
    }

    /**
     * 处理直达订单弹窗的显示/关闭及短途通知状态事件
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof DirectOrderPopRespEvent && (AppClientUtil.isYMMApp() || TabUtil.isHcbDriverUseSameSubscribeTab())) {
            DirectOrderPopRespEvent directOrderPopRespEvent = (DirectOrderPopRespEvent) baseEvent;
            mBottomDirectOrderView.show(directOrderPopRespEvent.resp, false);
        } else if (baseEvent instanceof BottomDirectOrderViewCloseEvent
                && mBottomDirectOrderView.getVisibility() != View.GONE) {
            mBottomDirectOrderView.setVisibility(View.GONE);
        } else if (baseEvent instanceof GoodsNotifyShortFlagEvent) {
            GoodsNotifyShortFlagEvent goodsNotifyShortFlagEvent = (GoodsNotifyShortFlagEvent) baseEvent;
            (SubscribeBizHelper.INSTANCE).updateShortDistanceNotifyState(goodsNotifyShortFlagEvent.flag);
        }
    }

    /**
     * Called by the main tab host. It stores the visibility, updates the long-range flag, and
     * passes visibility to the sub-tabs. On becoming visible it also requests the auction pop and
     * the history bubble, and in the HCB app a delayed short-distance refresh. It always ends by
     * telling the helper and the current page.
     */
    @Override
    public void onTabVisible(boolean isTabVisible) {
        Ymmlog.i(PAGE_NAME, "DriverSubscribeFragment---onTabVisible" + isTabVisible);

        this.isFragmentVisible = isTabVisible;
        setLongRangeChannelIsVisible();


        // Before the first page list exists, only the subscribe sub-fragment can be told, so it is
        // called directly.
        if (CollectionUtil.isNotEmpty(fragmentList)) {
            Ymmlog.i(PAGE_NAME, "DriverSubscribeFragment-onTabVisible-1" + isTabVisible);
            notifySubTabVisible();
        } else if (mSubscribeFragment != null) {
            Ymmlog.i(PAGE_NAME, "DriverSubscribeFragment-onTabVisible-2" + isTabVisible);
            mSubscribeFragment.onTabVisible(isTabVisible);
        }

        if (mSubscribeFragment != null && isFragmentVisible) {
            //广告请求
            mSubscribeFragment.startFetchAd();
        }

        if (isFragmentVisible) {

            //竞价弹窗
            PopUtil.getAuctionResultPop(true, getActivity());

            //发通知刷新
            if (AppClientUtil.isHCBApp()) {
                // The callback cancels RxTimer before posting, so the refresh event is posted
                // once, about a second after the tab becomes visible.
                RxTimer.timer(1000, new RxTimer.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        RxTimer.cancel();
                        EventBus.getDefault().post(new RefreshShortDistanceBroadcastEvent());
                    }
                });
                Ymmlog.i(PAGE_NAME, "DriverSubscribeFragment---RefreshShortDistanceBroadcastEvent" + isTabVisible);
            }
            //切换回大厅获取最新消息
            if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                //请求历史记录气泡
                if (HistoryConfig.getConfig() != null && HistoryConfig.getConfig().hitGray
                        && !ClickUtils.isFastDoubleClick(TimeUtil.historyTime)) {
                    ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).getBubbleTips(new EmptyRq()).enqueue(new BizSafeCallback<BizObjResponse<BubbleTipsResp>>(getOutterContext()) {
                        @Override
                        public void onBizSuccess(BizObjResponse<BubbleTipsResp> data) {
                            if (data != null && data.getData() != null) {
                                if (data.getData().getEnable()) {
                                    // The server's interval replaces TimeUtil.historyTime, so the
                                    // response sets how long the next fetch is held back.
                                    TimeUtil.historyTime = data.getData().getTimeInterval();

                                    if (data.getData().getTipContext() != null) {
                                        titleBar.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Shown after 500 ms with "＞ " added to the tip
                                                // text, together with the icon, link, history index,
                                                // cargo ids and message type from the response.
                                                titleBar.show(data.getData().getTipContext().getText() + "＞ ", data.getData().getTipContext().getIcon(), data.getData().getTipContext().getUrl(), data.getData().getTipContext().getHistoryIndex(), data.getData().getCargoIds(), data.getData().getTipContext().getMsgType());
                                            }
                                        }, 500);
                                    }
                                } else {
                                    // A disabled bubble closes any tip already showing.
                                    titleBar.closeAnimal();
                                }
                            }
                        }
                    });
                }
            } else {
                if (titleBar != null) {
                    titleBar.closeAnimal();
                }
            }
        }
        // Both calls get the new visibility whether it is true or false, so hiding the hall also
        // hides the current page.
        mBizHelper.onTableVisible(isTabVisible);
        transmitVisible(isTabVisible);
    }

    /**
     * Replaces the container content with the multi-page layout and hides its own tab strip,
     * because tabs are shown in the title bar. Swiping is off, so pages change only through
     * setTabSelected. The listener logs the hall tap, updates the long-range flag, and broadcasts
     * the refresh style.
     */
    private void initViewPage(View view) {
        FrameLayout flContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        flContainer.removeAllViews();
        View fragmentView = LayoutInflater.from(getOutterContext()).inflate(R.layout.fragment_driver_multi_subscribe, flContainer, false);
        flContainer.addView(fragmentView);
        fragmentView.findViewById(R.id.tabLayout).setVisibility(View.GONE);
        mViewPager = (ControllableViewPager) fragmentView.findViewById(R.id.viewpager);
        mViewPager.setSwipeEnabled(false);
        mAdapter = new DriverSubscribeAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mAdapter.setData(fragmentList);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    //切换到大厅TAB
                    CommonLogBuilder commonLogBuilder = YmmLogger.commonLog();
                    CommonLogBuilder pageLogBuilder = commonLogBuilder.page(PAGE_NAME);
                    CommonLogBuilder elementLogBuilder = pageLogBuilder.elementId("tab_subscribe_hall");
                    CommonLogBuilder tapLogBuilder = elementLogBuilder.tap();
                    tapLogBuilder.enqueue();
                }
                setLongRangeChannelIsVisible();

                if (position == 0) {
                    // Page 0 exists only after initFragments has loaded mSubscribeFragment, so the
                    // sub-fragment is available when this page is selected.
                    boolean needBackToTop = mSubscribeFragment.getIsRefresh();
                    //切TAB判断是否切换首页刷新样式
                    sendUpdateTabBroadCast(needBackToTop);
                } else if (position == 1) {
                    //切TAB判断是否切换首页刷新样式
                    sendUpdateTabBroadCast(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Synchronized because it can run from initial setup and from config callbacks. When
     * updateSecondTab reports no change it returns without rebuilding. The first page is always
     * the reused subscribe fragment. The second page, if any, is added when loadOtherTab calls
     * back.
     */
    private synchronized void initFragments(View view) {
        Ymmlog.d(TAG, "initFragments view:" + view);
        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " initFragments").track();
        if (view == null) {
            return;
        }
        if (!mTabManager.updateSecondTab()) { //没有更新
            return;
        }
        if (mSubscribeFragment == null) {  //加载订阅tab
            // The subscribe tab is created in its with-title form when a second tab exists or the
            // title argument is true.
            mSubscribeFragment = mTabManager.loadSubscribeTab(mTabManager.isSecondTabExist() || getArguments().getBoolean(ARG_WITH_TITLE, true));
            mSubscribeFragment.setOutterContext(getOutterContext());
        }
        tempFragmentList.clear();
        tempFragmentList.add(mSubscribeFragment.getFragment());
        // A true result means a second tab will come through the callback, which appends it and
        // refreshes. A false result means only the first page is published right below.
        boolean hasSecondType = mTabManager.loadOtherTab(getOutterContext(), new SubscribeTabsManager.TabsLoadedCallback() {
            @Override
            public void onLoaded(Fragment fragment) {
                if (fragment != null) {
                    CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + "initFragments second fragment:" + fragment).track();
                    tempFragmentList.add(fragment);
                    refreshFragmentList();
                }
            }
        });

        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " initFragments hasSecondType:" + hasSecondType).track();
        if (!hasSecondType) { //没有其它tab
            refreshFragmentList();
        }
    }

    /**
     * Publishes the staged pages on the UI thread. updateTitleBar must run before setCurrentItem
     * because it sets defaultChoice. Example: two pages and second-tab choice on gives
     * defaultChoice 1, and 2 > 1 selects page 1. With one page, defaultChoice keeps its old value,
     * and a stale 1 falls back to page 0 because 1 > 1 is false.
     */
    private void refreshFragmentList() {
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " refreshFragmentList fragments:" + tempFragmentList).track();
                fragmentList.clear();
                fragmentList.addAll(tempFragmentList);
                mAdapter.notifyDataSetChanged();
                updateTitleBar();
                mViewPager.setCurrentItem(mAdapter.getCount() > defaultChoice ? defaultChoice : 0);
                updataCurrentTabName();
                notifySubTabVisible();
                reportTabView();
                Ymmlog.d(TAG, "initFragments fragmentList:" + fragmentList);
            }
        });
    }

    /**
     * Maps the selected page's class to a page name: the exact-cargo container and RideCarFragment
     * get their own names, and every other page uses PAGE_NAME. An empty adapter leaves the
     * previous value.
     */
    private void updataCurrentTabName() {
        if (mViewPager != null && mAdapter.getCount() > 0) {
            int index = mViewPager.getCurrentItem();
            if ((fragmentList.get(index) instanceof DriverSingleSubscribeFragment)) {
                currentSelectedTab = PAGE_NAME;
            } else if (fragmentList.get(index) instanceof AccurateGoodContainerFragment) {
                currentSelectedTab = "exact_main_cargolist";
            } else if (fragmentList.get(index) instanceof RideCarFragment) {
                currentSelectedTab = "mbyp_main";
            } else {
                currentSelectedTab = PAGE_NAME;
            }
        }
    }

    private void reportTabView() {
    }

    /**
     * With two or more pages, two tab titles are shown, the first chosen by the app flag and the
     * second by server config. Otherwise a plain title is shown. Choosing tab 1 when the
     * second-tab type is 4 also logs a consign-order tap.
     */
    private void updateTitleBar() {
        if (fragmentList.size() > 1) {
            mTitlesArr = new String[]{AppClientUtil.isYMMApp() ? "配货大厅" : "订阅线路", ConfigConditions.getYmmSecondTabName()};
            defaultChoice = ConfigConditions.isYmmSecondTabChoice() ? 1 : 0;
            Ymmlog.i("defaultChoice", String.valueOf(defaultChoice));
            titleBar.setTabs(mTitlesArr, defaultChoice, new CargoCommonTitleBar.OnTabChoseListener() {
                @Override
                public void onTabChose(int index, String tabName) {
                    setTabSelected(index);
                    if (index == 1 && ConfigConditions.getYmmSecondTabType() == 4) {
                        CommonLogBuilder commonLogBuilder = YmmLogger.commonLog();
                        CommonLogBuilder pageLogBuilder = commonLogBuilder.page("consignorder");
                        CommonLogBuilder elementLogBuilder = pageLogBuilder.elementId("clicktab");
                        CommonLogBuilder tapLogBuilder = elementLogBuilder.tap();
                        tapLogBuilder.enqueue();
                    }
                }
            });
            mAdapter.setTitleList(mTitlesArr);
        } else {
            titleBar.showTitle();
        }
    }

    /**
     * True only when the hall is visible and the pager is on page 1. Example: visible on page 0
     * gives false.
     */
    private void setLongRangeChannelIsVisible() {
        boolean isLongRangeChannel = isFragmentVisible && mViewPager != null && mViewPager.getCurrentItem() == 1;
        DriverSubscribeUtil.setCurrentInLongRangeChannel(isLongRangeChannel);
    }

    /**
     * A DriverSingleSubscribeFragment counts as page 0, and every other ITabVisible page counts as
     * page 1. Example: hall visible with page 1 selected tells the subscribe page false and the
     * other page true.
     */
    private void notifySubTabVisible() {
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof ITabVisible) {
                ITabVisible tabVisibleFragment = (ITabVisible) fragment;
                boolean isFirstTab = fragment instanceof DriverSingleSubscribeFragment;
                if (isFirstTab) {
                    Ymmlog.i(PAGE_NAME, "DriverSubscribeFragment-notifySubTabVisible-first tab");
                    boolean isVisible = isFragmentVisible && mViewPager != null && mViewPager.getCurrentItem() == 0;
                    tabVisibleFragment.onTabVisible(isVisible);
                } else {
                    Ymmlog.i(PAGE_NAME, "DriverSubscribeFragment-notifySubTabVisible-first second tab");
                    boolean isVisible = isFragmentVisible && mViewPager != null && mViewPager.getCurrentItem() == 1;
                    tabVisibleFragment.onTabVisible(isVisible);
                }
            }
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this app process get it. The extra
     * tells them whether to switch to the refresh-style tab.
     */
    private void sendUpdateTabBroadCast(boolean needBackToTop) {
        Intent intent = new Intent("com.lorvonix.action.refresh_subscribe");
        intent.putExtra("changeToRefreshTab", needBackToTop);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onShowStateChanged(boolean isForeground) {
        CMModuleHelper.getTracker().log(LogLevel.WARNING, TAG + " onShowStateChanged visible:" + isForeground).track();
        // Foreground changes reported by ActivityStack go straight to the biz helper.
        mBizHelper.onShowStateChange(isForeground);
    }

    /**
     * Acts only when the fragment is attached and the pager has laid out child views. Only the
     * selected page gets the visibility hint, and only if that page is attached.
     */
    private void transmitVisible(boolean isTabVisible) {
        if (isAdded() && mViewPager != null && mViewPager.getChildCount() > 0) {
            int index = mViewPager.getCurrentItem();
            Fragment fragment = fragmentList.get(index);
            if (fragment != null && fragment.isAdded()) {
                fragment.setUserVisibleHint(isTabVisible);
            }
        }
    }

    @Override
    public String getContentPageName() {
        // Null until a page list has been shown; after that it is the value from
        // updataCurrentTabName.
        return currentSelectedTab;
    }

    /**
     * Always returns false, so key events are never consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

}
