/*
 * Requests the extra-freight restriction data for one order and cargo. The static method shows a
 * progress dialog, posts the two ids through ExtraMoneySubmitService, and on success hands the
 * decoded ExtraFreightRestrictiveConditionBean to the caller's TradeBizCallback. The dialog is
 * dismissed in onComplete. A failure is shown only as a toast and never reaches the callback.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.api;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ### 额外运费价格限制
 * method: POST
 * url：trade-tm-app/freight/initExtraFreightPage
 * 参数
 * {
 *      "orderId": ""
 *      "cargoId": ""
 * }
 */
public class ExtraFreightApi {
    /**
     * Request body; Gson writes the two fields under the JSON keys orderId and cargoId named by
     * the annotations.
     */
    private static class ExtraFreightRestrictiveConditionRequest {
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("cargoId")
        public String cargoId;

        public ExtraFreightRestrictiveConditionRequest(String orderId, String cargoId) {
            this.orderId = orderId;
            this.cargoId = cargoId;
        }
    }

    public static void getExtraFreightRestrictiveConditionResp(Context mContext,String orderId, String cargoId,
                                                       final TradeBizCallback callBack) {
        YmmProgressDialog loading = new YmmProgressDialog(mContext);
        loading.show();
        // A service proxy is fetched from ServiceManager's default setup on every call; nothing is
        // cached in this class.
        ServiceManager.getService(ExtraMoneySubmitService.class).getExtraFreightRestrictiveConditionData(new ExtraFreightRestrictiveConditionRequest(orderId,cargoId)).enqueue(mContext, new YmmSilentCallback<ExtraFreightRestrictiveConditionBean>() {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                loading.dismiss();
            }
            @Override
            public void onBizSuccess(ExtraFreightRestrictiveConditionBean response) {
                super.onBizSuccess(response);
                callBack.onBizSuccess(response);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // Errors only raise a short toast with the error message; callBack gets no error
                // notice, so the caller cannot rely on hearing about a failure.
                Toast.makeText(mContext, error.getMessage(),Toast.LENGTH_SHORT).show();
            }

        });
    }

    public interface ExtraMoneySubmitService {
        /**
         * The path has no leading slash, so Retrofit appends it to the path of the configured base
         * URL rather than resolving it from the host root.
         */
        @POST("trade-tm-app/freight/initExtraFreightPage")
        Call<ExtraFreightRestrictiveConditionBean> getExtraFreightRestrictiveConditionData(@Body ExtraFreightRestrictiveConditionRequest request);
    }
}
