/*
 * Thin static front over TradedDriverService that holds no state. Each method looks the service up
 * through ServiceManager and passes the request straight to the matching endpoint. It returns the
 * Call without running it, so the methods may be used in any order.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.CalledDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.GuideAssignDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.QuickSearchRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.TradedDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.UploadWechatEventRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.CalledDriverResp;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.GuideAssignDriverResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.QuickSearchResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.TradedDriverResp;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.service.TradedDriverService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * Builds the requests of the driver-choice page; each call is run by the caller.
 */
public class DriverChooseBiz {

    /**
     * The service is looked up on each call rather than kept in a field, so every wrapper below
     * goes through ServiceManager.
     */
    private static TradedDriverService service() {
        return ServiceManager.getService(TradedDriverService.class);
    }

    /**
     * The request carries the offset and isAll cursor from the previous CalledDriverResp. The
     * returned response holds the cursor for the next page.
     */
    public static Call<CalledDriverResp> getCalledDrivers(CalledDriverRequest request) {
        return service().getCalledDrivers(request);
    }

    /**
     * Pages between the before and after trade times set on the request. The response feeds the
     * pull-to-refresh pager through TradedDriverResp.getListData.
     */
    public static Call<TradedDriverResp> getTradedDrivers(TradedDriverRequest request) {
        return service().getTradedDrivers(request);
    }

    /**
     * The answer holds the full candidate list that the page filters on the device, plus the tip
     * for drivers who cannot be dialled.
     */
    public static Call<QuickSearchResponse> quickSearch(QuickSearchRequest request) {
        return service().quickSearch(request);
    }

    /**
     * The answer may carry successToast, which is shown only when set.
     */
    public static Call<GuideAssignDriverResponse> guideAssignDriver(GuideAssignDriverRequest request) {
        return service().guideAssignDriver(request);
    }

    /**
     * Only the BaseResponse status comes back; eventType is 1 or 2 as UploadWechatEventRequest
     * describes.
     */
    public static Call<BaseResponse> uploadWechatAssignEvent(UploadWechatEventRequest request) {
        return service().uploadWechatAssignEvent(request);
    }
}
