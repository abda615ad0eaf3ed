/*
 * Sends a delete request keyed by a cargo id and a user id through CommonCallLogService, which is
 * obtained from ServiceManager. The request is queued with the given context. The caller's
 * callback runs only when the response body reports success.
 */
package com.mb.cargomatch.biz.search.calllog.utils;

import android.content.Context;

import com.mb.cargomatch.biz.search.calllog.request.DeleteByCargoAndUidReq;
import com.mb.cargomatch.biz.search.calllog.service.CommonCallLogService;
import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.BaseCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

public class RequestUtil {

    /**
     * Receives the call and a response whose body has already passed isSuccess.
     */
    public interface onDeleteByCargoAndUidCallback{
        void onSuccess(Call<BaseResponse> call , Response<BaseResponse> response);
    }

    public static void requestDeleteByCargoAndUid(Context context,String cargoId,String fromUid,int source,
                                                  int contactRoleType,onDeleteByCargoAndUidCallback callback){
        DeleteByCargoAndUidReq req = new DeleteByCargoAndUidReq();
        req.cargoId = cargoId;
        req.fromUid = fromUid;
        // 非必传，仅在大于0时设置
        if (source > 0){
            // The source argument goes into the request's type field.
            req.type = source;
        }
        if (contactRoleType > 0){
            req.contactRoleType = contactRoleType;
        }
        getHttpService().deleteByCargoAndUid(req).enqueue(context, new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A delivered response whose body is not isSuccess produces no callback. A null
                // callback is also allowed.
                if (response.body().isSuccess()) {
                    if (callback != null){
                        callback.onSuccess(call, response);
                    }
                }

            }
        });
    }

    private static CommonCallLogService getHttpService(){
        return ServiceManager.getService(CommonCallLogService.class);
    }
}
