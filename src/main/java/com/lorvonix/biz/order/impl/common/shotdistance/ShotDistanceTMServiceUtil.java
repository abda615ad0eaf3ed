/*
 * Picks the backend route for short-distance order requests. Each public method asks
 * useNewRequestUrl whether the order type is short-distance and a remote config switch is on. If
 * so, it builds the call from ShortDistanceService; otherwise it uses the older service. The
 * returned Call is not yet sent, and callers such as ShotDistanceOrderModel enqueue it themselves.
 * The switch is read again on every call, so a config change takes effect on the next request.
 */
package com.lorvonix.biz.order.impl.common.shotdistance;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.order.impl.common.CargoPayRequest;
import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureLoadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureUploadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;
import com.lorvonix.biz.order.impl.common.uploadpic.data.service.OrderPictureService;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.consignor.mvp.model.CargoPayResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class ShotDistanceTMServiceUtil {

    /**
     * The old route is ShotDistanceOrderModel.ShotDistanceService's waybillOperation endpoint.
     * Both branches take the same request and return the same response type, so callers cannot
     * tell which one was used.
     */
    public static Call<ShotDistanceWaybillOperationResponse> getShortDistanceWaybillOperation(int orderType,ShotDistanceWaybillOperationRequest req) {
        AppMethodBeat.i(202591);
        // ServiceManager is asked for the proxy on each call; nothing is held in a field.
        if(useNewRequestUrl(orderType)){
            ShortDistanceService orderService = ServiceManager.getService(ShortDistanceService.class);
            Call<ShotDistanceWaybillOperationResponse> shotDistanceWaybillOperation = orderService.getShortDistanceWaybillOperation(req);
            AppMethodBeat.o(202591);
            return shotDistanceWaybillOperation;
        }else{
            ShotDistanceOrderModel.ShotDistanceService orderService = ServiceManager.getService(ShotDistanceOrderModel.ShotDistanceService.class);
            Call<ShotDistanceWaybillOperationResponse> shotDistanceWaybillOperation = orderService.getShortDistanceWaybillOperation(req);
            AppMethodBeat.o(202591);
            return shotDistanceWaybillOperation;
        }
    }

    /**
     * Same choice for paying a driver, with OrderService.cargoPayToDriver as the fallback.
     */
    public static Call<CargoPayResponse> getCargoPayToDriver(int orderType,CargoPayRequest req) {
        AppMethodBeat.i(202592);
        if(useNewRequestUrl(orderType)){
            ShortDistanceService orderService = ServiceManager.getService(ShortDistanceService.class);
            Call<CargoPayResponse> cargoPayResponseCall = orderService.cargoPayToDriver(req);
            AppMethodBeat.o(202592);
            return cargoPayResponseCall;
        }else{
            OrderService orderService = ServiceManager.getService(OrderService.class);
            Call<CargoPayResponse> cargoPayResponseCall = orderService.cargoPayToDriver(req);
            AppMethodBeat.o(202592);
            return cargoPayResponseCall;
        }
    }

    /**
     * Picture upload here and picture load below both fall back to OrderPictureService.
     */
    public static Call<BaseResponse> getUploadPicture(int orderType,OrderPictureUploadReq req) {
        AppMethodBeat.i(202593);
        if(useNewRequestUrl(orderType)){
            ShortDistanceService orderService = ServiceManager.getService(ShortDistanceService.class);
            Call<BaseResponse> uploadPicture = orderService.uploadPicture(req);
            AppMethodBeat.o(202593);
            return uploadPicture;
        }else{
            OrderPictureService orderService = ServiceManager.getService(OrderPictureService.class);
            Call<BaseResponse> uploadPicture = orderService.uploadPicture(req);
            AppMethodBeat.o(202593);
            return uploadPicture;
        }
    }

    public static Call<OrderPictureLoadResp> getLoadPicture(int orderType,OrderPictureLoadReq req) {
        AppMethodBeat.i(202594);
        if(useNewRequestUrl(orderType)){
            ShortDistanceService orderService = ServiceManager.getService(ShortDistanceService.class);
            Call<OrderPictureLoadResp> loadPicture = orderService.loadPicture(req);
            AppMethodBeat.o(202594);
            return loadPicture;
        }else{
            OrderPictureService orderService = ServiceManager.getService(OrderPictureService.class);
            Call<OrderPictureLoadResp> loadPicture = orderService.loadPicture(req);
            AppMethodBeat.o(202594);
            return loadPicture;
        }
    }

    /**
     * The pre-check falls back to the waybillOperationPreProcess route declared in
     * ShotDistanceOrderModel.
     */
    public static Call<ShotDistanceCheckLocationResponse> getShortDistanceCheckLocation(int orderType,ShotDistanceCheckLocationRequest req) {
        AppMethodBeat.i(202595);
        if(useNewRequestUrl(orderType)){
            ShortDistanceService orderService = ServiceManager.getService(ShortDistanceService.class);
            Call<ShotDistanceCheckLocationResponse> shortDistanceCheckLocation = orderService.getShortDistanceCheckLocation(req);
            AppMethodBeat.o(202595);
            return shortDistanceCheckLocation;
        }else{
            ShotDistanceOrderModel.ShotDistanceService orderService = ServiceManager.getService(ShotDistanceOrderModel.ShotDistanceService.class);
            Call<ShotDistanceCheckLocationResponse> shortDistanceCheckLocation = orderService.getShortDistanceCheckLocation(req);
            AppMethodBeat.o(202595);
            return shortDistanceCheckLocation;
        }
    }




    /**
     * True only when both tests pass. Because && short-circuits, the config center is not queried
     * at all for other order types. For example, type 11 with the switch at 1 takes the new route,
     * while type 11 with the switch at 0, or any other type, takes the old one.
     */
    private static boolean useNewRequestUrl(int orderType) {
        AppMethodBeat.i(202596);
        boolean result = isShotDistanceOrder(orderType) && isABOn();
        AppMethodBeat.o(202596);
        return result;
    }

    private static boolean isABOn() {
        AppMethodBeat.i(202597);
        ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
        // A missing ConfigCenterService, or an absent key (default 0), counts as off. Any nonzero
        // value, negative included, counts as on.
        boolean result = service != null && service.getNjConfig("shortdistacnetmUseNew_useNew",0) != 0;
        AppMethodBeat.o(202597);
        return result;
    }

    // Order type 11 marks a short-distance order
    private static boolean isShotDistanceOrder(int orderType) {
        return orderType == 11;
    }
}
