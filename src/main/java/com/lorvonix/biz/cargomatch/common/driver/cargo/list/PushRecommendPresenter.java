/*
 * Reuses FindGoodsPresenter's request and list handling but switches the network call to the
 * push-recommend endpoint. That request is built from the values stored by setData plus the
 * current recommendation offset. start() always sends a refresh, without checking for cached data.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.PushRecommendRequest;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.network.core.Call;

import java.util.List;

/**
 * 推单列表Presenter
 */
public class PushRecommendPresenter extends FindGoodsPresenter {

    private String type;
    private String tag;
    private List<String> routes;
    private String ext;

    public PushRecommendPresenter(BaseListContract.View view, boolean checkTimeReal) {
        super(view, checkTimeReal);
    }

    /**
     * These fields are read each time getRealCall builds a request, so they must be set before
     * start() for the first request to carry them.
     */
    public void setData(String type, String tag, List<String> routes, String ext) {
        this.type = type;
        this.tag = tag;
        this.routes = routes;
        this.ext = ext;
    }

    @Override
    public void start() {
        requestData(true);
    }

    @Override
    protected Call getRealCall(CargoService cargoService, CargoesWithDistanceRequest request1, boolean isRefresh) {
        PushRecommendRequest pushRecommendRequest = new PushRecommendRequest(type, tag, routes, getParamRecCargoOffset(), ext);
        return cargoService.getCargoesOnPushRecommend(pushRecommendRequest);
    }
}
