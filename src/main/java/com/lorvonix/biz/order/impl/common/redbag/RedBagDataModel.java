/*
 * Fetches the red-packet icon display info for an order. getRedBagDataResp wraps the type and
 * order id in a RedBagDataRequest, posts it through the Retrofit-annotated RedBagDataService, and
 * passes only a successful business response on to the caller's TradeBizCallback.
 */
package com.lorvonix.biz.order.impl.common.redbag;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class RedBagDataModel {
    public static void getRedBagDataResp(Context context,int type, String orderId, TradeBizCallback callBack) {
        AppMethodBeat.i(202575);
        // The service proxy is looked up from ServiceManager on every call rather than held in a
        // field.
        RedBagDataService redBagDataService = ServiceManager.getService(RedBagDataService.class);
        Call<RedBagDataResp> redBagData = redBagDataService.getRedBagData(new RedBagDataRequest(type, orderId));
        // Only onBizSuccess is overridden, so failures stay with the YmmBizCallback base handling
        // and the caller's callback never hears about them.
        redBagData.enqueue(context, new YmmBizCallback<RedBagDataResp>(context) {
            @Override
            public void onBizSuccess(RedBagDataResp response) {
                AppMethodBeat.i(202573);
                callBack.onBizSuccess(response);
                AppMethodBeat.o(202573);
            }
        });
        AppMethodBeat.o(202575);
    }

    public interface RedBagDataService{
        @POST("/ymm-activity-app/fission/redPacket/iconShowInfo")
        Call<RedBagDataResp> getRedBagData(@Body RedBagDataRequest request);
    }

}
