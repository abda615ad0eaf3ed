/*
 * Builds today-cargo and followed-cargo list requests on top of FindGoodsPresenter. Each request
 * is tagged with a fixed search scene and a search type derived from the page name. After the
 * parent has handled a successful response, it is forwarded to an optional callback together with
 * its refresh flag.
 */
package com.mb.cargomatch.common.list.presenter;

import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

import java.util.Map;

/**
 * 当日货源列表 presenter
 *              关注货源列表 presenter
 */
@Deprecated
public class SpecialCargoListPresenter extends FindGoodsPresenter {

    private OnResponseCallBack callBack;
    private String mPageName;

    public SpecialCargoListPresenter(BaseListContract.View view, String pageName) {
        super(view, false);
        mPageName = pageName;
    }

    @Override
    protected CargoesWithDistanceRequest buildRequest() {
        final CargoesWithDistanceRequest request = super.buildRequest();
        // The scene is fixed, and the search type is the page name converted by
        // ListPageNameConstant.getHumpName.
        request.setSearchScene("todayCargo");
        request.setSearchType(ListPageNameConstant.getHumpName(mPageName));
        return request;
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse response) {
        // The callback runs only after the parent has processed the response, and it may receive a
        // null response.
        super.onResponseSuccess(isRefresh, response);
        if (callBack != null) {
            callBack.onGetResponse(isRefresh, response);
        }
    }

    @Override
    protected void reportPageView(Map<String, String> extMap) {
        // Page views are not reported for attention_cargo_list; every other page name goes through
        // the parent.
        if ("attention_cargo_list".equals(getPageName())) {
            return;// 关注货源列表不上报页面曝光
        }
        super.reportPageView(extMap);
    }

    public void setOnResponseCallBack(OnResponseCallBack onResponseCallBack) {
        callBack = onResponseCallBack;
    }

    public interface OnResponseCallBack {
        void onGetResponse(boolean isRefresh, CargoesWithRecommendsResponse response);
    }
}
