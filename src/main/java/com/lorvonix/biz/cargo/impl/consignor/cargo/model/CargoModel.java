/*
 * Exposes cargo actions as RxJava observables. Each method builds or takes a request bean, calls
 * the matching POST on the nested CargoService, and wraps the resulting Call with
 * YmmObservables.of. callDriver is static, while the other methods need an instance.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.model;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.CallAgainReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.ReqEntrust;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.ReqNoEntrustReason;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResponseNoEnTrustReason;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.SyncInsuranceRequest;
import com.lorvonix.lib.commonbusiness.merge.live.CallbackStore;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargoModel extends CallbackStore {

    /**
     * Static, so it can be used without a CargoModel instance; CargoService here means the nested
     * interface below.
     */
    public static Observable<Response<JsonResult>> callDriver(CallAgainReq req) {
        return YmmObservables.of(ServiceManager.getService(CargoService.class)
                .callDriver(req));
    }

    public Observable<Response<JsonResult>> submitNoEntrustReason(ReqNoEntrustReason req) {
        return YmmObservables.of(ServiceManager.getService(CargoService.class)
                .submitNoEntrustReason(req));
    }

    /**
     * Takes an EmptyRequest as the POST body; the result arrives as ResponseNoEnTrustReason.
     */
    public Observable<Response<ResponseNoEnTrustReason>> getNoEnTrustReason(EmptyRequest emptyRequest) {
        return YmmObservables.of(ServiceManager.getService(CargoService.class).getNoEnTrustReason(emptyRequest));
    }

    public Observable<Response<JsonResult>> entrust(ReqEntrust entrustReq) {
        return YmmObservables.of(ServiceManager.getService(CargoService.class).entrust(entrustReq));
    }

    /**
     * The cargo id is a String here; it is wrapped in a SyncInsuranceRequest and posted to the
     * paySuccessNotice endpoint.
     */
    public Observable<Response<JsonResult>> syncInsuranceStatus(String cargoId) {
        SyncInsuranceRequest syncInsuranceRequest = new SyncInsuranceRequest();
        syncInsuranceRequest.setCargoId(cargoId);

        return YmmObservables.of(ServiceManager.getService(CargoService.class).syncInsuranceStatus(syncInsuranceRequest));
    }

    /**
     * Endpoint paths for the methods above; each returns a Call that YmmObservables.of turns into
     * an Observable.
     */
    public interface CargoService {
        /**
         * The blank line below does not detach the annotation; it still applies to callDriver.
         */
        @POST("/cargo-ucas/call/callDriver")

        Call<JsonResult> callDriver(@Body CallAgainReq callAgainReq);

        @POST("/ymm-cargo-app/reasons/getNoEnTrustReason")
        Call<ResponseNoEnTrustReason> getNoEnTrustReason(@Body EmptyRequest req);

        @POST("/cargo-command-app/lowfeedbackcargo/submitNoEntrustReason")
        Call<JsonResult> submitNoEntrustReason(@Body ReqNoEntrustReason req);

        @POST("/cargo-command-app/lowfeedbackcargo/entrust")
        Call<JsonResult> entrust(@Body ReqEntrust entrustReq);

        @POST("/ymm-cargo-app/cargoes/paySuccessNotice")
        Call<JsonResult> syncInsuranceStatus(@Body SyncInsuranceRequest syncInsuranceRequest);
    }


}
