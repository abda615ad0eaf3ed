/*
 * A list tab fragment for pending-payment orders: PendedPayListAdapter renders the rows, and
 * PendingPayPresenter is built from the hosting Activity with a source read from the fragment
 * arguments. A TrackerPageView created in onCreate reports page views from the visibility hint and
 * from onResume and onPause. A SubListListener parent is asked to refresh when the tab becomes
 * visible, on every loadData after the first, and when an activity result with request code 1010
 * arrives. Load completion ends the loading state of mMoreAdapterDecorator.
 */
package com.lorvonix.biz.order.impl.common.tab.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mb.framework.MBModule;
import com.lorvonix.biz.order.impl.common.mvpBase.IListViewPrctl;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseListFragment;
import com.lorvonix.biz.order.impl.common.tab.common.TrackerPageView;
import com.lorvonix.biz.order.impl.common.tab.model.SubListListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.adapter.PendedPayListAdapter;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.PendingPayPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

public class PendingPayfragment extends MvpBaseListFragment implements IListViewPrctl, IPage {
    private TrackerPageView trackerPageView;
    public static final String PAGE_NAME = "tab_willpay";
    /**
     * Starts false, so the first loadData skips the parent refresh; loadData then sets it to true
     * for good.
     */
    private boolean firstLoad;
    private String referSPM;

    public PendingPayfragment() {
    }

    @Override
    public void showEnterViewLoading() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackerPageView = new TrackerPageView(MBModule.of(this).tracker(this), this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void notifyLoadFinish() {
        hideLoading();
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        // getOutterContext must be an Activity here, or the cast throws a ClassCastException.
        PendedPayListAdapter adapter = new PendedPayListAdapter((Activity) getOutterContext(), this, PAGE_NAME);
        return adapter;
    }

    @Override
    public void hideLoading() {
        // loadFinish is called only when the decorator exists and is not already finished.
        if (mMoreAdapterDecorator != null && !mMoreAdapterDecorator.isFinished()) {
            mMoreAdapterDecorator.loadFinish();
        }
    }

    @Override
    public PendingPayPresenter createPresenter() {
        PendingPayPresenter presenter = new PendingPayPresenter((Activity) getOutterContext());
        Bundle bundle = getArguments();
        // The source is read from the "extrarequestparam" argument and defaults to 0 when that key
        // is absent.
        presenter.setSource(bundle != null ? bundle.getInt("extrarequestparam", 0) : null);
        return presenter;
    }

    @Override
    public void loadData() {
        super.loadData();
        // For example, the first call loads without notifying the parent; the second and later
        // calls notify it.
        if (firstLoad) {
            notifyParentRefresh();
        }
        firstLoad = true;
    }

    private void notifyParentRefresh() {
        if (getParentFragment() != null && getParentFragment() instanceof SubListListener) {
            ((SubListListener) getParentFragment()).onSubListRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes the parent and reports a page view; becoming hidden calls
        // pvDuration instead.
        if (isVisibleToUser) {
            notifyParentRefresh();
            if (trackerPageView != null) {
                trackerPageView.pv();
            }
        } else {
            if (trackerPageView != null) {
                trackerPageView.pvDuration();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted. Request 1010 reloads the list through the presenter and
        // then refreshes the parent.
        if (requestCode == 1010) {
            ((PendingPayPresenter) mPresenter).refresh();
            notifyParentRefresh();
        }
    }

    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    @Override
    public String getPageAlias() {
        // The same PAGE_NAME constant is also passed to the adapter.
        return PAGE_NAME;
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return TrackerModuleInfo.create("trade");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trackerPageView != null) {
            // The resume and pause hooks report alongside the visibility-hint reports above.
            trackerPageView.onResumePV();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trackerPageView != null) {
            trackerPageView.onPausePVDuration();
        }
    }
}
