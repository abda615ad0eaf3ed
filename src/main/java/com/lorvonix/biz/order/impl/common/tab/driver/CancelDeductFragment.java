/*
 * A list tab fragment for cancel-deduct orders: CancelDeductNewAdapter renders the rows, and a
 * CancelDeductBasePresenter is built with this fragment serving as both its view and its
 * refresh-list callback. A TrackerPageView created in onCreate reports page views and durations
 * from the visibility hint and from onResume and onPause. The parent fragment is asked to refresh
 * whenever the tab becomes visible or refreshListNum is called. Several view callbacks are left
 * empty.
 */
package com.lorvonix.biz.order.impl.common.tab.driver;

import android.os.Bundle;

import com.mb.framework.MBModule;
import com.lorvonix.biz.order.impl.common.deduct.model.CommonOrderInfo;
import com.lorvonix.biz.order.impl.common.deduct.presenter.CancelDeductBasePresenter;
import com.lorvonix.biz.order.impl.common.deduct.view.ICancelDeductBaseView;
import com.lorvonix.biz.order.impl.common.deduct.view.ICancelDeductRefreshList;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseListFragment;
import com.lorvonix.biz.order.impl.common.tab.common.TrackerPageView;
import com.lorvonix.biz.order.impl.common.tab.model.SubListListener;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import java.util.List;

public class CancelDeductFragment extends MvpBaseListFragment implements ICancelDeductBaseView, ICancelDeductRefreshList, IPage {
    private TrackerPageView trackerPageView;
    private final String PAGE_NAME = "tab_cancelrefund";
    private String referSPM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework may call setUserVisibleHint before onCreate, so every later use of the
        // tracker first checks it for null.
        trackerPageView = new TrackerPageView(MBModule.of(this).tracker(this), this);
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        CancelDeductNewAdapter adapter = new CancelDeductNewAdapter(getOutterContext());
        // Agreeing on a row reloads the whole list; the cast holds because createPresenter always
        // returns a CancelDeductBasePresenter.
        adapter.setOnAgreeButtonClickListener(new CancelDeductNewAdapter.OnAgreeButtonClickListener() {
            @Override
            public void onAgreeClick() {
                ((CancelDeductBasePresenter) mPresenter).refresh();
            }
        });
        return adapter;
    }

    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    @Override
    public CancelDeductBasePresenter createPresenter() {
        // The same fragment is passed twice, once as ICancelDeductBaseView and once as
        // ICancelDeductRefreshList.
        return new CancelDeductBasePresenter(this, this);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * Does nothing when there is no parent fragment or the parent does not implement
     * SubListListener.
     */
    private void notifyParentRefresh() {
        if (getParentFragment() != null && getParentFragment() instanceof SubListListener) {
            ((SubListListener) getParentFragment()).onSubListRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (trackerPageView != null) {
            // The flag is stored on the tracker before the pv or pvDuration call below, so that
            // call runs with the updated state.
            trackerPageView.isVisibleToUser = isVisibleToUser;
        }
        // Becoming visible notifies the parent and reports a page view; becoming hidden calls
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
    public void showOrderDeductOrderView(List<CommonOrderInfo> list) {

    }

    @Override
    public void refreshListNum() {
        notifyParentRefresh();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEnterViewLoading() {

    }

    /**
     * PAGE_NAME is used both as the tracker alias and as the logger page name returned at the end
     * of the class.
     */
    @Override
    public String getPageAlias() {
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

    @Override
    public String getYmmLoggerPageName() {
        return PAGE_NAME;
    }
}
