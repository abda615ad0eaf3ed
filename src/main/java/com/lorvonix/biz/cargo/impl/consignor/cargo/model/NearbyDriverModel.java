/*
 * Reports that a driver was dialled for a cargo: uploadDialLog builds an uploadDialLogRequest,
 * posts it to the call-log endpoint and ignores the result. The request and DriverTag classes are
 * plain Gson data holders.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NearbyDriverModel {
    /**
     * userId is serialized under the key driverId; phoneSource has no annotation and is written
     * under its own name.
     */
    public static class uploadDialLogRequest implements IGsonBean{
        @SerializedName("cargoId")
        long cargoId;
        @SerializedName("driverId")
        long userId;
        public int phoneSource;

        /**
         * Leaves phoneSource at 0, the same value that the two-argument uploadDialLog passes.
         */
        public uploadDialLogRequest( long cargoId,long userId) {
            this.cargoId = cargoId;
            this.userId = userId;
        }

        public uploadDialLogRequest(long cargoId, long userId, int source) {
            this.cargoId = cargoId;
            this.userId = userId;
            this.phoneSource = source;
        }
    }

    public class uploadDialLogResponse extends BaseResponse {
    }

    /**
     * Tag data with a type, display text, image url and flag; TYPE_IMG and TYPE_TEXT are the two
     * type strings declared here.
     */
    public static class DriverTag implements IGsonBean {
        public static String TYPE_IMG = "img";
        public static String TYPE_TEXT = "text";
        public String type;
        public String text;
        public String url;
        public String flag;
    }

    /**
     * Delegates with source 0, so both overloads send the same request shape.
     */
    public static void uploadDialLog(long cargoId, long userId) {
        uploadDialLog(cargoId, userId, 0);
    }

    public static void uploadDialLog(long cargoId, long userId, int source) {
        // Fire and forget: the success handler is empty and onError only runs the base handling,
        // so callers learn nothing about the outcome.
        ServiceManager.getService(NearbyDriverService.class).uploadDialLog(new uploadDialLogRequest(cargoId, userId, source)).enqueue(new YmmSilentCallback<uploadDialLogResponse>() {
            @Override
            public void onBizSuccess(uploadDialLogResponse uploadDialLogResponse) {

            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }
        });
    }


    public interface NearbyDriverService {
        @POST("/ymm-info-app/cargo/uploadCallDriverLog")
        Call<uploadDialLogResponse> uploadDialLog(@Body uploadDialLogRequest requestbody);

    }
}
