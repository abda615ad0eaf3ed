/*
 * Hosts a two-page pager, with no swiping between pages: page 0 is a subscription fragment and
 * page 1 is a cargo-search fragment, and a title bar's tabs, "more" menu and inbox button drive
 * them. onCreateView builds the pager and its children. onViewCreated wires the title bar, ad
 * holders and listeners, then picks the first tab from values stored earlier or from the activity
 * intent. Tab taps, page changes, onResume and onTabVisible feed refreshSelectedTabByPosition,
 * refresh and updateSubFragmentTabVisibility, which tell each child whether it is showing.
 * EventBus events, registered in onCreate and released in onDestroy, drive the bottom order view,
 * the auction floating bar and the rate-ad tips.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fentadex.ymm.widget.ControllableViewPager;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.lorvonix.biz.cargo.impl.bean.DirectOrderPopRespEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBroadcastEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshSubscribeTabEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowAuctionLockingBarEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSysNotiViewEvent;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.util.PluginServiceSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.plugin.CargoMatchBaseFragment;
import com.lorvonix.biz.cargo.impl.util.BottomBarUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargomatch.biz.subscribe.DriverSubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolderHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.AuctionBlockFloatingBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomDirectOrderView;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.merge.ui.pager.SimplePagerFragAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.callback.IMMsgAllCountUpdateListener;
import com.lorvonix.lib.lib_im_service.data.MsgCountBean;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.privacy.service.AuthCallBack;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.xavier.XRouter;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as click listener for the pop-up menu entries, receives main-tab visibility through
 * onTabVisible and reports page names for tracking.
 */
public class DriverSubscribeAndCargoesContainerFragment extends CargoMatchBaseFragment implements View.OnClickListener, IMainTabFragment, IContainer {
    private View rootView;
    private XFindGoodsContainerFragment findGoodsFragment;
    private ControllableViewPager mPager;
    private DriverSubscribeFragment subscribeFragment;
    private CargoCommonTitleBar titleBar;
    private CargoCommonTitleBtn rightTitleBtn;
    private CustomPopWindow mCustomPopWindow;
    private NumberBadger badger;
    /**
     * Latest quote count from findGoodsFragment, kept so the menu badger can show it when the menu
     * is inflated after the count arrived.
     */
    private int mCount;
    private CargoCommonTitleBtn inboxBtn;

    /**
     * Pager index of the subscription page; it matches the first fragment passed to addFrags.
     */
    private final static int TAB_SUBSCRIBE = 0;
    /**
     * Request codes for the order list, the inbox and the login screen; the login one is sent
     * through the activity, not this fragment.
     */
    private static final int RQ_ORDER = 35;
    private static final int REQ_INBOX = 36;
    private static final int REQUEST_LOGIN = 1001;

    protected static final String PAGE_NAME = "cargolist";
    /**
     * True only in the HCB driver client when the main tab does not show messages and the host is
     * not HCBDriverSubscribeAndCargoesActivity.
     */
    private boolean isShowIm;
    // 页面来源
    private String referPage = "";
    /**
     * Pager index of the cargo page, the second fragment passed to addFrags.
     */
    public static final int TAB_CARGOES = 1;
    private BottomDirectOrderView mBottomDirectOrderView;
    private AuctionBlockFloatingBar mAuctionFloatingBar;
    /**
     * Set only by onTabVisible; getItemFragmentVisible requires it unless the host is
     * HCBDriverSubscribeAndCargoesActivity.
     */
    private boolean mIsVisibleToUser;
    private AdMemberHolder adHolder;
    private View mRootView;
    private RateAdHolder rateAdHolder;
    /**
     * Tab that refresh and refeshRateAdHolder branch on; it must be set before either is called.
     */
    private int currentTab = TAB_SUBSCRIBE;
    /**
     * Route values stay at -1 until setTabParam stores them before the views exist; onViewCreated
     * uses them only when above 0, so a stored 0 also falls back to the intent.
     */
    private int mIndex = -1;
    private int mSubIndex = -1;
    private int mTabType = -1;

