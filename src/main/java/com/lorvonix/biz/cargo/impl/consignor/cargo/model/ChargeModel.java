/*
 * Two charge-related fetches: getMemberGuide posts the caller's MemberGuideReq, and fetchNotice
 * posts an EmptyRequest. Both go through the package-private Service interface and are enqueued
 * with the caller's Callback. NotifyResp maps the JSON object memberNotifyItem onto a DlgData and
 * also carries a remaining-number tip string.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.MemberGuideReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.MemberGuideResp;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ChargeModel {
    /**
     * Package-private, so only classes in this package can request it from ServiceManager; both
     * static methods below do.
     */
    interface Service {
        @POST("/ymm-charge-app/chargeComment/getMemberGuide")
        Call<MemberGuideResp> getMemberGuide(@Body MemberGuideReq req);

        @POST("/ymm-cargo-app/cargoes/newCargoMemberLimit")
        Call<NotifyResp> fetchNotice(@Body EmptyRequest req);

    }

    public static class NotifyResp extends JsonResult {
        @SerializedName("memberNotifyItem")
        private DlgData dlgData;

        public DlgData getDlgData() {
            return dlgData;
        }

        public void setDlgData(DlgData dlgData) {
            this.dlgData = dlgData;
        }

        private String remainingNumberTip;

        public String getRemainingNumberTip() {
            return remainingNumberTip;
        }

        public void setRemainingNumberTip(String remainingNumberTip) {
            this.remainingNumberTip = remainingNumberTip;
        }
    }

    public static void getMemberGuide(MemberGuideReq req, Callback<MemberGuideResp> callback) {
        ServiceManager.getService(Service.class)
                .getMemberGuide(req)
                .enqueue(callback);
    }

    /**
     * The caller passes no arguments: the body is always a new EmptyRequest.
     */
    public static void fetchNotice(Callback<NotifyResp> callback) {
        ServiceManager.getService(Service.class)
                .fetchNotice(new EmptyRequest())
                .enqueue(callback);
    }



}
