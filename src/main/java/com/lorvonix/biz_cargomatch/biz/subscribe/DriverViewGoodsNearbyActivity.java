/*
 * Driver-side screen for the nearby and subscribed cargo list, built on the shared nearby-goods
 * activity. Callers get a launch Intent from one of the buildIntent overloads, and the base
 * activity reads those extras and calls back into createFragment and createPresenter. The
 * presenter returned by createPresenter is kept here so that refresh events can ask it for fresh
 * data. The lifecycle hooks come in pairs: the config listener spans onCreate to onDestroy, the
 * recommend registration spans onStart to onStop, and the EventBus registration spans onResume to
 * onPause, so events arrive only while the page is in the foreground. A bottom notification guide
 * is shown when a guide-close event arrives with notifications off, and it is hidden once the list
 * is dragged.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.SubscribeListSubscribeGuideCloseEvent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCargoListRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoPriorityHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.DriverViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsNearByActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every method below is bracketed by AppMethodBeat.i/o calls with matching ids, which are the
 * Matrix trace markers for method entry and exit.
 */
public class DriverViewGoodsNearbyActivity extends ViewGoodsNearByActivity {


    /**
     * Bound only in onCreate, and only when the gray config is on and the user is logged in;
     * otherwise it stays null, which is why each use checks for null first.
     */
    private MsgNotificationView mBottomMsgGuideView;

    /**
     * Holds whatever createPresenter returned and stays null until that override runs; refresh
     * paths check it and call requestData only when it is a ViewGoodsPresenter.
     */
    private ViewGoodsContract.Presenter mPresenter;

