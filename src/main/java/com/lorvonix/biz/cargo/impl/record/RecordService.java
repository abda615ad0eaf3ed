/*
 * Declares the POST request that fetches the no-permission dialog text, sending an empty body and
 * returning the dialog bean.
 */
package com.lorvonix.biz.cargo.impl.record;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RecordService {


    /**
     * 获取权限弹窗内容
     */
    @POST("/security-center/voice/recording/no/permission/send")
    Call<RecordDialogNoPermissionDialogBean> getNoPermissionAlertInf(@Body EmptyRequest request);
}