    /**
     * Start and end lists from the last RateAdRefershEvent, reused when the user switches back to
     * the cargo tab.
     */
    private List<Integer> mStarts;
    private List<Integer> mEnds;

    private IMMsgAllCountUpdateListener mMsgListener = null;
    /**
     * Latest message count from the chat service; null clears both badge and red dot.
     */
    private MsgCountBean bean;
    private ObjectAnimator blinkAnim;

    @Override
    public View onCreateView(LayoutInflater localLayoutInflater, ViewGroup container, Bundle bundle) {
        // Inflates with getOutterInflater rather than the inflater passed in, which goes unused.
        LayoutInflater inflater = getOutterInflater();
        rootView = inflater.inflate(R.layout.cargo_hcb_subscribe_cargo_list_container, container, false);
        mBottomDirectOrderView = rootView.findViewById(R.id.view_direct_order);
        mBottomDirectOrderView.setReferPageName(PAGE_NAME);
        // The agreement guide view is bound only when both checks pass; the event handler checks
        // it for null before hiding it.
        if (NewConfigUtil.isAgreementGuideOpen() && isShowAgreementGuideView()){
            mBottomAgreementGuideView = rootView.findViewById(R.id.view_agreement_guide);
            mBottomAgreementGuideView.setData(getActivity());
        }
        mPager = rootView.findViewById(R.id.fragment_pager);
        // With swiping off, pages change only through setCurrentItem calls from the tab code.
        mPager.setSwipeEnabled(false);
        SimplePagerFragAdapter adapter = new SimplePagerFragAdapter<>(getChildFragmentManager());
        subscribeFragment = DriverSubscribeFragment.newInstance(false);
        subscribeFragment.setOutterContext(getOutterContext());
        findGoodsFragment = new XFindGoodsContainerFragment();
        findGoodsFragment.setOutterContext(getOutterContext());

        // The order here fixes subscribe at index 0 and find goods at index 1, which
        // TAB_SUBSCRIBE, TAB_CARGOES and getItemFragmentVisible(0/1) rely on.
        adapter.addFrags(subscribeFragment, findGoodsFragment);
        mPager.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("main_search_hcb_container");
        // Registration must last the whole lifetime so onEvent and onTipCallBack receive events;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        TrackUtil.cargoListTrackStart();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Acts only in the HCB driver client once the pager exists; each child learns whether its page
     * is current and, outside the standalone activity, whether this fragment is visible.
     */
    private void updateSubFragmentTabVisibility() {
        if (ClientUtil.isDriverClient() && AppClientUtil.isHCBApp() && mPager != null) {
            if (subscribeFragment != null) {
                subscribeFragment.onTabVisible(getItemFragmentVisible(0));
            }
            if (findGoodsFragment != null) {
                findGoodsFragment.onTabVisible(getItemFragmentVisible(1));
            }
        }
    }

    private void scrollAdState(boolean isVisibleToUser) {
        // Passes visibility to the member ad, then hides the auction bar if an ad is showing, so
        // the bar never sits on top of an ad.
        if (adHolder!=null) adHolder.scrollAdState(isVisibleToUser);
        hideFloatingBarIfNeeded();
    }

    public String getReferPage() {
        return referPage;
    }

    public void setReferPage(String referPage) {
        this.referPage = referPage;
    }

    /**
     * Turns a count into badge text: with maxValue 99, 0 gives "", 150 gives "99+" and 42 gives
     * "42"; a negative count is below the cap and comes back as is, e.g. "-1".
     */
    public static String formatNumCount(int count, int maxValue) {
        if (count == 0) {
            return "";
        } else if (count > maxValue) {
            return maxValue + "+";
        } else {
            return String.valueOf(count);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        mRootView = rootView;
        titleBar = (CargoCommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        String[] tabs = {"订阅路线", "当天货源"};
        // The member ad and the rate ad each wrap their own sub-view of the layout; the two are
        // shown in turn by refeshRateAdHolder.
        adHolder = AdMemberHolder.GENERATOR.generate(rootView.findViewById(R.id.rl_scroll_message));
        rateAdHolder = RateAdHolder.GENERATOR.generate(rootView.findViewById(R.id.rl_scroll_message_rate));
        // On dismiss the helper records the dismissed state and the tips reload with null lists;
        // on show the flag is cleared and the auction bar is hidden.
        rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {
            @Override
            public void onDismiss() {
                RateAdHolderHelper.getInstance().setIsHasDismass(true);
                refeshRateAdHolder(null, null, true);
            }

            @Override
            public void onShow() {
                RateAdHolderHelper.getInstance().setIsHasDismass(false);
                hideFloatingBarIfNeeded();
            }
        });
        mAuctionFloatingBar = (AuctionBlockFloatingBar) rootView.findViewById(R.id.auction_floating_bar);
        // Adds the "more" text button, which opens the pop-up with the order list and the
        // find-cargo history.
        rightTitleBtn = titleBar.addTextBtn(16, "更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightMenu();
            }
        });

        // A back button appears outside the HCB driver client; inside it, a back button appears
        // only when the host is the standalone HCBDriverSubscribeAndCargoesActivity.
        if (!AppClientUtil.isHCBApp() || !ClientUtil.isDriverClient()) {
            titleBar.setLeftBack(getActivity());
        } else if (getActivity() instanceof HCBDriverSubscribeAndCargoesActivity) {
            titleBar.setLeftBack(getActivity());
        }
        isShowIm = !ApiManager.getImpl(MaintabService.class).willShowMsgInMainTab() && AppClientUtil.isHCBApp()
                && ClientUtil.isDriverClient() && !(getActivity() instanceof HCBDriverSubscribeAndCargoesActivity);
        inboxBtn = titleBar.addTextBtn(1, R.string.btn_inbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out this opens the login screen and stops, so the inbox never opens
                // without an account.
                if (!checkLoginOnClick(v)) {
                    return;
                }
                Intent intent = XRouter.resolve(v.getContext(), UriFactory.inbox()).route();
                intent.putExtra("referPageName", "subscribe_hall");
                startActivityForResult(intent, REQ_INBOX);
            }
        });

        inboxBtn.updateRedDotColor(ContextCompat.getColor(getOutterContext(), R.color.white));
        Drawable baseDrawable = ContextCompat.getDrawable(getOutterContext(), R.drawable.cargo_common_title_bar_badge_hcb_bg);
        inboxBtn.setBageBackground(baseDrawable);
        inboxBtn.setVisibility(isShowIm ? View.VISIBLE : View.GONE);
        // Counts are fetched only when the button is visible.
        if (isShowIm) {
            updateInboxBtn();
        }
        // When a page is selected, both children learn their visibility. The subscribe branch
        // first sets the ad state to false, then the find-goods branch overrides it with page 1's
        // visibility, so the final state follows whether page 1 is showing.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (subscribeFragment != null) {
                    subscribeFragment.onTabVisible(getItemFragmentVisible(0));

                    scrollAdState(false);
                }
                if (findGoodsFragment != null){
                    findGoodsFragment.onTabVisible(getItemFragmentVisible(1));
                    scrollAdState(getItemFragmentVisible(1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Intent intent = getActivity().getIntent();
        // Stored route values win over intent extras. For example, mTabType 2 stored by
        // setTabParam is used, while mIndex -1 falls back to the TAB_INDEX extra, which defaults
        // to 0.
        int index = mIndex > 0 ? mIndex : intent.getIntExtra(HCBDriverSubscribeAndCargoesActivity.TAB_INDEX, 0);
        int subIndex = mSubIndex > 0 ? mSubIndex : intent.getIntExtra(HCBDriverSubscribeAndCargoesActivity.TAB_SUBINDEX, 0);
        int tabType = mTabType > 0 ? mTabType : intent.getIntExtra(HCBDriverSubscribeAndCargoesActivity.TAB_TYPE, 0);
        // setTabSelected may replace the index, e.g. when the user has no subscribed line; the
        // returned value is the one given to the title bar.
        index = setTabSelected(index, subIndex, tabType, true);
        titleBar.setTabs(tabs, index, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int position, String tabName) {
                refreshSelectedTabByPosition(position);
            }
        });
        // Applies the chosen tab straight away: pager item, child refresh, tab-tap log and ad
        // refresh.
        refreshSelectedTabByPosition(index);
        // Each quote update refreshes the "more" button badge and, once the menu exists, its
        // badger.
        findGoodsFragment.setQuoteCountListenter(new XFindGoodsContainerFragment.IQuoteCountListener() {
            @Override
            public void onUpdate(int count) {
                mCount = count;
                updateTradeBadge(count);
                if (badger != null){
                    badger.setBadgerNumber(mCount);
                }
            }
        });
        showTruckLengthPop();
        showPop();
    }

    /**
     * Does nothing while logged out. The listener is registered only once, guarded by
     * mMsgListener, and the current count is read at once so the badge is right before the first
     * callback.
     */
    private void updateInboxBtn() {
        if (!ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            return;
        }
        PluginServiceSource.service(PluginCargoContextUtil.get(), IChatDataSourceService.class,
                false).subscribe(new Consumer<IChatDataSourceService>() {
            @Override
            public void accept(IChatDataSourceService iChatDataSourceService) throws Exception {
                if (mMsgListener == null) {
                    mMsgListener = new IMMsgAllCountUpdateListener() {
                        @Override
                        public void onAllMsgCountStatus(MsgCountBean msgCount) {
                            bean = msgCount;
                            updateImStatus();
                        }
                    };
                    iChatDataSourceService.registerMsgCountUpdateListener(mMsgListener);
                }
                bean = iChatDataSourceService.getGlobalMsgCountInfo();
                updateImStatus();
            }
        });
    }

    /**
     * A count above 0 shows the number and hides the red dot. A count of 0 shows the red dot if
     * the notify or activity flag is set. A null bean clears both.
     */
    private void updateImStatus() {
        if (bean != null) {
            updateInboxBadge(bean.getCount());
            if (bean.getCount() == 0) {
                if (inboxBtn != null) {
                    inboxBtn.updateRedDot(bean.isShowNotifyRedDot() || bean.isShowActivityRedDot());
                }
            } else {
                if (inboxBtn != null) {
                    inboxBtn.updateRedDot(false);
                }
            }
        } else {
            updateInboxBadge(0);
            if (inboxBtn != null) {
                inboxBtn.updateRedDot(false);
            }
        }
    }


    /**
     * Caps the inbox badge text at "99+" through formatNumCount.
     */
    private void updateInboxBadge(int count) {
        if (inboxBtn != null) {
            inboxBtn.updateBadge(count, new CargoCommonTitleBtn.BadgeCountFormatter() {
                @Override
                public String parseToStr(int count) {
                    return formatNumCount(count, 99);
                }
            });
        }
    }

    /**
     * Positions other than 0 and 1 are ignored. currentTab is set before refresh because refresh
     * branches on it.
     */
    private void refreshSelectedTabByPosition(int position) {
        if (position == TAB_SUBSCRIBE) {
            currentTab = TAB_SUBSCRIBE;
            mPager.setCurrentItem(TAB_SUBSCRIBE, false);

            // The subscribe branch posts both refresh events, then reloads tips with null lists;
            // refeshRateAdHolder hides both ads, because currentTab is now subscribe.
            refresh();
            ArrayMap<String, String> parameter = new ArrayMap<String, String>();
            parameter.put("tab_name", "subscript");
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("start_city_tab")
                    .refer(referPage)
                    .param(parameter)
                    .tap()
                    .enqueue();

            EventBus.getDefault().post(new RefreshShortDistanceBroadcastEvent());
            EventBus.getDefault().post(new RefreshSubscribeTabEvent());
            refeshRateAdHolder(null, null,true);
        } else if (position == TAB_CARGOES) {
            // The cargo branch logs the same element id with a different tab_name, then shows tips
            // for the cached start and end lists without a reload.
            currentTab = TAB_CARGOES;
            mPager.setCurrentItem(TAB_CARGOES, false);
            refresh();
            ArrayMap<String, String> parameter = new ArrayMap<String, String>();
            parameter.put("tab_name", "start_city");
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("start_city_tab")
                    .refer(referPage)
                    .param(parameter)
                    .tap()
                    .enqueue();
            refeshRateAdHolder(mStarts, mEnds , false);
        }
    }

    /**
     * Shows the quote count on the right-side badge of the "more" button, capped at "99+".
     */
    private void updateTradeBadge(int count) {
        if (rightTitleBtn != null) {
            rightTitleBtn.setRightBadgeStyle(true);
            rightTitleBtn.updateBadge(count, new CargoCommonTitleBtn.BadgeCountFormatter() {
                @Override
                public String parseToStr(int count) {
                    return formatNumCount(count, 99);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep a reference to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs how many times onResume has run, then increments the counter.
        Ymmlog.i("cargolist_onResume",String.valueOf(mResumeCount++));
        // Only when visible: asks for the direct-order pop, and in the HCB app posts a
        // short-distance refresh unless page 1 is current. Child visibility is updated either way.
        if (mIsVisibleToUser){
            showBottomDirectOrderView();
            if (AppClientUtil.isHCBApp()){
                if (mPager == null || mPager.getCurrentItem() != 1) {
                    EventBus.getDefault().post(new RefreshShortDistanceBroadcastEvent());
                }
            }

        }
        updateSubFragmentTabVisibility();
    }

    @Override
    protected boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    private void showBottomDirectOrderView(){
        // Skipped in the standalone activity; the reply arrives later as DirectOrderPopRespEvent
        // in onEvent.
        if (!(getActivity() instanceof HCBDriverSubscribeAndCargoesActivity)) BottomBarUtil.getDirectOrderPop();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof DirectOrderPopRespEvent && !(getActivity() instanceof HCBDriverSubscribeAndCargoesActivity)) {
            DirectOrderPopRespEvent bottom = (DirectOrderPopRespEvent) event;
            mBottomDirectOrderView.show(bottom.resp, true);
        } else if (event instanceof BottomDirectOrderViewCloseEvent && mBottomDirectOrderView.getVisibility() != View.GONE) {
            mBottomDirectOrderView.setVisibility(View.GONE);
        } else if (event instanceof ShowAuctionLockingBarEvent) {
            if (ClientUtil.isDriverClient()){
                if (adHolder == null || null == adHolder.adHolder || adHolder.adHolder.getView().getVisibility() != View.VISIBLE) {
                    if (rateAdHolder == null || rateAdHolder.getView().getVisibility() != View.VISIBLE) {
                        if (mAuctionFloatingBar != null) {
                            mAuctionFloatingBar.showAuctionBlockFloatingBar();
                        }
                    }
                }
            }
        }else if (event instanceof ShowBottomSubscribeGuideViewEvent || event instanceof ShowBottomSysNotiViewEvent){
            if (mBottomAgreementGuideView != null && mBottomAgreementGuideView.getVisibility() == View.VISIBLE){
                mBottomAgreementGuideView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the bar for drivers when either ad is visible, and also when either holder or the
     * inner member holder is missing, such as before onViewCreated.
     */
    public void hideFloatingBarIfNeeded() {
        if (ClientUtil.isDriverClient()){
            if (adHolder == null || null == adHolder.adHolder || adHolder.adHolder.getView().getVisibility() == View.VISIBLE
                    || rateAdHolder == null || rateAdHolder.getView().getVisibility() == View.VISIBLE) {
                if (mAuctionFloatingBar != null) {
                    mAuctionFloatingBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * On the subscribe tab it refreshes the child and resets the rate-ad dismissed flag and tip,
     * so tips can show again. On either tab, find goods is told the current tab.
     */
    public void refresh() {
        if (currentTab == TAB_SUBSCRIBE) {
            if (subscribeFragment != null) {
                subscribeFragment.refreshTab();
                RateAdHolderHelper.getInstance().setIsHasDismass(false);
                RateAdHolderHelper.getInstance().cleanTip();
            }
        } else if (currentTab == TAB_CARGOES) {
            if (findGoodsFragment != null) {
                findGoodsFragment.refresh();
            }
        }
        if (findGoodsFragment != null) {
            findGoodsFragment.setTabName(currentTab);
        }
    }

    /**
     * In the standalone activity only the pager's current item counts; embedded, the page must
     * also be current while this fragment is visible.
     */
    private boolean getItemFragmentVisible(int position) {
        if (getOutterContext() instanceof HCBDriverSubscribeAndCargoesActivity){
            return mPager.getCurrentItem() == position;
        }
        return mIsVisibleToUser && mPager.getCurrentItem() == position;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before the login check, so a logged-out tap still dismisses it. A
        // null route result leaves the order list closed.
        if (v.getId() == R.id.menu_order) {
            hideRightMenu();
            if (!checkLoginOnClick(v)) {
                return;
            }
            Intent orderIntent = Router.route(getOutterContext(), UriFactory.orders(0));
            if(orderIntent == null){
                return;
            }
            startActivityForResult(orderIntent, RQ_ORDER);
            YmmLogger.commonLog().page("subscribe_hall")
                    .elementId("order")
                    .tap().enqueue();
        } else if (v.getId() == R.id.menu_find_cargo_history) {
            hideRightMenu();
            if (!checkLoginOnClick(v)) {
                return;
            }
            getOutterContext().startActivity(DriverCargoIntentBuilder.get().records(getActivity()));
            YmmLogger.commonLog().page("subscribe_hall")
                    .elementId("history_logs")
                    .tap().enqueue();
            // The history tap is logged twice: once under subscribe_hall above and once under
            // PAGE_NAME here.
            reportClickCallLog();//上报点击找货历史
        }
    }

    private void showRightMenu() {
        // The pop-up is built once and reused, so intPopUpContentViews and the badger binding run
        // only on first open.
        if (mCustomPopWindow == null) {
            View contentView = LayoutInflater.from(getOutterContext()).inflate(R.layout.cargo_hcb_right_menu_layout, null);
            intPopUpContentViews(contentView);
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .setOutsideTouchable(true)
                    .create();
        }

        // The x offset shifts the pop-up left by the width difference and another 10dp. For
        // example, a 300px pop-up, a 60px button and a density of 3 give -(240) - 30 = -270.
        mCustomPopWindow.showAsDropDown(rightTitleBtn,
                -(mCustomPopWindow.getWidth() - rightTitleBtn.getWidth()) - dp2px(10), 0);
    }

    /**
     * Converts dp to pixels and drops the fraction: 10dp at density 2.75 gives 27.5, cut to 27.
     */
    public int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Both entries route to this fragment's onClick; the badger starts from mCount because earlier
     * quote updates could only set the field.
     */
    private void intPopUpContentViews(View contentView) {
        View tvOderListBtn = contentView.findViewById(R.id.menu_order);
        View tvFindCargoHistoryBtn = contentView.findViewById(R.id.menu_find_cargo_history);
        tvOderListBtn.setOnClickListener(this);
        tvFindCargoHistoryBtn.setOnClickListener(this);
        badger = contentView.findViewById(R.id.badger);
        badger.setBadgerNumber(mCount);
    }


    private void hideRightMenu() {
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dissmiss();
        }
    }

    //上报点击找货历史
    private void reportClickCallLog() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("history_logs")
                .tap()
                .enqueue();
    }

    /**
     * Launches login from the activity, so its result goes to the activity's onActivityResult with
     * REQUEST_LOGIN; returning false tells the caller to stop.
     */
    private boolean checkLoginOnClick(View view) {
        if (ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            return true;
        }

        Intent loginIntent = ApiManager.getImpl(AccountPageService.class).loginIntent(
                view.getContext());
        getActivity().startActivityForResult(loginIntent, REQUEST_LOGIN);
        return false;
    }

    /**
     * 验证车长
     */
    private void showTruckLengthPop(){
        // Checks the confirmed truck info only for logged-in users.
        if (GuestTools.isLogin(getContext())){
            ApiManager.getImpl(AuthCheckerService.class).checkConfirmTruckInfo(getActivity(), PAGE_NAME, null);
        }
    }


    /**
     * Runs only while the context is active. For client type 7 it also needs a login and a passing
     * status check, and then the config gate. Success and failure of the privacy check both
     * continue to showAuthPop.
     */
    private void showPop() {
        if (LifecycleUtils.isActivate(getContext())) {
            if (ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7) {
                if (!GuestTools.isLogin(getContext())) {
                    return;
                }else {
                    boolean isCailcaiActive = ApiManager.getImpl(IAuthenticateService.class).
                            checkStatus(getActivity(), false);
                    if (!isCailcaiActive) {
                        return;
                    }
                }
            }
            if (!isInGray())return;
            ApiManager.getImpl(PrivacyAuthService.class).checkAuthBizWithPop(getContext(),
                    3,
                    new AuthCallBack() {
                        @Override
                        public void onSuccess() {
                            showAuthPop();
                        }

                        @Override
                        public void onFailed(FailReason reason) {
                            showAuthPop();
                        }
                    });
        }
    }

    private void showAuthPop() {
        // The e-sign pop is shown only when PopWindowIntevalUtil allows it.
        if (PopWindowIntevalUtil.checkESignPopValidate()) {
            showESignPop();
        }
    }

    private void showESignPop() {
        if (LifecycleUtils.isActivate(getContext())) {
            // On success, saves the current adjusted time for the interval check in showAuthPop; a
            // failure changes nothing.
            ApiManager.getImpl(PrivacyAuthService.class).checkAuthItemWithPop(getContext(),
                    2097152L,
                    true,
                    new AuthCallBack() {
                        @Override
                        public void onSuccess() {
                            PopWindowIntevalUtil.saveLastShowESignTime(AdjustTime.get());
                        }

                        @Override
                        public void onFailed(FailReason reason) {

                        }
                    });
        }
    }

    /**
     * Reads the config value with 1 as the default, so a missing entry counts as inside the group.
     */
    private boolean isInGray() {
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        Integer result = configCenterService.getConfig("ab_group",//配置组
                "user_privacy_verify_setting",//配置项的key
                1);//默认值
        return result == 1;
    }

    /**
     * subIndex 1 or tabType 1 selects subscribe and passes subIndex to the child. tabType 2
     * selects cargoes only when there is no subscribed line. Otherwise an index above 1 becomes 0
     * and no line forces 1: index 3 with lines gives 0, without gives 1. In that last branch the
     * pager moves only for index 1.
     */
    public int setTabSelected(int index, int subIndex, int tabType, boolean isInitTab) {
        if (1 == subIndex) {
            index = TAB_SUBSCRIBE;
            mPager.setCurrentItem(index);
            subscribeFragment.setTabSelected(subIndex);
        } else if (1 == tabType) {
            index = TAB_SUBSCRIBE;
            mPager.setCurrentItem(index);
            subscribeFragment.setTabSelected(subIndex);
            Ymmlog.i("route", "short-index0 subIndex" + subIndex + " tabType" + tabType + " isInitTab" + isInitTab);
        } else if (tabType == 2) {
            if (SubscribeCookies.isNoSubscribeLine()) {
                index = TAB_CARGOES;
                Ymmlog.i("route", "go cargolist");
            } else {
                index = TAB_SUBSCRIBE;
                Ymmlog.i("route", "go subscribe");
            }
            mPager.setCurrentItem(index);
        } else {
            index = index > 1 ? TAB_SUBSCRIBE : index;
            if (SubscribeCookies.isNoSubscribeLine()) {
                index = TAB_CARGOES;
            }
            if (index == TAB_CARGOES) {
                mPager.setCurrentItem(index);
            }
        }

        // Syncs the title bar's checked tab only when asked; the final index is returned either
        // way.
        if (isInitTab) {
            titleBar.checkTab(index);
        }
        return index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipCallBack(RateAdRefershEvent event) {
        RateAdHolderHelper.getInstance().setTip(event.getTip());
        mStarts = event.getStarts();
        mEnds = event.getEnds();
        refeshRateAdHolder(event.getStarts(), event.getEnds(),false);
    }

    /**
     * On the cargo tab, a tip hides the member ad and fills the rate ad; without a tip, or without
     * the rate holder, the member guide is fetched for the start list. On the subscribe tab both
     * ads are hidden.
     */
    public void refeshRateAdHolder(List<Integer> start, List<Integer> ends, boolean isReloadData) {
        if (currentTab == TAB_CARGOES){
            if (rateAdHolder != null){
                TruckStickTip tipsEntity = RateAdHolderHelper.getInstance().getTip(start,ends, isReloadData);
                if (tipsEntity != null){
                    if (adHolder != null) adHolder.setVisibility(View.GONE);
                    rateAdHolder.setData(getOutterContext(), tipsEntity, PAGE_NAME);
                }else {
                    rateAdHolder.setVisibility(View.GONE);
                    if (adHolder != null) adHolder.fetchGuide(getOutterContext(), 2, 113, start);
                }
            }else {
                if (adHolder != null) adHolder.fetchGuide(getOutterContext(), 2, 113, start);
            }
        }else {
            rateAdHolder.setVisibility(View.GONE);
            adHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or unparsable input is ignored. Once the pager, child and title bar exist the tab is
     * applied now; otherwise the values are stored for onViewCreated, with 0 as the fallback given
     * to NumberUtil.
     */
    public void setTabParam(String tabParam) {
        Ymmlog.i("DriverSubscribeAndCargoesContainerFragment","DriverSubscribeAndCargoesContainerFragment-setTabParam"+JsonUtil.toJson(tabParam));
        if (TextUtils.isEmpty(tabParam))return;
        TabMainRouteBean tabMainRouteBean = JsonUtil.fromJson(tabParam,TabMainRouteBean.class);
        if (tabMainRouteBean == null)return;
        if (mPager != null && subscribeFragment != null && titleBar != null) {
            setTabSelected(NumberUtil.getInteger(tabMainRouteBean.index,0), NumberUtil.getInteger(tabMainRouteBean.sub_index,0), NumberUtil.getInteger(tabMainRouteBean.tabType,0), true);
        } else {
            mIndex = NumberUtil.getInteger(tabMainRouteBean.index,0);
            mSubIndex = NumberUtil.getInteger(tabMainRouteBean.sub_index,0);
            mTabType = NumberUtil.getInteger(tabMainRouteBean.tabType,0);
        }
    }

    /**
     * Returns false, so key events are never consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onTabVisible(boolean isVisibleToUser) {
        Ymmlog.i("subscribe_hall","DriverSubscribeAndCargoesContainerFragment-onTabVisible"+isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (null != findGoodsFragment) {
            findGoodsFragment.setParentTabVisible(isVisibleToUser);
        }
        scrollAdState(isVisibleToUser);

        if (mIsVisibleToUser && !mIsBottomSubscribeGuideViewShow && !mIsBottomSysNotiViewShow){
            showBottomDirectOrderView();
            showBottomAgreementGuideView();
        }
        updateSubFragmentTabVisibility();
    }

    @Override
    public String getContentPageName() {
        boolean visible = getItemFragmentVisible(0);
        if (visible && subscribeFragment != null) {
            String pageName = subscribeFragment.getContentPageName();
            return pageName;
        } else if (!visible && findGoodsFragment != null) {
            String pageName = findGoodsFragment.getPageAlias();
            return pageName;
        }
        return visible ? "subscribe_hall" : PAGE_NAME;
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }
}
