/*
 * Goods-list fragment for a city-guide list with pull-to-refresh turned off. It relies on
 * ViewGoodsFragment for its list, adapter and presenter. It swaps in its own load-more decorator
 * so the list footer tracks whether the presenter has more pages. The footer state is rechecked
 * each time a row attaches to the window.
 */
package com.mb.cargomatch.biz.search.cityguide.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;

public class CityStrategyFragment extends ViewGoodsFragment {
    public static String pageName = "City_strategy_list";

    /**
     * Passes the page and tab names as arguments under the keys ViewGoodsFragment reads, so the
     * name given here can differ from the static pageName field.
     */
    public static CityStrategyFragment newInstance(String pageName, String tabName) {
        CityStrategyFragment fragment = new CityStrategyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshing is off, so new data arrives only through the load-more decorator.
        findRefreshLayout(view).setEnabled(false);
    }

    @Override
    protected void initListView(View view) {
        super.initListView(view);
        // Replaces the decorator the superclass built. The page retriever has to be attached
        // again, and the RecyclerView is pointed at the new decorator so its attach hook is the
        // one that runs.
        mMoreAdapterDecorator = new AutoMoreDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
    }

    protected class AutoMoreDecorator extends AutoMoreAdapterDecorator {

        public AutoMoreDecorator(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Footer rule: if there are no more pages and the list has rows, it shows the no-more
            // text. If there are no more pages and the list is empty, or if more pages remain, it
            // calls loadFinish. For any other presenter type, only the superclass handling runs.
            if (mPresenter instanceof SearchCargoPresenter) {
                if (!((SearchCargoPresenter) mPresenter).hasMore()) {
                    if (CityStrategyFragment.this.mAdapter.getItemCount() > 0) {
                        mMoreAdapterDecorator.showNoMore("没有更多了");
                    } else {
                        mMoreAdapterDecorator.loadFinish();
                    }
                } else {
                    mMoreAdapterDecorator.loadFinish();
                }
            }
        }

    }
}
