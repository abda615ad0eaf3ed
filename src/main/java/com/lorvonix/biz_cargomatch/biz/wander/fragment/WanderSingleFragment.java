/*
 * Shows a wander goods list whose refresh layout stays enabled: newInstance stores the page name
 * and tab in the arguments, and createAdapter builds a WanderCarAdapter with the static pageName
 * and makes this fragment its item reporter.
 */
package com.lorvonix.biz_cargomatch.biz.wander.fragment;

import android.os.Bundle;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz_cargomatch.biz.wander.adapter.WanderCarAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

public class WanderSingleFragment extends ViewGoodsFragment {
    /**
     * Shared by every instance; the newInstance parameter of the same name never writes it.
     */
    public static String pageName = "";

    public static WanderSingleFragment newInstance(String pageName, String listTag) {
        Bundle args = new Bundle();
        WanderSingleFragment fragment = new WanderSingleFragment();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", listTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        WanderCarAdapter adapter = new WanderCarAdapter(pageName,"");
        adapter.setItemReporter(this);
        return adapter;
    }
}
