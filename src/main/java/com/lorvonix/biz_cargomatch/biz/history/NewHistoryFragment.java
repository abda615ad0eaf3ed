/*
 * Hosts the history goods list on the shared goods-list fragment and supplies NewHistoryAdapter as
 * its adapter.
 */
package com.lorvonix.biz_cargomatch.biz.history;

import android.os.Bundle;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

public class NewHistoryFragment extends ViewGoodsFragment {

    public static String pageName = "";

    /**
     * The page and tab names are passed as fragment arguments under the goods-list keys.
     */
    public static NewHistoryFragment newInstance(String pageName, String subPageName) {
        NewHistoryFragment fragment = new NewHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", subPageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        NewHistoryAdapter adapter = new NewHistoryAdapter(pageName, "");
        adapter.setItemReporter(this);
        return adapter;
    }

}
