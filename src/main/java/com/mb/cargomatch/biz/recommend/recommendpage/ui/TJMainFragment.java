/*
 * Hosts the recommended-cargo page, either as a home tab or inside TJSecondPageActivity, and
 * builds its header, search panel, route-tab strip and broadcast status views around an embedded
 * TJMainListFragment driven by an IntelligencePresenter. Lifecycle callbacks and
 * onTabVisibleOrDataChanged drive status queries, page-view tracking, leave-time storage and the
 * start or stop of a scrolling push ticker. The ticker state (mData, currentPosition,
 * pushScrollIds, nextCargoId) is shared by network callbacks, Runnables posted on
 * pushMessageContainer and the click handler on spaceView.
 * VoiceHelper.INTELLIGENCE_BROADCAST_VERSION and the scroll-bar query mode decide whether this
 * fragment's own ticker runs or the EightBroadCastCardLayout's timer runs. EventBus events and a
 * local broadcast receiver, registered only between onStart and onStop, feed list refreshes,
 * drainage parameters and push events.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mb.cargomatch.R;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.mb.cargomatch.base.util.CMHomeInfoUtil;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.EightBroadCastCardLayout;
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.model.IntelligenceScrollBarData;
import com.mb.cargomatch.biz.recommend.common.util.NavigationMsgUtil;
import com.mb.cargomatch.biz.recommend.common.util.ToastUtil;
import com.mb.cargomatch.biz.recommend.homev2.component.tips.HomeV2TipsHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.adapter.IntelligenceAdapter;
import com.mb.cargomatch.biz.recommend.recommendpage.config.data.NaviBarConfig;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.mb.cargomatch.biz.recommend.recommendpage.constants.ReclaimHeaderViewDataType;
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.AppBarStateChangeListener;
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.ContainerListener;
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.RouteLineTabViewItemSetDataInterface;
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.SearchBarOffsetChangeListener;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.IntelligenceGridEntranceView;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.IntelligenceRouteTableSelectView;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.IntelligenceVoiceView;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.ListenTouchFrameLayout;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.NewRouteTabView;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.ReclaimHeaderView;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.SearchView;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.SixPushShowItemView;
import com.mb.cargomatch.biz.recommend.recommendpage.event.FleetListBackEvent;
import com.mb.cargomatch.biz.recommend.recommendpage.event.IntelligenceDrainageForIntelligenceEvent;
import com.mb.cargomatch.biz.recommend.recommendpage.event.IntelligenceNewPushReceiveEvent;
import com.lorvonix.biz_cargomatch.biz.intelligence.event.RefreshEvent;
import com.mb.cargomatch.biz.recommend.recommendpage.exposure.IntelligenceExposureHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.helper.IntelligenceHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.helper.StatusHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.model.DetailReurnEventData;
import com.mb.cargomatch.biz.recommend.recommendpage.model.IntelligenceVoiceBean;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel;
import com.mb.cargomatch.biz.recommend.recommendpage.net.BroadCastConfig;
import com.mb.cargomatch.biz.recommend.recommendpage.net.CargoRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.CargoesWithIntelligenceResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligencePresenter;
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceRecommendConfigIngoResponse;
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryStatusResponse;
import com.mb.cargomatch.biz.recommend.recommendpage.req.IntelligencePushOnShelfReq;
import com.mb.cargomatch.biz.recommend.recommendpage.req.IntelligencePushScrollReq;
import com.mb.cargomatch.biz.recommend.recommendpage.resp.IntelligencePushOnShelfResp;
import com.mb.cargomatch.biz.recommend.recommendpage.resp.IntelligencePushScrollResp;
import com.mb.cargomatch.biz.recommend.recommendpage.utils.BroadCastSwitchUtil;
import com.mb.cargomatch.biz.recommend.recommendpage.utils.ReclaimHeaderViewUtil;
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper;
import com.mb.cargomatch.biz.search.subscribe.manager.IntelligenceBizHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.mb.cargomatch.common.model.RecommendTabUnselectedEvent;
import com.mb.cargomatch.common.network.CMApi;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.IntelligenceConfig;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.biz.cargo.impl.common.detail.base.PluginBaseFragment;
import com.mb.framework.MBModule;
import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.maintab.IMainTabFragmentV2;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.statusbar.IFragmentStatusbar;
import com.lorvonix.cargomatch_service.AlterVoiceControlPopViewCallBack;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.util.UiTools;
import com.lorvonix.lib.xavier.XRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The same class serves the home tab and the second page; many branches check whether the host
 * activity is a TJSecondPageActivity or whether pageName equals the main list page name. It acts
 * as its own click listener for the history and broadcast-switch containers.
 */
public class TJMainFragment extends PluginBaseFragment implements View.OnClickListener, IMainTabFragmentV2, IFragmentStatusbar, IPage {
    /**
     * Height in dp of one ticker row; onPushReceive shifts the ticker container by multiples of
     * this value.
     */
    public static final int PUSH_HEIGHT = 56;
    /**
     * The static name is what the tips helper receives. The instance field below is used for
     * tracking, storage keys and the main-page checks.
     */
    public static String PAGE_NAME = "trucora_listen_main_cargolist";
    public static boolean showGuide = true;
    public String pageName = "trucora_listen_main_cargolist";
    /**
     * Created in onViewCreated, registered in onStart and unregistered in onStop, so tab-change
     * broadcasts reach it only while the fragment is started.
     */
    private TabChangeReceiver tabChangeReceiver;
    public ImageView voice_icon;
    public TextView voice_message;
    /**
     * Child list fragment created by addFragment. Callbacks and event handlers null-check it
     * because they can run before the view is created.
     */
    public TJMainListFragment fragment;
    private IntelligencePresenter presenter;
    private ImageView mBackGround;
    private IntelligenceVoiceView vVoiceView;
    private LinearLayout mListenHistoryContainer;
    private LinearLayout mChangeBroadCastStatusContainer;
    private ImageView mBroadCastStatusIcon;
    private TextView mBroadCastStatusMessage;
    public ImageView mCollectionAnimationImageView;
    /**
     * Created in onCreate. It stays null before that, so the tracking calls in the visibility and
     * resume paths are skipped until then.
     */
    private MBPageTracker mTracker;

    public static TJMainFragment newInstance() {
        return new TJMainFragment();
    }

    /**
     * When the page is shown, the wake lock is always acquired. When it is hidden, the lock is
     * released only if voice broadcasting is off, so a running broadcast keeps the device awake
     * while the page is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            IntelligenceBizHelper.INSTANCE.acquireOrReleaseWakeLockForIntelligence(true);
        } else if (!RssHelper.isCurrentBroadcastStatusOn) {
            //隐藏时，未开播报则释放唤醒锁
            IntelligenceBizHelper.INSTANCE.acquireOrReleaseWakeLockForIntelligence(false);
        }
    }

    /**
     * Merges tab parameters passed with a tab change against drainage state saved by
     * setDynamicDrainage. For example, a JSON of {"tabType":2,"cargoSortFlag":"x"} gives
     * finalTabType 2 and uses the JSON's flag and source. A JSON without tabType falls back to
     * this.tabType, this.cargoSortFlag and this.incomingSource. getObject re-parses on every call
     * and returns an empty object for empty or bad input, so optInt then yields -1.
     */
    private void setDrainage(String drainageJson) {
        int tabTypeFromIntelligenceSource = getObject(drainageJson).optInt("tabType", -1);
        int finalTabType = tabType;
        String cargoSortFlag = getObject(drainageJson).optString("cargoSortFlag");
        String source = getObject(drainageJson).optString("source");

        // A tab type given by the entry point wins. Otherwise the sort flag and source from the
        // last drainage event replace whatever the JSON carried.
        if (tabTypeFromIntelligenceSource != -1) {
            //入口有直接传tabType
            finalTabType = tabTypeFromIntelligenceSource;
        } else {
            //入口没有传tabType，使用引流事件保存的参数
            cargoSortFlag = this.cargoSortFlag;
            source = this.incomingSource;
        }

        // With no new-version drainage info, the stored leave time is reset to 0, and an empty
        // JSON counts as a red-dot tap for tracking. redPointChangeTrack still returns early when
        // no drainage tab is pending.
        if (newInfo == null) {
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("cargoRecommendMainPageLeaveTime" +
                    ApiManager.getImpl(AccountService.class).getUserId(), 0L);
            if (TextUtils.isEmpty(drainageJson)) {
                redPointChangeTrack();
            }
        }

        // Clears the red-dot badge on this tab, which onIntelligenceDrainageForIntelligenceEvent
        // may have set with a cargo count.
        ApiManager.getImpl(MaintabService.class).showOrHideRedDot("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "intelligenceCargoFragment", 0, false);
        CMModuleHelper.getTracker().tap(pageName, "trucora_listen_tab").region("tab").track();

        // The cause page is stored globally so that queryStatus can later read it back through
        // getJumpTomHomeReferPage.
        String tabChangeCausePage = getTabChangeCausePage(drainageJson);
        IntelligenceStatusHelper.INSTANCE.saveJumpToHomeReferPage(tabChangeCausePage);

        // Coming back from either cargo list page triggers a full refresh. A known tab type
        // instead passes the merged parameters to the list fragment. When no tab type exists
        // anywhere and no guide cargo id is pending, only the current tab list is refreshed when
        // needed.
        if (fragment != null) {
            if ("subscribe_cargolist".equals(tabChangeCausePage) ||
                    "cargolist".equals(tabChangeCausePage)) {
                refreshListData();
            } else {

                if (finalTabType > -1) {
                    try {
                        JSONObject jsonObject = getObject(drainageJson);
                        jsonObject.put("tabType", finalTabType);
                        jsonObject.put("cargoSortFlag", cargoSortFlag);
                        jsonObject.put("incomingSource", source);
                        fragment.refreshByOtterParam(jsonObject);
                    } catch (Exception e) {

                    } finally {
                        // tabType is reset even if building the JSON throws, so a saved drainage
                        // tab is applied at most once.
                        tabType = -1;
                    }

                } else if (tabTypeFromIntelligenceSource == -1
                        && tabType == -1
                        && IntelligenceStatusHelper.INSTANCE.getGoodCargoDetailGuideCargoId() == -1) {
                    fragment.refreshTabListDataIfNeed();
                }

            }
        }
    }

    /**
     * Returns null for empty JSON, for unparsable JSON, or when the key is absent, because
     * getString throws and the Throwable is swallowed.
     */
    private String getTabChangeCausePage(String drainageJson) {
        String tabChangeCausePage = null;
        try {
            if (!TextUtils.isEmpty(drainageJson)) {
                JSONObject jsonObject = new JSONObject(drainageJson);
                tabChangeCausePage = jsonObject.getString("tabChangedCausePage");
            }
        } catch (Throwable e) {

        }
        return tabChangeCausePage;
    }

    /**
     * Called by the host when this tab becomes visible or hidden, or when its data changes. The
     * visible path runs drainage, status and tips handling. The hidden path records timestamps and
     * stops the tickers and header helpers.
     */
    public void onTabVisibleOrDataChanged(boolean tabVisible, String drainageJson) {

        if (mRootContainer != null) {
            mRootContainer.handleStatusChanged();
        }

        // A visible, attached tab records a page view. Any other call, including a visible tab not
        // yet added, records page duration instead.
        if (mTracker != null) {
            if (tabVisible && isAdded()) {
                mTracker.pv().track();
            } else {
                mTracker.pvDuration().track();
            }
        }

        changeBroadCastGifStatus(tabVisible);

        // Drainage is applied before the status query below so that the refer page saved in
        // setDrainage is the one queryStatus reads.
        if (tabVisible) {
            setDrainage(drainageJson);
            if (!isFirstIn && mNewHeaderView != null) {
                mNewHeaderView.onResumeAction();
            }
            // Mirrors the config test inside refreshHistoryTab: the history tab is refreshed here
            // only when there is no scroll-bar config or its query mode is 2.
            if (isResumed() && (BroadCastConfig.Companion.getBroadCastConfig() == null ||
                    BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() == null ||
                    BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 2)) {
                refreshHistoryTab();
            }
            // On the first entry onStart already queried status with scene 3. Later entries query
            // with scene 1 here.
            if (!isFirstIn) {
                queryStatus(1, CMHomeInfoUtil.INSTANCE.isHomeTabSelected("intelligenceCargoFragment"));
            }

            // Tips start only when the route-tab strip is showing and the recommendation home is
            // the top activity.
            if (mNewRouteTabContainer != null && mNewRouteTabContainer.getVisibility() == View.VISIBLE
                    && StackTopActivityUtil.INSTANCE.isIntelligenceHome()) {
                Log.e("asd_tjmain", "onTabVisibleOrDataChanged TabType = " + mNewRouteTableView.getCurrentTabType());
                recommendListenTipsHelper.startWithoutFloatView(mTipsLayout, PAGE_NAME, mNewRouteTableView.getCurrentTabType());
            }
        } else {
            // tab invisible
            IntelligenceStatusHelper.INSTANCE.setLastHomePageViewTimeStamp(AdjustTime.get());

            // The leave time saved here is read back in onResume. It is written only when no
            // new-version drainage info exists.
            if (newInfo == null) {
                SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("cargoRecommendMainPageLeaveTime" +
                        ApiManager.getImpl(AccountService.class).getUserId(), System.currentTimeMillis());
            }
            // In query mode 1 each broadcast version runs its own timer. Version 1 uses this
            // fragment's poll Runnable and version 6 uses the card's interval, so only the
            // matching one is stopped.
            if (VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 1 && BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                    BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1) {
                stopV4Interval();
            } else if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                    BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1 && VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 6) {
                if (mEightBroadCastCard != null) {
                    mEightBroadCastCard.stopInterval();
                }
            }
            if (mNewHeaderView != null && "trucora_listen_main_cargolist".equals(pageName)) {
                mNewHeaderView.onStop();
            }
        }
    }


