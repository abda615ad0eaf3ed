/*
 * Gson request bodies for cargo service calls, most of which fill in the device location from
 * LocationService's last successful fix. CheckSubscribeRequest falls back to a (0, 0) Location
 * when there is no fix, while CargoDetailReq leaves lat and lon at 0. CargoDetailReq also consumes
 * a one-shot scene value stored in SharedPreferences and flags whether the default time zone's
 * short name differs from "GMT+08:00". CargoDetailComponentReq builds on it, moving the page
 * source to its own field and merging a JSON extra-info map with a caseId.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CargoRequests {

    /**
     * Has no constructor, so the caller sets every field, and any field left unset is sent as 0 or
     * null.
     */
    public static class CheckQuoteRequest implements IGsonBean {
        /**
         * 货源id
         */
        @SerializedName("cargoId")
        public long cargoId;
        /**
         * 议价金额
         */
        @SerializedName("bargainMoney")
        public long bargainMoney;
        @SerializedName("checkPromise")
        public String checkPromise;
        /**
         * 货物计价单位
         */
        @SerializedName("freightCalculationUnit")
        public int freightCalculationUnit;
        /**
         * 货物计量单位数量
         */
        @SerializedName("freightCalculationUnitCount")
        public String freightCalculationUnitCount;
        /**
         * 货物计价单位单价
         */
        @SerializedName("freightCalculationUnitprice")
        public long freightCalculationUnitprice;
        /**
         * 纬度
         */
        @SerializedName("lat")
        public double lat;
        /**
         * 经度
         */
        @SerializedName("lon")
        public double lon;
    }

    public static class CheckSubscribeRequest implements IGsonBean {
        public int pageNumber = 0;
        public Location location;
        public long baseTime = 0;
        public long offset = 0;
        public long totalCount = 0;
        @SerializedName("cargoId")
        public long cargoId;
        @SerializedName("sessionId")
        public String sessionId;
        public String trackInfo;
        private int fontType;

        /**
         * This form leaves baseTime, offset and totalCount at 0.
         */
        public CheckSubscribeRequest(int fontType, long cargoId, String sessionId, int pageNumber, String filterSelected) {
            this.fontType = fontType;
            this.cargoId = cargoId;
            this.sessionId = sessionId;
            this.pageNumber = pageNumber;
            this.trackInfo = getTrackInfo(filterSelected);
            LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
            // location is never null: with no last fix it is sent as (0, 0).
            if (locationInfo != null) {
                location = new Location(locationInfo.getLatitude(), locationInfo.getLongitude());
            } else {
                location = new Location(0, 0);
            }
        }


        public CheckSubscribeRequest(int fontType, long cargoId, String sessionId, int pageNumber, String filterSelected, long baseTime, long offset, long totalCount) {
            this.fontType = fontType;
            this.cargoId = cargoId;
            this.sessionId = sessionId;
            this.pageNumber = pageNumber;
            this.baseTime = baseTime;
            this.offset = offset;
            this.totalCount = totalCount;
            this.trackInfo = getTrackInfo(filterSelected);
            LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
            if (locationInfo != null) {
                location = new Location(locationInfo.getLatitude(), locationInfo.getLongitude());
            } else {
                location = new Location(0, 0);
            }
        }

        /**
         * Wraps the filter string in a one-key JSON object, so "abc" becomes {"filter":"abc"}; a
         * null filter makes org.json drop the key, giving "{}".
         */
        private String getTrackInfo(String filterSelected) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("filter", filterSelected);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }

    public static class CargoDetailReq implements IGsonBean {
        /**
         * 货物 ID
         */
        @SerializedName("cargoId")
        public long cargoId;

        /**
         * 纬度
         */
        @SerializedName("lat")
        public double lat;

        /**
         * 经度
         */
        @SerializedName("lon")
        public double lon;

        /**
         * 场景信息
         */
        private String scene;

        /**
         * True whenever the default zone's short daylight name is anything other than exactly
         * "GMT+08:00", including a named abbreviation.
         */
        private final boolean showBJTime;

        /**
         * Protected so a subclass can clear it and carry the source elsewhere.
         */
        protected CargoDetailPageSource cargoDetailPageSource;

        /**
         * 封装请求参数
         *
         * @param cargoId
         * @param cargoDetailPageSource
         */
        public CargoDetailReq(long cargoId, CargoDetailPageSource cargoDetailPageSource) {
            // Delegates to the one-argument form for location, time-zone flag and scene, then
            // attaches the page source.
            this(cargoId);
            this.cargoDetailPageSource = cargoDetailPageSource;
        }

        /**
         * 封装请求参数
         *
         * @param cargoId
         */
        public CargoDetailReq(long cargoId) {
            this.cargoId = cargoId;
            LocationService locationService = ApiManager.getImpl(LocationService.class);
            LatLon latLon = locationService.getLastSuccessLatLon(PluginCargoContextUtil.get());
            // With no last fix, lat and lon stay at their default 0.0.
            if (latLon != null) {
                lat = NumberUtil.getDoubleWithSixDecimalPlaces(latLon.getLatitude());
                lon = NumberUtil.getDoubleWithSixDecimalPlaces(latLon.getLongitude());
            }
            this.showBJTime = !TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT).equals("GMT+08:00");
            updateScene();
        }

        /**
         * A non-empty stored scene is copied into this request and then overwritten with an empty
         * string, so only the next request built afterwards carries it. When nothing is stored,
         * scene stays null.
         */
        protected void updateScene() {
            String smsScene = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", "");
            if (!StringUtil.isEmpty(smsScene)) {
                scene = smsScene;
                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", "");  // 只使用一次
            }
        }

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

        /**
         * Pairs the previous page code with the current one.
         */
        public static class CargoDetailPageSource implements IGsonBean {
            /**
             * 上一页面code
             */
            public String prec;

            /**
             * 当前页面code
             */
            public String sourcePage;

            public CargoDetailPageSource(String prec, String sourcePage) {
                this.prec = prec;
                this.sourcePage = sourcePage;
            }
        }
    }

    /**
     * The inherited cargoDetailPageSource is set to null and the same object is kept in
     * cargoDetailPageSourceInfo, so this request carries the page source only under the subclass
     * field.
     */
    public static class CargoDetailComponentReq extends CargoDetailReq {

        private boolean passcodeEnter = false;
        public Map<String, String> extraInfo = new HashMap<>();
        private CargoDetailPageSource cargoDetailPageSourceInfo;

        public CargoDetailComponentReq(String caseId, long cargoId, String cargoExtraInfoStr, CargoDetailPageSource cargoDetailPageSourceInfo, boolean passcodeEnter) {
            super(cargoId, cargoDetailPageSourceInfo);
            this.cargoDetailPageSource = null;
            this.cargoDetailPageSourceInfo = cargoDetailPageSourceInfo;
            this.passcodeEnter = passcodeEnter;
            // Empty input, a JSON null, or text that fails to parse all leave extraInfo as the
            // empty HashMap; a failure is logged together with the raw string.
            if (!TextUtils.isEmpty(cargoExtraInfoStr)) {
                try {
                    Map<String, String> cargoExtraInfo = new Gson().fromJson(cargoExtraInfoStr, new TypeToken<Map<String, String>>() {
                    }.getType());
                    if (cargoExtraInfo != null) {
                        this.extraInfo = cargoExtraInfo;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Ymmlog.d("CargoRequests", "cargoExtraInfo解析出错" + cargoExtraInfoStr);

                }
            }

            // caseId is added last, so it overwrites any caseId from the parsed JSON; for example,
            // {"a":"1"} with caseId "c" gives {a=1, caseId=c}.
            extraInfo.put("caseId", caseId);
        }
    }

    /**
     * Serialized with its Java field names latitude and longitude.
     */
    public static class Location implements IGsonBean {
        public double latitude;
        public double longitude;

        public Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
