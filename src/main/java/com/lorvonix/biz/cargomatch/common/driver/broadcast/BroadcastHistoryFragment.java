/*
 * Fragment that adapts the shared goods list fragment for the broadcast list. It wraps the adapter
 * in an auto-loading decorator that pulls pages from the presenter, shows a "no more" footer with
 * a count, and drops list content when the host is not active.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.os.Bundle;
import android.view.View;

import com.lorvonix.biz.cargomatch.common.list.list.CargoListItemDecoration;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.util.List;

public class BroadcastHistoryFragment extends ViewGoodsFragment {

    /**
     * mPresenter must already be set when the view is built, because the page retriever is read
     * from it here.
     */
    @Override
    protected void initListView(View root) {
        mRecyclerView = findListView(root);
        initRefreshLayout(root);
        mAdapter = createAdapter();
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        mRecyclerView.addItemDecoration(new CargoListItemDecoration(getOutterContext()));
    }

    /**
     * The tab argument may be null, as both callers in the activity pass.
     */
    public static BroadcastHistoryFragment newInstance(String pageName, String pageTab) {
        BroadcastHistoryFragment f = new BroadcastHistoryFragment();
        Bundle args = new Bundle();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", pageTab);
        f.setArguments(args);
        return f;
    }

    /**
     * For example, a count of 150 puts 150 into the footer text through %s.
     */
    public void setNoMoreText(int footCount) {
        mMoreAdapterDecorator.showNoMore(String.format("仅展示最新的%s条货源", footCount));
    }

    @Override
    public void setContent(List list) {
        if (LifecycleUtils.isActive(getActivity())) {
            super.setContent(list);
        }
    }
}
