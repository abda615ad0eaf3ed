/*
 * Runs the bottom overlays of the intraday cargo list: a direct-order view, a subscribe guide, a
 * message notification view, an agreement guide and an empty-list ad banner. onViewCreated finds
 * these views in the fragment layout. List responses decide whether the subscribe guide shows and
 * whether the banner gets its first load, while bus events passed to onEvent show or hide the
 * other views. setCallback must come before onViewCreated, because the page name is read there,
 * and onStart and onDestroy pair the registration of the config-change listener.
 * hideAndRecordState and restoreHiddenView hide the visible views for a while and later bring back
 * only the ones they hid.
 */
package com.mb.cargomatch.biz.search.intradaycargo.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mb.cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.FilterListener;
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.NewUserFirstActionDialogInfo;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl;
import com.mb.cargomatch.biz.search.intradaycargo.ui.IntradayCargoFragment;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.mb.cargomatch.common.cargo.list.widget.BottomAgreementGuideNativeView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.mb.cargomatch.common.cargo.list.widget.BottomDirectOrderView;
import com.mb.cargomatch.common.cargo.list.widget.BottomSubscribeGuideView;
import com.mb.cargomatch.common.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.mb.cargomatch.common.list.list.model.StandardCargoList;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.lorvonix.biz.cargo.impl.bean.DirectOrderPopRespEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSysNotiViewEvent;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner;
import com.mb.cargomatch.common.utils.BottomBarUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class IntradayCargoBottomViewHelper extends BaseStrategyImpl {
    /**
     * Filter source for the start and end locations that the subscribe guide uses; it is set
     * through setFilterAdapter and read by both response handlers whenever the guide may show.
     */
    private FilterListener mHelperAdapter;
    /**
     * Last visibility reported through onStatusChange; the config listener opens the report dialog
     * only while this is true.
     */
    protected boolean mTabVisible;
    private IntradayCargoFragment fragment;
    /**
     * Context taken from the fragment at construction and used to start the report dialog route.
     */
    private Context mOutterContext;


    /**
     * Supplies the page name for routes and views; it stays unset until setCallback is called.
     */
    Callback callback;

    /**
     * Found in onViewCreated; the response handlers call it directly, so they assume onViewCreated
     * has already run.
     */
    private EmptyAdBanner mBanner;
    public IntradayCargoBottomViewHelper(IntradayCargoFragment fragment) {
        this.fragment = fragment;
        mOutterContext = fragment.getOutterContext();//获取当前外部的 Context
    }


    //底部直发单 控件
    private BottomDirectOrderView mBottomDirectOrderView;

    //订阅感知控件
    private BottomSubscribeGuideView mBottomSubscribeGuideView;
    //消息通知通知控件
    private MsgNotificationView mBottomMsgGuideView;
    //集合权益导流控件
    private BottomAgreementGuideView mBottomAgreementGuideView;
    //集合权益导流控件,设置活动参数
    public void setmBottomAgreementGuideView(BottomAgreementGuideView mBottomAgreementGuideView) {
        // Stores the view and at once passes it the fragment's current activity for its setup.
        this.mBottomAgreementGuideView = mBottomAgreementGuideView;
        mBottomAgreementGuideView.setData(fragment.getActivity());
    }

    /**
     * 关闭所有定时
     */
    private void cancelTimer() {
        // Called from onPause, and from refreshReceiver when the home tab reports itself hidden.
        RxTimer.cancel();
    }

    /**
     * On any config change, opens the cargo report dialog route with theme 2 and the current page
     * name as source, but only while the tab is visible and the region recommend config is hit.
     */
    private ConfigChangeListener<Config> mConfigChangeListener = new ConfigChangeListener<Config>() {
        @Override
        public void onChange(Config item) {
            if (mTabVisible && RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend()) {
                IntentUtil.start(mOutterContext, "ymm://rn.cargomatch/cargoreportdialog?theme=2&source=" + callback.getPageName());
            }
        }
    };

    @Override
    public void onResume() {

    }

    @Override
    public void onGetResponse(boolean isSuccess, CargoesWithRecommendsResponse response) {
        if (isSuccess) {

            // The guide shows only when the gray switch is on, the view exists and needs showing,
            // the filter is not a nearby start or country-wide end, and BottomBarUtil accepts the
            // current starts and ends; in every other case a visible guide is closed.
            if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray() && mBottomSubscribeGuideView != null && mBottomSubscribeGuideView.needShow()) {
                boolean isShow = !mHelperAdapter.isNearByStarterOrCountryEnd() && BottomBarUtil.needShowSubscribeGuide(mHelperAdapter.getStarts(), mHelperAdapter.getEnds());
                if (isShow) {
                    mBottomSubscribeGuideView.show(mHelperAdapter.getStarts(), mHelperAdapter.getEnds());
                } else {
                    if (mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                        mBottomSubscribeGuideView.close();
                    }
                }
            } else if (mBottomSubscribeGuideView != null && mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                mBottomSubscribeGuideView.close();
            }

            // The banner loads only on the first empty list; once isInitSuccess is true, later
            // empty lists leave it alone, and the ad slot id depends on which app client is
            // running.
            if (response.isCargoListEmpty() && !mBanner.isInitSuccess()) {
                Ymmlog.i("EmptyAdBanner", "EmptyAdBanner first init");
                mBanner.emptyUpdateBanner(AppClientUtil.isYMMApp()? 28514: 28515);
            }

        }
    }

    @Override
    public void onGetRespWithStandardDS(boolean isSuccess, MBCargoStandardResponse response) {
        // The base strategy handles the standard response first, then the same guide and banner
        // rules as onGetResponse apply.
        super.onGetRespWithStandardDS(isSuccess, response);
        if (isSuccess) {
            if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray() && mBottomSubscribeGuideView != null && mBottomSubscribeGuideView.needShow()) {
                boolean isShow = !mHelperAdapter.isNearByStarterOrCountryEnd() && BottomBarUtil.needShowSubscribeGuide(mHelperAdapter.getStarts(), mHelperAdapter.getEnds());
                if (isShow) {
                    mBottomSubscribeGuideView.show(mHelperAdapter.getStarts(), mHelperAdapter.getEnds());
                } else {
                    if (mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                        mBottomSubscribeGuideView.close();
                    }
                }
            } else if (mBottomSubscribeGuideView != null && mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                mBottomSubscribeGuideView.close();
            }

            // Same first-load rule as onGetResponse, with emptiness decided by isListEmpty instead
            // of the response's own flag.
            if (isListEmpty(response) && !mBanner.isInitSuccess()) {
                Ymmlog.i("EmptyAdBanner", "EmptyAdBanner first init");
                mBanner.emptyUpdateBanner(AppClientUtil.isYMMApp()? 28514: 28515);
            }

        }
    }

    /**
     * Empty when the data, the cargo data, the cargo list, its first item or that item's body is
     * missing or empty. Only the first entry is checked, cast to StandardCargoList, so a first
     * item with an empty body counts as empty even if later entries hold cargo.
     */
    private boolean isListEmpty(MBCargoStandardResponse response) {
        return response.getData() == null ||
                response.getData().getCargoData() == null ||
                CollectionUtil.isEmpty(response.getData().getCargoData().getCargoList()) ||
                response.getData().getCargoData().getCargoList().get(0) == null ||
                CollectionUtil.isEmpty(((StandardCargoList) response.getData().getCargoData().getCargoList().get(0)).getBody());
    }

    /**
     * The message view is null unless the gray switch was on and the user was logged in at
     * onViewCreated, so this is false in that case too.
     */
    public boolean isShowBottomMsgGuideView() {
        return mBottomMsgGuideView != null && mBottomMsgGuideView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setFilterAdapter(FilterListener adapter) {
        mHelperAdapter = adapter;
    }

    @Override
    public void onStatusChange(boolean isTabShown, String pageName) {
        // Only the visibility is kept; the page name is not stored.
        mTabVisible = isTabShown;
    }


    @Override
    public void onTabClicked(String tabName) {

        // "surround_cargolist" tells the banner about the nearby tab and "cargolist" about the
        // city tab; other tab names are ignored.
        if ("surround_cargolist".equals(tabName)) {
            if (mBanner != null) {
                mBanner.onClickNearTab();
            }
        } else if ("cargolist".equals(tabName)) {
            if (mBanner != null) {
                mBanner.onClickCityTab();
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof DirectOrderPopRespEvent) {
            DirectOrderPopRespEvent directOrderPopRespEvent = (DirectOrderPopRespEvent) event;
            // Shows the direct-order view with the response carried by the event; the view comes
            // from onViewCreated, which must have run.
            mBottomDirectOrderView.show(directOrderPopRespEvent.resp, true);
        }  else if (event instanceof BottomDirectOrderViewCloseEvent) {
            // Hides the direct-order view, skipping the call when it is already GONE.
            if (mBottomDirectOrderView.getVisibility() != View.GONE)
                mBottomDirectOrderView.setVisibility(View.GONE);
        } else if (event instanceof ShowBottomSysNotiViewEvent) {
            showBottomSysNotiViewEvent();
        }   else if (event instanceof ShowBottomSubscribeGuideViewEvent) {
            showBottomSubscribeGuideViewEvent();
        } else if (event instanceof MainSearchAndAroundEvent) {
            Ymmlog.i("EmptyAdBanner", "onEvent:MainSearchAndAroundEvent");
            if (mBanner == null) return;
            // A banner that is ready gets the event now; otherwise the event is delivered from the
            // init callback once initialisation ends.
            if (mBanner.isInitSuccess()) {
                MainSearchAndAroundEvent mainSearchAndAroundEvent = (MainSearchAndAroundEvent) event;
                mBanner.changeEvent(mainSearchAndAroundEvent, mBanner);
            } else {
                // Banner 未初始化完成时，等初始化结束再分发事件
                mBanner.setInitCallback(new EmptyAdBanner.InitCallBack() {
                    @Override
                    public void isInitFinished() {
                        MainSearchAndAroundEvent mainSearchAndAroundEvent = (MainSearchAndAroundEvent) event;
                        mBanner.changeEvent(mainSearchAndAroundEvent, mBanner);
                    }
                });
            }


        }
    }

    /**
     * Shows the message view for the current page and hides the agreement guide in the same step.
     */
    private void showBottomSysNotiViewEvent() {
        //消息通知控件
        if(null != mBottomMsgGuideView){
            mBottomMsgGuideView.show(callback.getPageName());
        }
        //集合权益导流控件
        if (null != mBottomAgreementGuideView) {
            mBottomAgreementGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the message and agreement views; showing the subscribe guide itself is left to the
     * response handlers.
     */
    private void showBottomSubscribeGuideViewEvent() {
        if(null!=mBottomMsgGuideView){
            mBottomMsgGuideView.setVisibility(View.GONE);
        }
        //集合权益导流控件
        if (null != mBottomAgreementGuideView) {
            mBottomAgreementGuideView.setVisibility(View.GONE);
        }
    }


    @Override
    public void refreshReceiver(Context context, Intent intent) {
        // Only on the driver cargo tab: the timer starts, then is cancelled if the
        // "HomeTabVisible" extra is anything but 1. A missing extra defaults to 1 and keeps the
        // timer.
        if (fragment.isDriverCargoTab()) {
            startTimer();
            int isVisible = intent.getIntExtra("HomeTabVisible", 1);
            if(isVisible!=1){
                cancelTimer();
            }

        }
    }


    @Override
    public void onViewCreated(View view) {
        mBottomDirectOrderView = (BottomDirectOrderView) view.findViewById(R.id.view_direct_order);
        // callback must already be set here, since its page name goes to the direct-order view.
        mBottomDirectOrderView.setReferPageName(callback.getPageName());

        //订阅控件
        if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray() && ApiManager.getImpl(AccountService.class).isLogin(fragment.getContext())) {
            mBottomSubscribeGuideView = (BottomSubscribeGuideView) view.findViewById(R.id.view_subscribe_guide);
            //消息通知控件
            mBottomMsgGuideView = (MsgNotificationView) view.findViewById(R.id.view_msg_guide);
        }

        //Banner布局
        mBanner = (EmptyAdBanner) view.findViewById(R.id.empty_banner);

        //司机新手引导权益
        if (NewUserGuideUtil.isShowNewDriverGuider() && fragment.getActivity() != null) {
            ApiManager.getImpl(DialogManagerService.class)
                    .register(new NewUserFirstActionDialogInfo(fragment.getActivity()));
        }
    }


    private void startTimer() {
    }

    @Override
    public void onStart() {
        // The key and listener must match those passed to unregister in onDestroy.
        CMConfigManager.getInstance().registerConfigChangeListener(48000, mConfigChangeListener);

        if (fragment.isDriverCargoTab()) {
            startTimer();
        }
    }

    @Override
    public void onPause() {
        cancelTimer();
    }

    @Override
    public void onDestroy() {

        CMConfigManager.getInstance().unregisterConfigChangeListener(48000, mConfigChangeListener);
    }


    public void restoreHiddenView() {
        // Each call restores only views that hideAndRecordState tagged with the same flag 0.
        restoreHiddenView(mBottomAgreementGuideView, 0);
        restoreHiddenView(mBottomSubscribeGuideView, 0);
        restoreHiddenView(mBottomMsgGuideView, 0);
    }

    public void hideAndRecordState() {
        // Hides each visible view and tags it 0, so a later restoreHiddenView shows exactly these;
        // views already hidden stay untouched and untagged.
        hideAndRecordState(mBottomAgreementGuideView, 0);
        hideAndRecordState(mBottomSubscribeGuideView, 0);
        hideAndRecordState(mBottomMsgGuideView, 0);
    }

    /**
     * Views whose tag is not an Integer are left as they are. The tag is cleared on restore, so a
     * later restore does not show the view again.
     */
    private void restoreHiddenView(View view, int stateFlag) {
        if (view == null) {
            return;
        }
        if (view.getTag() instanceof Integer) {
            int tab = (int) view.getTag();
            // A view tagged 0 by hideAndRecordState comes back when restored with flag 0.
            if (tab == stateFlag) {
                view.setVisibility(View.VISIBLE);
                view.setTag(null);
            }
        }
    }

    private void hideAndRecordState(View view, int stateFlag) {
        if (view == null) {
            return;
        }
        // The flag is stored in the view's own tag, so it replaces any other tag these views
        // carried.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.setTag(stateFlag);
        }
    }


    public void onScrollStateChanged(int newState) {
        // Only state 1 acts: a visible message view closes and a visible agreement guide is folded
        // through BottomAgreementGuideNativeView for the current page; other states do nothing.
        switch (newState) {
            case 1: // 拖动中
                if (mBottomMsgGuideView != null && mBottomMsgGuideView.getVisibility() == View.VISIBLE) {
                    mBottomMsgGuideView.close();
                }
                if (mBottomAgreementGuideView != null && mBottomAgreementGuideView.getVisibility() == View.VISIBLE) {
                    BottomAgreementGuideNativeView.foldBar(callback.getPageName());
                }
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Source of the page name used for routes, the direct-order view, the message view and folding
     * the agreement bar.
     */
    public interface Callback {
        String getPageName();
    }


}