    /**
     * Single-route variant that writes only the "start", "end" and "aroundStart" extras, with no
     * truck type, length, subscription or load-style filters.
     */
    public static Intent buildIntent(Context context, int start, int end, boolean aroundStart) {
        AppMethodBeat.i(218623);
        Intent intent = new Intent(context, DriverViewGoodsNearbyActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("aroundStart", aroundStart);
        AppMethodBeat.o(218623);
        return intent;
    }

    public static Intent buildIntent(Context context, int start, int end, List<Integer> tTypes, List<TruckLengthOpt> tLengths, boolean aroundStart) {
        AppMethodBeat.i(218624);
        Intent intent = new Intent(context, DriverViewGoodsNearbyActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        // Intent list extras need an ArrayList, so other List types are copied and an ArrayList is
        // passed as is; a null list fails the instanceof test and then throws a
        // NullPointerException in the copy constructor, so callers must pass non-null lists.
        intent.putIntegerArrayListExtra("tTypes", tTypes instanceof ArrayList ? (ArrayList<Integer>) tTypes : new ArrayList<>(tTypes));
        intent.putParcelableArrayListExtra("tLengths", tLengths instanceof ArrayList ? (ArrayList<TruckLengthOpt>) tLengths : new ArrayList<>(tLengths));
        intent.putExtra("aroundStart", aroundStart);
        AppMethodBeat.o(218624);
        return intent;
    }

    /**
     * Builds on the filtered overload and adds only the "subId" and "tLoadStyle" extras, so the
     * two cannot drift apart in the keys they share.
     */
    public static Intent buildIntent(Context context, int start, int end, List<Integer> tTypes, List<TruckLengthOpt> tLengths, boolean aroundStart, SubscribeId subId, int tLoadStyle) {
        AppMethodBeat.i(218625);
        Intent intent = buildIntent(context, start, end, tTypes, tLengths, aroundStart);
        intent.putExtra("subId", subId);
        intent.putExtra("tLoadStyle", tLoadStyle);
        AppMethodBeat.o(218625);
        return intent;
    }

    /**
     * Multi-route variant: it writes "starts" and "ends" lists in place of the single
     * "start"/"end" ints and sets the other extras itself instead of delegating.
     */
    public static Intent buildIntent(Context context, List<Integer> starts, List<Integer> ends, List<Integer> tTypes, List<TruckLengthOpt> tLengths, boolean aroundStart, SubscribeId subId, int tLoadStyle) {
        AppMethodBeat.i(218626);
        Intent intent = new Intent(context, DriverViewGoodsNearbyActivity.class);
        intent.putExtra("starts", starts instanceof ArrayList ? (ArrayList<Integer>) starts : new ArrayList<>(starts));
        intent.putIntegerArrayListExtra("ends", ends instanceof ArrayList ? (ArrayList<Integer>) ends : new ArrayList<>(ends));
        intent.putIntegerArrayListExtra("tTypes", tTypes instanceof ArrayList ? (ArrayList<Integer>) tTypes : new ArrayList<>(tTypes));
        intent.putParcelableArrayListExtra("tLengths", tLengths instanceof ArrayList ? (ArrayList<TruckLengthOpt>) tLengths : new ArrayList<>(tLengths));
        intent.putExtra("aroundStart", aroundStart);
        intent.putExtra("subId", subId);
        intent.putExtra("tLoadStyle", tLoadStyle);
        AppMethodBeat.o(218626);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppMethodBeat.i(218627);
        super.onCreate(savedInstanceState);
        // Sends the subscribe-line-click broadcast each time this activity is created, including
        // when it is recreated.
        sendSubscribeLinesClickBroadcast();
        // The same listener instance and key are used in onDestroy to unregister, so the field
        // must not be reassigned between the two calls.
        CMConfigManager.getInstance().registerConfigChangeListener(48000, mConfigChangeListener);
        // Both the gray switch and the login state must hold; if either fails, the guide view is
        // never looked up and every later show or hide is skipped.
        if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray()
                && ApiManager.getImpl(AccountService.class).isLogin(this)) {
            mBottomMsgGuideView = findViewById(R.id.view_msg_guide);
        }
        AppMethodBeat.o(218627);
    }


    /**
     * Receives any BaseEvent, but acts only on the subscribe-guide close event. It is delivered
     * only between onResume and onPause, while this activity is registered.
     */
    @Subscribe(sticky = false,threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        AppMethodBeat.i(218628);
        if (baseEvent instanceof SubscribeListSubscribeGuideCloseEvent) {
            Ymmlog.i("FloatSubscribeStatusChangeView-SubscribeListSubscribeGuideCloseEvent",
                    "SubscribeListSubscribeGuideCloseEvent" +
                            !NotificationManagerCompat.from(this).areNotificationsEnabled());
            // The guide is shown only when the app's notifications are disabled, because its
            // purpose is to prompt the user to turn them on.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                if (null != mBottomMsgGuideView) {
                    mBottomMsgGuideView.show(PAGE_NAME);
                }
            }
        }
        AppMethodBeat.o(218628);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(218629);
        super.onStart();
        TruckStickPopManager.getInstance().showTruckStickPop(this, "subscribeList");
        CargoRecommendUtil.getInstance().register(this);
        // Runs on every onStart and on every config change, so the region dialog can open more
        // than once per activity instance.
        tryShowRegionGuide();
        AppMethodBeat.o(218629);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(218630);
        super.onResume();
        // Registering here makes EventBus immediately deliver any pending sticky
        // SubscribeCargoListRefreshEvent to onSubscribeRefreshEvent.
        EventBus.getDefault().register(this);
        // The flag is a static shared across pages, so the first instance to resume clears it
        // before refreshing, and later resumes do not refresh again until something sets it back
        // to true.
        if (CargoPriorityHolder.NEED_RRSFRESH) {
            CargoPriorityHolder.NEED_RRSFRESH = false;
            if (mPresenter != null && mPresenter instanceof ViewGoodsPresenter) {
                ((ViewGoodsPresenter) mPresenter).requestData(true);
            }
        }
        AppMethodBeat.o(218630);
    }

    /**
     * When the region-recommend config hits, opens the cargo report dialog route with theme=2 and
     * the page name as source after a 500 ms delay. new Handler() binds to the Looper of the
     * calling thread.
     */
    private void tryShowRegionGuide() {
        AppMethodBeat.i(218631);
        if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(218620);
                    IntentUtil.start(DriverViewGoodsNearbyActivity.this,
                            "ymm://rn.cargomatch/cargoreportdialog?theme=2&source=" + PAGE_NAME);
                    AppMethodBeat.o(218620);
                }
            },500);
        }
        AppMethodBeat.o(218631);
    }

    /**
     * Sticky events stay cached after delivery, so the cached one is removed here; otherwise each
     * onResume re-registration would deliver it again and cause another forced refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshEvent(SubscribeCargoListRefreshEvent event) {
        AppMethodBeat.i(218632);
        SubscribeCargoListRefreshEvent eventSticky = EventBus.getDefault().getStickyEvent(SubscribeCargoListRefreshEvent.class);
        if (eventSticky != null) {
            EventBus.getDefault().removeStickyEvent(eventSticky);
        }
        if (mPresenter != null && mPresenter instanceof ViewGoodsPresenter) {
            ((ViewGoodsPresenter) mPresenter).requestData(true);
        }
        AppMethodBeat.o(218632);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(218633);
        super.onPause();
        // Paired with the register call in onResume, so no events reach this activity while it is
        // paused.
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(218633);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(218634);
        super.onStop();
        // Paired with the register call in onStart.
        CargoRecommendUtil.getInstance().unRegister(this);
        AppMethodBeat.o(218634);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(218635);
        super.onDestroy();
        // Uses the same key and instance that were registered in onCreate.
        CMConfigManager.getInstance().unregisterConfigChangeListener(48000, mConfigChangeListener);
        AppMethodBeat.o(218635);
    }

    /**
     * The field initializer runs during construction, before onCreate, so the listener exists when
     * onCreate registers it.
     */
    private ConfigChangeListener<Config> mConfigChangeListener = new ConfigChangeListener<Config>() {
        @Override
        public void onChange(Config config) {
            AppMethodBeat.i(218619);
            tryShowRegionGuide();
            AppMethodBeat.o(218619);
        }
    };

    /**
     * Passes the "extra_show_guide" launch flag to the fragment, defaulting to false when the
     * extra is absent. It also attaches a scroll listener that hides the bottom guide.
     */
    @Override
    protected ViewGoodsFragment createFragment(String parentPageCode, String extraJson) {
        AppMethodBeat.i(218636);
        DriverViewGoodsFragment fragment = DriverViewGoodsFragment.newInstance(parentPageCode, extraJson,
                getIntent().getBooleanExtra("extra_show_guide",false));
        fragment.addOnScrollQuoteEnterListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(218621);
                super.onScrollStateChanged(recyclerView, newState);
                // The guide hides only when the user starts dragging; fling settling and idle
                // states leave it as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (null != mBottomMsgGuideView && mBottomMsgGuideView.getVisibility() == View.VISIBLE) {
                        mBottomMsgGuideView.setVisibility(View.GONE);
                    }
                }
                AppMethodBeat.o(218621);
            }
        });
        AppMethodBeat.o(218636);
        return fragment;
    }

    @Override
    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view, List<Integer> starts,
                                                                List<Integer> ends, boolean aroundStart, SubscribeId subId) {
        AppMethodBeat.i(218637);
        // Keeps the base presenter for later refreshes and attaches a data-change listener that
        // ignores every update.
        mPresenter = super.createPresenter(view, starts, ends, aroundStart, subId);
        if (mPresenter instanceof ViewGoodsPresenter) {
            ((ViewGoodsPresenter) mPresenter).setDataChangeListener(new ViewGoodsPresenter.DataChageListener() {
                @Override
                public void onDataChanged(ViewGoodsPresenter.ObservedData data) {
                }
            });
        }
        AppMethodBeat.o(218637);
        return mPresenter;
    }

    /**
     * Behaves exactly as the base implementation apart from the trace markers.
     */
    @Override
    protected void onClickNearTab() {
        AppMethodBeat.i(218638);
        super.onClickNearTab();
        AppMethodBeat.o(218638);
    }

    /**
     * Behaves exactly as the base implementation apart from the trace markers.
     */
    @Override
    protected void onClickCityTab() {
        AppMethodBeat.i(218639);
        super.onClickCityTab();
        AppMethodBeat.o(218639);
    }

    /**
     * Announces a subscribe-line click as the in-process action
     * "com.lorvonix.action.subscribe_line_click", with no extras.
     */
    private void sendSubscribeLinesClickBroadcast() {
        AppMethodBeat.i(218640);
        Intent intent = new Intent("com.lorvonix.action.subscribe_line_click");
        // The LocalBroadcastManager is obtained from the context returned by
        // PluginCargoContextUtil, not from this activity. The broadcast reaches only receivers
        // registered in the same process.
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
        AppMethodBeat.o(218640);
    }
}
