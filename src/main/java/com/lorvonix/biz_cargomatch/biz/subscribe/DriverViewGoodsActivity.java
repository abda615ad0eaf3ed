/*
 * Shows the driver's subscribed-cargo list on top of ViewGoodsActivity, using a driver-specific
 * fragment. The buildIntent overloads pack start and end lists, and optionally truck types, truck
 * lengths, load style and a subscribe id, under fixed extra keys. Registration is paired with the
 * lifecycle: the truck-stick popup and the CargoRecommendUtil registration happen in onStart, with
 * unregistration in onStop. EventBus registration happens in onResume, with unregistration in
 * onPause, so event handlers run only while the activity is resumed. A sticky refresh event
 * reloads the list. A guide-close event can reveal a bottom notification guide, which the first
 * list drag hides again.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.SubscribeListSubscribeGuideCloseEvent;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCargoListRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.DriverViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverViewGoodsActivity extends ViewGoodsActivity {
    /**
     * Stays null unless the onCreate check passes, so every use below is null-guarded.
     */
    private MsgNotificationView mBottomMsgGuideView;

    public static Intent buildIntent(Context context, List<Integer> starts,
                                     List<Integer> ends) {
        Intent intent = new Intent(context, DriverViewGoodsActivity.class);
        // An ArrayList is passed through as is, and any other List is copied into one; a null list
        // throws, because the copy constructor is reached.
        intent.putIntegerArrayListExtra("starts", starts instanceof ArrayList ? (ArrayList<Integer>) starts : new ArrayList<>(starts));
        intent.putIntegerArrayListExtra("ends", ends instanceof ArrayList ? (ArrayList<Integer>) ends : new ArrayList<>(ends));
        return intent;
    }

    /**
     * Adds truck types under "tTypes", Parcelable truck lengths under "tLengths" and the load
     * style under "tLoadStyle", alongside the same start and end extras.
     */
    public static Intent buildIntent(Context context, List<Integer> starts,
                                     List<Integer> ends, List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, int truckLoadStyle) {
        Intent intent = new Intent(context, DriverViewGoodsActivity.class);
        intent.putIntegerArrayListExtra("starts", starts instanceof ArrayList ? (ArrayList<Integer>) starts : new ArrayList<>(starts));
        intent.putIntegerArrayListExtra("ends", ends instanceof ArrayList ? (ArrayList<Integer>) ends : new ArrayList<>(ends));
        intent.putIntegerArrayListExtra("tTypes", truckTypes instanceof ArrayList ? (ArrayList<Integer>) truckTypes : new ArrayList<>(truckTypes));
        intent.putParcelableArrayListExtra("tLengths", truckLengths instanceof ArrayList ? (ArrayList<TruckLengthOpt>) truckLengths : new ArrayList<>(truckLengths));
        intent.putExtra("tLoadStyle", truckLoadStyle);
        return intent;
    }

    public static Intent buildIntent(Context context, List<Integer> starts,
                                     List<Integer> ends, List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, SubscribeId subscribeId, int truckLoadStyle) {
        // Reuses the six-argument overload, so the only extra added here is "subId".
        Intent intent = buildIntent(context, starts, ends, truckTypes, truckLengths, truckLoadStyle);
        intent.putExtra("subId", subscribeId);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the truck-stick popup for this list each time the activity becomes visible.
        TruckStickPopManager.getInstance().showTruckStickPop(this, "subscribeList");
        CargoRecommendUtil.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the two calls paired; greenrobot
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    // 接收订阅货源列表刷新事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshEvent(SubscribeCargoListRefreshEvent event) {
        // Because the subscription is sticky, an event posted while the activity was paused is
        // delivered on the next onResume registration. Removing it afterwards stops the same event
        // from refreshing the list again on every later resume.
        SubscribeCargoListRefreshEvent stickyEvent = EventBus.getDefault().getStickyEvent(SubscribeCargoListRefreshEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        // The fragment field may not exist yet when a sticky event arrives, so the refresh is
        // skipped in that case.
        if (fragment != null) {
            fragment.refreshList();
        }
    }

    /**
     * This subscription is not sticky, so a guide-close event posted while the activity is paused
     * is lost.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof SubscribeListSubscribeGuideCloseEvent) {
            // The bottom guide is offered only when app notifications are disabled for the app and
            // the guide view was set up in onCreate.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                if (mBottomMsgGuideView != null) {
                    mBottomMsgGuideView.show("subscribe_cargolist");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends event delivery while the activity is not in the foreground, matching the onResume
        // registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the CargoRecommendUtil registration made in onStart.
        CargoRecommendUtil.getInstance().unRegister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup runs after super.onCreate. It runs only when the gray flag is on and the user
        // is logged in; otherwise the guide stays null and is never shown.
        if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray() && ApiManager.getImpl(AccountService.class).isLogin(this)) {
            mBottomMsgGuideView = (MsgNotificationView) findViewById(R.id.view_msg_guide);
        }
    }

    @Override
    protected ViewGoodsFragment createFragment() {
        // 司机端订阅逻辑 采用独立fragment
        DriverViewGoodsFragment fragment = DriverViewGoodsFragment.newInstance("subscribe_cargolist", null,
                getIntent().getBooleanExtra("extra_show_guide", false));
        // The listener is attached before the fragment is returned, so it is in place for the
        // list's scroll events.
        fragment.addOnScrollQuoteEnterListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag hides the guide; idle and settling states leave it
                // unchanged, and a guide that is already hidden is not touched.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mBottomMsgGuideView != null && mBottomMsgGuideView.getVisibility() == View.VISIBLE) {
                        mBottomMsgGuideView.setVisibility(View.GONE);
                    }
                }
            }
        });
        return fragment;
    }

    @Override
    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View fragment, List<Integer> starts, List<Integer> ends, boolean refreshData, SubscribeId subscribeId) {
        // Builds the presenter through the base class; the data-change listener is attached only
        // when the result is a ViewGoodsPresenter.
        ViewGoodsContract.Presenter presenter = super.createPresenter(fragment, starts, ends, refreshData, subscribeId);
        if (presenter instanceof ViewGoodsPresenter) {
            ((ViewGoodsPresenter) presenter).setDataChangeListener(new ViewGoodsPresenter.DataChageListener() {
                @Override
                public void onDataChanged(ViewGoodsPresenter.ObservedData data) {

                }
            });
        }
        return presenter;
    }
}
