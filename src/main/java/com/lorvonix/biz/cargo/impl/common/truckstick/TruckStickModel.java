/*
 * Declares two POST endpoints for the tip popup, plus static helpers that build the request bodies
 * and return the Call objects from ServiceManager. getTruckStickPop sends a page key and gets back
 * whether to show a popup. confirmTruckStickPop sends a page key and a scene. The nested request
 * classes hold only the fields that go into each request body.
 */
package com.lorvonix.biz.cargo.impl.common.truckstick;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class TruckStickModel {
    public static final String CARGO_HALL = "cargoHall";
    public static final String NEARBY_CARGO = "nearbyCargo";
    public static final String CURRENT_CARGO = "currentCargo";
    public static final String SUBSCRIBE_LIST = "subscribeList";

    public interface Service {
        @POST("ymm-cargo-search-app/truckStick/checkPopupWindow")
        Call<TruckStickPop> getTruckStickPop(@Body TruckStickPopRequest request);

        @POST("ymm-cargo-search-app/truckStick/confirmPopupWindow")
        Call<JsonResult> confirmPopupWindow(@Body ConfirmTruckStickPopRequest request);
    }

    public static Call<TruckStickPop> getTruckStickPop(String pageKey) {
        return ServiceManager.getService(Service.class)
                .getTruckStickPop(new TruckStickPopRequest(pageKey));
    }

    public static Call<JsonResult> confirmTruckStickPop(String pageKey, String scene) {
        return ServiceManager.getService(Service.class)
                .confirmPopupWindow(new ConfirmTruckStickPopRequest(pageKey, scene));
    }

    public static class TruckStickPopRequest implements IGsonBean {
        private String pageKey;

        public TruckStickPopRequest(String pageKey) {
            this.pageKey = pageKey;
        }
    }

    public static class ConfirmTruckStickPopRequest implements IGsonBean {
        private String pageKey;
        private String scene;

        public ConfirmTruckStickPopRequest(String pageKey, String scene) {
            this.pageKey = pageKey;
            this.scene = scene;
        }
    }

    /**
     * Response that carries a TruckStickTip through JsonResult, along with the show flag and an
     * expire value.
     */
    public static class TruckStickPop extends JsonResult<TruckStickTip> {
        private int showWindow;
        public long expire;

        public boolean isShowWindow() {
            // Only a value of 1 means show; 0 or any other value reads as false.
            return showWindow == 1;
        }
    }
}
