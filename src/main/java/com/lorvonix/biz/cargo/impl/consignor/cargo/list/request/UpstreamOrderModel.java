/*
 * Static wrappers around the RequestService calls for upstream orders. Each one enqueues its call
 * against the caller's Context and turns the YmmBizCallback outcome into a success or failure on a
 * small per-request callback interface. Detail, publish and refuse send the one-key map from
 * orderParams, tab existence sends an empty body, and driver search builds its own five-key map.
 * No state is kept between calls, and the service is looked up from ServiceManager on every
 * request.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list.request;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderDetailResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderTabExistResp;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the upstream orders, each reporting to its callback. The calls are bound to the
 * given context and dropped when it goes away.
 */
public class UpstreamOrderModel {

    /**
     * Failure carries no ErrorInfo. A null success body and a network or business error both end
     * in onFailFetch().
     */
    public interface UpstreamOrderDetialDataCallBack {
        void onSuccessFetch(UpstreamOrderDetailResp response);

        void onFailFetch();
    }

    /**
     * Unlike the detail and tab callbacks, this one passes the ErrorInfo through to the caller on
     * failure; refuse below does the same.
     */
    public interface PublishUpstreamOrderDataCallBack {
        void onSuccessFetch(BaseResponse response);

        void onFailFetch(ErrorInfo errorInfo);
    }

    public interface RefuseUpstreamOrderDataCallBack {
        void onSuccessFetch(BaseResponse response);

        void onFailFetch(ErrorInfo errorInfo);
    }

    public interface UpstreamOrderTabExistDataCallBack {
        void onSuccessFetch(UpstreamOrderTabExistResp response);

        void onFailFetch();
    }

    public interface SearchDriverInfoDataCallBack {
        void onSuccessFetch(DriverSearchItem item);

        void onFailFetch();
    }

    /**
     * Looked up on each request rather than held in a field.
     */
    private static RequestService service() {
        return ServiceManager.getService(RequestService.class);
    }

    /**
     * Builds the body shared by detail, publish and refuse. For example, id 42 gives a map with
     * the single entry upstreamOrderId to 42, boxed as a Long.
     */
    private static Map<String, Object> orderParams(long upstreamOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("upstreamOrderId", upstreamOrderId);
        return params;
    }

    public static void getUpstreamOrderDetailData(Context context, long upstreamOrderId, final UpstreamOrderDetialDataCallBack callBack) {
        // This callback is built with the context. Publish, refuse and tab existence use the
        // no-argument constructor instead; what the context changes is decided inside
        // YmmBizCallback.
        service().getUpstreamOrderDetail(orderParams(upstreamOrderId)).enqueue(context, new YmmBizCallback<UpstreamOrderDetailResp>(context) {
            @Override
            protected void onBizSuccess(UpstreamOrderDetailResp response) {
                // A successful call with a null body is reported as a failure, so onSuccessFetch
                // never receives null here.
                if (response != null) {
                    callBack.onSuccessFetch(response);
                } else {
                    callBack.onFailFetch();
                }
            }

            @Override
            public void onError(Call<UpstreamOrderDetailResp> call, ErrorInfo errorInfo) {
                // The base error handling runs first, and then the caller hears onFailFetch.
                // Publish, refuse and tab existence below do not call super.
                super.onError(call, errorInfo);
                callBack.onFailFetch();
            }
        });
    }

    public static void getPublishUpstreamOrderData(Context context, long upstreamOrderId, final PublishUpstreamOrderDataCallBack callBack) {
        service().publishUpstreamOrder(orderParams(upstreamOrderId)).enqueue(context, new YmmBizCallback<BaseResponse>() {
            @Override
            protected void onBizSuccess(BaseResponse response) {
                // The response is passed on exactly as received, with no null check like the one
                // in the detail request.
                callBack.onSuccessFetch(response);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo errorInfo) {
                // super.onError is not called, so the caller gets the ErrorInfo directly in place
                // of YmmBizCallback's default handling.
                callBack.onFailFetch(errorInfo);
            }
        });
    }

    public static void getRefuseUpstreamOrderData(Context context, long upstreamOrderId, final RefuseUpstreamOrderDataCallBack callBack) {
        service().refuseUpstreamOrder(orderParams(upstreamOrderId)).enqueue(context, new YmmBizCallback<BaseResponse>() {
            @Override
            protected void onBizSuccess(BaseResponse response) {
                callBack.onSuccessFetch(response);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo errorInfo) {
                callBack.onFailFetch(errorInfo);
            }
        });
    }

    public static void getUpstreamOrderTabExistData(Context context, final UpstreamOrderTabExistDataCallBack callBack) {
        service().getUpstreamOrderTabExist(new EmptyRequest()).enqueue(context, new YmmBizCallback<UpstreamOrderTabExistResp>() {
            @Override
            protected void onBizSuccess(UpstreamOrderTabExistResp response) {
                // Forwards the response without a null check, and onFailFetch below carries no
                // ErrorInfo.
                callBack.onSuccessFetch(response);
            }

            @Override
            public void onError(Call<UpstreamOrderTabExistResp> call, ErrorInfo errorInfo) {
                callBack.onFailFetch();
            }
        });
    }

    /**
     * Looks a driver up by phone for the driver choice of a cargo or of an upstream order.
     */
    public static void getSearchDriverData(Context context, String phone, long cargoId, long upstreamOrderId,
                                           int assignScene, int cargoType, final SearchDriverInfoDataCallBack callBack) {
        // All five keys are always sent. If the caller passes 0 for cargoId or upstreamOrderId, 0
        // goes to the server as the value.
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("cargoId", cargoId);
        params.put("upstreamOrderId", upstreamOrderId);
        params.put("assignScene", assignScene);
        params.put("cargoType", cargoType);
        service().searchDriver(params).enqueue(context, new YmmBizCallback<JsonResult<DriverSearchItem>>(context) {
            @Override
            protected void onBizSuccess(JsonResult<DriverSearchItem> result) {
                // Success needs both the wrapper and its data. A null item becomes onFailFetch,
                // just as network and business errors do.
                if (result != null && result.getData() != null) {
                    callBack.onSuccessFetch(result.getData());
                } else {
                    callBack.onFailFetch();
                }
            }

            @Override
            public void onError(Call<JsonResult<DriverSearchItem>> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                callBack.onFailFetch();
            }
        });
    }
}
