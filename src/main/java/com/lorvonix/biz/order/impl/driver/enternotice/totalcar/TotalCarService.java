/*
 * Single POST call that asks, with an empty body, for the unfinished direct order popup; the reply
 * is a DataBaseResponse wrapping TotalCarDialogResp.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.totalcar;

import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TotalCarService {

    @POST("/trade-om-app/order/driverUnFinishDirectOrderPopup")
    Call<DataBaseResponse<TotalCarDialogResp>> getDriverUnfinishOrderPopup(@Body EmptyRequest request);
}
