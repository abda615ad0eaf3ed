/*
 * Builds the recommended-cargo fragment and replaces its list's load-more decorator with one that
 * decides, each time a row is attached, whether to show a no-more footer. That decision needs a
 * SearchCargoPresenter; with any other presenter only the base decorator's behaviour runs.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.newcargorecommend;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;

/**
 * 推荐货源列表
 */
public class NewCargoRecommendFragment extends ViewGoodsFragment {

    public static NewCargoRecommendFragment newInstance(String pageName,
                                                        String tabName) {
        AppMethodBeat.i(218555);
        NewCargoRecommendFragment nearByGoodsFragment = new NewCargoRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabName);
        nearByGoodsFragment.setArguments(bundle);
        AppMethodBeat.o(218555);
        return nearByGoodsFragment;
    }

    /**
     * Runs the base setup first so the adapter, presenter and recycler view exist, then swaps in
     * the custom decorator, gives it the presenter's page retriever and installs it as the
     * adapter.
     */
    @Override
    protected void initListView(View view) {
        AppMethodBeat.i(218556);
        super.initListView(view);
        mMoreAdapterDecorator = new NewCargoRecommendAutoMoreDecorator(mAdapter);
        mMoreAdapterDecorator.setPageRetriever(mPresenter.getPageRetriever());
        mRecyclerView.setAdapter(mMoreAdapterDecorator);
        AppMethodBeat.o(218556);
    }

    /**
     * Wraps the list adapter; its attach hook reads the outer fragment's presenter, adapter and
     * decorator.
     */
    protected class NewCargoRecommendAutoMoreDecorator extends AutoMoreAdapterDecorator {
        public NewCargoRecommendAutoMoreDecorator(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            AppMethodBeat.i(218554);
            super.onViewAttachedToWindow(holder);
            if (NewCargoRecommendFragment.this.mPresenter == null
                    || !(NewCargoRecommendFragment.this.mPresenter instanceof SearchCargoPresenter)) {
                AppMethodBeat.o(218554);
                return;
            }
            // With no more pages and at least one row, the no-more footer is shown. With no more
            // pages and zero rows, loading just finishes, so an empty list shows no footer text.
            // When more pages remain, loading also just finishes.
            if (!((SearchCargoPresenter) NewCargoRecommendFragment.this.mPresenter).hasMore()) {
                if (NewCargoRecommendFragment.this.mAdapter.getItemCount() > 0) {
                    NewCargoRecommendFragment.this.mMoreAdapterDecorator.showNoMore("没有更多了");
                } else {
                    NewCargoRecommendFragment.this.mMoreAdapterDecorator.loadFinish();
                }
            } else {
                NewCargoRecommendFragment.this.mMoreAdapterDecorator.loadFinish();
            }
            AppMethodBeat.o(218554);
        }
    }
}
