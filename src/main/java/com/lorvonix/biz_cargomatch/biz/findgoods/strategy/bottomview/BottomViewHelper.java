/*
 * Drives the bottom overlays of the cargo list page (agreement, message and subscribe guides, a
 * direct-order view and an ad banner) as one strategy in the StrategyUtil fan-out. onViewCreated
 * finds the views, and later list responses, bus events, tab clicks, scroll changes and broadcasts
 * show, close or hide them. onStart registers a config listener that onDestroy removes. A timer
 * started in onStart or refreshReceiver and cancelled in onPause may open the new-user promotion.
 * setCallback and setFilterAdapter must be called before the paths that read them.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.bottomview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.lorvonix.biz.cargo.impl.bean.DirectOrderPopRespEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSysNotiViewEvent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargo.impl.util.BottomBarUtil;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomDirectOrderView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomSubscribeGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.XFindGoodsTabContainerFragment;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.FilterListener;
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.NewUserFirstActionDialogInfo;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;

public class BottomViewHelper extends BaseStrategyImpl {
    private XFindGoodsTabContainerFragment fragment;
    private BottomAgreementGuideView mBottomAgreementGuideView;
    private MsgNotificationView mBottomMsgGuideView;
    private FilterListener mHelperAdapter;
    private EmptyAdBanner mBanner;
    private BottomSubscribeGuideView mBottomSubscribeGuideView;
    private Context mOutterContext;
    Callback callback;
    /**
     * Written only by onStatusChange; the config listener reads it so the dialog opens only while
     * this tab is visible.
     */
    protected boolean mTabVisible;
    private BottomDirectOrderView mBottomDirectOrderView;
    /**
     * Registered in onStart and removed in onDestroy under the same key. On a change while the tab
     * is visible and the region recommendation flag is set, it opens the cargo report dialog route
     * with theme=2 and the page name as source.
     */
    private ConfigChangeListener<Config> mConfigChangeListener = new ConfigChangeListener<Config>() {
        @Override
        public void onChange(Config data) {
            AppMethodBeat.i(218018);
            if (mTabVisible) {
                if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend()) {
                    IntentUtil.start(mOutterContext, "ymm://rn.cargomatch/cargoreportdialog?theme=2&" +
                            "source=" + callback.getPageName());
                }
            }
            AppMethodBeat.o(218018);
        }
    };

    /**
     * False when the message guide was never looked up, which happens when the subscribe-guide
     * flag was off or the user was not logged in at view creation.
     */
    public boolean isShowBottomMsgGuideView() {
        AppMethodBeat.i(218020);
        boolean showBottomMsgGuideView = mBottomMsgGuideView != null && mBottomMsgGuideView.getVisibility() == View.VISIBLE;
        AppMethodBeat.o(218020);
        return showBottomMsgGuideView;
    }

    public void setmBottomAgreementGuideView(BottomAgreementGuideView bottomAgreementGuideView) {
        AppMethodBeat.i(218021);
        mBottomAgreementGuideView = bottomAgreementGuideView;
        mBottomAgreementGuideView.setData(fragment.getActivity());
        AppMethodBeat.o(218021);
    }

    /**
     * Only the old dialog path uses this timer; with the new dialog service the new-user dialog is
     * registered with DialogManagerService in onViewCreated instead.
     */
    private void startTimer() {
        AppMethodBeat.i(218022);
        if (!AbTestHelper.INSTANCE.useNewDialogService()) {
            if (NewUserGuideUtil.isShowNewDriverGuider()) {
                // The config value is multiplied by 1000 before reaching RxTimer, and a
                // non-positive result is clamped to 0; for example 3 becomes 3000 and -2 becomes
                // 0.
                long time = CargoDynamicConfigDataSource.getInstance().getCargoListShowTime() * 1000;
                RxTimer.timer(time > 0 ? time : 0, new RxTimer.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        AppMethodBeat.i(218017);
                        // The timer is cancelled first, and the promotion opens only if, when it
                        // fires, the fragment is still on the driver cargo tab and resumed;
                        // otherwise nothing happens.
                        cancelTimer();
                        if (fragment.isDriverCargoTab() && fragment.isResume) {
                            PopUtil.startNewUserActivityPromotionFromList();
                        }
                        AppMethodBeat.o(218017);
                    }
                });
            }
        }
        AppMethodBeat.o(218022);
    }

    private void cancelTimer() {
        AppMethodBeat.i(218023);
        RxTimer.cancel();
        AppMethodBeat.o(218023);
    }

    @Override
    public void onGetResponse(boolean succ, CargoesWithRecommendsResponse response) {
        AppMethodBeat.i(218024);
        // Failed responses leave all bottom views as they are.
        if (succ) {
            // The subscribe guide is shown only when the gray flag is on, the view exists and
            // reports needShow, the filter is not near-by start or country-wide end, and
            // BottomBarUtil approves the starts and ends. In every other successful case a visible
            // guide is closed. This reads mHelperAdapter, so setFilterAdapter must come first.
            if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray() && mBottomSubscribeGuideView != null && mBottomSubscribeGuideView.needShow()) {
                boolean needShow = !mHelperAdapter.isNearByStarterOrCountryEnd() && (BottomBarUtil.needShowSubscribeGuide(mHelperAdapter.getStarts(), mHelperAdapter.getEnds()));
                if (needShow) {
                    mBottomSubscribeGuideView.show(mHelperAdapter.getStarts(), mHelperAdapter.getEnds());
                } else {
                    if (mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                        mBottomSubscribeGuideView.close();
                    }
                }
            } else {
                if (mBottomSubscribeGuideView != null && mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                    mBottomSubscribeGuideView.close();
                }
            }
        }
        AppMethodBeat.o(218024);
    }

    /**
     * The fragment must already provide its outer context here; the callback is not set here and
     * needs setCallback before onViewCreated.
     */
    public BottomViewHelper(XFindGoodsTabContainerFragment fragment) {
        AppMethodBeat.i(218019);
        this.fragment = fragment;
        this.mOutterContext = fragment.getOutterContext();
        AppMethodBeat.o(218019);
    }

    @Override
    public void setFilterAdapter(FilterListener mFilterListener) {
        this.mHelperAdapter = mFilterListener;
    }

    @Override
    public void onStatusChange(boolean visible, String preName) {
        mTabVisible = visible;
    }

    @Override
    public void onTabClicked(String tabName) {
        AppMethodBeat.i(218025);
        // Near and city tab clicks go to the banner when it exists; the new-users tab and any
        // other name do nothing.
        if ("surround_cargolist".equals(tabName)) {
            if (mBanner != null) {
                mBanner.onClickNearTab();
            }
        } else if ("cargolist".equals(tabName)) {
            if (mBanner != null) {
                mBanner.onClickCityTab();
            }
        } else if ("new_users_page".equals(tabName)) {
        }
        AppMethodBeat.o(218025);
    }

    @Override
    public void onEvent(Object event) {
        AppMethodBeat.i(218026);
        // Routes bus events by type; other types are ignored. The direct-order and banner branches
        // use views found in onViewCreated without null checks, so these events must arrive after
        // it.
        if (event instanceof DirectOrderPopRespEvent) {
            DirectOrderPopRespEvent directOrderEvent = (DirectOrderPopRespEvent) event;
            mBottomDirectOrderView.show(directOrderEvent.resp, true);
        } else if (event instanceof BottomDirectOrderViewCloseEvent) {
            if (mBottomDirectOrderView.getVisibility() != View.GONE) {
                mBottomDirectOrderView.setVisibility(View.GONE);
            }
        } else if (event instanceof ShowBottomSysNotiViewEvent) {
            showBottomSysNotiViewEvent();
        } else if (event instanceof ShowBottomSubscribeGuideViewEvent) {
            showBottomSubscribeGuideViewEvent();
        } else if (event instanceof MainSearchAndAroundEvent) {
            MainSearchAndAroundEvent mainSearchAndAroundEvent = (MainSearchAndAroundEvent) event;
            mBanner.changeEvent(mainSearchAndAroundEvent, mBanner);
        }
        AppMethodBeat.o(218026);
    }

    /**
     * Shows the message guide for the current page and hides the agreement guide; either step is
     * skipped if its view is absent.
     */
    private void showBottomSysNotiViewEvent() {
        AppMethodBeat.i(218027);
        if (null != mBottomMsgGuideView) {
            this.mBottomMsgGuideView.show(callback.getPageName());
        }
        if (null != mBottomAgreementGuideView) {
            this.mBottomAgreementGuideView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(218027);
    }

    /**
     * Hides the message and agreement guides but does not show the subscribe view itself.
     */
    private void showBottomSubscribeGuideViewEvent() {
        AppMethodBeat.i(218028);
        if (null != mBottomMsgGuideView) {
            this.mBottomMsgGuideView.setVisibility(View.GONE);
        }
        if (null != mBottomAgreementGuideView) {
            this.mBottomAgreementGuideView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(218028);
    }

    @Override
    public void refreshReceiver(Context context, Intent intent) {
        AppMethodBeat.i(218029);
        // Only the driver cargo tab reacts. The timer is started, then cancelled when the
        // HomeTabVisible extra is anything but 1; a missing extra defaults to 1 and keeps it
        // running, while an extra of 0 starts and at once cancels it.
        if (fragment.isDriverCargoTab()) {
            startTimer();
            if (intent.getIntExtra("HomeTabVisible", 1) != 1) {
                cancelTimer();
            }
        }
        AppMethodBeat.o(218029);
    }

    @Override
    public void onViewCreated(View view) {
        AppMethodBeat.i(218030);
        // The direct-order view and banner are always looked up; callback must already be set
        // because its page name is passed here.
        mBottomDirectOrderView = view.findViewById(R.id.view_direct_order);
        mBottomDirectOrderView.setReferPageName(callback.getPageName());
        // Subscribe and message guides are looked up only when the gray flag is on and the user is
        // logged in; otherwise they stay null, and every later use checks for null.
        if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray()) {
            if (ApiManager.getImpl(AccountService.class).isLogin(fragment.getContext())) {
                mBottomSubscribeGuideView = (BottomSubscribeGuideView) view.findViewById(R.id.view_subscribe_guide);
                mBottomMsgGuideView = (MsgNotificationView) view.findViewById(R.id.view_msg_guide);
            }
        }
        mBanner = view.findViewById(R.id.empty_banner);

        // New dialog service path: the first-action dialog is registered on each view creation
        // when the new-driver guide should show and an activity is attached.
        if (AbTestHelper.INSTANCE.useNewDialogService()) {
            if (NewUserGuideUtil.isShowNewDriverGuider() && fragment.getActivity() != null) {
                DialogManagerService mgr = ApiManager.getImpl(DialogManagerService.class);
                mgr.register(new NewUserFirstActionDialogInfo(fragment.getActivity()));
            }
        }

        mBanner.emptyUpdateBanner(AppClientUtil.isYMMApp() ? 28375 : 28376);
        AppMethodBeat.o(218030);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(218031);
        CMConfigManager.getInstance().registerConfigChangeListener(48000, mConfigChangeListener);
        if (fragment.isDriverCargoTab()) {
            startTimer();
        }
        AppMethodBeat.o(218031);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        AppMethodBeat.i(218032);
        // Cancels the new-user timer on pause; only onStart or refreshReceiver start it again,
        // since onResume is empty.
        cancelTimer();
        AppMethodBeat.o(218032);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(218033);
        CMConfigManager.getInstance().unregisterConfigChangeListener(48000, mConfigChangeListener);
        AppMethodBeat.o(218033);
    }

    /**
     * Shows again only the views that hideAndRecordState tagged with 0. Views that were already
     * hidden got no tag and stay hidden. The tag is cleared on restore, so a later restore does
     * not show the view again.
     */
    public void restoreHiddenView() {
        AppMethodBeat.i(218034);
        restoreHiddenView(mBottomAgreementGuideView, 0);
        restoreHiddenView(mBottomSubscribeGuideView, 0);
        restoreHiddenView(mBottomMsgGuideView, 0);
        AppMethodBeat.o(218034);
    }

    /**
     * Hides each guide that is currently visible and tags it with 0. Example: agreement visible
     * and subscribe gone means only the agreement view is hidden and tagged, and only it returns
     * on restore.
     */
    public void hideAndRecordState() {
        AppMethodBeat.i(218035);
        hideAndRecordState(mBottomAgreementGuideView, 0);
        hideAndRecordState(mBottomSubscribeGuideView, 0);
        hideAndRecordState(mBottomMsgGuideView, 0);
        AppMethodBeat.o(218035);
    }

    private void restoreHiddenView(View hiddenView, int state) {
        AppMethodBeat.i(218036);
        // The instanceof check guards the unboxing cast, so a null or non-Integer tag is skipped
        // instead of throwing.
        if (hiddenView != null && hiddenView.getTag() instanceof Integer) {
            if ((int) hiddenView.getTag() == state) {
                hiddenView.setVisibility(View.VISIBLE);
                hiddenView.setTag(null);
            }
        }
        AppMethodBeat.o(218036);
    }

    private void hideAndRecordState(View hiddenView, int state) {
        AppMethodBeat.i(218037);
        if (hiddenView != null && hiddenView.getVisibility() == View.VISIBLE) {
            // GONE frees the view's layout space; the tag marks that this helper hid it.
            hiddenView.setVisibility(View.GONE);
            hiddenView.setTag(state);
        }

        AppMethodBeat.o(218037);
    }

    public void onScrollStateChanged(int newState) {
        AppMethodBeat.i(218038);
        // 1: the list is being dragged by the user
        if (newState == 1) {
            // A drag closes the message guide and folds the agreement bar, the latter through a
            // static call keyed by page name.
            if (null != mBottomMsgGuideView && mBottomMsgGuideView.getVisibility() == View.VISIBLE) {
                mBottomMsgGuideView.close();
            }
            if (null != mBottomAgreementGuideView && mBottomAgreementGuideView.getVisibility() == View.VISIBLE) {
                BottomAgreementGuideView.foldBar(callback.getPageName());
            }
        }
        AppMethodBeat.o(218038);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        String getPageName();
    }
}
