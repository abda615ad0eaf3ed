/*
 * Declares the HTTP endpoints for this calling and cargo trade module using Retrofit annotations.
 * Each method maps one POST path to a request body object and a typed response. It returns the
 * network library's Call, so the caller decides when to run it. The endpoints cover verification
 * codes, binding, unbinding and updating a secondary line, contact checks, pre-requests and number
 * binding, call-post records, risk checks, authorisation popups and net-call binding. Every path
 * starts at the host root, so the host comes from whoever builds the service.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.VirtualAssginModel;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Some endpoints share types. addBindPhone and delBindPhone both take CheckAuthCodeRequest, and
 * checkAuthCode posts its subclass CheckAuthCodeNewRequest to the update path, so a field added to
 * the base request reaches all three. Most responses extend BaseResponse, but NetCallBindResponse
 * does not and carries its own result and errorMsg. checkCallRemindWindow and releaseRelationship
 * send an EmptyRequest.
 */
public interface CargoTradeService {

    /**
     * 获取验证码
     */
    @POST("/trade-manhattan-web/common/vp/getAuthCode")
    Call<GetAuthCodeResponse> getAuthCode(
            @Body GetAuthCodeRequest getAuthCodeRequest);

    /**
     * 发布次线绑定请求接口
     */
    @POST("/trade-manhattan-web/common/vp/addLocalTel")
    Call<CheckAuthCodeResponse> addBindPhone(@Body CheckAuthCodeRequest checkAuthCodeRequest);

    /**
     * 发布次线解绑请求接口
     */
    @POST("/trade-manhattan-web/common/vp/delLocalTel")
    Call<CheckAuthCodeResponse> delBindPhone(@Body CheckAuthCodeRequest checkAuthCodeRequest);

    /**
     * 更新次线请求接口
     */
    @POST("/trade-manhattan-web/common/vp/updateLocalTel")
    Call<CheckAuthCodeResponse> checkAuthCode(@Body CheckAuthCodeNewRequest checkAuthCodeRequest);

    /**
     * 检测是否联系过司机
     */
    @POST("/trade-manhattan-web/cargo/existContactDriver")
    Call<ExistContactDriverModel> existContactDriver(@Body ExistCallRequest existCallRequest);


    /**
     * 获取预请求
     * 车找货联系司机接口
     */
    @POST("/trade-manhattan-web/call/preRequest")
    Call<CargoPreResponse> preRequest(@Body CallContactRequest callContactRequest);

    /**
     * 绑定关系
     */
    @POST("/trade-manhattan-web/common/vp/bind")
    Call<BindRelationshipResponse> doBindRelationship(@Body BindRelationshipRequestCommon bindRelationshipRequestCommon);

    /**
     * 绑定回调记录
     */
    @POST("/trade-manhattan-web/call/callPost")
    public Call<CallPostResponse> callPostRequest(@Body PhoneCallPostRequest phoneCallPostRequest);

    /**
     * 联系方式 bizId 通用付值接口
     */
    @POST("/trade-manhattan-web/common/vp/contactInfo")
    Call<CallContactResponse> contactInfo(@Body CallContactRequestCommon requestCommon);

    /**
     * 通话风控信息
     */
    @POST("/trade-manhattan-web/blockCheck")
    public Call<BlockCheckResponse> blockCheckRequest(@Body BlockRequest blockRequest);

    /**
     * 通话风控信息上报
     */
    @POST("/trade-manhattan-web/blockComplete")
    public Call<BaseResponse> blockCompleteRequest(@Body BlockRequest blockRequest);

    /**
     * 线索的业务类型
     */
    @POST("/trade-manhattan-web/common/vp/getBizCallManagerSchema")
    public Call<CallPreSchemaResponse> preSchemaRequest(@Body CallPreSchemaRequest callPreSchemaRequest);

    /**
     * 通话通知已读
     */
    @POST("/trade-manhattan-web/call/callNotificationRead")
    public Call<BaseResponse> callNotificationRead();

    @POST("/trade-manhattan-web/call/pushCallNotification")
    public Call<BaseResponse> pushCallNotification();

    /**
     * 货主猜你喜欢卡片操作
     */
    @POST("/trade-manhattan-web/shipper/operateGuessCard")
    Call<OperateGuessCardModel> operateGuessCard(@Body OperateGuessRequest operateGuessRequest);

    /**
     * 上报拨打异常状态
     */
    @POST("/trade-manhattan-web/privacyTel/abnormalCall/report")
    Call<EmptyResponse> reportCallStatus(@Body CallStatusRequest request);

    /**
     * 检测异常通话提醒弹窗
     */
    @POST("/trade-manhattan-web/privacyTel/abnormalCall/checkWindow")
    Call<CallAbnormalRemindResponse> checkCallRemindWindow(@Body EmptyRequest request);

    /**
     * 检测重复通话
     */
    @POST("/trade-manhattan-web/cargo/phoneDeal")
    Call<PhoneDealModel> phoneDeal(@Body PhoneDealRequest request);

    /**
     * 联系人
     */
    @POST("/trade-manhattan-web/cargo/getContactsWhenDelete")
    Call<VirtualAssginModel> contactsWhenDelete(@Body ContactsWhenDeleteRequest request);

    /**
     * 获取授权配置信息
     */
    @POST("/trade-manhattan-web/privacyTelLicense/check")
    Call<CheckAuthResponse> checkAuth(@Body CheckRequest request);

    /**
     * 更新授权配置
     */
    @POST("/uc-agreement-app/authorize/popupConfirm")
    Call<EmptyResponse> updateAuth(@Body UpdateAuthRequest request);

    /**
     * 拒绝授权
     */
    @POST("/uc-agreement-app/authorize/popupCancel")
    Call<EmptyResponse> cancelAuth(@Body UpdateAuthRequest request);

    /**
     * 解除绑定弹窗
     */
    @POST("/trade-manhattan-web/privacyTel/release/popwindow")
    Call<ReleaseRelationshipResponse> releaseRelationship(@Body EmptyRequest request);

    /**
     * 网络电话小号绑定
     */
    @POST("/trade-manhattan-web/net/call/bind")
    Call<NetCallBindResponse> netCallBind(@Body NetCallBindRequest request);
}
