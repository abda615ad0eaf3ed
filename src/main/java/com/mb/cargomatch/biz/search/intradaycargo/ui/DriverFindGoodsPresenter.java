package com.mb.cargomatch.biz.search.intradaycargo.ui;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;

/**
 * The driver's cargo search of the same-day cargo page; the multi-search presenter builds on it.
 */
public class DriverFindGoodsPresenter extends FindGoodsPresenter {

    /** Whether the user has not yet had a list request on this page; the first refresh is logged as automatic. */
    protected boolean isUserFirstIn = true;

    public DriverFindGoodsPresenter(BaseListContract.View view, boolean aroundStart) {
        super(view, aroundStart);
    }
}
