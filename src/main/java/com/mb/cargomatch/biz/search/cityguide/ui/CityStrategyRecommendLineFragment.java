/*
 * Goods-list fragment for a city-guide recommended-line list. It hooks a custom load-more
 * decorator into the list built by ViewGoodsFragment. Each time a row attaches, the decorator asks
 * the presenter whether more pages exist and sets the footer to either a no-more message or a
 * finished state. Unlike CityStrategyFragment, it leaves pull-to-refresh as the superclass
 * configures it.
 */
package com.mb.cargomatch.biz.search.cityguide.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;

public class CityStrategyRecommendLineFragment extends ViewGoodsFragment {
    public static String pageName = "City_express_cargolist";

    /**
     * The given pageName and tabName go into the arguments bundle, and ViewGoodsFragment reads
     * them under these keys.
     */
    public static CityStrategyRecommendLineFragment newInstance(String pageName, String tabName) {
        CityStrategyRecommendLineFragment fragment = new CityStrategyRecommendLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListView(View view) {
        super.initListView(view);
        // Replaces the superclass decorator, then attaches the presenter's page retriever again
        // and sets the new decorator as the RecyclerView adapter so its attach hook takes effect.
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
            // With no more pages, the no-more text appears only when rows exist, and an empty list
            // just gets loadFinish. While more pages remain it also calls loadFinish. Presenters
            // that are not SearchCargoPresenter get only the superclass behaviour.
            if (mPresenter instanceof SearchCargoPresenter) {
                if (!((SearchCargoPresenter) mPresenter).hasMore()) {
                    if (CityStrategyRecommendLineFragment.this.mAdapter.getItemCount() > 0) {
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
