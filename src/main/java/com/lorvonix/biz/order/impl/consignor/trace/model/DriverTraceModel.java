/*
 * Wraps the driver-trace HTTP endpoints and a few analytics events behind static helpers. Each
 * fetch method builds a request object from its arguments, gets the service proxy from
 * ServiceManager, and enqueues the call with the given Context. The result goes to a
 * caller-supplied callback: onBizSuccess forwards the payload to onSuccessFetch, and onError
 * forwards the ErrorInfo to onFailFetch. Only the trace-detail fetch skips the parent error
 * handling and shows its own toast. The report methods build YmmLogger entries and enqueue them,
 * either under the shared static page name or under a page name the caller passes.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds no instance state; every member is static, so callers use it without creating an object.
 */
public class DriverTraceModel {

    public interface DriverTraceModelService {

        @POST("/ymm-position-web/address/analysis")
        Call<AddressAnalysisData> getDriverTraceAddressAnalysis(@Body AddressAnalysisRequest request);

        @POST("/trade-om-app/position/chain")
        Call<TraceShareData> getDriverTraceShareData(@Body TraceShareRequest request);

        @POST("/trade-om-app/position/queryByH5Active")
        Call<PreciseDriverTraceData> getPreciseDriverTrace(@Body PreciseDriverTraceRequest request);

        @POST("/trade-om-app/temperature/renderTemperatureChart")
        Call<TemperatureChartData> getTemperatureChartData(@Body TemperatureChartRequest request);

        @POST("/trade-tm-app/coldTruck/updateWarnTemperature")
        Call<BaseResponse> updateTemperature(@Body TemperatureUpdateRequest request);

        @POST("/trade-trace-app/traceDetail/contractDriver")
        Call<ClickContactDriverResponse> uploadClickContactDriver(@Body ClickContactDriverRequest request);

        @POST("/trade-trace-app/share/existFamiliarTraceV2")
        Call<FamiliarTraceResponse> existFamiliarTrace(@Body FamiliarTraceRequest request);

        @POST("/trade-om-app/position/queryByH5")
        Call<DriverTraceData> initDriverTrace(@Body DriverTraceRequest request);
    }

