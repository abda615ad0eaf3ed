/*
 * Sends three kinds of call-log records to the server as POST requests, each built from a message
 * id and, for two of them, a phone number. Each static entry point checks the Context, looks up
 * CalllogDataService through ServiceManager, builds the matching request body and enqueues the
 * call with a YmmBizCallback bound to that Context. No state is kept between calls, and each
 * method returns void, so no response reaches the caller.
 */
package com.lorvonix.biz.order.impl.common.calllog;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CalllogDataModel {

    /**
     * Posts a DriverCalllogDataRequest that carries only messageId. The call is enqueued, so the
     * method returns before any response arrives.
     */
    public static void getDriverCalllogDataResp(Context context,
                                                String messageId) {

        // With a null Context no request is built or sent, since both enqueue and the callback
        // take the Context.
        if (context != null) {
            ServiceManager.getService(CalllogDataService.class)
                    .getDriverCalllogData(new DriverCalllogDataRequest(messageId))
                    .enqueue(context, new YmmBizCallback<BaseResponse>(context) {
                        @Override
                        public void onBizSuccess(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onError(Call<BaseResponse> call, ErrorInfo error) {

                        }

                        @Override
                        public void onComplete(Call<BaseResponse> call) {
                            // Delegates to the base class so that its completion handling still
                            // runs.
                            super.onComplete(call);
                        }
                    });
        }
    }


    /**
     * Same flow as the driver variant, but the request body also carries telNo.
     */
    public static void getConsignorCalllogDataResp(Context context,
                                                   String messageId,
                                                   String telNo) {

        if (context != null) {
            ServiceManager.getService(CalllogDataService.class)
                    .getConsignorCalllogData(new ConsignorCalllogDataRequest(messageId, telNo))
                    .enqueue(context, new YmmBizCallback<BaseResponse>(context) {
                        @Override
                        public void onBizSuccess(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        }

                        @Override
                        public void onComplete(Call<BaseResponse> call) {
                            super.onComplete(call);
                        }
                    });
        }
    }


    public static void getSpecialLineCalllogDataResp(Context context,
                                                     String messageId,
                                                     String callerPhone) {

        // Same null guard as above: without a Context nothing is posted.
        if (context != null) {
            ServiceManager.getService(CalllogDataService.class)
                    .getSpecialLineCalllogData(new SpecialLineCalllogDataRequest(messageId, callerPhone))
                    .enqueue(context, new YmmBizCallback<BaseResponse>(context) {
                        @Override
                        public void onBizSuccess(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        }

                        @Override
                        public void onComplete(Call<BaseResponse> call) {
                            super.onComplete(call);
                        }
                    });

        }

    }


    public interface CalllogDataService {

        @POST("/ymm-info-app/cargo/gettelsbymessageid")
        Call<BaseResponse> getDriverCalllogData(
                @Body DriverCalllogDataRequest request);

        @POST("/ymm-info-app/cargo/uploadCallDriverLog")
        Call<BaseResponse> getConsignorCalllogData(
                @Body ConsignorCalllogDataRequest request);

        @POST("/ymm-info-app/cargo/callLog/upload")
        Call<BaseResponse> getSpecialLineCalllogData(
                @Body SpecialLineCalllogDataRequest request);

    }
}
