/*
 * Loads pages of less-than-truckload carpool cargo into a list view and reports each load. The
 * dynamic filter pushes new selections through onConditionDynamicSetChange, which stores them,
 * forces a refresh and scrolls the view to the top. requestData resets the paging cursors on a
 * refresh and builds an LcLCargoRequest from the start and end areas, offset, filter items and
 * base time. It logs the refresh or load-more event and sends the call asynchronously. On success
 * the response supplies the next cursor and goes to the refresh or load-more handler and the
 * data-change listener; on failure an error view is shown and the error goes to the monitor
 * service.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterDynamicHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CarpoolModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.LcLCargoRequest;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.lib.common_service.ICargoListAdParameterService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewGoodsCarpoolPresenter extends ViewGoodsPresenter {
    /**
     * Page name attached to every log event and to the monitor error report sent from this
     * presenter.
     */
    private static final String PAGE_NAME = "ltl_contractor_goods_list";

    /**
     * Base time taken from the last successful response and sent with the next request; set to
     * null on refresh so the first page is requested without one.
     */
    private Long mBasetime = null;
    /**
     * Offset of the next page: 0 after a refresh, then replaced from each successful response.
     */
    private int mOffset;
    /**
     * Current dynamic filter selection, sent with every request; starts as the helper's default
     * selection until onConditionDynamicSetChange replaces it.
     */
    private List<CarpoolModel> mFilterItems = FilterDynamicHelper.getDefaultSelect();

    public ViewGoodsCarpoolPresenter(
            BaseListContract.View view,
            List<Integer> starts,
            List<Integer> ends,
            boolean aroundStart,
            SubscribeId subscribeId) {
        super(view, starts, ends, aroundStart, subscribeId);
    }

    @Override
    public void onConditionDynamicSetChange(List<CarpoolModel> models) {
        // Stored before requestData runs so that the refresh request already carries the new
        // selection.
        mFilterItems = models;
        Ymmlog.i(PAGE_NAME + "--onConditionDynamicSetChange", JsonUtils.toJson(mFilterItems));
        requestData(true);// 刷新列表
        // Only views implementing one of these two contracts are scrolled; any other view keeps
        // its position.
        if (mView instanceof FindGoodsContract.View) {
            ((FindGoodsContract.View) mView).scrollToTopWithoutAnim();
        } else if (mView instanceof ViewGoodsContract.View) {
            ((ViewGoodsContract.View) mView).scrollToTopWithoutAnim();
        }
    }

    @Override
    public void requestData(boolean isRefresh) {
        LogUtil.d(
                "Cargoes.P",
                (mAroundStart ? "include" : "exclude")
                        + " requestData("
                        + isRefresh
                        + ") start: "
                        + mStarts
                        + " end: "
                        + mEnds
                        + " type: "
                        + mTruckTypes
                        + " length: "
                        + mTruckLengths
                        + " cargoTags: "
                        + mCargoTags
                        + " LTL: "
                        + mTruckLoadStyle
                        + " mLoadingTime: "
                        + mLoadingTime
                        + " cargoTypes: "
                        + mCargoTypes
                        + " mCargoWeight: "
                        + mCargoWeight);
        // A refresh starts a new session and drops every cursor; a load-more keeps mBasetime and
        // mOffset from the last success so the next page follows on from it.
        if (isRefresh) {
            mAfter = Long.MAX_VALUE;
            mAdOffset = "0";
            mRecCargoOffset = null;
            mHasMore = false;
            mSessionId = gerenateSessionId();

            mBasetime = null;
            mOffset = 0;
        }

        CargoService cargoService = ServiceManager.getService(mConfig, CargoService.class);
        LcLCargoRequest request = new LcLCargoRequest(mStarts, mEnds, mOffset, mFilterItems, mBasetime);
        request.addSwipedCargoIds();
        final Call<CargoesWithRecommendsResponse> request2 = cargoService.getLclCargo(request);
        // list_refresh is logged on every call, including load-more; auto is false only when an
        // order or filter change triggered it.
        if (isOrderOrFilterChanged) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("list_refresh")
                    .tap()
                    .param("auto", false)
                    .enqueue();
        } else {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("list_refresh")
                    .tap()
                    .param("auto", true)
                    .enqueue();
        }
        // Load-more calls log list_loadmore in addition to the list_refresh event above.
        if (!isRefresh) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("list_loadmore")
                    .tap()
                    .enqueue();
        }
        // Kept as the current call; onError returns without showing anything when the call reports
        // it was canceled.
        mCurrentCall = request2;
        request2.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse mResponse) {
                // Loading flags are cleared before the active check, so they are reset even when
                // the view has gone away.
                mIsLoading = false;
                ViewGoodsCarpoolPresenter.this.mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                // Filter-change flags are cleared only while the view is still active.
                isOrderOrFilterChanged = false;
                mIsFilterChanged = false;
                ViewGoodsCarpoolPresenter.this.mResponse = mResponse;
                mBasetime = ViewGoodsCarpoolPresenter.this.mResponse.baseTime;
                // Next-page cursor comes from the response's ad offset, with 0 as the default; for
                // example, an ad offset of "40" makes the following load-more send offset 40.
                mOffset = NumberUtil.getInteger(ViewGoodsCarpoolPresenter.this.mResponse.getAdOffset(), 0);

                // On the driver client, the total cargo count is logged only when the response
                // offset is exactly 20.
                if (ClientUtil.isDriverClient() && mResponse != null && mResponse.getOffset() == 20) {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("cargo_number")
                            .param("count",mResponse.cargoTotalCount)
                            .view()
                            .enqueue();
                }
                if (ClientUtil.isDriverClient() && mResponse != null && mResponse.getOffset() >= CargoDynamicConfigDataSource.getInstance().getSmallDriverRemindCargoIndex()) {
                    SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", "NEVER_REMIND", false);
                    SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "FAST_FILTER", TimeUtils.getDate(System.currentTimeMillis()) + "FILTER_TIMES", 0);
                    CargoDynamicConfigDataSource.getInstance().smallTruckRemindTime();
                    if (CargoDynamicConfigDataSource.getInstance().isSmallTruck()) {
                        CargoDynamicConfigDataSource.getInstance().isSmallTruckGray();
                    }
                }
                // A refresh replaces the list and a load-more appends to it; the same callback
                // handles both, based on the captured isRefresh.
                if (isRefresh) {
                    onRefreshResult(mResponse);
                } else {
                    onGetMoreResult(mResponse);
                }
                // The listener runs after the result handler, so currentDataSize is the list size
                // after this page has been merged.
                if (mDataChangeListener != null) {
                    ObservedData observedData = new ObservedData();
                    observedData.isRefresh = isRefresh;
                    observedData.currentDataSize = mData.size();
                    mDataChangeListener.onDataChanged(observedData);
                }
                onResponseSuccess(isRefresh, mResponse);
                ApiManager.getImpl(ICargoListAdParameterService.class).
                        clearCargoListAdVisitSummary();
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // The flags are reset before the cancel and active checks, so a failed or canceled
                // request never leaves the presenter marked as loading.
                mIsLoading = false;
                ViewGoodsCarpoolPresenter.this.mIsLoadingOnLastFilterChanged = false;
                isOrderOrFilterChanged = false;
                if (call.isCanceled()) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showErrorView(errorInfo.getMessage());
                IService monitor = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService");
                // The report is sent only when the monitor service exists and the error has both a
                // throwable and a message; any exception while reporting is caught and printed, so
                // the error path still completes.
                if (monitor != null && errorInfo.getThrowable() != null && errorInfo.getMessage() != null) {
                    try {
                        Map params = new HashMap();
                        params.put("errorCode", errorInfo.getErrorCode());
                        params.put("errorType", errorInfo.getErrorType());
                        params.put("throwable", ExceptionUtil.getStackTrace(errorInfo.getThrowable()));
                        params.put("errorMsg", errorInfo.getMessage());
                        monitor.call("monitorErrorLog", new Object[]{"cbp", "error", "page_load_error", PAGE_NAME, ExceptionUtil.getStackTrace(errorInfo.getThrowable()), params});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void updateQueryTime() {
        SubscribeModel model = new SubscribeModel();
        // Records the query time for this subscription's search ids and group under the
        // "lclCarpool" type.
        model.updateQueryTime(mSubscribeId.getSearchIds(), mSubscribeId.getGroupId(), "lclCarpool");
    }
}
