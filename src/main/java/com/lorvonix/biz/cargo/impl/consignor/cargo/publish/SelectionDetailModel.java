/*
 * Fetches the selection details of a cargo. The caller builds a SuperiorLogoRequest, and
 * getMYBSelectionDetail posts it to the server. The answer is parsed into SelectionDetail, whose
 * MybInfo holds the brand logo, the brand title and a list of CargoTip rows. The returned
 * Observable only runs the call once it is subscribed to.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The selection (满运宝) details of a cargo: the brand and the tips that its badge and detail dialog
 * show.
 */
public class SelectionDetailModel {

    /**
     * The answer comes on the main thread, so the observer may show it at once.
     */
    public static Observable<Response<SelectionDetail>> getMYBSelectionDetail(SuperiorLogoRequest request) {
        // YmmObservables turns the network Call into an Observable of the whole Response, so the
        // subscriber sees the status as well as the parsed body.
        return YmmObservables.of(ServiceManager.getService(SelectionDetailService.class).getSelectionDetail(request))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface SelectionDetailService {
        /**
         * The request bean is sent as the JSON body, using the names given in its SerializedName
         * annotations.
         */
        @POST("/ymm-cargo-app/cargo/superiorLogoDetail")
        Call<SelectionDetail> getSelectionDetail(@Body SuperiorLogoRequest request);
    }

    /**
     * The fields are set only through the constructors; the bean is then serialised as cargoId,
     * securedTran, longDistanceCargo, longTailInvoiceCargo and stepEnterpriseCargo.
     */
    public static class SuperiorLogoRequest implements IGsonBean {
        @SerializedName("cargoId")
        private long cargoId;
        @SerializedName("securedTran")
        private int securedTran;
        @SerializedName("longDistanceCargo")
        private boolean longDistanceCargo;
        @SerializedName("longTailInvoiceCargo")
        private boolean longTailInvoiceCargo;
        @SerializedName("stepEnterpriseCargo")
        private boolean stepEnterpriseCargo;

        public SuperiorLogoRequest(long cargoId, int securedTran) {
            // This shorter constructor sends false for all three cargo flags; for example (42, 1)
            // is sent the same as (42, 1, false, false, false).
            this(cargoId, securedTran, false, false, false);
        }

        public SuperiorLogoRequest(long cargoId, int securedTran, boolean longDistanceCargo, boolean longTailInvoiceCargo,
                                   boolean stepEnterpriseCargo) {
            this.cargoId = cargoId;
            this.securedTran = securedTran;
            this.longDistanceCargo = longDistanceCargo;
            this.longTailInvoiceCargo = longTailInvoiceCargo;
            this.stepEnterpriseCargo = stepEnterpriseCargo;
        }
    }

    /**
     * The status fields come from JsonResult. mybInfo is null if the server leaves it out, so
     * callers must check it before use.
     */
    public static class SelectionDetail extends JsonResult {
        @SerializedName("mybInfo")
        private MybInfo mybInfo;

        public MybInfo getMybInfo() {
            return mybInfo;
        }
    }

    /**
     * Every field may be null when the server leaves it out. getCargoTips gives the parsed list as
     * it is.
     */
    public static class MybInfo implements IGsonBean {
        @SerializedName("brandLogo")
        private String brandLogo;
        @SerializedName("brandTitle")
        private String brandTitle;
        @SerializedName("cargoTips")
        private List<CargoTip> cargoTips;

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandTitle() {
            return brandTitle;
        }

        public List<CargoTip> getCargoTips() {
            return cargoTips;
        }
    }

    /**
     * One tip: its name and HTML text; with appendAgree the row links to the agreement page.
     */
    public static class CargoTip implements IGsonBean {
        @SerializedName("name")
        private String name;
        @SerializedName("text")
        private String text;
        /**
         * The link target is in mybAgreeUrl; this flag only says whether to add the link.
         */
        @SerializedName("appendAgree")
        private boolean appendAgree;
        @SerializedName("mybAgreeUrl")
        private String mybAgreeUrl;

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public boolean isAppendAgree() {
            return appendAgree;
        }

        public String getMybAgreeUrl() {
            return mybAgreeUrl;
        }
    }
}
