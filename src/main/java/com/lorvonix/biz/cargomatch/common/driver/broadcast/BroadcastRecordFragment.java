/*
 * Shows a list of broadcast cargo records that grows through pushes and through a load-more
 * decorator driven by the presenter's page retriever. Manual refresh is turned off. addPushAnim
 * removes one existing record if needed, adds the pushed items, trims the list to the storage
 * limit and restores the scroll position. As an IErrorTrigger, the fragment replaces its
 * placeholder with an error message that has no action button.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

import java.util.List;

public class BroadcastRecordFragment extends BroadcastHistoryFragment implements IErrorTrigger {
    /**
     * The page and tab names are passed as arguments under fixed keys, so they are still there
     * when the fragment is recreated.
     */
    public static BroadcastRecordFragment newInstance(String reportPageName, String reportTabName) {
        BroadcastRecordFragment instance = new BroadcastRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", reportPageName);
        bundle.putString("GOODS_LIST_TAB_NAME", reportTabName);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initListView(View rootView) {
        // The adapter is wrapped in AutoMoreAdapterDecorator, and the RecyclerView shows the
        // decorator, which pulls further pages through the presenter's page retriever.
        mRecyclerView = findListView(rootView);
        initRefreshLayout(rootView);
        mAdapter = createAdapter();
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Adds and removals take 1 s each, until addPushAnim drops the animator.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        mRecyclerView.setItemAnimator(itemAnimator);
        mRefreshLayout.setRefreshable(false);
        if (mAdapter instanceof ICargoListExt) {
            ((ICargoListExt) mAdapter).setBroadcastRecordList(true);
        }
    }

    @Override
    public void addPushAnim(List list) {
        super.addPushAnim(list);
        // The item animator is dropped before the list is changed, so the pushed changes below are
        // not animated.
        mRecyclerView.setItemAnimator(null);
        if (mAdapter instanceof CargoListAdapter) {
            // The position to remove comes from BroadCastRemoveUtils, based on the pushed list and
            // a copy of the current data. It is used only if it falls within 0 to itemCount - 1.
            int removePosition = BroadCastRemoveUtils.INSTANCE.getRemovePosition(list, mAdapter.getDataCopy());
            if (removePosition >= 0 && removePosition <= mAdapter.getItemCount() - 1) {
                ((CargoListAdapter) mAdapter).remove(removePosition);
            }
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // The first visible position is saved before the insert, so the list can scroll back there
        // afterwards. It is 0 when there is no layout manager.
        int first = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
        if (mAdapter instanceof CargoListAdapter) {
            ((CargoListAdapter) mAdapter).addDataItem(list);
            // Records are dropped from the end until the storage limit is met. For example, with a
            // limit of 50 and 52 items after adding, the last two are removed.
            while (mAdapter.getItemCount() > SubscribeStorageManager.getInstance().getMaxStorageSize()) {
                ((CargoListAdapter) mAdapter).remove(mAdapter.getItemCount() - 1);
            }
            mRecyclerView.scrollToPosition(first);
        }
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        // A plain CargoListAdapter is created, with this fragment reporting its items.
        CargoListAdapter cargoListAdapter = new CargoListAdapter(getReportPageName(), getReportTabName());
        cargoListAdapter.setItemReporter(this);
        return cargoListAdapter;
    }

    @Override
    public void triggerError() {
        if (mPlaceHolderView != null) {
            PlaceHolderUtil.showError(getContext(), mPlaceHolderView, "页面加载异常");
            // The action button is hidden, so the error placeholder offers no retry.
            mPlaceHolderView.getTvAction().setVisibility(View.GONE);
        }
    }
}
