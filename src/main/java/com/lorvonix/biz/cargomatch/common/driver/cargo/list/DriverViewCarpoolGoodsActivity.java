/*
 * Opens a driver-facing carpool cargo list. Static builders pack region codes, and optionally
 * truck types, truck length options and a subscription id, into the launch Intent under fixed
 * keys. The screen hosts a DriverViewGoodsFragment made in createFragment and a presenter built by
 * the parent's createPresenter. While started, it shows a truck-stick pop for "subscribeList" and
 * stays registered with CargoRecommendUtil. While resumed, it listens on the default EventBus for
 * sticky list-refresh events, which make the fragment reload.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCargoListRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsCarpoolActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverViewCarpoolGoodsActivity extends ViewGoodsCarpoolActivity {

    public static Intent buildIntent(Context context, List<Integer> startCodes, List<Integer> endCodes) {
        AppMethodBeat.i(233778);
        Intent intent = new Intent(context, DriverViewCarpoolGoodsActivity.class);
        // An ArrayList is stored as is; any other List is first copied into a new ArrayList,
        // because the extra needs that type. Callers must pass non-null lists: null fails the
        // instanceof test and the copy constructor then throws NullPointerException.
        intent.putIntegerArrayListExtra("starts", startCodes instanceof ArrayList ? (ArrayList) startCodes : new ArrayList<>(startCodes));
        intent.putIntegerArrayListExtra("ends", endCodes instanceof ArrayList ? (ArrayList) endCodes : new ArrayList<>(endCodes));
        AppMethodBeat.o(233778);
        return intent;
    }


    /**
     * Uses the same "starts" and "ends" keys as the two-list builder, plus "tTypes" for truck type
     * codes and "tLengths" for TruckLengthOpt values, which go in as a Parcelable list. All four
     * lists must be non-null.
     */
    public static Intent buildIntent(Context context, List<Integer> startCodes, List<Integer> endCodes, List<Integer> truckTypes, List<TruckLengthOpt> truckLengthOpts) {
        AppMethodBeat.i(233779);
        Intent intent = new Intent(context, DriverViewCarpoolGoodsActivity.class);
        intent.putIntegerArrayListExtra("starts", startCodes instanceof ArrayList ? (ArrayList) startCodes : new ArrayList<>(startCodes));
        intent.putIntegerArrayListExtra("ends", endCodes instanceof ArrayList ? (ArrayList) endCodes : new ArrayList<>(endCodes));
        intent.putIntegerArrayListExtra("tTypes", truckTypes instanceof ArrayList ? (ArrayList) truckTypes : new ArrayList<>(truckTypes));
        intent.putParcelableArrayListExtra("tLengths", truckLengthOpts instanceof ArrayList ? (ArrayList) truckLengthOpts : new ArrayList<>(truckLengthOpts));
        AppMethodBeat.o(233779);
        return intent;
    }

    /**
     * 在上面的构建基础上附带订阅 ID
     */
    public static Intent buildIntent(Context context, List<Integer> startCodes, List<Integer> endCodes, List<Integer> truckTypes, List<TruckLengthOpt> truckLengthOpts,
                                     SubscribeId subscribeId) {
        AppMethodBeat.i(233780);
        // Delegates, so the four list extras stay identical to the four-list overload and only
        // "subId" is added on top.
        Intent intent = buildIntent(context, startCodes, endCodes, truckTypes, truckLengthOpts);
        intent.putExtra("subId", subscribeId);
        AppMethodBeat.o(233780);
        return intent;
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(233781);
        super.onStart();
        // Runs on every start, not only on creation, so the pop check repeats each time the screen
        // comes back to the foreground. It is paired with unRegister in onStop.
        TruckStickPopManager.getInstance().showTruckStickPop(this, "subscribeList");
        CargoRecommendUtil.getInstance().register(this);
        AppMethodBeat.o(233781);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(233782);
        super.onResume();
        // Registration lasts only while resumed and is undone in onPause. A sticky refresh event
        // posted while paused is delivered when this call registers again.
        EventBus.getDefault().register(this);
        AppMethodBeat.o(233782);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshEvent(SubscribeCargoListRefreshEvent event) {
        AppMethodBeat.i(233783);
        // The stored sticky copy is removed so the same event is not replayed on the next register
        // in onResume, which would reload the list on every resume.
        SubscribeCargoListRefreshEvent stickyEvent = EventBus.getDefault().getStickyEvent(SubscribeCargoListRefreshEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        // Delivery can happen as soon as registration runs, so the parent's fragment field is
        // checked. The event is consumed either way.
        if (fragment != null) {
            fragment.refreshList();
        }
        AppMethodBeat.o(233783);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(233784);
        super.onPause();
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(233784);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(233785);
        super.onStop();
        CargoRecommendUtil.getInstance().unRegister(this);
        AppMethodBeat.o(233785);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(233786);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(233786);
    }

    @Override
    protected void onCreateContinue(Bundle savedInstanceState, Intent intent) {
        AppMethodBeat.i(233787);
        super.onCreateContinue(savedInstanceState, intent);
        AppMethodBeat.o(233787);
    }

    @Override
    protected ViewGoodsFragment createFragment() {
        AppMethodBeat.i(233788);
        // Uses the two-argument factory, so showGuide is false and the first-item guide is not
        // shown on this screen. The string becomes the fragment's GOODS_LIST_PAGE_NAME argument.
        DriverViewGoodsFragment driverViewGoodsActivity = DriverViewGoodsFragment.newInstance("ltl_contractor_goods_list", null);
        // The listener is only stored here. The fragment adds it to its RecyclerView in
        // initListView, so it must be set before the fragment builds its list.
        driverViewGoodsActivity.addOnScrollQuoteEnterListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(233777);
                super.onScrollStateChanged(recyclerView, newState);
                AppMethodBeat.o(233777);
            }
        });
        AppMethodBeat.o(233788);
        return driverViewGoodsActivity;
    }

    @Override
    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view, List<Integer> starts, List<Integer> ends, boolean isMatching, SubscribeId subId) {
        AppMethodBeat.i(233789);
        // The parent builds the presenter from the launch values. Only a ViewGoodsPresenter gets
        // the data-change listener; other Presenter types are returned untouched.
        ViewGoodsContract.Presenter presenter = super.createPresenter(view, starts, ends, isMatching, subId);
        if (presenter instanceof ViewGoodsPresenter) {
            ((ViewGoodsPresenter) presenter).setDataChangeListener(new ViewGoodsPresenter.DataChageListener() {
                @Override
                public void onDataChanged(ViewGoodsPresenter.ObservedData result) {

                }
            });
        }
        AppMethodBeat.o(233789);
        return presenter;
    }


}
