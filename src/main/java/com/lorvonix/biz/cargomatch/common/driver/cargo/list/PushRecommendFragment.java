/*
 * A cargo list fragment for push recommendations that overrides list setup. The adapter is wrapped
 * in an auto load-more decorator, which pulls further pages through the presenter's page retriever
 * and starts out showing the no-more footer. newInstance stores the ref page and tab names as
 * arguments.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.os.Bundle;
import android.view.View;

import com.lorvonix.biz.cargomatch.common.list.list.CargoListItemDecoration;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;

/**
 * 推单列表
 */
public class PushRecommendFragment extends ViewGoodsFragment {

    @Override
    protected void initListView(View rootView) {
        mRecyclerView = findListView(rootView);
        initRefreshLayout(rootView);
        mAdapter = createAdapter();
        mMoreAdapterDecorator = new AutoMoreAdapterDecorator(mAdapter);
        // Reads mPresenter, so the presenter has to be set on the fragment before this method
        // runs.
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        mRecyclerView.addItemDecoration(new CargoListItemDecoration(getOutterContext()));
        // The footer starts in the no-more state rather than as a load-more trigger.
        mMoreAdapterDecorator.showNoMore("没有更多了");
    }

    public static PushRecommendFragment newInstance(String refPageName, String refTabName) {
        PushRecommendFragment fragment = new PushRecommendFragment();
        Bundle args = new Bundle();
        args.putString("GOODS_LIST_PAGE_NAME", refPageName);
        args.putString("GOODS_LIST_TAB_NAME", refTabName);
        fragment.setArguments(args);
        return fragment;
    }
}
