/*
 * Defines Gson-serialised request bodies for cargo endpoints whose constructors collect device
 * context themselves. `CheckSubscribeRequest` and `CargoDetailReq` both read the last known
 * location from `LocationService` when constructed, so the coordinates reflect the moment the
 * object is built. `CargoDetailReq` also records whether the device's time zone name differs from
 * "GMT+08:00" and takes a one-shot scene value from shared preferences, clearing it so it is sent
 * only once.
 */
package com.mb.cargomatch.common.cargo;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLRequestField;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.TimeZone;

public class CargoRequests {
    /**
     * Coordinate pair serialised as `latitude` and `longitude`; (0, 0) is used when no location is
     * known.
     */
    public static class Location implements IGsonBean {
        public double latitude;
        public double longitude;

        public Location(double latitude,double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * Field names are the JSON keys. Gson also serialises private fields, so `fontType` is sent
     * even without a getter.
     */
    public static class CheckSubscribeRequest implements IGsonBean {

        @SerializedName("cargoId")
        public long cargoId;

        @SerializedName("sessionId")
        public String sessionId;
        public Location location;
        /**
         * Paging state passed in by the caller; the defaults of 0 are overwritten by every
         * constructor call.
         */
        public int pageNumber = 0;

        public long baseTime = 0;
        public long offset = 0;
        public long totalCount = 0;

        private int fontType;

        /**
         * Never set by the constructor; callers assign it after construction if device-side
         * ranking data should be sent.
         */
        public DeviceMLRequestField devicemlField;

        public CheckSubscribeRequest(int fontType, long cargoId, String sessionId, int pageNumber, String version, long baseTime, long offset, long totalCount) {
            this.fontType = fontType;
            this.cargoId = cargoId;
            this.sessionId = sessionId;
            this.pageNumber = pageNumber;
            // Looks up the last successful fix at construction time, so building the request early
            // can send a stale position.
            LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
            if (locationInfo != null) {
                location = new Location(locationInfo.getLatitude(), locationInfo.getLongitude());
            } else {
                // Without any known location the body still carries a `location` object, with both
                // coordinates 0, rather than null.
                location=new Location(0,0);
            }
            this.baseTime = baseTime;
            this.offset = offset;
            this.totalCount = totalCount;
        }
    }

    public static class CargoDetailReq implements IGsonBean {
        @SerializedName("cargoId")
        public long cargoId;

        @SerializedName("lat")
        public double lat;

        @SerializedName("lon")
        public double lon;

        /**
         * Stays null unless `updateScene` finds a non-empty stored value.
         */
        private String scene;
        private final boolean showBJTime;

        /**
         * Protected so subclasses can set or read it; only the two-argument constructor assigns
         * it.
         */
        protected CargoDetailPageSource cargoDetailPageSource;

        public CargoDetailReq(long cargoId, CargoDetailPageSource cargoDetailPageSource) {
            // Delegates first so location, time zone flag and scene are filled before the page
            // source is attached.
            this(cargoId);
            this.cargoDetailPageSource = cargoDetailPageSource;
        }

        public CargoDetailReq(long cargoId) {
            this.cargoId = cargoId;
            LatLon latLon = ApiManager.getImpl(LocationService.class).getLastSuccessLatLon(PluginCargoContextUtil.get());
            // When no fix exists, `lat` and `lon` keep their default 0.0.
            if (latLon != null) {
                // Coordinates are rounded to six decimal places before sending, for example
                // 31.2304167 becomes 31.230417 if the helper rounds half up.
                lat = NumberUtil.getDoubleWithSixDecimalPlaces(latLon.getLatitude());
                lon = NumberUtil.getDoubleWithSixDecimalPlaces(latLon.getLongitude());
            }
            // Compares the short daylight-time display name of the default time zone with
            // "GMT+08:00"; a device reporting exactly that name gets false, any other name true.
            showBJTime = !"GMT+08:00".equals(TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT));
            updateScene();
        }

        /**
         * The stored scene is consumed once: after it is copied it is reset to an empty string, so
         * the next request built reads nothing and leaves `scene` null.
         */
        protected void updateScene() {
            String detailScene = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", "");
            if (!StringUtil.isEmpty(detailScene)) {
                this.scene = detailScene;
                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", "");
            }
        }

        /**
         * Describes where the detail page was opened from; both values are sent as given.
         */
        public static class CargoDetailPageSource implements IGsonBean {
            public String prec;
            public String sourcePage;

            public CargoDetailPageSource(String prec, String sourcePage) {
                this.prec = prec;
                this.sourcePage = sourcePage;
            }
        }

        /**
         * Plain accessors; setters allow overriding the id or the coordinates captured by the
         * constructor.
         */
        public long getCargoId() {
            return cargoId;
        }

        public void setCargoId(long cargoId) {
            this.cargoId = cargoId;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
