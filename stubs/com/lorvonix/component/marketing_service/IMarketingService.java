package com.lorvonix.component.marketing_service;

import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.network.core.Call;

/** Stand-in for the host's marketing (points) service, handed in through ApiManager. */
public interface IMarketingService {
    boolean isPointsOpen();

    void getPointText(int carLength, IGetPointTxtListener listener);

    Call<InfoBaseResponse<SavePointsModel>> savePoints(int carLength);

    Call<InfoBaseResponse<SavePointsModel>> savePointsAboutOrder(int carLength, long orderId);
}
