/*
 * Creates a ViewGoodsFragment subclass and passes the page and tab names through the argument
 * bundle.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser;

import android.os.Bundle;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;

public class NewUserViewGoodsFragment extends ViewGoodsFragment {

    public static NewUserViewGoodsFragment newInstance(String pageName, String tabName) {
        NewUserViewGoodsFragment fragment = new NewUserViewGoodsFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones the parent fragment reads back from its arguments.
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

}