    /**
     * Page name used by reportElementClick and reportPageView; the two temperature report methods
     * take a pageName parameter that shadows this field.
     */
    private static String pageName = "home_dealWaybill";
    public static void getDriverTraceAddressAnalysisResp(Context context,
                                                         List<AddressInfo> addressInfo,
                                                         AddressAnalysisCallback callBack) {
        // The address list is wrapped as given, with no null or empty check here, so whatever the
        // caller passes is sent.
        AddressAnalysisRequest request = new AddressAnalysisRequest(addressInfo);
        // The call runs asynchronously, so this method returns before any callback fires; the
        // Context goes both to enqueue and to the callback constructor.
        ServiceManager.getService(DriverTraceModelService.class).getDriverTraceAddressAnalysis(request).enqueue(
                context, new YmmBizCallback<AddressAnalysisData>(context) {
                    @Override
                    public void onBizSuccess(AddressAnalysisData response) {
                        callBack.onSuccessFetch(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        // Runs YmmBizCallback's own error handling first, so the caller's
                        // onFailFetch runs only after that default handling.
                        super.onError(call, error);
                        callBack.onFailFetch(error);
                    }

                    // Left empty, so callers learn the outcome only through onSuccessFetch or
                    // onFailFetch.
                    @Override
                    public void onComplete(Call call) {
                    }
                }
        );
    }

    public static void getDriverTraceShareResp(Context context,
                                               String orderId,
                                               NewShareRequestData shareRequest,
                                               DriverTraceShareCallback callBack) {
        // Pairs the order id with the share options in one request body; neither value is checked
        // before sending.
        TraceShareRequest request = new TraceShareRequest(orderId, shareRequest);
        ServiceManager.getService(DriverTraceModelService.class).getDriverTraceShareData(request).enqueue(
                context, new YmmBizCallback<TraceShareData>(context) {
                    @Override
                    public void onBizSuccess(TraceShareData response) {
                        callBack.onSuccessFetch(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        // Same order as the other fetches: the parent handles the error first,
                        // then the caller is notified.
                        super.onError(call, error);
                        callBack.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call call) {
                    }
                }
        );
    }


    /**
     * 获取相似运单数据
     *
     * @param context
     * @param sourceOrderId
     * @param callback
     */
    public static void getSimilarTraceShareResp(Context context, int pageNo, int pageSize, long sourceOrderId, FamiliarTraceShareCallback callback) {
        // Paging values and the source order id are passed through unchanged; this method does not
        // check pageNo or pageSize ranges.
        FamiliarTraceRequest request = new FamiliarTraceRequest(pageNo, pageSize, sourceOrderId);
        ServiceManager.getService(DriverTraceModelService.class)
                .existFamiliarTrace(request)
                .enqueue(context, new YmmBizCallback<FamiliarTraceResponse>(context) {
                    @Override
                    public void onBizSuccess(FamiliarTraceResponse response) {
                        callback.onSuccessFetch(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        // The failure reaches the caller only after the parent's default error
                        // handling.
                        callback.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call call) {

                    }
                });
    }

    /**
     * 获取运单轨迹详情
     *
     * @param context
     * @param traceId
     * @param callBack
     */
    public static void getInitDriverTraceResp(Context context,
                                              String traceId,
                                              Integer distance,
                                              InitDriverTraceCallback callBack) {
        // The distance is an Integer and is passed as is, so a null distance goes into the request
        // unchanged.
        DriverTraceRequest request = new DriverTraceRequest(traceId, distance);
        ServiceManager.getService(DriverTraceModelService.class).initDriverTrace(request).enqueue(
                context, new YmmBizCallback<DriverTraceData>(context) {
                    @Override
                    public void onBizSuccess(DriverTraceData response) {
                        callBack.onSuccessFetch(response);
                    }

                    // Overrides the parent completely, so the parent's default error handling does
                    // not run for this request.
                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        //不走父类处理，优先弹出业务错误信息，否则弹出通用错误信息
                        IResponse iResponse = error.bizResponse();
                        String toastMessage;
                        // TextUtils.isEmpty treats both null and "" as empty. With a business
                        // response whose error message is "X", the toast shows "X". With no
                        // business response, or with an empty message, it falls back to the
                        // ErrorInfo message.
                        if (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg())) {
                            toastMessage = iResponse.getErrorMsg();
                        } else {
                            toastMessage = error.getMessage();
                        }
                        // The toast is shown before the caller hears of the failure.
                        ToastUtil.showToast(context, toastMessage);

                        // The caller is still notified of the failure, so it can reset its own UI
                        // state on top of the toast.
                        callBack.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call call) {

                    }
                }
        );
    }

    /**
     * 获取精准轨迹
     *
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void getPreciseDriverTraceResp(Context context,
                                                 String orderId,
                                                 PreciseDriverTraceCallback callBack) {
        // Only the order id is sent; success and failure are forwarded the same way as in the
        // other fetches.
        PreciseDriverTraceRequest request = new PreciseDriverTraceRequest(orderId);
        ServiceManager.getService(DriverTraceModelService.class).getPreciseDriverTrace(request).enqueue(
                context, new YmmBizCallback<PreciseDriverTraceData>(context) {
                    @Override
                    public void onBizSuccess(PreciseDriverTraceData response) {
                        callBack.onSuccessFetch(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        // The parent's default handling runs first, then the failure goes to the
                        // caller.
                        callBack.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call call) {
                    }
                }
        );
    }

    /**
     * 获取温度曲线图
     *
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void getTemperatureChartDataResp(Context context,
                                                   String orderId,
                                                   TemperatureChartCallback callBack) {
        // Requests chart data for one order; parsing and display of the response are left to the
        // callback.
        TemperatureChartRequest request = new TemperatureChartRequest(orderId);
        ServiceManager.getService(DriverTraceModelService.class).getTemperatureChartData(request).enqueue(
                context, new YmmBizCallback<TemperatureChartData>(context) {
                    @Override
                    public void onBizSuccess(TemperatureChartData response) {
                        callBack.onSuccessFetch(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        // The caller receives the ErrorInfo after the parent has handled it.
                        callBack.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call call) {
                    }
                }
        );
    }

    /**
     * 上传点击联系司机
     *
     * @param context
     * @param orderId
     * @param callBack
     */
    public static void uploadClickContactDriverResp(Context context,
                                                    String orderId,
                                                    UploadClickContactDriverCallback callBack) {
        // Reports that the contact-driver action was tapped; the response is still passed to the
        // caller for inspection.
        ClickContactDriverRequest request = new ClickContactDriverRequest(orderId);
        ServiceManager.getService(DriverTraceModelService.class).uploadClickContactDriver(request).enqueue(
                context, new YmmBizCallback<ClickContactDriverResponse>(context) {
                    @Override
                    public void onBizSuccess(ClickContactDriverResponse response) {
                        callBack.onSuccessFetch(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        // The failure goes to the caller after the parent's error handling has
                        // run.
                        callBack.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call call) {
                    }
                }
        );
    }

    /**
     * Uses -1 to mean "no order id". For orderId 123 the tap event carries order_id=123; for -1
     * the event is logged without that parameter. Any other value, including 0, is sent as given.
     */
    public static void reportElementClick(long orderId, String elementId) {
        if (orderId != -1) {
            YmmLogger
                    .commonLog()
                    .page(pageName)
                    .elementId(elementId)
                    .param("order_id", orderId)
                    .tap()
                    .enqueue();
        } else {
            // Same event as above, but with no order_id parameter.
            YmmLogger
                    .commonLog()
                    .page(pageName)
                    .elementId(elementId)
                    .tap()
                    .enqueue();
        }

    }

    /**
     * Unlike reportElementClick, there is no -1 check here, so order_id is always attached, even
     * when it is -1.
     */
    public static void reportPageView(long orderId) {
        YmmLogger
                .commonLog()
                .page(pageName)
                .param("order_id", orderId)
                .elementPageView()
                .view()
                .enqueue();
    }

    /**
     * The pageName parameter shadows the static field, so the event is filed under whatever page
     * the caller passes, and no order id is attached.
     */
    public static void reportTemperatureElementClick(String elementId, String pageName) {
        YmmLogger
                .commonLog()
                .page(pageName)
                .elementId(elementId)
                .tap()
                .enqueue();
    }

    /**
     * Logs a view event with an element id and order id on the page the caller passes. Unlike
     * reportPageView, it does not call elementPageView.
     */
    public static void reportTemperaturePageView(String elementId, String pageName, long orderId) {
        YmmLogger
                .commonLog()
                .page(pageName)
                .elementId(elementId)
                .param("order_id", orderId)
                .view()
                .enqueue();
    }

    /**
     * Each callback pair receives the parsed payload on success and the ErrorInfo on failure; the
     * matching fetch method calls one from onBizSuccess and the other from onError.
     */
    public interface AddressAnalysisCallback {
        void onSuccessFetch(AddressAnalysisData response);

        void onFailFetch(ErrorInfo error);
    }

    /**
     * Fed by getDriverTraceShareResp.
     */
    public interface DriverTraceShareCallback {
        void onSuccessFetch(TraceShareData response);

        void onFailFetch(ErrorInfo error);
    }

    /**
     * Fed by getPreciseDriverTraceResp.
     */
    public interface PreciseDriverTraceCallback {
        void onSuccessFetch(PreciseDriverTraceData response);

        void onFailFetch(ErrorInfo error);
    }

    /**
     * Fed by getTemperatureChartDataResp.
     */
    public interface TemperatureChartCallback {
        void onSuccessFetch(TemperatureChartData response);

        void onFailFetch(ErrorInfo error);
    }

    /**
     * Fed by uploadClickContactDriverResp.
     */
    public interface UploadClickContactDriverCallback {
        void onSuccessFetch(ClickContactDriverResponse response);

        void onFailFetch(ErrorInfo error);
    }

    /**
     * Fed by getSimilarTraceShareResp with one page of results at a time.
     */
    public interface FamiliarTraceShareCallback {
        void onSuccessFetch(FamiliarTraceResponse response);

        void onFailFetch(ErrorInfo error);
    }

    /**
     * Fed by getInitDriverTraceResp; by the time onFailFetch runs, an error toast has already been
     * shown, so implementations need not show another.
     */
    public interface InitDriverTraceCallback {
        void onSuccessFetch(DriverTraceData response);

        void onFailFetch(ErrorInfo error);
    }


}
