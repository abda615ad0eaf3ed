/*
 * Creates the list fragment through a factory method that stores the page name and list name in
 * its argument bundle.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cargoownerintro;

import android.os.Bundle;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;

public class IntroGoodsFragment  extends ViewGoodsFragment {

    /**
     * listName may be null, as IntroView passes it.
     */
    public static IntroGoodsFragment newInstance(String pageName, String listName){
        IntroGoodsFragment fragment = new IntroGoodsFragment();
        Bundle args = new Bundle();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", listName);
        fragment.setArguments(args);
        return fragment;
    }

}
