/*
 * Configures the parent FindGoodsPresenter's cargo request for special list pages. buildRequest
 * sets a fixed search scene and a search type derived from the page name. onResponseSuccess
 * forwards each response to an optional callback after the parent handles it, and reportPageView
 * skips page-view reporting for four page names.
 */
package com.lorvonix.biz.cargomatch.ui.list.presenter;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.constant.ListPageNameConstant;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

import java.util.Map;

/**
 * 按页面名设置搜索类型的货源列表
 */
@Deprecated
public class SpecialCargoListPresenter extends FindGoodsPresenter {

    private OnResponseCallBack callBack;

    private String mPageName;

    public interface OnResponseCallBack {
        void onGetResponse(boolean isRefresh, CargoesWithRecommendsResponse response);
    }

    public SpecialCargoListPresenter(BaseListContract.View view, String pageName) {
        super(view, false);
        mPageName = pageName;
    }

    @Override
    protected CargoesWithDistanceRequest buildRequest() {
        CargoesWithDistanceRequest request = super.buildRequest();
        request.setSearchScene("todayCargo");
        // order_cargo_list maps to reservationCargo; any other page uses the getHumpName form of
        // its name.
        if ("order_cargo_list".equals(mPageName)) {
            request.setSearchType("reservationCargo");
        } else {
            request.setSearchType(ListPageNameConstant.getHumpName(mPageName));
        }
        return request;
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse response) {
        super.onResponseSuccess(isRefresh, response);
        // The callback gets the same isRefresh flag and response the parent just handled.
        if (callBack != null) {
            callBack.onGetResponse(isRefresh, response);
        }
    }

    @Override
    protected void reportPageView(Map<String, String> extraParams) {
        // The pages that skip reporting are picked by the parent's getPageName(), not by
        // mPageName.
        if ("whole_goods_list".equals(getPageName())
                || "order_cargo_list".equals(getPageName())
                || "attention_cargo_list".equals(getPageName())
                || "cashback_cargolist".equals(getPageName())){
            // 这些页面不在此上报页面曝光
        } else {
            super.reportPageView(extraParams);
        }
    }

    public void setOnResponseCallBack(OnResponseCallBack callBack) {
        this.callBack = callBack;
    }
}
