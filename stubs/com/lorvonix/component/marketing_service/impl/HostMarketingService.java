package com.lorvonix.component.marketing_service.impl;

import com.lorvonix.component.marketing_service.IGetPointTxtListener;
import com.lorvonix.component.marketing_service.IMarketingService;
import com.lorvonix.component.marketing_service.SavePointsModel;
import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The host's marketing (points) service for the stand-in host to register: points are open when the
 * setting host.points.open is "true"; the points text and the saving of points are requests to the
 * back end through the network library.
 */
public class HostMarketingService implements IMarketingService {

    interface PointsApi {
        @POST("/marketing-app/points/getPointText")
        Call<InfoBaseResponse<SavePointsModel>> getPointText(@Body Map<String, Object> request);

        @POST("/marketing-app/points/savePoints")
        Call<InfoBaseResponse<SavePointsModel>> savePoints(@Body Map<String, Object> request);
    }

    private static PointsApi api() {
        return ServiceManager.getService(PointsApi.class);
    }

    private static Map<String, Object> request(int carLength, Long orderId) {
        Map<String, Object> request = new HashMap<>();
        request.put("carLength", carLength);
        if (orderId != null) {
            request.put("orderId", orderId);
        }
        return request;
    }

    @Override
    public boolean isPointsOpen() {
        return Boolean.parseBoolean(System.getProperty("host.points.open", "false"));
    }

    @Override
    public void getPointText(int carLength, final IGetPointTxtListener listener) {
        api().getPointText(request(carLength, null)).enqueue(new YmmSilentCallback<InfoBaseResponse<SavePointsModel>>() {
            @Override
            protected void onBizSuccess(InfoBaseResponse<SavePointsModel> response) {
                listener.onSuccess(response.info == null ? null : response.info.pointText);
            }

            @Override
            public void onError(Call<InfoBaseResponse<SavePointsModel>> call, ErrorInfo errorInfo) {
                listener.onError(call, errorInfo);
            }
        });
    }

    @Override
    public Call<InfoBaseResponse<SavePointsModel>> savePoints(int carLength) {
        return api().savePoints(request(carLength, null));
    }

    @Override
    public Call<InfoBaseResponse<SavePointsModel>> savePointsAboutOrder(int carLength, long orderId) {
        return api().savePoints(request(carLength, orderId));
    }
}
