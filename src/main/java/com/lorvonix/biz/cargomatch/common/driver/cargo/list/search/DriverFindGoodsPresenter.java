/*
 * Specializes the cargo search presenter for the driver's cargo list. It tags each outgoing
 * request with the todayCargo search scene, a one-time operation marker and an optional precision
 * mode. Before each request it logs refresh and load-more taps. Refreshes and successful responses
 * are forwarded to callbacks set by the host, and the response callback also gates the end of
 * list-load timing, which fires only for refresh responses.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class DriverFindGoodsPresenter extends FindGoodsPresenter {

    /**
     * Optional; when it is null, successful responses are not forwarded and list timing is never
     * ended here.
     */
    private OnResponseCallBack mOnResponseCallBack;

    public DriverFindGoodsPresenter(BaseListContract.View view, boolean needRefreshWhenFilterChanged) {
        super(view, needRefreshWhenFilterChanged);
    }

    private OnRefreshCallback mOnRefreshCallback;
    /**
     * Counts buildRequest calls; only the value 1 changes the request.
     */
    private int firstEnterApp = 0;

    @Override
    public void refresh() {
        AppMethodBeat.i(233970);
        // The callback runs once the base refresh has been started, not when data arrives.
        super.refresh();
        if (mOnRefreshCallback != null) {
            mOnRefreshCallback.onRefreshData();
        }
        AppMethodBeat.o(233970);
    }

    /**
     * Cleared on the first requestData, so the first load is always logged as automatic even if
     * the filter-changed flag is already set.
     */
    private boolean isUserFirstIn = true; //用于标记用户是否是第一次进入司机货源列表

    @Override
    public void requestData(boolean isFromRefresh) {
        AppMethodBeat.i(233971);
        // Every call logs list_refresh, with auto set to false only for a filter change after the
        // first load. Load-more calls also log list_loadmore.
        if (mIsFilterChanged && !isUserFirstIn) {//过滤器改变
            YmmLogger.commonLog().page(getPageName())
                    .elementId("list_refresh")
                    .tap()
                    .param("auto", false)
                    .enqueue();
        } else {
            YmmLogger.commonLog().page(getPageName())
                    .elementId("list_refresh")
                    .tap()
                    .param("auto", true)
                    .enqueue();
        }
        if (!isFromRefresh) {
            YmmLogger.commonLog().page(getPageName())
                    .elementId("list_loadmore")
                    .tap()
                    .enqueue();
        }
        // Cleared before the base request runs, so it stays cleared even if that request fails.
        isUserFirstIn = false;
        super.requestData(isFromRefresh);
        AppMethodBeat.o(233971);
    }

    @Override
    protected CargoesWithDistanceRequest buildRequest() {
        AppMethodBeat.i(233972);
        CargoesWithDistanceRequest request = super.buildRequest();
        request.setSearchScene("todayCargo");
        // Trace: the first build sees 0 and sends an empty operationType; the second sees 1 and
        // sends firstOpen; every later build sends an empty value.
        if (firstEnterApp == 1) {
            request.operationType = "firstOpen";
        } else {
            request.operationType = "";
        }
        ++firstEnterApp;

        // When the config check fails, recommendCrossScene keeps whatever the base request set.
        if (NewConfigUtil.accuracyPrecisionAccessible()) {
            request.recommendCrossScene = "precision";
        }

        AppMethodBeat.o(233972);
        return request;
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse data) {
        AppMethodBeat.i(233973);
        super.onResponseSuccess(isRefresh, data);
        if (mOnResponseCallBack != null) {
            mOnResponseCallBack.onGetResponse(isRefresh, data);
            // Timing ends only for refresh responses, and only when a response callback is
            // registered.
            if (isRefresh) {
                Ymmlog.i("TRACKING-LIST-TIME", "cargoListTrackEnd" + mView.toString());
                TrackUtil.cargoListTrackEnd();
            }
        }
        AppMethodBeat.o(233973);
    }

    @Override
    protected void onResponseSuccessBeforeRender(boolean isRefresh, CargoesWithRecommendsResponse data) {
        AppMethodBeat.i(233974);
        super.onResponseSuccessBeforeRender(isRefresh, data);
        AppMethodBeat.o(233974);
    }

    @Override
    public void onStartChange(int functionType, Integer... codes) {
        AppMethodBeat.i(233975);
        super.onStartChange(functionType, codes);
        AppMethodBeat.o(233975);
    }

    public void setmOnResponseCallBack(OnResponseCallBack callBack) {
        mOnResponseCallBack = callBack;
    }

    public void setOnRefreshCallback(OnRefreshCallback callback) {
        mOnRefreshCallback = callback;
    }

    public interface OnResponseCallBack {
        void onGetResponse(boolean isRefresh, CargoesWithRecommendsResponse data);
    }

    public interface OnRefreshCallback {
        void onRefreshData();
    }
}
