/*
 * Sends the two short-distance waybill requests: a location pre-check and the waybill operation
 * itself. Each method fills a request object and lets ShotDistanceTMServiceUtil choose, by order
 * type, between the newer service and the ShotDistanceService routes declared here. It then
 * enqueues the call and keeps a progress dialog up until onComplete. Results reach the caller's
 * TradeBizCallback. The pre-check forwards every error, while the operation forwards only one
 * error code and leaves the rest to the base callback.
 */
package com.lorvonix.biz.order.impl.common.shotdistance;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.tab.driver.bean.OcrFileBean;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ShotDistanceOrderModel {

    /**
     * Not assigned; each waybill call keeps its own dialog, shown only when no OcrFileBean is
     * passed, and its onComplete dismisses that dialog.
     */
    private static YmmProgressDialog mLoading;

    /**
     * Always shows a progress dialog for the pre-check. The dialog is a final local so the
     * anonymous callback can dismiss it in onComplete.
     */
    public static void getShortDistanceCheckLocationData(int orderType, Context context, LocationInfo locationInfo, String checkType, long orderId, int currentNum, final TradeBizCallback callback) {
        AppMethodBeat.i(202589);
        final YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();
        ShotDistanceCheckLocationRequest shotDistanceCheckLocationRequest = new ShotDistanceCheckLocationRequest();

        // A missing location is sent as the string "0" for both coordinates rather than omitted.
        // Otherwise the doubles are sent as strings, so a latitude of 31.23 becomes "31.23".
        shotDistanceCheckLocationRequest.locationLat = locationInfo == null ? "0" : String.valueOf(locationInfo.getLatitude());
        shotDistanceCheckLocationRequest.locationLon = locationInfo == null ? "0" : String.valueOf(locationInfo.getLongitude());
        shotDistanceCheckLocationRequest.confirmTypeStr = checkType;
        shotDistanceCheckLocationRequest.orderId = orderId;
        shotDistanceCheckLocationRequest.currentUnloadNum  = currentNum;
        Call<ShotDistanceCheckLocationResponse> call = ShotDistanceTMServiceUtil.getShortDistanceCheckLocation(orderType, shotDistanceCheckLocationRequest);

        call.enqueue(context, new YmmBizCallback<ShotDistanceCheckLocationResponse>(context) {
            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(202581);
                super.onComplete(call);
                loading.dismiss();
                AppMethodBeat.o(202581);
            }

            @Override
            public void onBizSuccess(ShotDistanceCheckLocationResponse response) {
                AppMethodBeat.i(202582);
                if (callback != null) {
                    callback.onBizSuccess(response);
                }
                AppMethodBeat.o(202582);
            }

            // Unlike the waybill operation, this handler never calls super.onError. Every error
            // therefore goes only to the caller's callback, and with a null callback it is
            // silently dropped.
            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                AppMethodBeat.i(202583);
                if (callback != null) {
                    callback.onError(errorInfo);
                }
                AppMethodBeat.o(202583);
            }
        });
        AppMethodBeat.o(202589);
    }

    /**
     * When an OcrFileBean is passed, no dialog is created and the bean's bizToken and deltaUrl are
     * copied into the request. Without one, a dialog is shown and those two fields stay unset.
     */
    public static void getShortDistanceWaybillOperationData(int orderType, final Context context, long orderId, LocationInfo locationInfo, String confirmType,
            List<FileBean> fileBeanList, String notAtPlaceReason, int currentUnloadNum, OcrFileBean bean, final TradeBizCallback callback) {
        AppMethodBeat.i(202590);
        final YmmProgressDialog loading = bean == null ? new YmmProgressDialog(context) : null;
        if (loading != null) {
            loading.show();
        }
        ShotDistanceWaybillOperationRequest shotDistanceWaybillOperationRequest = new ShotDistanceWaybillOperationRequest();
        shotDistanceWaybillOperationRequest.orderId = orderId;
        shotDistanceWaybillOperationRequest.confirmTypeStr = confirmType;
        shotDistanceWaybillOperationRequest.fileList = fileBeanList;
        shotDistanceWaybillOperationRequest.notAtPlaceReason = notAtPlaceReason;
        shotDistanceWaybillOperationRequest.currentUnloadNum = currentUnloadNum;
        // Same "0" fallback for a missing location as in the pre-check.
        shotDistanceWaybillOperationRequest.locationLat = locationInfo == null ? "0" : String.valueOf(locationInfo.getLatitude());
        shotDistanceWaybillOperationRequest.locationLon = locationInfo == null ? "0" : String.valueOf(locationInfo.getLongitude());
        if (bean != null) {
            shotDistanceWaybillOperationRequest.bizToken = bean.bizToken;
            shotDistanceWaybillOperationRequest.deltaUrl = bean.deltaUrl;
        }
        Call<ShotDistanceWaybillOperationResponse> call = ShotDistanceTMServiceUtil.getShortDistanceWaybillOperation(orderType, shotDistanceWaybillOperationRequest);

        call.enqueue(context, new YmmBizCallback<ShotDistanceWaybillOperationResponse>(context) {
            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(202585);
                super.onComplete(call);
                // loading is null whenever a bean was passed, so this guard prevents a
                // NullPointerException.
                if (loading != null) {
                    loading.dismiss();
                }
                AppMethodBeat.o(202585);
            }

            @Override
            public void onBizSuccess(ShotDistanceWaybillOperationResponse response) {
                AppMethodBeat.i(202586);
                if (callback != null) {
                    callback.onBizSuccess(response);
                }
                AppMethodBeat.o(202586);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                AppMethodBeat.i(202587);
                // Only error code 513 is handed to the caller's callback, and in that case the
                // base handling is skipped. Any other error, or a null errorInfo, goes to
                // super.onError and the caller is not notified.
                if (errorInfo != null && errorInfo .getErrorCode() == 513) {
                    if (callback != null) {
                        callback.onError(errorInfo);
                    }
                } else {
                    super.onError(call, errorInfo);
                }
                AppMethodBeat.o(202587);
            }
        });
        AppMethodBeat.o(202590);
    }

    /**
     * These are the routes used when ShotDistanceTMServiceUtil decides an order should not go to
     * the newer service. Both take the whole request object as the POST body.
     */
    public interface ShotDistanceService{
        @POST("/trade-tm-app/waybill/waybillOperationPreProcess")
        Call<ShotDistanceCheckLocationResponse> getShortDistanceCheckLocation(@Body ShotDistanceCheckLocationRequest request);

        @POST("/trade-tm-app/waybill/waybillOperation")
        Call<ShotDistanceWaybillOperationResponse> getShortDistanceWaybillOperation(@Body ShotDistanceWaybillOperationRequest request);
    }
}
