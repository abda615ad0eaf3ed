/*
 * Posts and reads leave messages attached to a cargo. Each public method wraps its arguments in a
 * request bean, calls the matching POST endpoint through CargoChatService, and enqueues the call
 * with a Context and a YmmBizCallback. Submitting returns only a BaseResponse status; querying
 * returns the message text in GetLeaveMessageResponse.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargoChatModel {

    /**
     * 提交接口
     */
    public void setLeaveMessage(Context context, long cargoId, String msgContent, YmmBizCallback<BaseResponse> callback) {
        // The message text goes out under the JSON key content, alongside cargoId.
        ServiceManager.getService(CargoChatService.class).setLeaveMessage(new SetLeaveMessageRequest(cargoId, msgContent)).enqueue(context, callback);
    }

    /**
     * 查询接口
     */
    public void getLeaveMessage(Context context, long cargoId, String callee, YmmBizCallback<GetLeaveMessageResponse> callback) {
        // The callee argument travels in the request as userId.
        ServiceManager.getService(CargoChatService.class).getLeaveMessage(new GetLeaveMessageRequest(cargoId, callee)).enqueue(context, callback);
    }


    /**
     * Retrofit-style endpoint declarations; ServiceManager.getService supplies the implementation
     * that both methods above use.
     */
    public interface CargoChatService {
        @POST("/ymm-basicbusiness-app/im/addLeaveMessage")
        Call<BaseResponse> setLeaveMessage(@Body SetLeaveMessageRequest request);

        @POST("/ymm-basicbusiness-app/im/getLeaveMessage")
        Call<GetLeaveMessageResponse> getLeaveMessage(@Body GetLeaveMessageRequest request);
    }

    public static class SetLeaveMessageRequest implements IGsonBean {
        @SerializedName("cargoId")
        public long cargoId;
        @SerializedName("content")
        public String content;

        public SetLeaveMessageRequest(long cargoId, String content) {
            this.cargoId = cargoId;
            this.content = content;
        }
    }

    public static class GetLeaveMessageRequest implements IGsonBean {
        @SerializedName("cargoId")
        public long cargoId;
        @SerializedName("userId")
        public String userId;

        /**
         * The callee value is stored in userId, so it is serialized under the key userId and not
         * callee.
         */
        public GetLeaveMessageRequest(long cargoId, String callee) {
            this.cargoId = cargoId;
            this.userId = callee;
        }
    }

    /**
     * content is private and filled from the JSON key content; getContent returns null if the
     * server omits it.
     */
    public static class GetLeaveMessageResponse extends BaseResponse {
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
