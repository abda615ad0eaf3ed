/*
 * Subscription cargo list screen on top of ViewGoodsActivity. createFragment supplies a
 * DriverViewGoodsFragment, and the activity adds an optional bottom notification guide view.
 * Registrations follow the lifecycle in pairs: CargoRecommendUtil from onStart to onStop, and
 * EventBus from onResume to onPause, so bus events arrive only while the page is in the
 * foreground. A sticky refresh event reloads the list, and a guide-close event shows the
 * notification guide when notifications are off.
 */
package com.mb.cargomatch.biz.search.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCargoListRefreshEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.CargoRecommendUtil;
import com.mb.cargomatch.common.cargo.list.widget.MsgNotificationView;
import com.mb.cargomatch.common.list.list.ViewGoodsActivity;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.SubscribeListSubscribeGuideCloseEvent;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverViewGoodsActivity extends ViewGoodsActivity {

    @Nullable
    private MsgNotificationView mBottomMsgGuideView;


    /**
     * All four lists must be non-null, since any non-ArrayList is copied into a new ArrayList. The
     * truck lengths go in as a Parcelable list under tLengths.
     */
    public static Intent buildIntent(Context context, List<Integer> starts, List<Integer> ends,
                                     List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, SubscribeId subscribeId, int loadStyle) {
        Intent intent = new Intent(context, DriverViewGoodsActivity.class);
        intent.putIntegerArrayListExtra("starts", starts instanceof ArrayList ? (ArrayList) starts : new ArrayList(starts));
        intent.putIntegerArrayListExtra("ends", ends instanceof ArrayList ? (ArrayList) ends : new ArrayList(ends));
        intent.putIntegerArrayListExtra("tTypes", truckTypes instanceof ArrayList ? (ArrayList) truckTypes : new ArrayList(truckTypes));
        intent.putParcelableArrayListExtra("tLengths", truckLengths instanceof ArrayList ? (ArrayList) truckLengths : new ArrayList(truckLengths));
        intent.putExtra("tLoadStyle", loadStyle);
        intent.putExtra("subId", subscribeId);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();

        CargoRecommendUtil.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering in onResume with a sticky subscriber means a refresh event posted while the
        // page was paused is delivered when the page comes back.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshEvent(SubscribeCargoListRefreshEvent event) {
        // The stored sticky instance is removed after delivery, so the same refresh does not fire
        // again on the next resume.
        SubscribeCargoListRefreshEvent stickyEvent = EventBus.getDefault().getStickyEvent(SubscribeCargoListRefreshEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

        // fragment is the base class's field and may still be null if the event arrives before the
        // fragment is created.
        if (fragment != null) {
            fragment.refreshList();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof SubscribeListSubscribeGuideCloseEvent) {
            //当关闭引导开启权限显示时
            NotificationManagerCompat notification = NotificationManagerCompat.from(this);
            // The guide shows only when system notifications are off and the view was bound in
            // onCreate.
            if (!notification.areNotificationsEnabled() && mBottomMsgGuideView != null) {
                mBottomMsgGuideView.show("subscribe_cargolist");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        CargoRecommendUtil.getInstance().unRegister(this);
    }

    /**
     * The guide view is looked up only when the gray config is on and the user is logged in.
     * Otherwise mBottomMsgGuideView stays null and every guide branch in this class is skipped.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray()) {
            if (ApiManager.getImpl(AccountService.class).isLogin(this)) {
                mBottomMsgGuideView = findViewById(R.id.view_msg_guide);
            }
        }
    }

    @Override
    protected ViewGoodsFragment createFragment() {
        // The show-guide flag comes from the activity's intent, false when absent. mPageSource is
        // the base activity's field.
        DriverViewGoodsFragment fragment = DriverViewGoodsFragment.newInstance("subscribe_cargolist",
                null, getIntent().getBooleanExtra(DriverViewGoodsFragment.EXTRA_SHOW_GUIDE, false), mPageSource);
        // The listener reads mBottomMsgGuideView when scrolling happens, not when it is created,
        // so it works even if the view is bound after this call.
        fragment.addOnScrollQuoteEnterListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom guide is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mBottomMsgGuideView != null && mBottomMsgGuideView.getVisibility() == View.VISIBLE) {
                        mBottomMsgGuideView.setVisibility(View.GONE);
                    }
                }
            }
        });
        fragment.setNoMoreMsg("没有更多了");
        return fragment;
    }


}
