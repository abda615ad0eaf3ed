/*
 * Loads a paged list of expired cargo into a view and handles collecting and re-sending single
 * items. refresh stores the request and fetches the first page. loadMore sends that same stored
 * request again, and each non-empty response moves its after cursor forward. Both fetches use
 * SafeCallbacks that are created on first use and then reused, and activate/inactivate pass
 * lifecycle changes to whichever of them exist. collect posts a favourite flag and reports back
 * only while the view is active, and the two resend methods clear a shared-preference flag before
 * opening a publish or special-line flow.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.CollectReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.OffShelveCargoRequest;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.OffShelveCargoResponse;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.SimpleCargoItem;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.SpecialLineCheckHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.RenderHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.enumeration.PageFrom;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.merge.live.SafeCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.LifeCycle;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

public class OffShelveCargoPresenter<T extends IOffShelveCargoView> implements
        OffShelveCargoContract, LifeCycle {
    /**
     * The one view that every callback in this presenter writes its results to.
     */
    private T cargoView;
    /**
     * Created on the first refresh and reused afterwards, so it keeps the Context from that first
     * call even when a later refresh passes a different one.
     */
    private SafeCallback<OffShelveCargoResponse> cRefresh;
    private SafeCallback<OffShelveCargoResponse> cLoadMore;
    /**
     * Paging state shared by both fetch paths: set by refresh, sent by loadMore, and its after
     * cursor updated by both callbacks.
     */
    private OffShelveCargoRequest mCargoRequest;
    private static final String TAG = OffShelveCargoPresenter.class.getSimpleName();

    public OffShelveCargoPresenter(T cargoView) {
        this.cargoView = cargoView;
    }

    public void refresh(final Context context, OffShelveCargoRequest request) {
        // Stored before the fetch so that loadMore continues from this request; until refresh has
        // run once, loadMore returns without doing anything.
        this.mCargoRequest = request;
        if (cRefresh == null) {
            cRefresh = new SafeCallback<OffShelveCargoResponse>(context) {
                @Override
                public void onPostData(OffShelveCargoResponse responseObj) {
                    super.onPostData(responseObj);
                    // An empty first page shows the empty state and clears the hint; the after
                    // cursor is left unchanged in this case.
                    if (CollectionUtil.isEmpty(responseObj.getCargoItems())) {
                        cargoView.showEmpty();
                        cargoView.showListHint("");
                    } else {
                        List<SimpleCargoItem> cargoList = responseObj.getCargoItems();
                        // Copies the response's cursor into the shared request so the next
                        // loadMore asks for the following page; if a response carries after value
                        // X, the next request sends X.
                        mCargoRequest.setAfter(responseObj.getAfter());
                        cargoView.showData(cargoList, responseObj.hasMore());
                        cargoView.showListHint(responseObj.getListHintContent());
                    }
                }

                @Override
                public void onPostError(Call call, ErrorInfo errorInfo) {
                    super.onPostError(call, errorInfo);
                    cargoView.showError();
                }

                @Override
                public void onComplete(Call call) {
                    super.onComplete(call);
                    // Only the refresh callback hides the loading indicator; the loadMore callback
                    // does not override onComplete.
                    cargoView.hideLoading();
                }
            };
        }
        OffShelveCargoService cargoService = ServiceManager.getService(OffShelveCargoService.class);
        cargoService.fetchOffShelveCargoList(request).enqueue(cRefresh);
    }

    public void loadMore(Context context) {
        if (mCargoRequest == null) {
            return;
        }
        if (cLoadMore == null) {
            cLoadMore = new SafeCallback<OffShelveCargoResponse>(context) {
                @Override
                public void onPostData(OffShelveCargoResponse responseObj) {
                    super.onPostData(responseObj);
                    // An empty extra page passes null with hasMore false, which tells the view
                    // that paging has ended.
                    if (CollectionUtil.isEmpty(responseObj.getCargoItems())) {
                        cargoView.showMoreData(null, false);
                    } else {
                        List<SimpleCargoItem> cargoList = responseObj.getCargoItems();
                        // Moves the cursor forward again so that repeated loadMore calls walk
                        // through the pages in order.
                        mCargoRequest.setAfter(responseObj.getAfter());
                        cargoView.showMoreData(cargoList, responseObj.hasMore());
                    }
                }

                @Override
                public void onPostError(Call call, ErrorInfo errorInfo) {
                    super.onPostError(call, errorInfo);
                    cargoView.showMoreError();
                }
            };
        }
        OffShelveCargoService cargoService = ServiceManager.getService(OffShelveCargoService.class);
        // Sends the same mutable request object that refresh stored; only its after value has
        // changed since then.
        cargoService.fetchOffShelveCargoList(mCargoRequest).enqueue(cLoadMore);
    }

    /**
     * Callbacks that have not been created yet are skipped, so calling this before any fetch is
     * harmless.
     */
    public void activate() {
        if (cRefresh != null) {
            cRefresh.activate();
        }
        if (cLoadMore != null) {
            cLoadMore.activate();
        }
    }

    /**
     * Passes the view's pause or stop to the kept callbacks so SafeCallback can control delivery
     * of late responses.
     */
    public void inactivate() {
        if (cRefresh != null) {
            cRefresh.inactivate();
        }
        if (cLoadMore != null) {
            cLoadMore.inactivate();
        }
    }

    @Override
    public void collect(final SimpleCargoItem simpleCargoItem, final boolean isFavCargo, final CollectCallback collectCallback) {
        // isFavCargo becomes the numeric flag 1 for true and 0 for false; the same mapping is
        // written back to the item on success.
        final CollectReq request = CollectReq.make(simpleCargoItem.getCargoUserId(),
                simpleCargoItem.getId(), isFavCargo ? 1 : 0);
        OffShelveCargoService cargoService = ServiceManager.getService(OffShelveCargoService.class);
        // The request uses the current top activity from ActivityStack, not a Context passed in by
        // the caller.
        final Context context = ActivityStack.getInstance().getCurrent();
        cargoService.collectCargo(request).enqueue(new YmmBizCallback<JsonResult>(context) {
            @Override
            public void onBizSuccess(JsonResult jsonResult) {
                // A success that arrives after the view is gone or inactive is dropped, and the
                // item is not changed.
                if (cargoView == null || !cargoView.isActive()) {
                    return;
                }
                if (collectCallback != null) {
                    // Changes the item in place before handing it back; this happens only when a
                    // callback is present.
                    simpleCargoItem.setExpireCargoFlag(isFavCargo ? 1 : 0);
                    collectCallback.onSuccess(simpleCargoItem);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // The inactive check runs before super, so the base error handling is also skipped
                // for a view that is gone.
                if (cargoView == null || !cargoView.isActive()) {
                    return;
                }
                super.onError(call, error);
                if (collectCallback != null) {
                    collectCallback.onFailed(simpleCargoItem);
                }
            }
        });
    }

    @Override
    public void resend(final Context context, SimpleCargoItem simpleCargoItem) {
        // Resets the fromQuoteResend flag in the publish preferences before starting a new publish
        // flow.
        SharedPreferenceUtil.put(context.getApplicationContext(), "publish", "fromQuoteResend", false);
        Ymmlog.i(TAG, "start resend ");
        final IAuthenticateService authenticateService = ApiManager.getImpl(IAuthenticateService.class);
        // The cast requires the context to be an Activity; if checkStatus returns false, nothing
        // is opened and nothing is logged.
        if (authenticateService.checkStatus((Activity) context, true)) {
            Ymmlog.i(TAG, "resend authenticate");
            boolean shortDistance = simpleCargoItem.isShortDistance();// 摘一个变量用于下文的{@code CommonLogBuilder}中
            // The checks run in order: short distance wins over LTL shared truck, and the standard
            // publish page is the fallback.
            if (shortDistance) {
                RenderHelper.openShortDistancePublish(context, PageFrom.RESEND.code, simpleCargoItem.getId());
            } else if (simpleCargoItem.isLtlShareTruck()) {
                RenderHelper.openPublishForLTL(context, PageFrom.RESEND.code, simpleCargoItem.getId());
            } else {
                RenderHelper.openPublish(context, PageFrom.RESEND.code, simpleCargoItem.getId());
            }
            // Direct-consignor cargo logs a goAdvert tap on its own page; all other cargo logs a
            // resend tap that includes the short-distance flag.
            if (simpleCargoItem.isDirectConsignorCargo()) {
                YmmLogger.commonLog()
                        .page("Vehicledeliveryhistory")
                        .param("cargo_id", simpleCargoItem.getId())
                        .param("shipperId", simpleCargoItem.getCargoUserId())
                        .elementId("goAdvert")
                        .tap()
                        .enqueue();
            } else {
                YmmLogger.commonLog()
                        .page("publish_history")
                        .elementId("resend")
                        .tap()
                        .param("cargo_id", simpleCargoItem.getId())
                        .param("is_from_short", shortDistance ? "1" : "0")
                        .tap()
                        .enqueue();
            }
        }
    }

    @Override
    public void specialResend(Context context, SimpleCargoItem simpleCargoItem) {
        // Clears the same preference flag as resend, but here the authentication check and the
        // choice of page are left to SpecialLineCheckHelper.
        SharedPreferenceUtil.put(context.getApplicationContext(), "publish", "fromQuoteResend", false);
        SpecialLineCheckHelper.Helper helper = new SpecialLineCheckHelper.Helper(context);
        helper.from = CheckHelper.From.RESEND.code;
        helper.id = simpleCargoItem.getId();
        SpecialLineCheckHelper.checkSpecialLineCargo(context, helper);
    }
}
