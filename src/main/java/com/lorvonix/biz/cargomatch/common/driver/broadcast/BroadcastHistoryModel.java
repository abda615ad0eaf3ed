/*
 * Builds the request and endpoint for the pushed-cargo history list. Builder collects paging and
 * filter values, starting from lastCargoId -1 and pageCount 20, and build() hands itself to the
 * BroadcastHistoryRequest constructor. That constructor copies the values and adds the device's
 * last successful location. The static getBroadcastHistory resolves the Service interface through
 * ServiceManager with the caller's config and returns a Call that the caller must still enqueue or
 * execute.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class BroadcastHistoryModel {

    /**
     * One cargo entry sent in the request, pairing the cargo id with a type and push scene; the
     * presenter fills these from stored push entities, and getPushCargo uses type 1.
     */
    public static class HistoryCargo {
        public HistoryCargo(long cargoId, int type, String pushScene) {
            this.cargoId = cargoId;
            this.type = type;
            this.pushScene = pushScene;
        }

        public long cargoId;
        public int type;
        public String pushScene;
    }

    public static class BroadcastHistoryRequest implements IGsonBean {

        /**
         * List fields are assigned by reference, so a list that the caller changes after build()
         * also changes inside this request.
         */
        public BroadcastHistoryRequest(Builder builder) {
            this.cargoIdList = builder.cargoIdList;
            this.cargos = builder.cargos;
            this.lastCargoId = builder.lastCargoId;
            this.pageNo = builder.pageNo;
            this.isPutOn = builder.isPutOn;
            this.pageCount = builder.pageCount;
            this.scene = builder.scene;
            this.goodCargoIdList = builder.goodCargoIdList;
            this.pageOriginType = builder.pageOriginType;
            this.initiativeRefresh = builder.initiativeRefresh;
            // The location is read when the request is built, not when it is sent; if no fix is
            // available, lon and lat keep their default 0.0.
            LocationInfo lastLocation = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
            if (lastLocation != null) {
                lon = lastLocation.getLongitude();
                lat = lastLocation.getLatitude();
            }
        }

        private List<Long> cargoIdList;
        private List<HistoryCargo> cargos;
        private long lastCargoId;
        private int pageNo;//0开始
        private int isPutOn; // 0 表示只找下线货源（默认值） 1 表示只找上线货源
        private int pageCount;
        private String scene;
        private List<Long> goodCargoIdList;
        private String pageOriginType;
        private boolean initiativeRefresh;
        private double lon;
        private double lat;

        public static class Builder {
            private List<Long> cargoIdList;
            private List<HistoryCargo> cargos;
            private List<Long> goodCargoIdList;
            /**
             * -1 means no paging cursor yet; the presenter resets its own cursor to -1 on refresh
             * and after an empty page.
             */
            private long lastCargoId = -1;
            private int pageNo;//0开始
            /**
             * The default of 20 matches the page size the presenter checks against when deciding
             * whether more data exists.
             */
            private int pageCount = 20;
            private int isPutOn;
            private String scene;
            private String pageOriginType;
            private boolean initiativeRefresh;

            public Builder setCargoIdList(List<Long> cargoIdList) {
                this.cargoIdList = cargoIdList;
                return this;
            }

            public Builder setCargos(List<HistoryCargo> cargos){
                this.cargos = cargos;
                return this;
            }

            public Builder setPageOriginType(String pageOriginType) {
                this.pageOriginType = pageOriginType;
                return this;
            }

            public Builder setGoodCargoIdList(List<Long> goodCargoIdList) {
                this.goodCargoIdList = goodCargoIdList;
                return this;
            }

            public Builder setLastCargoId(long lastCargoId) {
                this.lastCargoId = lastCargoId;
                return this;
            }

            public Builder setPageNo(int pageNo) {
                this.pageNo = pageNo;
                return this;
            }

            public Builder setPageCount(int pageCount) {
                this.pageCount = pageCount;
                return this;
            }

            public Builder setIsPutOn(int isPutOn) {
                this.isPutOn = isPutOn;
                return this;
            }

            public Builder setScene(String scene) {
                this.scene = scene;
                return this;
            }

            public Builder setInitiativeRefresh(boolean initiativeRefresh){
               this.initiativeRefresh = initiativeRefresh;
               return this;
            }

            public BroadcastHistoryRequest build() {
                return new BroadcastHistoryRequest(this);
            }
        }
    }

    /**
     * Posts the request as the body and receives the same response type as the regular cargo list,
     * so the presenter's list handling can be reused.
     */
    public interface Service {
        //记录列表
        @POST("/cargo-search-gateway/cargoes/pushHistoryList")
        Call<CargoesWithRecommendsResponse> getBroadcastHistory(@Body BroadcastHistoryRequest request);
    }

    /**
     * Source retention means these constants only document the accepted isPutOn values and leave
     * no trace at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int ONLINE = 1;  // 上线
        int OFFLINE = 0;  // 下线
    }

    public static Call<CargoesWithRecommendsResponse> getBroadcastHistory(
            CommonConfig config,
            BroadcastHistoryRequest request) {
        // A new service proxy is resolved on each call, using whatever config is passed in.
        return ServiceManager.getService(config, Service.class).getBroadcastHistory(request);
    }
}
