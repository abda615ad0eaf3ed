/*
 * Loads cargoes for the recommended routes. The activity first calls the three-argument setData to
 * supply the parent session, truck length and routes, and the one-argument setData later swaps the
 * routes and forces a reload. requestData logs either a refresh or a load-more before handing off
 * to the superclass. getRealCall builds a new RecommendPathRequest from these fields each time.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.RecommendPathRequest;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RecommendLinePresenter extends FindGoodsPresenter {

    private String parentSessionId;
    private double userTruckLength;
    private List<RecommendPathRequest.PathEntity> pathList;
    /**
     * Marks the first refresh so it is logged as automatic; every refresh after it is logged as
     * manual.
     */
    private boolean isFirstEnter = true;

    public RecommendLinePresenter(BaseListContract.View aView, boolean isRefresh) {
        super(aView, isRefresh);
    }

    public void setData(String aParentSessionId, double aUserTruckLength, ArrayList<RecommendPathRequest.PathEntity> aPathList) {
        parentSessionId = aParentSessionId;
        userTruckLength = aUserTruckLength;
        pathList = aPathList;
    }

    /**
     * Called when the checked filter routes change: the old routes are replaced and the list
     * reloads from the first page, with the loading view shown.
     */
    public void setData(List<RecommendPathRequest.PathEntity> aPathList) {
        pathList = aPathList;
        mView.showLoadingView();
        requestData(true);

    }

    @Override
    public void requestData(boolean isGetNew) {
        // For example, start() sends the first refresh with auto=true, and a later filter change
        // sends one with auto=false.
        if (isGetNew) {
            if (!isFirstEnter) {
                YmmLogger.commonLog()
                        .page("recpathlist")
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", false)
                        .enqueue();
            } else {
                YmmLogger.commonLog()
                        .page("recpathlist")
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", true)
                        .enqueue();
            }
            // Cleared only on refresh, so load-more calls leave the automatic first refresh
            // intact.
            isFirstEnter = false;
        } else {
            YmmLogger.commonLog()
                    .page("recpathlist")
                    .elementId("list_loadmore")
                    .tap()
                    .enqueue();
        }
        super.requestData(isGetNew);
    }

    @Override
    public void start() {
        mView.showLoadingView();
        requestData(true);
    }

    @Override
    protected Call getRealCall(CargoService aService, CargoesWithDistanceRequest aRequest, boolean isGetMore) {
        // aRequest and isGetMore are not used here; the offset and the after value come from the
        // superclass's paging state.
        return aService.getCargoesOnRecommendPath(new RecommendPathRequest(
                userTruckLength,
                getParamRecCargoOffset(),
                gerenateSessionId(),
                parentSessionId,
                getParamAfter(),
                pathList
        ));
    }

    private String gerenateSessionId() {
        // Every page request gets a new random id, while parentSessionId stays the same for the
        // whole screen.
        return UUID.randomUUID().toString();
    }
}
