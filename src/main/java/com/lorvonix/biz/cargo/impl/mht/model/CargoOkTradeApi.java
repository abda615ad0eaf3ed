/*
 * Gives call sites one static entry per trade endpoint. Each entry fetches the CargoTradeService
 * from ServiceManager and returns its Call without running it. No state is held here, so a service
 * lookup happens on every request. checkCallRemindWindow is the only method that builds its own
 * request body, an EmptyRequest.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.VirtualAssginModel;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Static factories for the trade (privacy call) requests. Each method only builds the Call; the
 * caller runs it.
 */
public class CargoOkTradeApi {

    /**
     * Every factory below goes through this lookup, so changing where the service comes from needs
     * only this method.
     */
    private static CargoTradeService service() {
        return ServiceManager.getService(CargoTradeService.class);
    }

    public static Call<GetAuthCodeResponse> getAuthCode(GetAuthCodeRequest request) {
        return service().getAuthCode(request);
    }

    public static Call<CheckAuthCodeResponse> addBindPhone(CheckAuthCodeRequest request) {
        return service().addBindPhone(request);
    }

    public static Call<CheckAuthCodeResponse> delBindPhone(CheckAuthCodeRequest request) {
        return service().delBindPhone(request);
    }

    public static Call<CheckAuthCodeResponse> checkAuthCode(CheckAuthCodeNewRequest request) {
        return service().checkAuthCode(request);
    }

    /**
     * The name differs from the service method: isDriverContact forwards the request to
     * existContactDriver unchanged.
     */
    public static Call<ExistContactDriverModel> isDriverContact(ExistCallRequest request) {
        return service().existContactDriver(request);
    }

    public static Call<CargoPreResponse> preRequest(CallContactRequest request) {
        return service().preRequest(request);
    }

    public static Call<BindRelationshipResponse> doBindRelationship(BindRelationshipRequestCommon request) {
        return service().doBindRelationship(request);
    }

    public static Call<BlockCheckResponse> blockCheckRequest(BlockRequest request) {
        return service().blockCheckRequest(request);
    }

    public static Call<BaseResponse> blockCompleteRequest(BlockRequest request) {
        return service().blockCompleteRequest(request);
    }

    public static Call<CallPreSchemaResponse> preSchemaRequest(CallPreSchemaRequest request) {
        return service().preSchemaRequest(request);
    }

    /**
     * callNotificationRead and pushCallNotification take no arguments and answer with the base
     * response only.
     */
    public static Call<BaseResponse> callNotificationRead() {
        return service().callNotificationRead();
    }

    public static Call<BaseResponse> pushCallNotification() {
        return service().pushCallNotification();
    }

    public static Call<EmptyResponse> reportCallStatus(CallStatusRequest request) {
        return service().reportCallStatus(request);
    }

    /**
     * Builds a new EmptyRequest itself, so callers need not pass one.
     */
    public static Call<CallAbnormalRemindResponse> checkCallRemindWindow() {
        return service().checkCallRemindWindow(new EmptyRequest());
    }

    public static Call<VirtualAssginModel> contactsWhenDelete(ContactsWhenDeleteRequest request) {
        return service().contactsWhenDelete(request);
    }

    public static Call<NetCallBindResponse> netCallBind(NetCallBindRequest request) {
        return service().netCallBind(request);
    }

    public static Call<CallContactResponse> contactInfo(CallContactRequestCommon request) {
        return service().contactInfo(request);
    }

    /**
     * updateAuth and cancelAuth share UpdateAuthRequest and differ only in the service method they
     * reach.
     */
    public static Call<EmptyResponse> updateAuth(UpdateAuthRequest request) {
        return service().updateAuth(request);
    }

    public static Call<EmptyResponse> cancelAuth(UpdateAuthRequest request) {
        return service().cancelAuth(request);
    }

    public static Call<PhoneDealModel> phoneDeal(PhoneDealRequest request) {
        return service().phoneDeal(request);
    }
}
