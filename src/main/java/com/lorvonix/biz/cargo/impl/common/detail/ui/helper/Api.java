package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

import com.lorvonix.biz.cargo.impl.common.consignor.QueryMileageRequest;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req.QueryDistanceRequest;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.CargoDetailResponse;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.CargoRecommendResponse;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.DirectConsignorContactInfoResp;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryMileageResponse;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoRequests;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.mb.lib.network.response.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the cargo detail page. Each method only builds the Call; the caller runs it.
 */
public class Api {

    public interface Service {
        @POST("/cargo-detail/detail/component")
        Call<JsonResult<CargoDetailResponse>> getCargoDetail(@Body CargoRequests.CargoDetailComponentReq request);

        @POST("/cargo-recommendation-app/cargoDetail/recommend")
        Call<CargoRecommendResponse> getDriverRecommendCargos(@Body CargoRequests.CheckSubscribeRequest request);

        @POST("/cargo-detail/detail/loadDistance")
        Call<JsonResult<QueryDistanceInfo>> getLoadDistance(@Body QueryDistanceRequest request);

        @POST("/cargo-detail/detail/queryMileage")
        Call<QueryMileageResponse> queryMileage(@Body QueryMileageRequest request);

        @POST("/cargo-detail/consignor/follow")
        Call<BaseResponse> followUser(@Body Map<String, Object> params);

        @POST("/cargo-notify-app/subscribeGroup/add")
        Call<BaseResponse> subscribeGroup(@Body Map<String, Object> params);

        @POST("/cargo-detail/directConsignor/contactInfo")
        Call<JsonResult<DirectConsignorContactInfoResp>> directConsignorContactInfo(@Body Map<String, Object> params);
    }

    private static Service service() {
        return ServiceManager.getService(Service.class);
    }

    public static Call<CargoRecommendResponse> getDriverRecommendCargos(CargoRequests.CheckSubscribeRequest request) {
        return service().getDriverRecommendCargos(request);
    }

    public static Call<JsonResult<QueryDistanceInfo>> getLoadDistance(QueryDistanceRequest request) {
        return service().getLoadDistance(request);
    }

    public static Call<QueryMileageResponse> queryMileage(QueryMileageRequest request) {
        return service().queryMileage(request);
    }

    public static Call<BaseResponse> followUser(Map<String, Object> params) {
        return service().followUser(params);
    }

    public static Call<BaseResponse> subscribeGroup(Map<String, Object> params) {
        return service().subscribeGroup(params);
    }

    public static Call<JsonResult<DirectConsignorContactInfoResp>> directConsignorContactInfo(Map<String, Object> params) {
        return service().directConsignorContactInfo(params);
    }
}
