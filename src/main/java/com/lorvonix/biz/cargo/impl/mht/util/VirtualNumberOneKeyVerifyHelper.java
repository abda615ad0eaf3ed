/*
 * Wraps the server calls for one-key phone-number authorization and number verification. Each
 * method builds a small body map and enqueues the request asynchronously with the given context.
 * getLocalPhone adapts its response to GetLocalPhoneBack and passes the caller's
 * NumberVerificationResp back untouched in every outcome. The other methods hand the caller's
 * Callback straight to the network layer. Most bodies include the current user id from
 * AccountService; updateLocalTelNoAuth sends none.
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.api.yxaccount.GetLocalPhoneBack;
import com.lorvonix.biz.cargo.impl.mht.bean.AddLocalTelNoAuthResp;
import com.lorvonix.biz.cargo.impl.mht.bean.GetOneClickLocalPhoneResp;
import com.lorvonix.biz.cargo.impl.mht.bean.NumberVerificationResp;
import com.lorvonix.biz.cargo.impl.mht.bean.UpdateLocalTelNoAuthResp;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class VirtualNumberOneKeyVerifyHelper {
    private static String TAG = "VirtualNumberOneKeyVerifyHelper";
    public static void getLocalPhone(String yToken,final Context context, final GetLocalPhoneBack getLocalPhoneBack
    , final NumberVerificationResp resp) {
        AppMethodBeat.i(229805);
        // yToken is sent under the key token, along with the user id. The result arrives later on
        // the callback, so this method returns before any phone number is known.
        ServiceManager.getService(Service.class)
                .getOneClickLocalPhone(new AppendableMap(new ArrayMap()).append("token", yToken)
                        .append("userId", ApiManager.getImpl(AccountService.class).getUserId())).enqueue(context, new YmmBizCallback<GetOneClickLocalPhoneResp>() {
            @Override
            public void onBizSuccess(GetOneClickLocalPhoneResp getOneClickLocalPhoneResp) {
                AppMethodBeat.i(229802);
                // A null body on business success is reported through onError. A null
                // getLocalPhoneBack makes both outcomes silent. localPhone itself is not checked
                // and is passed on even when null or empty.
                if (getOneClickLocalPhoneResp != null) {
                    if (getLocalPhoneBack != null) {
                        getLocalPhoneBack.onSuccess(getOneClickLocalPhoneResp.localPhone, resp);
                    }
                } else {
                    if (getLocalPhoneBack != null) {
                        getLocalPhoneBack.onError("接口返回错误", resp);
                    }
                }
                AppMethodBeat.o(229802);
            }

            @Override
            public void onError(Call<GetOneClickLocalPhoneResp> call, ErrorInfo errorInfo) {
                AppMethodBeat.i(229803);
                // The base class's error handling runs first, then the caller is told. Its message
                // text differs from the one for a null body, so the two failure kinds stay
                // distinguishable.
                super.onError(call, errorInfo);
                if (getLocalPhoneBack != null) {
                    getLocalPhoneBack.onError("接口调用错误", resp);
                }
                Ymmlog.d(TAG,"一键授权，获取号码失败");
                AppMethodBeat.o(229803);
            }
        });
        AppMethodBeat.o(229805);
    }

    public static void numberVerification(Context context, String bizId, Callback<NumberVerificationResp> callback) {
        AppMethodBeat.i(229806);
        // bizId is sent under the key cargoId, together with the user id.
        ServiceManager.getService(Service.class)
                .numberVerification(new AppendableMap(new ArrayMap()).append("cargoId", bizId)
                        .append("userId", ApiManager.getImpl(AccountService.class).getUserId())).enqueue(context, callback);
        AppMethodBeat.o(229806);
    }

    public static void updateLocalTelNoAuth(Context context, String originLocalTelNum, String localTelNum,
                                            Callback<UpdateLocalTelNoAuthResp> callback) {
        AppMethodBeat.i(229807);
        // Unlike the other requests, this body has no user id. It carries the old and new numbers
        // and a fixed source of 20, the same source value addLocalTelNoAuth sends.
        ServiceManager.getService(Service.class)
                .updateLocalTelNoAuth(new AppendableMap(new ArrayMap()).append("originLocalTelNum", originLocalTelNum).append("localTelNum", localTelNum)
                        .append("source", 20)).enqueue(context, callback);
        AppMethodBeat.o(229807);
    }

    public static void manualNumberVerificationReport(Context context, int type, Callback<BaseResponse> callback) {
        AppMethodBeat.i(229808);
        // type is forwarded as given together with the user id, and the reply is read as a plain
        // BaseResponse.
        ServiceManager.getService(Service.class)
                .manualNumberVerificationReport(new AppendableMap(new ArrayMap()).append("type", type)
                        .append("userId", ApiManager.getImpl(AccountService.class).getUserId())).enqueue(context, callback);
        AppMethodBeat.o(229808);
    }

    public static void userRejectVerification(Context context, Callback<BaseResponse> callback) {
        AppMethodBeat.i(229809);
        // The body holds only the user id.
        ServiceManager.getService(Service.class)
                .userRejectVerification(new AppendableMap(new ArrayMap())
                        .append("userId", ApiManager.getImpl(AccountService.class).getUserId())).enqueue(context, callback);
        AppMethodBeat.o(229809);
    }

    public static void addLocalTelNoAuth(Context context, String localTelNum, Callback<AddLocalTelNoAuthResp> callback) {
        AppMethodBeat.i(229810);
        // Sends the user id, the number to add and the fixed source 20.
        ServiceManager.getService(Service.class).addLocalTelNoAuth(new AppendableMap(new ArrayMap())
                .append("userId", ApiManager.getImpl(AccountService.class).getUserId())
                .append("localTelNum", localTelNum)
                .append("source", 20)).enqueue(context, callback);
        AppMethodBeat.o(229810);
    }

    /**
     * Package-private endpoint set, obtained through ServiceManager.getService. Each method POSTs
     * its map as the request body.
     */
    interface Service {
        //获取一键授权手机号码
        @POST("/trade-manhattan-web/verification/getOneClickLocalPhone")
        Call<GetOneClickLocalPhoneResp> getOneClickLocalPhone(@Body Map<String, Object> params);

        @POST("/trade-manhattan-web/verification/numberVerification")
        Call<NumberVerificationResp> numberVerification(@Body Map<String, Object> params);

        @POST("/trade-manhattan-web/common/vp/updateLocalTelNoAuth")
        Call<UpdateLocalTelNoAuthResp> updateLocalTelNoAuth(@Body Map<String, Object> localParams);

        //手动号码校验上报
        @POST("/trade-manhattan-web/verification/manualNumberVerificationReport")
        Call<BaseResponse> manualNumberVerificationReport(@Body Map<String, Object> localParams);

        @POST("/trade-manhattan-web/verification/userRejectVerification")
        Call<BaseResponse> userRejectVerification(@Body Map<String, Object> localParams);

        @POST("/trade-manhattan-web/common/vp/addLocalTelNoAuth")
        Call<AddLocalTelNoAuthResp> addLocalTelNoAuth(@Body Map<String, Object> params);
    }
    public static void init() {
    }

}
