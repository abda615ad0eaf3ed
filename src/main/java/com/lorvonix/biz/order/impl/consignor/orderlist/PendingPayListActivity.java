/*
 * Shows the consignor's pending-payment order list on top of MvpBaseListActivity, which runs the
 * lifecycle and calls the factory hooks here to get a PendingPayPresenter and a
 * PendedPayListAdapter. A page view is logged when view data is set up, and a back tap is logged
 * when the screen is destroyed. A one-time guide overlay appears the first time content is shown
 * while a "pay_pending" preference flag is set. Coming back from another screen can make the
 * presenter refresh the list.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvpBase.BasePresenter;
import com.lorvonix.biz.order.impl.common.mvpBase.IListViewPrctl;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseListActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.orderlist.adapter.PendedPayListAdapter;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.PendingPayPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class PendingPayListActivity extends MvpBaseListActivity<PendingPayPresenter> implements IListViewPrctl {

    /**
     * Builds a plain launch intent with no extras, and the caller decides how to start it.
     */
    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(204826);
        Intent intent = new Intent(context, PendingPayListActivity.class);
        AppMethodBeat.o(204826);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(204827);
        // Runs before super.onCreate, so its styling is already in effect when the base class
        // builds its views.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        AppMethodBeat.o(204827);
    }

    @Override
    public PendingPayPresenter createPresenter() {
        AppMethodBeat.i(204828);
        // The presenter gets this activity, which implements IListViewPrctl, as its view.
        PendingPayPresenter pendingPayPresenter = new PendingPayPresenter(this);
        AppMethodBeat.o(204828);
        return pendingPayPresenter;
    }

    @Override
    public RecyclerViewAdapter createAdapter() {
        AppMethodBeat.i(204829);
        final PendedPayListAdapter mAdapter = new PendedPayListAdapter(this);
        AppMethodBeat.o(204829);
        return mAdapter;
    }

    @Override
    public void initViewData() {
        AppMethodBeat.i(204830);
        super.initViewData();
        YmmLogger.commonLog()
                .page("pending_pay")
                .elementPageView().view().enqueue();
        AppMethodBeat.o(204830);
    }

    @Override
    public String getTitleString() {
        return "待支付";
    }


    @Override
    public void showContentView() {
        AppMethodBeat.i(204831);
        super.showContentView();
        // The flag is read and then cleared with a synchronous commit before the guide is shown.
        // The guide therefore appears at most once each time the flag is set to true. When the
        // flag is absent or false, nothing happens.
        final SharedPreferences sp = getSharedPreferences("pay_pending", Context.MODE_PRIVATE);
        boolean enter = sp.getBoolean("isEnter", false);
        if (enter) {
            sp.edit().putBoolean("isEnter", false).commit();
            showGuide();
        }
        AppMethodBeat.o(204831);
    }

    private void showGuide() {
        AppMethodBeat.i(204832);
        // The guide goes into the decor view's content frame, so it covers the list. Inflating
        // with attachToRoot false still takes the layout params from the parent.
        final ViewGroup parent = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        final View guideView = LayoutInflater.from(this).inflate(R.layout.pending_pay_guide_layout, parent, false);
        parent.addView(guideView);
        // Tapping anywhere on the guide hides it and detaches it. This is the only way the guide
        // is removed.
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(204825);
                guideView.setVisibility(View.GONE);
                parent.removeView(guideView);
                AppMethodBeat.o(204825);
            }
        });
        AppMethodBeat.o(204832);
    }

    @Override
    public void notifyLoadFinish() {
        AppMethodBeat.i(204833);
        // Calls the base showContentView directly and skips this class's override, so a finished
        // load never checks the preference or shows the guide.
        super.showContentView();
        AppMethodBeat.o(204833);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(204834);
        super.onDestroy();
        YmmLogger.commonLog()
                .page("pending_pay")
                .elementId("back_click")
                .tap()
                .enqueue();
        AppMethodBeat.o(204834);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(204835);
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh runs when the request code is 0x88 or when the result is RESULT_OK. For example,
        // requestCode 5 with RESULT_OK refreshes, and 0x88 with RESULT_CANCELED also refreshes.
        if (requestCode == 0x88 || resultCode == Activity.RESULT_OK) {
            mPresenter.refresh();
        }
        AppMethodBeat.o(204835);
    }

}
