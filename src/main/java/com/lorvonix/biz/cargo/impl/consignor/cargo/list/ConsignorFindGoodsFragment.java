package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import android.os.Bundle;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;

/**
 * The shipper's cargo list in the cargo tab, under the page and tab names that its container gives.
 */
public class ConsignorFindGoodsFragment extends FindGoodsFragment {

    public static ConsignorFindGoodsFragment newInstance(String pageName, String tabName) {
        ConsignorFindGoodsFragment fragment = new ConsignorFindGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ViewGoodsFragment.GOODS_LIST_PAGE_NAME, pageName);
        args.putString(ViewGoodsFragment.GOODS_LIST_TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }
}