    /**
     * Runs after onViewCreated, so tabChangeReceiver already exists when it is registered here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Cleared here and set in onStop. The delayed card stop in onStop checks this flag before
        // stopping the card.
        isStopped = false;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(tabChangeReceiver,
                new IntentFilter("com.solnorix.intent.action.HomeFragmentLifeListener"));
        // If broadcast config is already loaded, the version is applied now, unless the scene flag
        // is set, in which case onViewCreated already applied it. isFirstPushPoll then stays true
        // only when the config is missing, leaving the queryStatus callback to start polling once
        // the config arrives.
        if (BroadCastConfig.Companion.getBroadCastConfig() != null) {
            if (!BroadCastConfig.Companion.getBroadCastConfig().getBroadcastSwitchSceneFlag()) {
                onBoardCastVersion(BroadCastConfig.Companion.getBroadCastConfig());
            }
            isFirstPushPoll = false;
        } else {
            isFirstPushPoll = true;
        }
        // Scene 3 is used for the very first start and scene 2 for later starts. isFirstIn becomes
        // false only at the end of the first onResume.
        queryStatus(isFirstIn ? 3 : 2, CMHomeInfoUtil.INSTANCE.isHomeTabSelected("intelligenceCargoFragment"));
        if (mNewHeaderView != null && "trucora_listen_main_cargolist".equals(pageName)) {
            mNewHeaderView.startNewHelper();
        }
        changeBroadCastGifStatus(true);
        if (mEightBroadCastCard != null) {
            mEightBroadCastCard.isSaveSwitch();
        }

        // After the first entry, the tips are started with a 200 ms delay, observed on the main
        // thread, and only if the same visibility conditions as in onTabVisibleOrDataChanged still
        // hold then.
        if (!isFirstIn) {
            Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (mNewRouteTabContainer != null && mNewRouteTabContainer.getVisibility() == View.VISIBLE
                        && StackTopActivityUtil.INSTANCE.isIntelligenceHome()) {
                    Log.e("asd_tjmain", "onStart TabType = " + mNewRouteTableView.getCurrentTabType());
                    recommendListenTipsHelper.startWithoutFloatView(mTipsLayout, PAGE_NAME, mNewRouteTableView.getCurrentTabType());
                }
            });
        }
    }

    /**
     * Page-view tracking here pairs with the pvDuration call in onPause. Both are recorded only
     * when the recommendation home is the top activity.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (StackTopActivityUtil.INSTANCE.isIntelligenceHome() && mTracker != null) {
            mTracker.pv(true).track();
        }
        if (!isFirstIn && mNewHeaderView != null) {
            mNewHeaderView.onResumeAction();
        }

        // A positive leave time stored for the current day is reset to 0 once the home page is
        // resumed on top.
        if (newInfo == null && StringUtil.toLong(SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("cargoRecommendMainPageLeaveTime" +
                ApiManager.getImpl(AccountService.class).getUserId())) > 0 && StackTopActivityUtil.INSTANCE.isIntelligenceHome()) {
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("cargoRecommendMainPageLeaveTime" +
                    ApiManager.getImpl(AccountService.class).getUserId(), 0L);
        }


        // The red dot is hidden again when a drainage tab type is still pending on resume.
        if (fragment != null && StackTopActivityUtil.INSTANCE.isIntelligenceHome() && tabType != -1) {
            ApiManager.getImpl(MaintabService.class).showOrHideRedDot("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "intelligenceCargoFragment", 0, false);
        }
        // Starts or resumes the ticker poll that matches the broadcast version. When the receiver
        // has just started it on a tab click, this call is skipped once.
        getPushPoll();

        // Until the first push poll has been set up, the history refresh waits for the queryStatus
        // callback instead.
        if (!isFirstPushPoll) {
            refreshHistoryTab();
        }

        //卡片样式与记录的样式不一致时切换样式
        updateCardStyle();

        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_1).build();

        if (mRootContainer != null) {
            mRootContainer.handleStatusChanged();
        }


        // Cleared last, so every first-entry check in onStart and in this method still sees true.
        isFirstIn = false;
    }

    /**
     * Re-syncs the list's big or little card style with the globally saved style, which may have
     * changed on another page. The check is skipped while the second page or the route-lines page
     * is on top.
     */
    private void updateCardStyle() {
        if (fragment != null && !StackTopActivityUtil.INSTANCE.isIntelligenceSecondPageOrRouteLinesPage()) {

            if (fragment.isCurrentShowBigStyle != IntelligenceStatusHelper.INSTANCE.isCurrentShowBigStyle()) {
                fragment.changeCardStyle(false, fragment.hasLittleCardInformation);
            }

        }
    }


    /**
     * Closes the page-view duration opened in onResume under the same top-activity condition, then
     * notifies the root container of the state change.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (StackTopActivityUtil.INSTANCE.isIntelligenceHome() && mTracker != null) {
            mTracker.pvDuration(true).track();
        }
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_7).build();

        if (mRootContainer != null) {
            mRootContainer.handleStatusChanged();
        }
    }

    /**
     * Saves the leave time and stops the ticker that matches the broadcast version. The card
     * ticker is stopped only after a one-second grace period.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Read by the delayed card stop below and by the toast check in msgFromRn.
        isStopped = true;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(tabChangeReceiver);
        // The leave time is stored only while no new-version drainage info is present, the same
        // rule used in onTabVisibleOrDataChanged.
        if (newInfo == null) {
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("cargoRecommendMainPageLeaveTime" +
                    ApiManager.getImpl(AccountService.class).getUserId(), System.currentTimeMillis());
        }
        if (VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 1 && BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1) {
            stopV4Interval();
        } else if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1 && VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 6) {
            if (mEightBroadCastCard != null) {
                // The card's timer and playback are stopped one second after stop, not at once,
                // and only if the page is still stopped by then.
                mEightBroadCastCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isStopped) {
                            mEightBroadCastCard.stopInterval();
                            mEightBroadCastCard.stop();
                        }
                    }
                }, 1000);
            }
        }
        // Unlike the hidden-tab path, the header helper is stopped here whatever the page name.
        if (mNewHeaderView != null) {
            mNewHeaderView.onStop();
        }

        changeBroadCastGifStatus(false);
    }

    /**
     * Drops anything still queued on the fragment's Handler so it cannot run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);


        // Logs one of two scenarios, depending on whether the stored request time lies before the
        // adjusted current time or is absent.
        Long requestedTime = (Long) CMStorageHelper.INSTANCE.globalStorage().get("dynamic_tj_requested_time", Long.class);
        if (requestedTime != null && AdjustTime.get() > requestedTime) {
            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMScenario.TYPE_2_1);//接口请求成功后，进入页面
        } else {
            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMScenario.TYPE_2_2);//先进页面，接口还未请求成功
        }

    }

    /**
     * Never consumes key events; it always returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void setTabParam(String tabParam) {
    }

    /**
     * The order matters: the views must be found before onConfigUpdate adds the child fragment and
     * search panel, and before initReclaimHeaderAction uses mNewHeaderView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ApiManager.getImpl(MaintabService.class).resetTabIcon("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "intelligenceCargoFragment");
        initView(view);
        initEvents();
        onConfigUpdate();
        // Created here rather than in onStart so one receiver instance is reused across every
        // start and stop pair.
        tabChangeReceiver = new TabChangeReceiver();
        IntelligenceConfig intelligenceConfig = IntelligenceConfig.Companion.getConfig();
        CMModuleHelper.getStorage().put("IntelligenceGray", intelligenceConfig.getHitGray());

        initStatus();

        initReclaimHeaderAction();

        // With the scene flag set, the broadcast version is applied here once the view exists.
        // onStart skips it in that case.
        if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getBroadcastSwitchSceneFlag()) {
            onBoardCastVersion(BroadCastConfig.Companion.getBroadCastConfig());
        }

    }

    /**
     * Installs the header's change-card callback on a shared util. It tracks the current style
     * ("2" for big, "1" otherwise) before asking the list fragment to switch cards.
     */
    private void initReclaimHeaderAction() {
        ReclaimHeaderViewUtil.INSTANCE.setMOnChangeCardAction(new ReclaimHeaderViewUtil.ChangeCardViewAction() {
            @Override
            public void onChangeCard() {
                if (fragment != null) {
                    ViewTracker tap = CMModuleHelper.getTracker().tap(pageName, "change_card_style");
                    tap.region("navigation").param("card_style", fragment.isCurrentShowBigStyle ? "2" : "1").track();


                    fragment.changeCardByOutSide();
                }
            }
        });
        // Loads header data for this page, then refreshes the navigation message helper, which
        // initView bound to the header.
        mNewHeaderView.setData(NaviBarConfig.Companion.getHeaderData(pageName));
        if (tjMsgHelper != null) {
            tjMsgHelper.refresh();
        }
    }


