/*
 * Retrofit interface whose POST paths all start with trade-roam-app, grouped into driver, deposit,
 * message and order calls. The queries without parameters take an EmptyRequest and get their
 * payload wrapped in DataBaseResponse. setOnline, setOffline and reservedOrderSetting return a
 * bare BaseResponse. getOrderList returns an OrderListResp directly.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings;

import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.tab.model.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.DriverLockedStatusResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.LaunchPayRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.LaunchPayResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.MessageRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.MessageResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryDepositPayItemResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryReservedOrderResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryWorkSettingResp;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.ReservedOrderSettingRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.SetOfflineRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.SetOnlineRequest;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the roaming-car driver: work and rest, reserved orders, the deposit, the workbench
 * messages and order list.
 */
public interface RoamService {

    /**
     * Reads the work setting; setOnline and setOffline below are the commands that go with it.
     */
    @POST("/trade-roam-app/driver/queryWorkSetting")
    Call<DataBaseResponse<QueryWorkSettingResp>> queryWorkSetting(@Body EmptyRequest request);

    @POST("/trade-roam-app/driver/setOnline")
    Call<BaseResponse> setOnline(@Body SetOnlineRequest request);

    @POST("/trade-roam-app/driver/setOffline")
    Call<BaseResponse> setOffline(@Body SetOfflineRequest request);

    /**
     * Reads the reserved-order state; reservedOrderSetting sends the change.
     */
    @POST("/trade-roam-app/driver/queryReservedOrder")
    Call<DataBaseResponse<QueryReservedOrderResp>> queryReservedOrder(@Body EmptyRequest request);

    @POST("/trade-roam-app/driver/reservedOrderSetting")
    Call<BaseResponse> reservedOrderSetting(@Body ReservedOrderSettingRequest request);

    /**
     * Answers with DriverLockedStatusResp: a lock flag plus a friendly message string.
     */
    @POST("/trade-roam-app/driver/queryLockedStatus")
    Call<DataBaseResponse<DriverLockedStatusResp>> queryDriverLockedStatus(@Body EmptyRequest request);

    /**
     * Each returned item describes an order with its deposit and service charge amounts as longs.
     */
    @POST("/trade-roam-app/deposit/queryDepositPayItem")
    Call<DataBaseResponse<QueryDepositPayItemResp>> queryDepositPayItem(@Body EmptyRequest request);

    /**
     * Takes the order id of one deposit item and returns an out order number and a source.
     */
    @POST("/trade-roam-app/deposit/launchPay")
    Call<DataBaseResponse<LaunchPayResp>> launchPay(@Body LaunchPayRequest request);

    /**
     * MessageRequest names the workbench position whose messages are wanted.
     */
    @POST("/trade-roam-app/message/list")
    Call<DataBaseResponse<MessageResp>> queryMessageList(@Body MessageRequest request);

    /**
     * Unlike the other queries, its response type is not wrapped in DataBaseResponse.
     */
    @POST("/trade-roam-app/order/list")
    Call<OrderListResp> getOrderList(@Body SearchOrderListRequest request);
}
