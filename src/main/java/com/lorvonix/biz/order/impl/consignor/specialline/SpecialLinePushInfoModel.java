/*
 * Posts an empty SpecialLinePushInfoRequest to the endpoint declared on SpecialLinePushInfoService
 * and hands the parsed SpecialLinePushInfoResp to the caller's TradeBizCallback. The service
 * implementation comes from ServiceManager, and the call is queued asynchronously against the
 * given Context.
 */
package com.lorvonix.biz.order.impl.consignor.specialline;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SpecialLinePushInfoModel {

    public interface SpecialLinePushInfoService {
        @POST("/trade-notary-app/specialLine/getNotConfirmedSpecialLineContract")
        Call<SpecialLinePushInfoResp> getSpecialLinePushInfoData(
                @Body SpecialLinePushInfoRequest requestBody);
    }

    public static void getSpecialLinePushInfoDataResp(Context context, final TradeBizCallback callBack) {
        SpecialLinePushInfoService service = ServiceManager.getService(SpecialLinePushInfoService.class);
        // The request is sent with no fields set.
        SpecialLinePushInfoRequest request = new SpecialLinePushInfoRequest();
        // Only onBizSuccess is overridden, so callBack is invoked on success alone and never hears
        // about a failed call.
        service.getSpecialLinePushInfoData(request).enqueue(context, new YmmBizCallback<SpecialLinePushInfoResp>(context) {
            @Override
            public void onBizSuccess(SpecialLinePushInfoResp resp) {
                callBack.onBizSuccess(resp);
            }
        });
    }
}
