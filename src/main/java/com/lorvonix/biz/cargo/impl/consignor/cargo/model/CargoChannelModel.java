/*
 * Requests the cargo channel list. fetchCargoChannel builds a CargoChannelRequest from the current
 * and selected locations, and that constructor turns the fragment type into a whitelist of channel
 * keys. The method then sets the invoke scene and enqueues the call on CargoService, which
 * delivers a CargoChannelResponse to the caller's silent callback. The response carries the
 * channel entries, the default channel name and the recommended cargo ids.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.model;

import com.google.gson.JsonElement;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CargoChannelModel {

    /**
     * Fragment type values read by the CargoChannelRequest constructor; any other value leaves the
     * whitelist empty.
     */
    public static final int NEARBY_FRAGMENT = 1;

    public static final int SUBSCRIBE_FRAGMENT = 0;

    /**
     * Channel keys placed in whiteConfigWay: the subscribe fragment sends this key and the next
     * two, and the nearby fragment sends nearbyShortDistance.
     */
    public static final String NEW_CARGO_BROADCAST = "newCargoBroadcast";

    public static final String NEW_SHORT_DISTANCE = "newShortDistance";

    public static final String FIVE_CERTIFICATE = "fiveCertificate";

    public static final String NEAR_BY_SHORT_DISTANCE = "nearbyShortDistance";

    public static final String LONG_RANGE_CHANNEL = "longRangeCargo";

    public static final String SUBSCRIBE_INVOKE_SCENE = "subscribe";

    /**
     * The current location and city name become location and cityName in the request, while
     * selectLocation and the parameter named cityName become selectLocation and selectCityName.
     */
    public static void fetchCargoChannel(
            Location curLocation,
            String curCityName,
            Location selectLocation,
            String cityName,
            final YmmSilentCallback<CargoChannelResponse> callback,
            int fragmentType,
            String invokeScene) {
        CargoChannelRequest request = new CargoChannelRequest(
                curLocation,
                curCityName,
                selectLocation,
                cityName,
                fragmentType
        );
        // invokeScene is not a constructor argument, so it is assigned here before enqueueing; a
        // null scene stays null.
        request.invokeScene = invokeScene;
        ServiceManager.getService(CargoService.class).getCargoChannel(request).enqueue(callback);
    }

    public static class CargoChannelRequest implements IGsonBean {
        public List<String> whiteConfigWay;

        private Location location;
        private String cityName;
        private Location selectLocation;
        private String selectCityName;

        public String invokeScene;

        public CargoChannelRequest(Location location, String cityName,
                                   Location selectLocation,
                                   String selectCity,
                                   int fragmentType) {
            whiteConfigWay = new ArrayList<>();
            // Example: fragmentType 1 yields [nearbyShortDistance], 0 yields the three subscribe
            // keys, and 2 leaves an empty but non-null list.
            if (SUBSCRIBE_FRAGMENT == fragmentType) {
                whiteConfigWay.add(NEW_CARGO_BROADCAST);
                whiteConfigWay.add(NEW_SHORT_DISTANCE);
                whiteConfigWay.add(FIVE_CERTIFICATE);
            } else if (NEARBY_FRAGMENT == fragmentType) {
                whiteConfigWay.add(NEAR_BY_SHORT_DISTANCE);
            }
            this.location = location;
            this.cityName = cityName;
            this.selectLocation = selectLocation;
            this.selectCityName = selectCity;
        }
    }

    public static class CargoChannelResponse extends BaseResponse {
        /**
         * This static final is built once at class initialization from the user id and the current
         * date string. It keeps that user and date for the rest of the process, even if either
         * changes later.
         */
        public static final String MARS_RECOMMEND_CARGOID_LIST = "MARSRE_COMMEND_CARGOID_LIST" +
                ApiManager.getImpl(AccountService.class).getUserId() +
                TimeUtils.getDateString(System.currentTimeMillis());
        public Long[] marsRecommendCargoIdList;

        public List<CargoChannelEntity> list;

        public String defaultChannel;
    }

    public static class CargoChannelEntity implements IGsonBean {
        public int supportFeature;
        public String channelName;
        public JsonElement extraTips;
    }
}
