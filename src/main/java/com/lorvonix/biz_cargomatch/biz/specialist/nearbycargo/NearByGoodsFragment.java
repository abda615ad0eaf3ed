/*
 * Builds a cargo-list fragment on the shared goods-list base, putting the page name and tab name
 * into its arguments bundle so the instance carries them before it is attached.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.nearbycargo;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;

/**
 * 推荐货源列表
 */
public class NearByGoodsFragment extends ViewGoodsFragment {

    public static NearByGoodsFragment newInstance(String pageName,
                                                  String tabName) {
        AppMethodBeat.i(218540);
        NearByGoodsFragment nearByGoodsFragment = new NearByGoodsFragment();
        Bundle bundle = new Bundle();
        // Both values may be null; the nearby screen passes null for the tab name.
        bundle.putString("GOODS_LIST_PAGE_NAME", pageName);
        bundle.putString("GOODS_LIST_TAB_NAME", tabName);
        nearByGoodsFragment.setArguments(bundle);
        AppMethodBeat.o(218540);
        return nearByGoodsFragment;
    }
}
