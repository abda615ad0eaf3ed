/*
 * Hosts the subscribe hall tab: it inflates a container, optionally inserts a member ad header,
 * embeds a SubscribeFragment child, and manages three overlays on top of it, namely an auction
 * lock bar, a short-distance/certificate bar and a notification-permission guide. Tab visibility
 * arrives through onTabVisible, which updates isShowing and forwards it to the child, and EventBus
 * events received between onStart and onStop redraw the overlays. The short-distance bar is driven
 * by a network call whose success may start a repeating timer; that timer's Disposable is a static
 * field shared by every instance and is cancelled on pause, on destroy and whenever the
 * notification guide is not shown. Page-view tracking runs through an MBPageTracker created in
 * onCreate.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.DismissBottomSysNotiViewEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBarEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowAuctionLockingBarEvent;
import com.lorvonix.biz.cargo.impl.common.detail.base.ITabVisible;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargo.impl.util.FloatingBarUtil;
import com.lorvonix.biz.cargo.impl.util.TabUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RefreshCertificateBarEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.fragment.ISubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideHandler;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.AuctionBlockFloatingBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;
import com.lorvonix.biz.cargomatch.common.list.ShortDistanceCertificationHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.PVTracker;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverSingleSubscribeFragment extends PluginTabFragment implements ITabVisible, ISubscribeFragment, IPage {

    /**
     * Argument key for whether the ad header is built; onViewCreated treats a missing bundle or
     * missing key as true.
     */
    private static final String ARG_WITH_TITLE = "with_title";

    /**
     * Static, so one timer subscription is shared by all instances; interval replaces it and
     * cancel disposes whatever it currently holds.
     */
    private static Disposable mDisposable;
    /**
     * Created only when haveTitle is true and stays null otherwise, which is why other methods
     * null-check it.
     */
    private AdMemberHolder     adHolder;
    private AuctionBlockFloatingBar mAuctionFloatingBar;
    private boolean haveTitle;

    private SubscribeFragment mSubscribeFragment;
    /**
     * Starts true, so before any tab callback the fragment counts as shown for ad scrolling and
     * the page-view check.
     */
    private boolean isFragmentShowing = true;
    /**
     * Cleared at the end of the first onStart, so neither onStart nor setUserVisible reports a
     * page view before then; onViewCreated reports the first one itself.
     */
    private boolean isFirstStart = true;

    private ShortDistanceFloatingBar mShortDistanceFloatingBar;
    private MsgNotificationView mFloatingMsgGuideView;
    private ShortDistanceFloatingBar.CertificateBarInfo mCertificateBarInfo;
    private MBPageTracker mTracker;

    /**
     * Set only by onTabVisible; gates refreshing the short-distance bar and the child's page view
     * in onStart and onResume.
     */
    private boolean isShowing;

    public static DriverSingleSubscribeFragment newInstance(boolean haveTitle) {
        DriverSingleSubscribeFragment fragment = new DriverSingleSubscribeFragment();
        Bundle arg = new Bundle();
        arg.putBoolean(ARG_WITH_TITLE, haveTitle);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Called from onTabVisible before isShowing is updated; toggles ad scrolling and, when
     * visible, asks the truck-stick manager to show its popup for the "cargoHall" page.
     */
    public void setUserVisible(boolean visible) {
        isFragmentShowing = visible;
        scrollAdState(isFragmentShowing);
        // Skipped before the first onStart because onViewCreated already reported the initial
        // view.
        if (isFragmentShowing && !isFirstStart) {
            reportPageView();
        }
        if (isFragmentShowing) {
            TruckStickPopManager.getInstance().showTruckStickPop(getOutterContext(), "cargoHall");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getOutterInflater().inflate(R.layout.fragment_driver_single_subscribe, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // A null bundle or an absent key both yield true; only an explicit false disables the ad
        // header.
        haveTitle = (arg == null) || arg.getBoolean(ARG_WITH_TITLE, true);

        ViewGroup container = view.findViewById(R.id.subscribe_container_view);
        if (haveTitle) {
            // The ad layout is inflated with a plugin context that keeps display scaling, rather
            // than the fragment's own inflater.
            Context newPluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(getOutterContext(),
                    "com.solnorix.phantom.plugin.ymm.cargo");
            View adView = LayoutInflater.from(newPluginContext).inflate(R.layout.adv_layout_member_guide,
                    container,
                    false);
            // Inserted at index 2, so the container layout must already hold at least two
            // children; addView throws if the index exceeds the child count.
            container.addView(adView, 2);
            adHolder = (AdMemberHolder) AdMemberHolder.GENERATOR.generate(adView);
            // Without an attached activity the marquee lifecycle and page name are not set, but
            // the holder still exists.
            if (getActivity() != null) {
                adHolder.bindMarqueeLifeCycle(getActivity());
                // The page name passed to the ad holder depends on which client app is running.
                String pageName = AppClientUtil.isYMMApp() ? "distributionhall" : "mainsubscript";
                adHolder.setMainTabPageName(pageName);
            }
        }
        mAuctionFloatingBar = container.findViewById(R.id.auction_floating_bar);
        mShortDistanceFloatingBar = container.findViewById(R.id.short_distance_floating_bar);
        mFloatingMsgGuideView = container.findViewById(R.id.view_msg_guide);
        // The child is created with the outer plugin context and two true flags, then placed in
        // R.id.subscribe_content.
        mSubscribeFragment = SubscribeFragment.newInstance(getOutterContext(), true, true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.subscribe_content, mSubscribeFragment);
        // Allowing state loss avoids an exception if state was already saved; the commit is
        // asynchronous, so the child is attached later, not before the next line runs.
        transaction.commitAllowingStateLoss();
        mSubscribeFragment.refreshFragment();
        showShortDistanceFloatingBar();
        Ymmlog.i("subscribe_hall", "DriverSingleSubscribeFragment-onViewCreated-setParentTabVisible" + isShowing);
        // Passes the current isShowing, which is still false unless onTabVisible already ran;
        // later changes reach the child through onTabVisible.
        mSubscribeFragment.setParentTabVisible(isShowing);
        reportPageView();
        mSubscribeFragment.setSubscribeGuideHandler(new SubscribeGuideHandler((SubscribeGuideView) view.findViewById(R.id.view_new_driver_guide)));
    }

    public void reportPageView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop mean overlay events are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
        Ymmlog.i("subscribe_hall", "DriverSingleSubscribeFragment-onStart-register");
        if (getOutterContext() != null) {
            // Sends a fixed welcome broadcast through the outer context whenever one is available
            // at start.
            getOutterContext().sendBroadcast(new Intent("com.fentadex.logistics.action.welcome"));
        }
        if (isFragmentShowing && !isFirstStart) {
            reportPageView();
        }
        isFirstStart = false;

        // When the tab is already showing on restart, the child reports its own page view for the
        // client variants listed.
        if (isShowing && mSubscribeFragment != null) {
            if (AppClientUtil.isYMMApp() || TabUtil.isHcbDriverUseSameSubscribeTab()) {
                mSubscribeFragment.reportPageView();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Ymmlog.i("subscribe_hall", "DriverSingleSubscribeFragment-onStop-unregister");
    }

    @Override
    public void setOutterContext(Context context) {
        super.setOutterContext(context);
        ShortDistanceCertificationHelper.setOuterContext(context);
    }

    /**
     * Single EventBus entry point on the main thread; it dispatches on the concrete event type,
     * and any other BaseEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(BaseEvent event) {
        // The auction bar appears only on the driver client, only for the listed app variants, and
        // only when neither the short-distance bar nor the ad view is visible, so these overlays
        // do not stack.
        if (event instanceof ShowAuctionLockingBarEvent) {
            //竞价锁定悬浮条在司机端才展示
            if (!ClientUtil.isDriverClient()) {
                return;
            }
            if (AppClientUtil.isYMMApp() || TabUtil.isHcbDriverUseSameSubscribeTab()) {
                //短途悬浮条显示时，不展示竞价锁定悬浮条
                if (mShortDistanceFloatingBar != null && mShortDistanceFloatingBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                //广告位显示时，不展示竞价锁定悬浮条
                if (adHolder != null && adHolder.adHolder != null
                        && adHolder.adHolder.getView().getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mAuctionFloatingBar != null) {
                    mAuctionFloatingBar.showAuctionBlockFloatingBar();
                }
            }
        } else if (event instanceof RefreshShortDistanceBarEvent) {
             showShortDistanceFloatingBar();
        } else if (event instanceof RefreshCertificateBarEvent) {
            // Kept in a field so a later DismissBottomSysNotiViewEvent can redraw the certificate
            // bar without a new event.
            mCertificateBarInfo = ((RefreshCertificateBarEvent) event).extra;
            showCertificateBar(mCertificateBarInfo);
        } else if (event instanceof DismissBottomSysNotiViewEvent) {
            // After the bottom system notice closes, the stored certificate bar is shown again if
            // one arrived earlier; otherwise the short-distance bar is fetched anew.
            if (mCertificateBarInfo != null) {
                showCertificateBar(mCertificateBarInfo);
            } else {
                showShortDistanceFloatingBar();
            }
        }
    }

    /**
     * The notification guide takes precedence: the certificate bar is drawn only when
     * showMsgNoticeView returns false.
     */
    private void showCertificateBar(ShortDistanceFloatingBar.CertificateBarInfo certificateBarInfo) {
        if (!showMsgNoticeView() && mShortDistanceFloatingBar != null) {
            mShortDistanceFloatingBar.showCertificateBar(certificateBarInfo);
        }
    }

    /**
     * Order of checks: a shown notification guide wins, then the bar view must exist, then the
     * user must be logged in and either no nearby tab exists or a certificate bar is already
     * shown; anything else hides the bar. The request flag is true only while the certification
     * helper reports it has not shown yet.
     */
    private void showShortDistanceFloatingBar() {
        if (showMsgNoticeView()) return;
        if (mShortDistanceFloatingBar == null) return;
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        if (accountService.isLogin(PluginCargoContextUtil.get()) && (!TabUtil.hasNearbyTab() || mShortDistanceFloatingBar.isCertificateBarShown())) {
            CargoOkApi.shortDistanceGetSubscribeBar(!ShortDistanceCertificationHelper.hasShowed()).enqueue(new
                  YmmBizCallback<AddInfoBarResp>() {
                      @Override
                      public void onComplete(Call call) {
                          super.onComplete(call);
                      }

                      @Override
                      public void onBizSuccess(final AddInfoBarResp resp) {
                          if (resp != null) {
                              // The response's page theme is stored before any visibility
                              // decision, whenever a response object exists.
                              ThemeUtil.storeTheme(resp.pageTheme);
                          }
                          // Hidden only when no certificate bar is up and the response asks for
                          // nothing (null or needShow 0); a visible certificate bar keeps the view
                          // shown even with an empty response.
                          if (!mShortDistanceFloatingBar.isCertificateBarShown()
                            && (resp == null || resp.needShow == 0)) {
                              mShortDistanceFloatingBar.setVisibility(View.GONE);
                          } else {
                              if (mFloatingMsgGuideView != null) {
                                  mFloatingMsgGuideView.setVisibility(View.GONE);
                              }
                              mShortDistanceFloatingBar.setVisibility(View.VISIBLE);
                              // Car-paper responses use the list info bar and others use the add
                              // info bar; a null response leaves the existing certificate content
                              // untouched.
                              if (resp != null && resp.isCarPaper()) {
                                  mShortDistanceFloatingBar.showListInfoBar(resp, true);
                              } else if (resp != null) {
                                  mShortDistanceFloatingBar.showAddInfoBar(resp, true);
                              }
                              // Any earlier timer is disposed before a new one may start, so at
                              // most one subscription is referenced by mDisposable.
                              cancel();
                              if (SubscribeGuideV3Config.getConfig().isDistributionHallAdIntervalEnable()
                                      && SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray()
                                      && getContext() != null
                                      && !NotificationManagerCompat.from(getContext()).areNotificationsEnabled()
                                      && FloatingBarUtil.getFloatingMsgNoticeRemindShownTimes() == 0) {
                                  // The configured seconds become milliseconds as a long, e.g. 30
                                  // gives 30000; the timer first fires after one full period and
                                  // then repeats, each tick running handleInterval.
                                  interval(SubscribeGuideV3Config.getConfig().getDistributionHallAdIntervalSeconds() * 1000L, new RxTimer.IRxNext() {
                                      @Override
                                      public void doNext(long number) {
                                          handleInterval();
                                      }
                                  });
                              }
                          }
                          // Called on every successful response, including a null one, with a
                          // fixed source tag.
                          ShortDistanceCertificationHelper.showShortDistanceCertification(getOutterContext(), resp, "ShortDistance_Monitor_Gateway");
                      }

                      @Override
                      public void onError(Call call, ErrorInfo errorInfo) {
                          super.onError(call, errorInfo);
                          // On failure a certificate bar already on screen stays; otherwise the
                          // bar is hidden.
                          if (!mShortDistanceFloatingBar.isCertificateBarShown()) {
                              mShortDistanceFloatingBar.setVisibility(View.GONE);
                          }
                      }
                  });
        } else {
            mShortDistanceFloatingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true and shows the guide, hiding the short-distance bar, only when notifications are
     * disabled, the remind count is zero and both config flags are on. Otherwise it stops the
     * timer and hides the guide. Without a context it changes nothing and just reports whether the
     * guide is visible.
     */
    public boolean showMsgNoticeView() {
        if (getContext() == null) {
            return mFloatingMsgGuideView != null && mFloatingMsgGuideView.getVisibility() == View.VISIBLE;
        }
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()
                && FloatingBarUtil.getFloatingMsgNoticeRemindShownTimes() == 0
                && SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray()
                && SubscribeGuideV3Config.getConfig().isDistributionHallAdIntervalEnable()) {
            if (mFloatingMsgGuideView != null) {
                mFloatingMsgGuideView.showFloat("subscribe_hall");
            }
            if (mShortDistanceFloatingBar != null) {
                mShortDistanceFloatingBar.setVisibility(View.GONE);
            }
            return true;
        } else {
            cancel();
            if (mFloatingMsgGuideView != null) {
                mFloatingMsgGuideView.setVisibility(View.GONE);
            }
            return false;
        }
    }

    /**
     * Timer tick: if the guide conditions hold, the guide is shown instead; otherwise a hidden
     * short-distance bar is made visible again.
     */
    public void handleInterval() {
        if (showMsgNoticeView()) return;
        if (mShortDistanceFloatingBar != null && mShortDistanceFloatingBar.getVisibility() != View.VISIBLE) {
            mShortDistanceFloatingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startFetchAd() {
        if (haveTitle) {
            // Guarded by haveTitle because adHolder exists only when the header was built.
            adHolder.fetchGuide(getOutterContext(), 3, 110);
        }
    }

    private boolean isParentVisible() {
        // Without a parent fragment this returns false, which suppresses the page-view tracking in
        // onResume and onPause.
        if (getParentFragment() != null) {
            return getParentFragment().getUserVisibleHint();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad guide is fetched again on every resume when the header exists.
        if (adHolder != null) {
            adHolder.fetchGuide(getOutterContext(), 3, 110);
        }
        if (isShowing) {
            showShortDistanceFloatingBar();
        }
        // Notifications may have been enabled while the fragment was paused; in that case the
        // guide is hidden and the timer stopped.
        if (mFloatingMsgGuideView != null && mFloatingMsgGuideView.getVisibility() == View.VISIBLE) {
            if (getContext() != null && NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                mFloatingMsgGuideView.setVisibility(View.GONE);
                cancel();
            }
        }

        // A page view with the goods-notify flag as "on" or "off" is tracked only when this
        // fragment, its parent and the tracker are all present and visible; onPause tracks the
        // matching duration.
        if (getUserVisibleHint() && mTracker != null && isParentVisible()) {
            ((PVTracker) mTracker.pv(true)
                    .param("turn_flag", SubscribeCookies.getGoodsNotifyFlag() ? "on" : "off"))
                    .track();
        }
    }

    @Override
    public boolean getIsRefresh() {
        if (mSubscribeFragment != null) {
            return mSubscribeFragment.getIsRefresh();
        }
        return false;
    }

    /**
     * No-op when the ad header was never built.
     */
    private void scrollAdState(boolean scroll) {
        if (adHolder != null) {
            adHolder.scrollAdState(scroll);
        }
    }

    @Override
    public void onTabVisible(boolean tabVisible) {
        // setUserVisible runs before isShowing changes, so it uses isFragmentShowing rather than
        // the old isShowing.
        setUserVisible(tabVisible);
        isShowing = tabVisible;
        if (mSubscribeFragment != null) {
            Ymmlog.i("subscribe_hall", "DriverSingleSubscribeFragment-setTabChosen" + tabVisible);
            mSubscribeFragment.setParentTabVisible(tabVisible);
            // Becoming visible refreshes the short-distance bar and, for the listed variants, lets
            // the child report its page view.
            if (isShowing) {
                showShortDistanceFloatingBar();
                if (AppClientUtil.isYMMApp() || TabUtil.isHcbDriverUseSameSubscribeTab()) {
                    mSubscribeFragment.reportPageView();
                }
            }
        }
    }

    @Override
    public void backToTop() {
        if (mSubscribeFragment != null) {
            mSubscribeFragment.backToTop();
        }
    }

    /**
     * Observable.interval emits on a background scheduler and observeOn moves each tick to the
     * main thread, so the callback may touch views. Errors are ignored, and only cancel ends the
     * stream.
     */
    public static void interval(long millis, final RxTimer.IRxNext next) {
        Observable.interval(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The reference is replaced on each subscribe, so cancel reaches only the
                        // most recently started timer.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (next != null) {
                            next.doNext(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Does nothing when no timer was started or it is already disposed, so repeated calls are
     * harmless.
     */
    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onUpdateConfig(Config config) {
    }

    @Override
    public void onDestroy() {
        // Clears the floating bar utility's state, stops the shared timer and halts the auction
        // countdown.
        super.onDestroy();
        FloatingBarUtil.clear();
        cancel();
        if (mAuctionFloatingBar != null) {
            mAuctionFloatingBar.stopCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped on every pause and restarts only through a successful
        // short-distance request, for example from onResume while isShowing.
        cancel();
        if (getUserVisibleHint() && mTracker != null && isParentVisible()) {
            mTracker.pvDuration(true).track();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mTracker != null && isAdded()) {
            if (getUserVisibleHint()) {
                ((PVTracker) mTracker.pv()
                        .param("turn_flag", SubscribeCookies.getGoodsNotifyFlag() ? "on" : "off"))
                        .track();
            } else {
                mTracker.pvDuration().track();
            }
        }
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        // Module info comes from the module's default tracker, not from mTracker.
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    @Override
    public String getPageAlias() {
        // The alias matches the tag used in this class's log lines and in the notification guide
        // call.
        return "subscribe_hall";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

}
