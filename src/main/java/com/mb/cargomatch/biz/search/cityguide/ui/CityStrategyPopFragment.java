/*
 * Goods-list fragment with pull-to-refresh disabled whose list cannot scroll vertically on its
 * own, so it shows items in a fixed linear layout inside whatever view hosts it.
 */
package com.mb.cargomatch.biz.search.cityguide.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mb.cargomatch.common.list.list.ViewGoodsFragment;

public class CityStrategyPopFragment extends ViewGoodsFragment {
    public static String pageName = "City_guide_single";

    public static CityStrategyPopFragment newInstance(String pageName, String tabName) {
        CityStrategyPopFragment fragment = new CityStrategyPopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findRefreshLayout(view).setEnabled(false);
        // The null check skips the layout change if the superclass has not set up a RecyclerView.
        if(mRecyclerView!=null){
            // Returning false from canScrollVertically stops the list from taking vertical scroll
            // gestures. This manager replaces any layout manager the superclass installed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }
}
