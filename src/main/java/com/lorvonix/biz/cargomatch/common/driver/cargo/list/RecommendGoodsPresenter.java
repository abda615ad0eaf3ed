/*
 * Searches cargoes along a similar path, using a request parsed from the JSON string kept in
 * RecommendGoodsUtil. start() parses that string before asking for a refresh, and requestData
 * falls back to the empty view when nothing was parsed. buildRequest adds the current offset to
 * the saved request, and getRealCall sends it to getCargoesOnSimilarPath.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.JsonUtils;

public class RecommendGoodsPresenter extends FindGoodsPresenter {

    private CargoesWithDistanceRequest request;

    public RecommendGoodsPresenter(BaseListContract.View aView, boolean isRefresh) {
        super(aView, isRefresh);
    }


    public void setData(String aReq) {
        // The JSON is read from RecommendGoodsUtil.getReq(), not from aReq.
        request = JsonUtils.fromJson(RecommendGoodsUtil.getReq(), CargoesWithDistanceRequest.class);
    }

    @Override
    public void start() {
        // Parsing has to come first so that requestData sees the saved request.
        setData(RecommendGoodsUtil.getReq());
        requestData(true);
    }

    @Override
    public void requestData(boolean isRefresh) {
        // No saved request (a restored process, or no list searched before): nothing to search.
        if (request == null) {
            showEmptyView(mLoadingDistance, mLocation);
            return;
        }
        super.requestData(isRefresh);
    }

    @Override
    protected CargoesWithDistanceRequest buildRequest() {
        // A new wrapper is built on every load, so the saved request is reused and only the offset
        // from the superclass changes between pages.
        return new CargoesWithDistanceRequest(request, getParamRecCargoOffset());
    }

    @Override
    protected Call getRealCall(CargoService aService, CargoesWithDistanceRequest aRequest, boolean isGetMore) {
        // First pages and later pages go to the same endpoint; the offset carried in aRequest is
        // what tells them apart.
        return aService.getCargoesOnSimilarPath(aRequest);
    }
}
