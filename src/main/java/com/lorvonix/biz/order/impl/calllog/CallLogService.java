package com.lorvonix.biz.order.impl.calllog;

import com.lorvonix.biz.order.impl.calllog.request.CallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.CalllogTopOrCancelReq;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorDriverCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorGoodsCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponse;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponse;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponse;
import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the call log pages: the driver's and the shipper's call lists, the summaries of
 * entries with new messages, and pinning an entry.
 */
public interface CallLogService {

    @POST("/calllog-app/calllog/driver/list")
    Call<CallLogResponse> getCallLogList(@Body CallLogReq request);

    @POST("/calllog-app/calllog/driver/querySummaryByCargoAndFromUidList")
    Call<CallLogResponse> querySummaryByCargoAndFromUidListDriver(@Body GetNewDataListRequestBean request);

    @POST("/calllog-app/calllog/shipper/driverList")
    Call<ConsignorDriverCallResponse> getConsignorDriverCallLogList(@Body ConsignorDriverCallLogReq request);

    @POST("/calllog-app/calllog/shipper/cargoList")
    Call<ConsignorGoodsCallLogResponse> getConsignorGoodsCallLogList(@Body ConsignorGoodsCallLogReq request);

    @POST("/calllog-app/calllog/shipper/querySummaryByCargoAndFromUidList")
    Call<ConsignorGoodsCallLogResponse> querySummaryByCargoAndFromUidListShipper(@Body GetNewDataListRequestBean request);

    @POST("/calllog-app/calllog/topOrCancel")
    Call<BaseResponse> topOrCancel(@Body CalllogTopOrCancelReq request);
}
