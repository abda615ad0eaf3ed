/*
 * Wraps four order-detail POST calls: determining location, fetching the last node time, and
 * confirming arrival at the load place or the unload place. Each static method follows the same
 * sequence: show a progress dialog, build the request bean, and enqueue it with a YmmBizCallback
 * bound to the context. The callback dismisses the dialog in onComplete and passes a successful
 * response to listener.onBizSuccess. On error it runs the base class handling before calling
 * listener.onError. Each call fetches the service anew from ServiceManager, and no state is kept
 * between calls.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.api;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.orderdetail.model.DetermineLocationResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LastNodeTimeResp;
import com.lorvonix.biz.order.impl.common.orderdetail.request.DetermineLocationRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.HasArriveLoadUnloadLocationRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LastNodeTimeRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 其他接口
 */
public class OrderDetailModel {
    /**
     * All paths start with a slash, so Retrofit resolves them from the host root of the base URL
     * and ignores any path the base URL carries.
     */
    public interface OrderDetailOtherService {
        @POST("/trade-tm-app/waybill/determineLocation")
        Call<DetermineLocationResp> getDetermineLocation(@Body DetermineLocationRequest request);

        @POST("/trade-tm-app/waybill/getLastNodeTime")
        Call<LastNodeTimeResp> getLastNodeTime(@Body LastNodeTimeRequest request);

        /**
         * Load and unload confirmation share HasArriveLoadUnloadLocationRequest and the plain
         * BaseResponse; only the endpoint tells them apart.
         */
        @POST("/trade-tm-app/waybill/confirmArriveLoadPlace")
        Call<BaseResponse> getHasArriveLoadLocation(@Body HasArriveLoadUnloadLocationRequest request);

        @POST("/trade-tm-app/waybill/confirmArriveUnloadPlace")
        Call<BaseResponse> getHasArriveUnLoadLocation(@Body HasArriveLoadUnloadLocationRequest request);
    }

    /**
     * locationInfo, entrance and orderId all go into one DetermineLocationRequest, and the typed
     * DetermineLocationResp is handed to listener unchanged.
     */
    public static void getDetermineLocationData(final Context context, LocationInfo locationInfo, int entrance, String orderId,
                                                final TradeBizCallback listener) {
        // The dialog is shown before enqueue so it covers the whole request; it is captured by the
        // callback below, which is the only place it is dismissed.
        final YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();
        ServiceManager.getService(OrderDetailOtherService.class).getDetermineLocation(
                        new DetermineLocationRequest(locationInfo, entrance, orderId))
                .enqueue(context, new YmmBizCallback<DetermineLocationResp>(context) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        loading.dismiss();
                    }

                    @Override
                    public void onBizSuccess(DetermineLocationResp response) {
                        // super.onBizSuccess is not called here, unlike onError, so any base
                        // success handling is skipped and only listener reacts.
                        listener.onBizSuccess(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        // Calling super keeps the base class error handling, which the callback in
                        // ExtraFreightApi replaces with a toast; listener then receives the same
                        // ErrorInfo.
                        super.onError(call, error);
                        listener.onError(error);
                    }
                });
    }

    /**
     * Sends only the order id; the result arrives as a LastNodeTimeResp through
     * listener.onBizSuccess.
     */
    public static void getLastNodeTimeData(final Context context, String orderId,
                                                   final TradeBizCallback listener) {
        final YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();
        ServiceManager.getService(OrderDetailOtherService.class).getLastNodeTime(new LastNodeTimeRequest(orderId)).enqueue(
                context, new YmmBizCallback<LastNodeTimeResp>(context) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        loading.dismiss();
                    }

                    @Override
                    public void onBizSuccess(LastNodeTimeResp response) {
                        listener.onBizSuccess(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        listener.onError(error);
                    }
                });
    }

    /**
     * cargoId is sent along with the location, entrance and order id. Success yields a plain
     * BaseResponse, so listener gets no typed payload.
     */
    public static void getHasArriveLoadLocationData(final Context context, LocationInfo locationInfo, int entrance, String orderId, String cargoId,
                                     final TradeBizCallback listener) {
        final YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();
        ServiceManager.getService(OrderDetailOtherService.class).getHasArriveLoadLocation(
                        new HasArriveLoadUnloadLocationRequest(locationInfo, entrance, orderId, cargoId))
                .enqueue(context, new YmmBizCallback<BaseResponse>(context) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        loading.dismiss();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        listener.onBizSuccess(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        listener.onError(error);
                    }
                });
    }

    /**
     * Same request bean and callback flow as getHasArriveLoadLocationData; only the
     * confirmArriveUnloadPlace endpoint differs.
     */
    public static void getHasArriveUnLoadLocationData(final Context context, LocationInfo locationInfo, int entrance, String orderId, String cargoId,
                                                      final TradeBizCallback listener) {
        final YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();
        ServiceManager.getService(OrderDetailOtherService.class).getHasArriveUnLoadLocation(
                        new HasArriveLoadUnloadLocationRequest(locationInfo, entrance, orderId, cargoId))
                .enqueue(context, new YmmBizCallback<BaseResponse>(context) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        loading.dismiss();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        listener.onBizSuccess(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        listener.onError(error);
                    }
                });
    }

}
