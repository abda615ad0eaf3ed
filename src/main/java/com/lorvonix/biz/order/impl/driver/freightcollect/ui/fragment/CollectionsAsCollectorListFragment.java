/*
 * Fragment for the freight-collection list of payees that the user can collect for, built on
 * MvpBaseListFragment. It supplies the layout, the presenter and an adapter bound to that
 * presenter, and sets up the RecyclerView with no item animator, 12dp item spacing and a vertical
 * layout. Loading is shown with one progress dialog that is created lazily and then reused. A
 * page-view event is logged each time the fragment becomes visible to the user.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseListFragment;
import com.lorvonix.biz.order.impl.driver.freightcollect.presenter.CollectionsAsCollectorListPresenter;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.adapter.ColletionsAsCollectorListAdapter;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.view.CollectorListSpaceItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.DensityUtil;

/**
 * 运费代收：我有代收权的收款方
 */
public class CollectionsAsCollectorListFragment extends MvpBaseListFragment {
    private static final String PAGE_NAME = "collectionsAsCollector";
    private YmmProgressDialog mYmmpd;

    public static Fragment newInstance() {
        CollectionsAsCollectorListFragment fragment = new CollectionsAsCollectorListFragment();
        return fragment;
    }

    @Override
    public CollectionsAsCollectorListPresenter createPresenter() {
        return new CollectionsAsCollectorListPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs only on the change to visible, so each return to this page logs one view and hiding
        // it logs nothing.
        if (isVisibleToUser) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementPageView()
                    .view().enqueue();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.collections_as_collector_list;
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        // The cast holds because createPresenter returns this presenter type; the adapter sends
        // cancel and remove actions to it.
        return new ColletionsAsCollectorListAdapter((CollectionsAsCollectorListPresenter) mPresenter);
    }

    @Override
    public void showEnterViewLoading() {
        // Cancelable, so the user can dismiss the first-load dialog.
        showLoadProgress("加载中...", true);
    }

    public void showLoadProgress(String msg, boolean isCancelAble) {
        // Created on first use and reused, so repeated loads update one dialog instead of stacking
        // new ones.
        if (mYmmpd == null) {
            mYmmpd = new YmmProgressDialog(getContext());
        }
        mYmmpd.setCancelable(isCancelAble);
        mYmmpd.setMessage(msg);
        // Skips show() while the dialog is already up, so the message and cancelable flag can
        // change without showing it twice.
        if (!mYmmpd.isShowing()) {
            mYmmpd.show();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadProgress();
    }

    private void hideLoadProgress() {
        // hideLoading may run before any dialog exists or after it was dismissed, so both cases
        // are checked.
        if (mYmmpd != null && mYmmpd.isShowing()) {
            mYmmpd.dismiss();
        }
    }

    @Override
    protected RecyclerView createRecyclerView(View root) {
        RecyclerView recyclerView = root.findViewById(getRecyclerViewResId());
        recyclerView.setItemAnimator(null);
        // 12dp is turned into pixels for the current screen density before it is given to the
        // spacing decoration.
        recyclerView.addItemDecoration(new CollectorListSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }
}
