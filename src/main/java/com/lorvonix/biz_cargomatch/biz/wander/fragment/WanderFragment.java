/*
 * Builds a wander goods list page on ViewGoodsFragment: newInstance puts the page name and tab
 * into the arguments, the refresh layout is disabled once the view exists, and the list runs on a
 * WanderCarAdapter that reports its items back to this fragment.
 */
package com.lorvonix.biz_cargomatch.biz.wander.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz_cargomatch.biz.wander.adapter.WanderCarAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

public class WanderFragment extends ViewGoodsFragment {

    public static String pageName = "";

    public static WanderFragment newInstance(String pageName, String listTag) {
        Bundle args = new Bundle();
        WanderFragment fragment = new WanderFragment();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", listTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findRefreshLayout(view).setEnabled(false);
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        // The adapter gets the class-wide static pageName field, which newInstance does not set.
        WanderCarAdapter adapter = new WanderCarAdapter(pageName,"");
        adapter.setItemReporter(this);
        return adapter;
    }
}