    /**
     * Creates the list fragment and the search panel, then overrides the poll and exposure timings
     * from config when they are positive.
     */
    private void onConfigUpdate() {
        addFragment();
        initSearchPanel();
        if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getIntervalTime() > 0) {
            // intervalTime is in seconds and keeps its default of 120 when the config is missing
            // or not positive.
            intervalTime = BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getIntervalTime();
        }
        if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getExposureTime() > 0) {
            // The exposure time is given in seconds and stored in milliseconds. For example, 3
            // becomes 3000 ms between ticker items, instead of the default 5000.
            duration = BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getExposureTime() * 1000;
        }

    }

    /**
     * Builds the child list fragment and its presenter and wires the fragment's callbacks back
     * into this page's header, card and tab strip. It adds the fragment to the container only
     * while this fragment is attached.
     */
    private void addFragment() {
        fragment = TJMainListFragment.newInstance(pageName);
        if (getArguments() != null) {
            // Defaults to -1 when the arguments carry no selected tab type.
            fragment.currentTabType = getArguments().getInt("defaultSelectedTabType", -1);
        }
        // Returns mRootContainer lazily, so the list fragment sees the container found later in
        // initRootContainer.
        fragment.setContainerListener(new ContainerListener() {
            @Override
            public ListenTouchFrameLayout getListenedView() {
                return mRootContainer;
            }
        });
        // In scaled display mode the list fragment receives a scaled proxy of the outer context
        // rather than the context itself.
        if (ScaleDisplayUtils.isScaled()){
            fragment.setOutterContext(ScaleDisplayUtils.createScaledPluginContextProxy(getOutterContext(), PluginUtil.getPackageName()));
        } else {
            fragment.setOutterContext(getOutterContext());
        }
        // On an add, the flying animation runs, and it increments the header count only when it
        // ends. On a removal, the count drops by one at once.
        fragment.setOnCollectionAnimationListener(new TJMainListFragment.OnCollectionAnimationListener() {
            @Override
            public void onAnimation(int x, int y, Bitmap bitmap, boolean isAdd) {
                if (isAdd) {
                    onCollectionAnimation(x, y, bitmap);
                } else {
                    if (mNewHeaderView != null) {
                        mNewHeaderView.updateCollectionNumber(-1);
                    }
                }
            }
        });
        // A list refresh asks the eight-card layout, if present, to reload its broadcast status.
        fragment.setmOnRefreshScrollTips(new TJMainListFragment.OnRefreshScrollTips() {
            @Override
            public void onRefreshTip() {
                if (mEightBroadCastCard != null) {
                    mEightBroadCastCard.getBroadCastStatus(true);
                }

            }
        });
        // Persists the new style globally; updateCardStyle later compares against this value.
        fragment.setmOnChangeCardSuccess(new TJMainListFragment.OnChangeCardSuccess() {
            @Override
            public void onChangeFinish(boolean isCurrentShowBigStyle) {
                IntelligenceStatusHelper.INSTANCE.changeCurrentShowStyle(isCurrentShowBigStyle);
            }
        });
        // Little-card collection changes adjust the header count by plus or minus one directly,
        // without the animation.
        fragment.setmOnLittleCardAction(new IntelligenceAdapter.OnLittleCardCollectionAction() {
            @Override
            public void onSuccess(boolean needAdd) {
                if (mNewHeaderView != null) {
                    mNewHeaderView.updateCollectionNumber(needAdd ? 1 : -1);
                }
            }

            @Override
            public void onDismissFloatViews() {
                if (fragment != null) {
                    fragment.dismissAllFloatViews();
                }
            }
        });
        // Outside TJSecondPageActivity the presenter receives pushId null, source "0", cargoId
        // null, sourcePage null and index -1.
        String pushId = this.getActivity() instanceof TJSecondPageActivity ? ((TJSecondPageActivity) getActivity()).pushId : null;
        String source = "0";
        String cargoId = null;
        String sourceFromPush = null;
        int index = -1;
        if (this.getActivity() instanceof TJSecondPageActivity) {
            source = ((TJSecondPageActivity) getActivity()).source;
            cargoId = ((TJSecondPageActivity) getActivity()).cargoId;
        }
        if (this.getActivity() instanceof TJSecondPageActivity) {
            sourceFromPush = ((TJSecondPageActivity) getActivity()).sourcePage;
        }
        if (this.getActivity() instanceof TJSecondPageActivity) {
            index = ((TJSecondPageActivity) getActivity()).innerIndex;
        }

        boolean hitRouteTableGray = ConfigHelper.Companion.hitRouteTableGray();
        // The list fragment is passed as the presenter's view, together with this page name and
        // the route-table gray flag.
        presenter = new IntelligencePresenter(fragment, pageName, cargoId, pushId, hitRouteTableGray, source, sourceFromPush, index);
        presenter.setOnLoadAction(new IntelligencePresenter.OnLoadAction() {
            @Override
            public void initList(CargoesWithIntelligenceResponse response, boolean isRefresh) {
                if (TJMainFragment.this.fragment != null) {
                    TJMainFragment.this.fragment.initCardStyle(response, isRefresh);
                }
            }
        });

        if (this.getActivity() instanceof TJSecondPageActivity && mNewHeaderView != null) {
            mNewHeaderView.setTitle("推荐");
            // Because tabType defaults to -1, the first clause holds unless a drainage tab of 1 or
            // more is pending. In that case a non-empty sort flag or an incoming parameter still
            // passes the incoming source.
            if (tabType <= 0 || !TextUtils.isEmpty(cargoSortFlag) ||
                    ((TJSecondPageActivity) this.getActivity()).getIncomingParam() != null) {
                CargoRequest.IncomingSource incomingSource = new CargoRequest.IncomingSource();
                incomingSource.source = source;
                incomingSource.cargoSortFlag = cargoSortFlag;
                incomingSource.incomingParam = ((TJSecondPageActivity) getActivity()).getIncomingParam();
                presenter.setIncomingSource(incomingSource);
                presenter.setTabType(tabType);

            }
        }

        // The presenter is set before the fragment is added, so it is present when the child
        // fragment starts.
        fragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the add go through even after state is saved. The route-tab
        // setup runs only on this branch, so a detached fragment leaves the tab strip unset.
        if (isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.cargo_fragment_container, fragment)
                    .commitAllowingStateLoss();

            initNewRouteTableView();
        }
    }

    private FrameLayout mNewRouteTabContainer;
    private NewRouteTabView mNewRouteTableView;
    private IntelligenceRouteTableSelectView mNewRouteSelectView;
    private LinearLayout mTipsLayout;
    private HomeV2TipsHelper recommendListenTipsHelper = new HomeV2TipsHelper();
    /**
     * A spacer shown in place of the route-tab strip whenever the strip is hidden.
     */
    private View mRouteLineSpaceView;

    /**
     * The strip is shown only when the network is available and the route-table gray flag is hit.
     * The data callback then shows or hides it again as the list fragment reports tab data.
     */
    private void initNewRouteTableView() {
        if (mNewRouteTabContainer != null && mRouteLineSpaceView != null) {
            if (NetworkUtil.isNetworkAvaible(getOutterContext()) && ConfigHelper.Companion.hitRouteTableGray()) {
                mNewRouteTabContainer.setVisibility(View.VISIBLE);
                mRouteLineSpaceView.setVisibility(View.GONE);
            } else {
                mNewRouteTabContainer.setVisibility(View.GONE);
                mRouteLineSpaceView.setVisibility(View.VISIBLE);
            }
            if (mNewRouteTableView == null || mNewRouteSelectView == null || mNewRouteTabContainer == null) {
                return;
            }
            mNewRouteTableView.setMPageName(pageName);
            mNewRouteSelectView.setPageName(pageName);
            // The list fragment pushes its view model and tab data into both the tab view and the
            // select view through this callback.
            fragment.setNewRouteLineSetDataCallBack(new RouteLineTabViewItemSetDataInterface() {
                @Override
                public void setViewModel(IntelligenceViewModel viewModel) {
                    mNewRouteTableView.setMViewModel(viewModel);
                    mNewRouteSelectView.setViewModel(viewModel);
                }

                @Override
                public void setData(IntelligenceViewModel.TableListDataItem data) {
                    // A null tab item hides the strip and skips updating the selector, the tab
                    // view and the voice button.
                    if (data == null) {
                        mNewRouteTabContainer.setVisibility(View.GONE);
                        return;
                    } else {
                        mNewRouteTabContainer.setVisibility(View.VISIBLE);
                    }
                    setSelectViewShowStatus(data);
                    mNewRouteTableView.setData(data);
                    mNewRouteSelectView.setData(data);
                    updateVoiceShowStatus(data);
                }
            });
        }
    }

    /**
     * Shows the expand selector only when there are more tabs than the configured exposure count,
     * which is 0 when the config is missing. For example, with a threshold of 4, five tabs give
     * true and four give false; with no config, a single tab gives true.
     */
    private boolean shouldShow(IntelligenceViewModel.TableListDataItem data) {
        if (data == null || CollectionUtil.isEmpty(data.getData())) {
            return false;
        }
        int exposurenum = 0;
        if (ConfigHelper.Companion.getConfigInfo() != null && ConfigHelper.Companion.getConfigInfo().getData() != null && ConfigHelper.Companion.getConfigInfo().getData().getRouteTabExpandExposureNum() != null) {
            exposurenum = ConfigHelper.Companion.getConfigInfo().getData().getRouteTabExpandExposureNum();
        }
        return data.getData().size() > exposurenum;
    }

    /**
     * When the selector shows, the tab view gets a 74 dp right margin so the two do not overlap;
     * otherwise the margin is 0.
     */
    private void setSelectViewShowStatus(IntelligenceViewModel.TableListDataItem data) {
        if (mNewRouteSelectView == null || mNewRouteTableView == null) {
            return;
        }
        boolean shouldShow = shouldShow(data);
        mNewRouteSelectView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNewRouteTableView.getLayoutParams();
        layoutParams.rightMargin = shouldShow ? CMUtil.INSTANCE.dip2px(74f) : 0;
        mNewRouteTableView.setLayoutParams(layoutParams);
    }

    /**
     * The voice view receives 0 when the button should show and 2 otherwise. The root container is
     * told the opposite flag for the main search.
     */
    private void updateVoiceShowStatus(IntelligenceViewModel.TableListDataItem data) {
        boolean shouldShowVoiceButton = shouldShowVoiceButton(data);
        if (shouldShowVoiceButton){
            vVoiceView.setVisiable(0);
        } else {
            vVoiceView.setVisiable(2);
        }
        if (mRootContainer != null) {
            mRootContainer.handleMainSearchStatusChanged(pageName, !shouldShowVoiceButton);
        }
    }

    /**
     * True only when all of these hold: the search panel config has a non-empty tab type list, the
     * data has tabs, the voice view exists, the default tab's type is in that list, neither the
     * second page nor the route-lines page is on top, and the app bar is collapsed.
     */
    private boolean shouldShowVoiceButton(IntelligenceViewModel.TableListDataItem data) {
       return !(ConfigHelper.Companion.getSearchPanel() == null
                || CollectionUtil.isEmpty(ConfigHelper.Companion.getSearchPanel().getTabTypeList())
                || data == null
                || CollectionUtil.isEmpty(data.getData())
                || vVoiceView == null
                || !ConfigHelper.Companion.getSearchPanel().getTabTypeList().contains(data.getData().get(data.getDefaultIndex()).getTabType())
                || StackTopActivityUtil.INSTANCE.isIntelligenceSecondPageOrRouteLinesPage()
                || mAppBarListener == null
                || mAppBarListener.getCurrentStatus() != AppBarStateChangeListener.State.COLLAPSED);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence_cargo;
    }


    /**
     * Sliding types other than 1 on the main page unpin the header and search view and drop the
     * toolbar's minimum height. Sliding type 1, or any other page, pins them under a 45 dp
     * toolbar.
     */
    private void refreshStatusAnimation(boolean refresh) {
        // Named the opposite of what it checks: it is true when the sliding type is not 1.
        boolean currentSlidingType = ConfigHelper.Companion.getDyanmicSlidingType() != 1;
        if (currentSlidingType && TextUtils.equals("trucora_listen_main_cargolist", pageName)) {
            toolBar.setMinimumHeight(0);
            ((CollapsingToolbarLayout.LayoutParams) mNewHeaderView.getLayoutParams()).setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF);
            ((CollapsingToolbarLayout.LayoutParams) mSearchView.getLayoutParams()).setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF);

        } else {
            toolBar.findViewById(R.id.toolbar).setMinimumHeight(CMUtil.INSTANCE.dip2px(45f));
            ((CollapsingToolbarLayout.LayoutParams) mNewHeaderView.getLayoutParams()).setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            ((CollapsingToolbarLayout.LayoutParams) mSearchView.getLayoutParams()).setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        }
        // The header container's top padding is 85 dp with the search view shown and 45 dp without
        // it, so the list starts below the visible header.
        if (canShowSearch() && refresh) {
            mSearchView.setVisibility(View.VISIBLE);
            headerContainer.setPadding(0, CMUtil.INSTANCE.dip2px(85), 0, 0);
        } else {
            mSearchView.setVisibility(View.GONE);
            headerContainer.setPadding(0, CMUtil.INSTANCE.dip2px(45), 0, 0);
        }
        // Adds a new offset listener on every call. initView calls this method once.
        mAppBar.addOnOffsetChangedListener(new SearchBarOffsetChangeListener(!currentSlidingType, mSearchView, mNewHeaderView, headerSpaceView));

    }

    private AppBarLayout mAppBar;
    private AppBarStateChangeListener mAppBarListener;
    private ReclaimHeaderView mNewHeaderView;
    private SearchView mSearchView;
    private ListenTouchFrameLayout mRootContainer;
    private View headerContainer;
    private View headerSpaceView;
    private View toolBar;

    /**
     * Finds every view before wiring it. refreshStatusAnimation needs the header, search view,
     * header container and toolbar, which are looked up just above it.
     */
    @Override
    public void initView(View view) {
        mAppBar = view.findViewById(R.id.app_bar);
        mNewHeaderView = view.findViewById(R.id.header_view);
        mSearchView = view.findViewById(R.id.search_view);
        headerContainer = view.findViewById(R.id.ll_head_content_container);
        headerSpaceView = view.findViewById(R.id.header_space_view);
        toolBar = view.findViewById(R.id.toolbar);

        mSearchView.setMPageName(pageName);
        mSearchView.setShowStatus(true);
        adjustSearchViewForScaleMode();

        // Runs after adjustSearchViewForScaleMode has posted its margin change, which is applied
        // only after layout.
        refreshStatusAnimation(true);


        voice_icon = view.findViewById(R.id.voice_icon);
        voice_message = view.findViewById(R.id.voice_message);
        mListenHistoryContainer = view.findViewById(R.id.listen_history_container);
        mChangeBroadCastStatusContainer = view.findViewById(R.id.voice_status_container);
        mBroadCastStatusIcon = view.findViewById(R.id.voice_status_icon);
        mBroadCastStatusMessage = view.findViewById(R.id.voice_status_message);
        mCollectionAnimationImageView = view.findViewById(R.id.collection_animation);
        pushMessageContainer = view.findViewById(R.id.push_message_container);
        spaceView = view.findViewById(R.id.space_view);
        mBackGround = view.findViewById(R.id.image_bg1);
        mScrollView = view.findViewById(R.id.sv_scroll);
        pushOutContainer = view.findViewById(R.id.push_out_container);
        mEntraceIgev = view.findViewById(R.id.igev_entrance);
        mRouteLineSpaceView = view.findViewById(R.id.route_line_space_view);

        if (mNewHeaderView != null) {
            mNewHeaderView.setPageName(pageName);
            // The back icon and title are hidden on the home tab and shown on the second page.
            mNewHeaderView.hideBackIconAndTitleIfNeed(!(this.getActivity() instanceof TJSecondPageActivity));
        }

        mOldBroadCastStatusView = view.findViewById(R.id.voice_layout);
        mNewRouteTabContainer = view.findViewById(R.id.new_table_list_container);
        mNewRouteTableView = view.findViewById(R.id.new_route_item_view);
        mNewRouteTableView.setListener(new NewRouteTabView.Listener() {
            @Override
            public void onClick(int tabType) {
                if (StackTopActivityUtil.INSTANCE.isIntelligenceHome()) {
                    Log.e("asd_tjmain", "mNewRouteTableView onClick tabType = " + tabType);
                    recommendListenTipsHelper.startWithoutFloatView(mTipsLayout, PAGE_NAME, tabType);
                } else {
                    if (tabType != 1) {
                        EventBus.getDefault().post(new RecommendTabUnselectedEvent());
                    }
                }
            }
        });
        mNewRouteSelectView = view.findViewById(R.id.new_route_select_view);
        mTipsLayout = view.findViewById(R.id.tips_layout);
        // Storing 0 means the first getPushPoll sees elapsed time greater than the interval and
        // polls at once. For example, the current time minus 0 always exceeds 120000 ms.
        saveV4Time(0);
        // The card is looked up unless this is the second list page with the hide flag set to
        // true. In that case mEightBroadCastCard stays null and every card call in this class is
        // skipped.
        if (!TextUtils.equals(pageName, "trucora_listen_second_cargolist") || ListenV2Config.Companion.getCommonConfig() == null ||
                ListenV2Config.Companion.getCommonConfig().getHideSecListScrollBar() == null || ListenV2Config.Companion.getCommonConfig().getHideSecListScrollBar() == false) {
            mEightBroadCastCard = view.findViewById(R.id.eight_broad_cast_card);
        }
        if (mEightBroadCastCard != null) {
            mEightBroadCastCard.setSecondPageStyle();
            mEightBroadCastCard.setMPageName(pageName);
            // Zeroes the card's stored time so its first interval check in getPushPoll also fires
            // immediately.
            mEightBroadCastCard.saveTime(0);
            mEightBroadCastCard.setNetDataRefreshListener(new EightBroadCastCardLayout.OnNetDataRefreshListener() {
                @Override
                public void onGetData() {
                    if (mEightBroadCastCard == null) {
                        return;
                    }
                    // When the arguments request it, the card shows its switch guide with 3 each
                    // time it reports new data.
                    if (getArguments() != null && getArguments().getBoolean("showSwitchGuide", false)) {
                        mEightBroadCastCard.showHubbleGuide(3);
                    }

                }
            });
        }
        initVoiceView(view);
        initRootContainer(view);
        // Consumes all touches so the user cannot scroll the ticker; it moves only through
        // onPushReceive's animations.
        if (mScrollView != null) {
            mScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Clicks are throttled to one per 1000 ms, so rapid taps open the history page or toggle
        // the switch only once.
        UiTools.wrap(mListenHistoryContainer).interval(1000L).clicks(this);
        UiTools.wrap(mChangeBroadCastStatusContainer).interval(1000L).clicks(this);
        // On the second page the background image is hidden and the root is transparent; on the
        // home tab it gets a light grey fill.
        if ((this.getActivity() instanceof TJSecondPageActivity)) {
            mBackGround.setVisibility(View.GONE);
            mRootContainer.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            mBackGround.setVisibility(View.VISIBLE);
            mRootContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        // Every app-bar state change re-evaluates the voice button, since shouldShowVoiceButton
        // requires the collapsed state. On collapse the grid entrance view is also told to fold.
        mAppBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State newState) {
                if (vVoiceView != null) {
                    if (fragment != null && mRootContainer != null) {
                        boolean shouldShowVoice = shouldShowVoiceButton(fragment.getCurrentTabListDataVo());
                        vVoiceView.setVisiable(shouldShowVoice ? 0 : 2);
                        mRootContainer.handleMainSearchStatusChanged(pageName, !shouldShowVoice);
                    }
                }
                if (State.COLLAPSED == newState && mEntraceIgev != null) {
                    mEntraceIgev.fode();
                }
            }
        };
        mAppBar.addOnOffsetChangedListener(mAppBarListener);
        // The message helper is bound here and first refreshed in initReclaimHeaderAction, which
        // onViewCreated calls after initView.
        tjMsgHelper = new NavigationMsgUtil();
        tjMsgHelper.bindTitleBar(mNewHeaderView);
    }

    /**
     * Only in scaled display mode: the header's measured height is unknown until layout, so the
     * search view's top margin is set in a posted Runnable.
     */
    private void adjustSearchViewForScaleMode() {
        if (ScaleDisplayUtils.isScaled()) {
            if (mNewHeaderView == null || mSearchView == null) {
                return;
            }

            // The views are re-checked inside the Runnable because it runs later, after layout.
            mNewHeaderView.post(new Runnable() {
                @Override
                public void run() {

                    if (mSearchView != null && mNewHeaderView != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSearchView.getLayoutParams();
                        layoutParams.topMargin = mNewHeaderView.getMeasuredHeight();
                        mSearchView.setLayoutParams(layoutParams);
                    }

                }
            });
        }
    }

    /**
     * Fills the search panel with configured start and end city ids. A search click moves the
     * route-tab strip to its search tab, and a voice click starts voice input.
     */
    private void initSearchPanel() {
        if (mSearchView == null){
            return;
        }
        if (canShowSearch()) {
            mSearchView.setVisibility(View.VISIBLE);
            mSearchView.reportExposure();
            SearchView.SetDataItem dataItem = new SearchView.SetDataItem();
            dataItem.setStartCityIdList(ConfigHelper.Companion.getSearchPanelCityIds(true));
            dataItem.setEndCityIdList(ConfigHelper.Companion.getSearchPanelCityIds(false));
            // The panel is not auto-submitted when filled from config; voice results in
            // initVoiceView set autoJump to true instead.
            dataItem.setAutoJump(false);
            mSearchView.setData(dataItem);
            mSearchView.setButtonText();
            mSearchView.setMOnClickSearchAreaCallBack(new SearchView.OnClickSearchAreaCallBack() {
                @Override
                public void onClickVoiceButton() {
                    if (vVoiceView != null) {
                        vVoiceView.setVoice();
                    }
                }

                @Override
                public void onClickSearchButton(List<Integer> startCityIdList, List<Integer> endCityIdList) {
                    if (mNewRouteTableView != null) {
                        mNewRouteTableView.jumpToSearchTab();
                    }
                }
            });
        } else {
            mSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * A null isShow counts as false, because only Boolean.TRUE passes the equals check.
     */
    private boolean canShowSearch() {
        return TextUtils.equals("trucora_listen_main_cargolist", pageName)
                && ConfigHelper.Companion.getSearchPanel() != null
                && Boolean.TRUE.equals(ConfigHelper.Companion.getSearchPanel().isShow());
    }

    private void initRootContainer(View view) {
        mRootContainer = view.findViewById(R.id.root_container);
        // The no-action interval comes from config on the main page only; every other page passes
        // 0.
        mRootContainer.setNoActionInterval(TextUtils.equals("trucora_listen_main_cargolist", pageName) ? ConfigHelper.Companion.getRecommendMainTipExposureTime() : 0);
    }

    private void initVoiceView(View view) {
        vVoiceView = view.findViewById(R.id.voice_view);
        // Starts hidden; updateVoiceShowStatus and the app-bar listener show it later.
        vVoiceView.setVisiable(2);
        vVoiceView.setOnVoiceResultListener(new IntelligenceVoiceView.OnVoiceResultListener() {
            @Override
            public void onGetResult(IntelligenceVoiceBean bean) {
                if (mSearchView != null) {
                    SearchView.SetDataItem dataItem = new SearchView.SetDataItem();
                    dataItem.setStartCityIdList(bean.getStartCodes());
                    dataItem.setEndCityIdList(bean.getEndCodes());
                    // A recognised voice query fills the search panel with city codes, truck
                    // length and type, and asks it to jump straight to the results.
                    dataItem.setAutoJump(true);
                    dataItem.setTruckLength(bean.getMTruckLength());
                    dataItem.setTruckType(bean.getMTruckType());
                    mSearchView.setData(dataItem);
                }
            }
        });
    }

    private void initEvents() {
    }

    @Override
    public boolean enableEventBus() {
        return true;
    }

    /**
     * Rebuilds the cargo id list from mData after each fetch. showShelfState sends this list with
     * scene 4 to get a replacement list.
     */
    private void saveScrollBarIds() {
        pushScrollIds.clear();
        if (CollectionUtil.isEmpty(mData)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            pushScrollIds.add(mData.get(i).getCargoId());
        }
    }

    /**
     * Handles the two throttled containers and the back icon: history opens the push-history list
     * page, the status container toggles the old-style broadcast switch, and back finishes only a
     * TJSecondPageActivity host.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.listen_history_container) {
            CMModuleHelper.getTracker().tap(pageName, "listen_cargolist").region("navigation").track();
            TJMainListFragment.jumpToSecondListPage(getOutterContext(), PageConstants.SecondPageType.PAGE_PUSH_HISTORY_LIST);
        } else if (id == R.id.voice_status_container) {
            onClickOldBroadCastSwitch();
        } else if (id == R.id.back_iv) {
            CMModuleHelper.getTracker().tap(pageName, "back").region("navigation").track();
            if (this.getActivity() instanceof TJSecondPageActivity) {
                this.getActivity().finish();
            }
        }
    }

    /**
     * Received on the main thread and runs the same full refresh as a demand-report event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent object) {
        refreshListData();
    }


    /**
     * The flag is cleared again in every queryStatus callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFleetBacKEvent(FleetListBackEvent object) {
        isBackFromFleetList = true;
    }

    /**
     * Drainage events are ignored while the recommendation home is on top, and any pending tab
     * type is cleared then. Otherwise the parameters are stored and the tab's red dot shows the
     * event's cargo count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntelligenceDrainageForIntelligenceEvent(IntelligenceDrainageForIntelligenceEvent object) {
        //如果当前就是领航，则不需要引流
        if (StackTopActivityUtil.INSTANCE.isIntelligenceHome()) {
            tabType = -1;
            return;
        }
        setDynamicDrainage(object);

        if (!StackTopActivityUtil.INSTANCE.isIntelligenceHome() && object.mData != null) {
            ApiManager.getImpl(MaintabService.class).showOrHideRedDot("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                    "intelligenceCargoFragment", object.mData.getCargoNum(), true);
        }
    }

    /**
     * Sets tabType to 1 for the "newCargo" and "equityCargo" sort flags and to 0 for any other
     * flag, but only when the cargo count is positive. newInfo is replaced whenever the event
     * carries one, regardless of the count.
     */
    private void setDynamicDrainage(IntelligenceDrainageForIntelligenceEvent object) {
        if (object != null && object.mData != null) {
            if (object.mData.getCargoNum() > 0) {
                if ("newCargo".equals(object.mData.getCargoSortFlag()) ||
                        "equityCargo".equals(object.mData.getCargoSortFlag())) {
                    tabType = 1;
                } else {
                    tabType = 0;
                }
                cargoSortFlag = object.mData.getCargoSortFlag();
                incomingSource = object.mData.getSource();
            }
            // Once newInfo is non-null, the leave-time writes in setDrainage,
            // onTabVisibleOrDataChanged, onResume and onStop no longer run.
            if (object.mData.getNewVersion() != null) {
                newInfo = object.mData.getNewVersion();
            }
        }
    }

    /**
     * Handles JSON events posted on the EventBus. A detail-return event on the main page may show
     * the card's switch guide, and named events either refresh the list or apply a
     * broadcast-closed result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgFromRn(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        DetailReurnEventData dataEvent = mHelper.analysisDetailReturnEvent(jsonObject);
        // The guide is shown only when the card's switch is closed, and it receives the returned
        // cargo id.
        if (dataEvent != null && "trucora_listen_main_cargolist".equals(pageName)) {
            if (!mEightBroadCastCard.isSwitchOpen()) {
                mEightBroadCastCard.showHubbleGuide(dataEvent.getCargoId());
            }
        }
        if (TextUtils.equals(jsonObject.optString("eventName"), "DemandReportSuccessEvent")) {
            refreshListData();
        } else if (TextUtils.equals(jsonObject.optString("eventName"), "CloseBroadcastSuccess")) {
            RssHelper.isCurrentBroadcastStatusOn = false;
            SwitchHelper.INSTANCE.saveRecommendSwitchStatus(RssHelper.isCurrentBroadcastStatusOn);
            getVoiceStatus();

            JSONObject data = jsonObject.optJSONObject("data");
            if (!TextUtils.isEmpty(data.optString("toast")) && !isStopped) {
                RssHelper.rnShowToast = true;
                ToastUtil.INSTANCE.showToastAlert(getOutterContext(), data.optString("toast"));
            }

            // switchClosed runs the pending switch callback held by BroadCastSwitchUtil.
            if (data.optBoolean("switchClosed")) {
                BroadCastSwitchUtil.INSTANCE.callBackAction();
            }
        }

    }

    /**
     * With the route-table gray flag on, only the tab list is reloaded; otherwise the list scrolls
     * to the top without animation and refreshes.
     */
    public void refreshListData() {
        //刷新全部
        if (fragment != null) {
            if (ConfigHelper.Companion.hitRouteTableGray()) {
                fragment.getTabListData();
            } else {
                fragment.scrollToTopWithoutAnim();
                fragment.autoRefresh();
            }
        }
    }

    /**
     * Delay in ms between ticker advances, set from config by onConfigUpdate.
     */
    private int duration = 5000;
    /**
     * Index into mData of the item the ticker shows. mRunnable advances it with wrap-around, and
     * the response and shelf handlers reposition it.
     */
    private int currentPosition = 0;
    private List<IntelligenceScrollBarData> mData;
    private SixPushShowItemView mCurrentShowPushItem = null;
    private LinearLayout pushMessageContainer;
    private LinearLayout pushOutContainer = null;
    private View spaceView;
    /**
     * onPushReceive keeps the container's final offset only while its child count is below this
     * bound.
     */
    private int pollMax = 100000;
    /**
     * Cargo ids of the current ticker list, rebuilt by saveScrollBarIds after each successful
     * fetch.
     */
    private ArrayList<String> pushScrollIds = new ArrayList<>();
    /**
     * Set by TabChangeReceiver when the tab is tapped. getPushPoll then returns early once and
     * clears it, because the receiver has already started the timer.
     */
    private boolean isTabClick = false;
    /**
     * Id that showShelfState picks as the item to show after an off-shelf cargo. The scene 4
     * response uses it to set currentPosition.
     */
    private String nextCargoId = "";
    /**
     * Seconds between ticker polls. A value of 0 makes setV4Interval do nothing.
     */
    private int intervalTime = 120;
    private IntelligenceHelper mHelper = new IntelligenceHelper();
    private ScrollView mScrollView = null;

    /**
     * Push events count only while the page is resumed. refreshHistoryTab also calls this method
     * directly with a synthetic scene 5 event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceiveEvent(IntelligenceNewPushReceiveEvent event) {
        if (event == null) {
            return;
        }
        if (isResumed()) {
            // Version 1 feeds this fragment's own ticker and version 6 forwards the event to the
            // card. Other versions drop the event.
            int i = VoiceHelper.INTELLIGENCE_BROADCAST_VERSION;
            if (i == 1 && event != null) {
                onPushEvent(event);
            }
            if (i == 6 && mEightBroadCastCard != null) {
                if (event != null) {
                    mEightBroadCastCard.onPushEventReceived(event);
                }
            }
        }
    }

    /**
     * Re-registers the click listener after every successful fetch. A click on an item with a URL
     * first checks whether that cargo is still on the shelf, then opens the URL.
     */
    private void buildClick() {
        UiTools.wrap(spaceView).interval(1000L).clicks(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless there is an item at currentPosition.
                if (!isV4NotDataEmpty()) {
                    return;
                }
                // The shelf check runs asynchronously, so the route opens without waiting for its
                // answer.
                if (!TextUtils.isEmpty(mData.get(currentPosition).getNotifyClickUrl())) {
                    showShelfState(mData.get(currentPosition).getCargoId());
                    XRouter.resolve(getOutterContext(), mData.get(currentPosition).getNotifyClickUrl()).start(getOutterContext());
                }
                if (mCurrentShowPushItem != null) {
                    mCurrentShowPushItem.setClickedStatus();
                }
                if (isV4NotDataEmpty()) {
                    ViewTracker tracker = CMModuleHelper.getTracker().tap(pageName, "push");
                    buildTrackParam(mData.get(currentPosition), tracker);
                    tracker.region("navigation").track();
                }
            }
        });
    }

    /**
     * Stored per user and keyed by pageName, so the main page and the second page keep separate
     * last-poll times.
     */
    private void saveV4Time(long timestamp) {
        CMStorageHelper.INSTANCE.userStorage().put(pageName, timestamp);
    }

    private Long getV4Time() {
        return (Long) CMStorageHelper.INSTANCE.userStorage().get(pageName, 0L);
    }

    /**
     * The periodic poll sends scene 3 with a one-element id list.
     */
    private void onPollV4() {
        IntelligencePushScrollReq req = new IntelligencePushScrollReq();
        req.setScene(3);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("1");
        req.setPushCargoIds(strings);
        getV4ScrollInfos(req);
    }

    /**
     * Turns a push event into a ticker fetch. Without scroll-bar config, only the event's scene is
     * sent.
     */
    private void onPushEvent(IntelligenceNewPushReceiveEvent event) {
        if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null && event != null) {
            // Outside query mode 1, a push for the cargo already on screen is ignored, so the same
            // item is not animated in again.
            if (BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() != 1 && !TextUtils.isEmpty(event.getCargoId()) && CollectionUtil.isNotEmpty(mData) && currentPosition < mData.size() && TextUtils.equals(event.getCargoId(), mData.get(currentPosition).getCargoId())) {
                return;
            }
            // In query mode 1, scene 5 events are ignored; this fragment posts that scene itself
            // from refreshHistoryTab.
            if (BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1 && event.getScene() == 5) {
                return;
            }
            IntelligencePushScrollReq req = new IntelligencePushScrollReq();
            req.setScene(event.getScene());
            if (!TextUtils.isEmpty(event.getCargoId())) {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(event.getCargoId());
                req.setPushCargoIds(strings);
            }
            getV4ScrollInfos(req);
        } else {
            // Without config the event's cargo id is not sent.
            IntelligencePushScrollReq req = new IntelligencePushScrollReq();
            req.setScene(event.getScene());
            getV4ScrollInfos(req);
        }
    }

    /**
     * Applies a successful, non-empty scroll-bar response in one of three ways, chosen by the
     * request scene, then stores the poll time, rebuilds the id list and rebinds the click.
     */
    private void getV4ScrollInfos(IntelligencePushScrollReq req) {
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).intelligenceScrollCargo(req).enqueue(new BizCallback<BizObjResponse<IntelligencePushScrollResp>>() {
            @Override
            public void onBizSuccess(BizObjResponse<IntelligencePushScrollResp> response) {
                // Empty or failed responses leave mData, the stored poll time and the click
                // binding untouched.
                if (response != null && response.getData() != null && !CollectionUtil.isEmpty(response.getData().getScrollBar())) {
                    String nextCargo = "";
                    if (isV4NotDataEmpty()) {
                        nextCargo = mData.get(currentPosition).getCargoId();
                    }
                    // Scene 4 follows an off-shelf check: the list is replaced and currentPosition
                    // moves to nextCargoId's index, the last match winning. If the id is absent,
                    // currentPosition keeps its previous value.
                    if (req.getScene() == 4) {
                        mData = response.getData().getScrollBar();
                        for (int i = 0; i < mData.size(); i++) {
                            if (TextUtils.equals(mData.get(i).getCargoId(), nextCargoId)) {
                                currentPosition = i;
                            }
                        }
                        if (!isV4SameCargo(nextCargoId)) {
                            onPushReceive(response.getData().getScrollBar());
                        }
                    } else if (req.getScene() == 1 && CollectionUtil.isNotEmpty(mData) && BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                            BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1) {
                        // Scene 1 in query mode 1 inserts new items right after the current one so
                        // they show next. For example, with 5 items at position 2 they go in at
                        // index 3; at position 4 they are appended. No animation starts here,
                        // because the running mRunnable reaches them.
                        if (currentPosition >= mData.size() - 1) {
                            mData.addAll(response.getData().getScrollBar());
                        } else {
                            mData.addAll(currentPosition + 1, response.getData().getScrollBar());
                        }
                    } else {
                        // Any other case replaces the list and restarts at position 0.
                        mData = response.getData().getScrollBar();
                        currentPosition = 0;
                        if (!isV4SameCargo(nextCargoId)) {
                            onPushReceive(response.getData().getScrollBar());
                        }
                    }
                    // Updating the time here lets getPushPoll and setV4Interval compute how long
                    // remains until the next poll.
                    saveV4Time(System.currentTimeMillis());
                    saveScrollBarIds();
                    buildClick();
                }
            }
        });
    }

    /**
     * Asks the server whether the clicked cargo is still on the shelf. An empty id returns at once
     * without a request.
     */
    private void showShelfState(String cargoId) {
        if (cargoId.isEmpty()) {
            return;
        }
        IntelligencePushOnShelfReq req = new IntelligencePushOnShelfReq();
        req.setCargoId(cargoId);
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).intelligencePushScroll(req).enqueue(new BizCallback<BizObjResponse<IntelligencePushOnShelfResp>>() {
            @Override
            public void onBizSuccess(BizObjResponse<IntelligencePushOnShelfResp> response) {
                // An off-shelf cargo triggers a scene 4 fetch with every current id. The item
                // after the current one, wrapping to the first, becomes nextCargoId.
                if (response != null && response.getData() != null && !response.getData().getOnShelfFlag()) {
                    IntelligencePushScrollReq req = new IntelligencePushScrollReq();
                    req.setScene(4);
                    req.setPushCargoIds(pushScrollIds);
                    // For example, with 3 items at position 2, currentPosition becomes 0 and
                    // nextCargoId is item 0's id; at position 0, nextCargoId is item 1's id.
                    if (currentPosition >= mData.size() - 1) {
                        currentPosition = 0;
                        if (isV4NotDataEmpty()) {
                            nextCargoId = mData.get(currentPosition).getCargoId();
                        }
                    } else {
                        if (isV4NotDataEmpty()) {
                            nextCargoId = mData.get(currentPosition + 1).getCargoId();
                        }
                    }
                    getV4ScrollInfos(req);
                }
            }
        });
    }

    private TranslateAnimation animation;
    /**
     * Appends a new row for mData[currentPosition] to the container and slides the whole container
     * up one row. The animation's end schedules the next advance, so the ticker keeps itself
     * running while mData has more than one item.
     */
    private void onPushReceive(List<IntelligenceScrollBarData> data) {
        // Cancels any running slide and any pending advance first, so only one chain of mRunnable
        // is ever queued.
        stop();
        if (getOutterContext() == null || pushMessageContainer == null || data == null || data.size() == 0) {
            return;
        }
        // The row is built from mData at currentPosition, not from the data argument; the argument
        // is only checked for emptiness.
        SixPushShowItemView showItemView = new SixPushShowItemView(getOutterContext(), (isV4NotDataEmpty()) ? mData.get(currentPosition) : null);
        pushMessageContainer.addView(showItemView);
        mCurrentShowPushItem = showItemView;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) showItemView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        showItemView.setLayoutParams(lp);
        // The container moves from -(count - 2) rows to -(count - 1) rows of PUSH_HEIGHT dp. For
        // example, with 3 children it slides from -56 dp to -112 dp, showing the third row; with 1
        // child it slides from +56 dp to 0.
        int count = pushMessageContainer.getChildCount();
        int h = ScreenUtils.dp2px(getOutterContext(), (count - 2) * PUSH_HEIGHT) * -1;
        int h2 = ScreenUtils.dp2px(getOutterContext(), 56.0F) * -1;
        int target = h + h2;
        animation = new TranslateAnimation(0, 0, h, target);
        animation.setDuration(1000);
        // Keeping the final offset holds the newest row in view after the animation ends.
        animation.setFillAfter(pushMessageContainer.getChildCount() < pollMax);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isV4NotDataEmpty()) {
                    return;
                }
                ViewTracker tracker = CMModuleHelper.getTracker().exposure(pageName, "push");
                buildTrackParam(mData.get(currentPosition), tracker);
                tracker.region("navigation").track();
                // 再次设置定时器
                if (mData.size() > 1) {
                    // Re-posts mRunnable for the next advance after duration ms.
                    pushMessageContainer.postDelayed(mRunnable, duration);
                }
                // Each item is reported as exposed once its slide has finished.
                IntelligenceExposureHelper.INSTANCE.reportPush(mData.get(currentPosition).getCargoId());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pushMessageContainer.startAnimation(animation);
    }

    /**
     * Adds the broadcast state (1 when on, 0 when off), the address line, the text, the cargo id
     * and the key-value pairs parsed from the item's report string.
     */
    private void buildTrackParam(IntelligenceScrollBarData data, ViewTracker tracker) {
        if (data == null) {
            return;
        }
        tracker = (ViewTracker) tracker.param("broadcast_state", RssHelper.isCurrentBroadcastStatusOn ? 1 : 0);
        tracker = (ViewTracker) tracker.param("line", data.getHtmlAddress());
        tracker = (ViewTracker) tracker.param("text", data.getHtmlInfo());
        tracker = (ViewTracker) tracker.param("cargo_id", data.getCargoId());
        tracker.param(ListItemTrackHelper.INSTANCE.buildMapFromString(data.getReport()));
    }

    /**
     * Advances to the next item with wrap-around and shows it. For example, with 3 items the index
     * goes 0, 1, 2, 0.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentPosition >= mData.size() - 1) {
                currentPosition = 0;
            } else {
                currentPosition++;
            }
            onPushReceive(mData);
        }
    };

    /**
     * Polls, then re-posts itself every intervalTime seconds on the container until stopV4Interval
     * removes it.
     */
    private final Runnable mIntervalRunnable = new Runnable() {
        @Override
        public void run() {
            onPollV4();
            pushMessageContainer.postDelayed(this, intervalTime * 1000L);
        }
    };

    private View mOldBroadCastStatusView;
    private EightBroadCastCardLayout mEightBroadCastCard;

    /**
     * Picks which broadcast view is shown for the current version: version 1 shows the old status
     * view and queries its state, versions 3 to 5 hide both, and version 6 shows the card and
     * reloads its status. Other versions leave the views as they are.
     */
    private void getVoiceStatus() {
        switch (VoiceHelper.INTELLIGENCE_BROADCAST_VERSION) {
            case 1:
                if (mOldBroadCastStatusView != null) {
                    mOldBroadCastStatusView.setVisibility(View.VISIBLE);
                }

                if (mEightBroadCastCard != null) {
                    mEightBroadCastCard.setVisibility(View.GONE);
                }
                getOldBroadCastStatus();
                break;
            case 3:
            case 4:
            case 5:
                if (mOldBroadCastStatusView != null) {
                    mOldBroadCastStatusView.setVisibility(View.GONE);
                }

                if (mEightBroadCastCard != null) {
                    mEightBroadCastCard.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (mOldBroadCastStatusView != null) {
                    mOldBroadCastStatusView.setVisibility(View.GONE);
                }

                if (mEightBroadCastCard != null) {
                    mEightBroadCastCard.setVisibility(View.VISIBLE);
                    mEightBroadCastCard.getBroadCastStatus(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs an Activity as the outer context for the switch dialog. A loading indicator appears
     * only when turning broadcasting on.
     */
    private void onClickOldBroadCastSwitch() {
        if (!(getOutterContext() instanceof Activity)) {
            return;
        }
        // The callback hides the loading indicator, so it is shown only on the path that opens the
        // switch.
        if (!RssHelper.isCurrentBroadcastStatusOn) {
            showLoading();
        }
        BroadCastSwitchUtil.INSTANCE.switchBroadCastStatues(!RssHelper.isCurrentBroadcastStatusOn, pageName, (Activity) getOutterContext(), new AlterVoiceControlPopViewCallBack() {
            @Override
            public void onAction(boolean isOpen) {
                hideLoading();
                // Passes whether isOpen differs from the current global flag. For example, with
                // broadcasting off and isOpen true, it passes true and broadcasting is marked on.
                changeBroadcastStatus(isOpen != RssHelper.isCurrentBroadcastStatusOn);

                if (isOpen) {
                    switchStatus();
                }
            }
        });
    }


    /**
     * Reads the server's voice state. A non-zero status means on; the status text is redrawn and
     * the off time and type are saved for later switch actions.
     */
    private void getOldBroadCastStatus() {
        VoiceHelper.getVoiceStatus(getContext(), new VoiceHelper.VoiceStatusListener() {
            @Override
            public void onCallback(int status, int offType, int offTime) {
                changeBroadcastStatus(status != 0);
                switchStatus();
                BroadCastSwitchUtil.INSTANCE.saveOffTimeAndOffType(offTime, offType);
            }

            @Override
            public void switchCallback(boolean success, String tips, String bonus, String onUrl) {

            }
        });
    }


    /**
     * Falls back to built-in texts when the config carries no voice info. When off, it shows a
     * static icon with grey text; when on, it loads an animated image with dark text.
     */
    private void switchStatus() {
        String voiceOpen = "语音播报中";
        String voiceClose = "语音播报已关闭";
        IntelligenceRecommendConfigIngoResponse configInfo = ConfigHelper.Companion.getConfigInfo();
        if (configInfo != null && configInfo.getData() != null && configInfo.getData().getVoiceInfo() != null) {
            voiceOpen = configInfo.getData().getVoiceInfo().getVoiceTips();
            voiceClose = configInfo.getData().getVoiceInfo().getVoiceCloseTips();
        }
        // The closed state uses a static resource, so changeBroadCastGifStatus does nothing until
        // the animated image is loaded again.
        if (!RssHelper.isCurrentBroadcastStatusOn) {
            voice_icon.setImageResource(R.drawable.intelligence_voice_close);
            voice_message.setText(voiceClose);
            voice_message.setTextColor(Color.parseColor("#999999"));
        } else {
            ImageLoader.with(this).load("https://cdn.example/static/image/match/recommend_broadcast_icon.gif").into(voice_icon);
            voice_message.setText(voiceOpen);
            voice_message.setTextColor(Color.parseColor("#333333"));
        }

    }

    /**
     * Starts or stops the voice icon only when its drawable is an animated GIF; any other drawable
     * is left untouched.
     */
    private void changeBroadCastGifStatus(boolean play) {
        if (voice_icon == null) {
            return;
        }
        Drawable drawable = voice_icon.getDrawable();
        if (drawable instanceof GifDrawable) {
            if (play) {
                ((GifDrawable) drawable).start();
            } else {
                ((GifDrawable) drawable).stop();
            }
        }
    }

    /**
     * The global flag is updated and persisted only when both status views exist, so a call before
     * initView changes nothing.
     */
    public void changeBroadcastStatus(boolean isBroadcastOpen) {
        if (mBroadCastStatusIcon != null && mBroadCastStatusMessage != null) {
            // Turning on acquires the wake lock. Releasing it is left to onHiddenChanged, which
            // drops it only while broadcasting is off.
            RssHelper.isCurrentBroadcastStatusOn = isBroadcastOpen;
            SwitchHelper.INSTANCE.saveRecommendSwitchStatus(RssHelper.isCurrentBroadcastStatusOn);
            if (isBroadcastOpen) {
                IntelligenceBizHelper.INSTANCE.acquireOrReleaseWakeLockForIntelligence(true);
            }
            mBroadCastStatusMessage.setText(isBroadcastOpen ? "关闭播报" : "开启播报");
            mBroadCastStatusIcon.setImageResource(isBroadcastOpen ? R.drawable.icon_intelligence_broadcast_on : R.drawable.icon_intelligence_broadcast_off);
        }
    }


    /**
     * Listens for home tab changes. Switching to the recommend tab starts the matching poll timer,
     * and tapping it again while already selected scrolls to the top and refreshes.
     */
    private class TabChangeReceiver extends BroadcastReceiver {
        /**
         * Starts as the sentinel "lastTab", so the first broadcast after creation is told apart
         * from a repeated tap.
         */
        String lastTab = "lastTab";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.solnorix.intent.action.HomeFragmentLifeListener")) {
                String tabTag = intent.getStringExtra("HomeTabTag");
                //切换到领航tab时开启定时
                if ("TAB_RECOMMEND".equals(tabTag)) {
                    // Tells getPushPoll to skip its next run, since the timer is started here.
                    isTabClick = true;
                    if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                            BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1 && VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 1) {
                        setV4Interval(true);
                    } else if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                            BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1 && VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 6 && mEightBroadCastCard != null) {
                        mEightBroadCastCard.setInterval(true);
                    }
                    // On the very first broadcast, the list refreshes only if this tab is the one
                    // the main tabs were created on.
                    if (TextUtils.equals(lastTab, "lastTab")) {
                        int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "intelligenceCargoFragment");
                        if (ApiManager.getImpl(MaintabService.class).getMainTabCreateDefaultPos() == mainTabPos) {
                            if (fragment != null) {
                                fragment.scrollToTopWithoutAnim();
                                fragment.autoRefresh();
                            }
                            CMModuleHelper.getTracker().tap(pageName, "trucora_listen_tab").region("tab").track();
                        }
                    } else if (TextUtils.equals(lastTab, tabTag)) {
                        // The recommend tab was already the last tab, so this is a repeated tap.
                        if (fragment != null) {
                            fragment.scrollToTopWithoutAnim();
                            fragment.autoRefresh();
                        }
                        CMModuleHelper.getTracker().tap(pageName, "trucora_listen_tab").region("tab").track();
                    }
                }

                // Updated for every broadcast, including other tabs, so a later recommend tab
                // after another tab counts as a switch rather than a repeat.
                lastTab = tabTag;
            }
        }
    }

    public long mCargoId;
    public String mSource;
    public int mStartId;
    public int mEndId;

    public String titleString;

    /**
     * -1 means no drainage tab is pending. setDynamicDrainage sets it to 0 or 1, and setDrainage
     * consumes it and resets it to -1.
     */
    public int tabType = -1;
    public String cargoSortFlag = "";
    private String incomingSource = "";

    /**
     * Set from drainage events; while non-null, leave-time storage writes are skipped.
     */
    private IntelligenceDrainageData.SevenVersion newInfo;
    private NavigationMsgUtil tjMsgHelper;

    /**
     * Clears any pending guide cargo id so the refresh-if-needed branch in setDrainage is not
     * blocked by a stale id.
     */
    private void initStatus() {
        IntelligenceStatusHelper.INSTANCE.setGoodCargoDetailGuideCargoId(-1L);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Never returns null: empty input gives an empty object, and unparsable input is logged and
     * also gives an empty object.
     */
    private JSONObject getObject(String drainageJson) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(drainageJson)) {
                jsonObject = new JSONObject(drainageJson);
            }
        } catch (Exception e) {
            Ymmlog.i("===IntelligenceCargoFragment==", "json解析异常");
        }
        return jsonObject;

    }


    /**
     * Fixed status-bar color for this page.
     */
    public int getFragmentStatusbarColor() {
        return Color.parseColor("#FFE7CC");
    }

    /**
     * The refer page is passed on only when it is the cargo-detail page, and it is consumed then;
     * any other refer page is sent as null.
     */
    public void queryStatus(int scene, boolean isOnTabChanged) {
        String jumpTomHomeReferPage = IntelligenceStatusHelper.INSTANCE.getJumpTomHomeReferPage(pageName);
        if ("cargo_detail_new".equals(jumpTomHomeReferPage)) {
            IntelligenceStatusHelper.INSTANCE.destoryJumpToHomeReferPage();
        } else {
            jumpTomHomeReferPage = null;
        }
        // The callback refreshes the entrance grid and header helper from the response. It also
        // runs the push-poll setup that was deferred when the broadcast config was missing at
        // onStart.
        StatusHelper.Companion.queryStatus(pageName, getOutterContext(), scene, isOnTabChanged, jumpTomHomeReferPage,
                new StatusHelper.OnCallBack() {
                    @Override
                    public void onStatusChanged(QueryStatusResponse response, int code) {
                        onEntraceGet(response);
                        onHeaderAutoJump(response);

                        isBackFromFleetList = false;
                        // Runs once: when the config arrives after onStart, the version is
                        // applied, polling starts and the history tab is refreshed, then the flag
                        // is cleared.
                        if (isFirstPushPoll && BroadCastConfig.Companion.getBroadCastConfig() != null) {
                            onBoardCastVersion(BroadCastConfig.Companion.getBroadCastConfig());
                            getPushPoll();
                            refreshHistoryTab();
                            isFirstPushPoll = false;
                        }
                    }
                });
    }


    /**
     * Starts the poll timer that matches the broadcast version, immediately or after whatever
     * remains of the interval since the last poll.
     */
    private void getPushPoll() {
        if (isTabClick) {
            isTabClick = false;
            return;
        }
        // Version 1, query mode 1: if more than the configured interval has passed since the last
        // poll, poll now; otherwise wait out the rest. For example, with a 120 s interval and a
        // poll 50 s ago, setV4Interval(false) posts the next poll in 70 s.
        if (VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 1 && BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null
                && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1) {
            long v4Time = getV4Time();
            long currentTime = System.currentTimeMillis();
            long l = currentTime - v4Time;
            if (l > BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getIntervalTime() * 1000) {
                setV4Interval(true);
            } else {
                setV4Interval(false);
            }
        } else if (BroadCastConfig.Companion.getBroadCastConfig() != null && BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() != null &&
                BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 1 && VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 6) {

            // Version 6 applies the same elapsed-time rule to the card's own stored time after
            // resuming it.
            if (mEightBroadCastCard != null) {
                mEightBroadCastCard.resume();
                if (System.currentTimeMillis() - mEightBroadCastCard.getTime() > BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getIntervalTime() * 1000) {
                    mEightBroadCastCard.setInterval(true);
                } else {
                    mEightBroadCastCard.setInterval(false);
                }
            }
        } else if (BroadCastConfig.Companion.getBroadCastConfig() == null) {
            // Without any broadcast config, only the history tab refresh runs.
            refreshHistoryTab();
        }
    }

    private IntelligenceGridEntranceView mEntraceIgev;

    /**
     * A null response binds a null list, which the grid entrance view receives as is.
     */
    private void onEntraceGet(QueryStatusResponse response) {
        if (mEntraceIgev == null) {
            return;
        }
        mEntraceIgev.bindData(response == null ? null : response.getBizEntryList());
    }

    private void onHeaderAutoJump(QueryStatusResponse response) {
        if (mNewHeaderView == null) {
            return;
        }
        mNewHeaderView.setNewHelperData(response);
    }

    /**
     * The page alias reported to the tracker is pageName, so the main and second pages are tracked
     * separately.
     */
    public String getPageAlias() {
        return this.pageName;
    }

    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    /**
     * Counts red-dot taps per user per day, only while a drainage tab is pending. For example, a
     * stored value of "2" becomes 3, which is saved and sent as the count.
     */
    private void redPointChangeTrack() {
        if (tabType == -1) {
            return;
        }
        String dataCurrentDay = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("cargoRecommendMainPageRedDisplayNum" +
                ApiManager.getImpl(AccountService.class).getUserId());
        // The stored value is a string with a timestamp and is converted to an int before it is
        // incremented.
        int num = StringUtil.toInt(dataCurrentDay);
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("cargoRecommendMainPageRedDisplayNum" +
                ApiManager.getImpl(AccountService.class).getUserId(), num + 1);
        ViewTracker tap = (ViewTracker) CMModuleHelper.getTracker().tap(pageName, "red_dot").param("count", num + 1);
        tap.region("navigation").track();
    }

    /**
     * Sets the global broadcast version that most branches in this class test, then redraws the
     * status views for it.
     */
    private void onBoardCastVersion(BroadCastConfig broadcastVersionResq) {
        if (broadcastVersionResq == null) {
            return;
        }

        // The version is a static field, so every instance of this page, and other code reading
        // VoiceHelper, sees the change.
        VoiceHelper.INTELLIGENCE_BROADCAST_VERSION = broadcastVersionResq.getBroadcastVersion();
        getVoiceStatus();
    }

    private boolean isFirstPushPoll = true;
    private boolean isFirstIn = true;

    /**
     * Flies a snapshot of a collected card toward the header's like entry, then increments the
     * header count. Nothing happens, and the count is not incremented, unless the big card style
     * is active and the header has a like entry.
     */
    public void onCollectionAnimation(int left, int top, Bitmap bitmap) {
        if (bitmap == null || mCollectionAnimationImageView == null) {
            return;
        }
        if (fragment == null || fragment.isCurrentShowBigStyle == false) {
            //如果当前不是大卡样式，则不显示动效
            return;
        }
        if (mNewHeaderView != null && mNewHeaderView.getChildViewByType(ReclaimHeaderViewDataType.INSTANCE.getRIGHT_LIKE()) == null) {
            //右侧无收藏入口时，不显示动效
            return;
        }
        mCollectionAnimationImageView.setImageBitmap(bitmap);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCollectionAnimationImageView.getLayoutParams();
        // The image is placed 60 dp above the item's reported top, in this fragment's coordinates.
        layoutParams.setMargins(left, top - ScreenUtils.dp2px(getOutterContext(), 60.0F), 0, 0);
        mCollectionAnimationImageView.setLayoutParams(layoutParams);
        // The vertical target undoes that offset so the image ends near the top. For example, with
        // top = 400 px and 60 dp = 180 px, the margin is 220 px and moveYTarget is -220 px; a
        // negative top instead gives -top + 180 px.
        int moveYTarget;
        if (top < 0) {
            moveYTarget = top * -1 + ScreenUtils.dp2px(getOutterContext(), 60.0F);
        } else {
            moveYTarget = (top - ScreenUtils.dp2px(getOutterContext(), 60.0F)) * -1;
        }
        // Moves 330 dp right while going from 30 dp down to moveYTarget, shrinking to 1 percent
        // and fading to 0.1 over one second as a shared-interpolator set.
        TranslateAnimation animation = new TranslateAnimation(0, ConvertUtil.dp2px(330), ConvertUtil.dp2px(30), moveYTarget);
        animation.setDuration(1000);
        animation.setFillAfter(true);

        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);
        alpha.setDuration(1000);
        animation.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.01f, 1.0f, 0.01f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(animation);
        set.addAnimation(alpha);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCollectionAnimationImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The count is incremented only when the flight ends, which is why the add path of
                // the list callback does not increment it directly.
                mCollectionAnimationImageView.setVisibility(View.GONE);
                if (mNewHeaderView != null) {
                    mNewHeaderView.updateCollectionNumber(1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCollectionAnimationImageView.startAnimation(set);
    }

    /**
     * True between onStop and the next onStart.
     */
    private boolean isStopped = false;
    private boolean isBackFromFleetList = false;

    /**
     * Bound to the thread that creates the fragment; onDestroy clears whatever was queued on it.
     */
    private Handler handler = new Handler();

    /**
     * With now set, the first poll runs after 1 s. Otherwise it waits for the rest of the
     * interval: with intervalTime 120 and a last poll 30 s ago, it posts after 90000 ms. If the
     * elapsed time is zero or negative, or the interval has already passed, nothing is scheduled.
     */
    private void setV4Interval(boolean now) {
        if (intervalTime == 0 || pushMessageContainer == null) {
            return;
        }
        // Any pending poll is removed first, so only one mIntervalRunnable chain runs.
        stopV4Interval();
        if (now) {
            pushMessageContainer.postDelayed(mIntervalRunnable, 1000);
        } else {
            long updateRemark = System.currentTimeMillis() - getV4Time();
            if (updateRemark > 0) {
                if (intervalTime * 1000L - updateRemark > 0) {
                    pushMessageContainer.postDelayed(mIntervalRunnable, intervalTime * 1000L - updateRemark);
                }
            }
        }
    }

    /**
     * Removes the pending periodic poll; it returns early if the container has not been found yet.
     */
    private void stopV4Interval() {
        if (pushMessageContainer == null) {
            return;
        }
        pushMessageContainer.removeCallbacks(mIntervalRunnable);
    }

    /**
     * Cancels the current slide and the queued advance without clearing mData or currentPosition.
     */
    private void stop() {
        if (animation != null) {
            animation.cancel();
        }
        pushMessageContainer.removeCallbacks(mRunnable);
    }

    private void start() {
        // 再次设置定时器
        pushMessageContainer.postDelayed(mRunnable, duration);
    }

    /**
     * Returns true when mData has a non-null item at currentPosition; every read of the current
     * item is guarded by it.
     */
    private boolean isV4NotDataEmpty() {
        return CollectionUtil.isNotEmpty(mData) && currentPosition < mData.size() && mData.get(currentPosition) != null;
    }

    /**
     * True only when mData holds exactly one item whose id equals a non-empty nextCargoId. For
     * example, mData [A] with nextCargoId A gives true, and the response handler then skips
     * re-animating that item.
     */
    private boolean isV4SameCargo(String nextCargoId) {
        return !(CollectionUtil.isEmpty(mData) || mData.size() > 1 || TextUtils.isEmpty(nextCargoId)) && TextUtils.equals(mData.get(0).getCargoId(), nextCargoId);
    }

    /**
     * Runs only while resumed, and on the main page only when this tab is the selected home tab.
     */
    private synchronized void refreshHistoryTab() {
        //只有在领航页面时才请求数据
        if (!isResumed() || (isResumed() && TextUtils.equals("trucora_listen_main_cargolist", pageName)
                && !CMHomeInfoUtil.INSTANCE.isHomeTabSelected("intelligenceCargoFragment"))) {
            return;
        }
        // Without scroll-bar config or in query mode 2, a synthetic scene 5 event goes through
        // onPushReceiveEvent, which routes it to the ticker or card for the current version.
        if (BroadCastConfig.Companion.getBroadCastConfig() == null || BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig() == null ||
                BroadCastConfig.Companion.getBroadCastConfig().getScrollBarConfig().getScrollBarQuery() == 2) {
            IntelligenceNewPushReceiveEvent pushEvent = new IntelligenceNewPushReceiveEvent();
            pushEvent.setScene(5);
            onPushReceiveEvent(pushEvent);
        }
    }

}
