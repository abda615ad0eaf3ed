package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DriverFindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

/**
 * Shipper variant of the find-goods presenter: it hands each list response to the container, which
 * refreshes the rate ads and the subscribe guide for the same route.
 */
public class ConsignorFindGoodsPresenter extends FindGoodsPresenter {

    private DriverFindGoodsPresenter.OnResponseCallBack mOnResponseCallBack;

    public ConsignorFindGoodsPresenter(BaseListContract.View view, boolean aroundStart) {
        super(view, aroundStart);
    }

    public void setOnResponseCallBack(DriverFindGoodsPresenter.OnResponseCallBack callBack) {
        mOnResponseCallBack = callBack;
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse data) {
        super.onResponseSuccess(isRefresh, data);
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack.onGetResponse(isRefresh, data);
        }
    }
}
