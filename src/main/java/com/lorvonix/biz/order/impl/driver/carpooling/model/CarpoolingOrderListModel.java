/*
 * Fetches the on-the-way carpooling order list. getCarpoolingData packs its arguments into a
 * CarpoolingDataRequest and posts it through the Retrofit-style CarpoolingService. It relays the
 * YmmSilentCallback's business success or error to the caller's TradeBizCallback.
 */
package com.lorvonix.biz.order.impl.driver.carpooling.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.driver.carpooling.bean.CarpoolingListResp;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CarpoolingOrderListModel {

    /**
     * 顺路订单接口
     */
    public static void getCarpoolingData(Context context, String userId, long secondData, long carId, int mode, TradeBizCallback callBack) {
        // callBack is used from inside the anonymous callback, so it must still be non-null when
        // the response or error arrives.
        ServiceManager.getService(CarpoolingService.class)
                .getCarpoolingDataRequest(new CarpoolingDataRequest(userId, secondData, carId, mode))
                .enqueue(context, new YmmSilentCallback<CarpoolingListResp>() {
                    @Override
                    public void onBizSuccess(CarpoolingListResp carpoolingListResp) {
                        callBack.onBizSuccess(carpoolingListResp);
                    }

                    @Override
                    public void onError(Call<CarpoolingListResp> call, ErrorInfo error) {
                        // The superclass error handling runs first, and only then is the error
                        // passed on to the caller.
                        super.onError(call, error);
                        callBack.onError(error);
                    }
                });
    }

    /**
     * Retrofit interface whose implementation comes from ServiceManager. The request object is
     * serialized as the POST body.
     */
    public interface CarpoolingService {

        //顺路抢单
        @POST("/trade-om-app/order/getOnwayCarpoolOrderList")
        Call<CarpoolingListResp> getCarpoolingDataRequest(
                @Body CarpoolingDataRequest request);
    }


    /**
     * 顺路接口
     * userId
     * before
     * after
     * count
     */
    private static class CarpoolingDataRequest implements IGsonBean {
        @SerializedName("userId")
        public String userId;
        @SerializedName("before")
        public long before;
        @SerializedName("after")
        public long after;
        @SerializedName("count")
        public int count;

        /**
         * Arguments map by position, not by name: updateTime goes to before, chooseCarId to after,
         * and choosePage to count. So getCarpoolingData(ctx, u1, 100, 7, 2, cb) sends userId u1,
         * before 100, after 7, count 2.
         */
        public CarpoolingDataRequest(String user_id, long updateTime, long chooseCarId, int choosePage) {
            this.userId = user_id;
            this.before = updateTime;
            this.after = chooseCarId;
            this.count = choosePage;
        }
    }
}
