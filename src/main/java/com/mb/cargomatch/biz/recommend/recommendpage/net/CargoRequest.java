/*
 * Holds the body of a cargo list request, filled partly by the caller through public fields and
 * partly by the constructor from device state. The constructor reads the latest cached location,
 * resolves its province, city and district into place codes, and logs success or failure to
 * tracking under the given page name. It then fills ExtraData with the overlay permission, the
 * device manufacturer and the picture-in-picture hit flag. The nested static classes hold the
 * structured parts the request carries: location, incoming source, top cargoes, exposure records
 * and extension flags.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net;

import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatPIPConfig;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.place.service.Place;
import com.lorvonix.lib.place.service.PlaceService;

import java.util.List;

public class CargoRequest {

    /**
     * location
     */
    public Location location;
    public int showModel;
    public int offset;
    public int count;
    public List<String> truckTypeList;
    public List<String> truckLengthList;
    /**
     * 起始地
     */
    public List<Integer> startCityList;
    /**
     * 目的地
     */
    public List<Integer> endCityList;
    public String sessionId;
    public String accessBusinessParty;

    public IncomingSource incomingSource;

    public String fleetsId;

    public String fleetMemberId;

    public int tabType;

    public String serverInfo;

    public long[] topCargoList;

    public List<ExposureCargoListItem> exposureCargoList;

    public String cargoSortFlag;
    public Integer nearRange;
    public String miniCardMode;
    public String searchScene;
    public List<TopCargoItem> topCargoes;
    public String requestExtraMsg;

    /**
     * Defaults to an empty string rather than null.
     */
    public String subTabData = "";

    public CommonExtentedRequestDTO commonExtentedRequestDTO;
    public ExtraData extra;

    public Integer feedRecallScene;//召回场景
    public String referPageName;

    public int plateBinding;

    /**
     * After construction location and extra are never null: location comes from the cache or falls
     * back to (0.0, 0.0). The city and district ids stay 0 unless the place lookup succeeds.
     */
    public CargoRequest(String trackPageName) {
        LocationInfo cache = CMUtil.INSTANCE.getLatestLocationInfo();
        if (cache != null) {
            location = new Location(cache.getLatitude(), cache.getLongitude());
            Place place = ApiManager.getImpl(PlaceService.class).getPlaceByStr(cache.getProvince(),
                    cache.getCity(), cache.getDistrict());
            // Only a valid place of depth 3 is used: its own code becomes the district id and its
            // parent code the city id; any other place leaves both ids at 0.
            if (place.isValid() && place.getDeep() == 3) {
                location.locationCityId = place.getParentCode();
                location.locationDistrictId = place.getCode();
            }
            CMModuleHelper.getTrackHelper().cMlog(trackPageName, TrackUtils.CMTrackType.TYPE_6).setData("获取定位信息成功：" + cache.getAddress()).build();
        } else {
            CMModuleHelper.getTrackHelper().cMlog(trackPageName, TrackUtils.CMTrackType.TYPE_6_1).setData("获取定位信息失败").build();
            // Without a cached location the coordinates are 0.0 rather than null, and both ids
            // stay 0.
            location = new Location(0.0, 0.0);
        }
        extra = new ExtraData();
        // Settings.canDrawOverlays exists only from API 23; below that the overlay permission is
        // granted at install time, so it is set to true.
        if (Build.VERSION.SDK_INT < 23) {
            extra.androidOverLayPermitted = true;
        } else {
            extra.androidOverLayPermitted = Settings.canDrawOverlays(PluginCargoContextUtil.get());
        }
        extra.brand = Build.MANUFACTURER;
        // When there is no config, hitPip keeps its default of false.
        if (FloatPIPConfig.Companion != null && FloatPIPConfig.Companion.getConfig() != null) {
            extra.hitPip = FloatPIPConfig.Companion.getConfig().isHitPip();
        }
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public void setExposureCargoList(List<ExposureCargoListItem> exposureCargoList) {
        this.exposureCargoList = exposureCargoList;
    }

    /**
     * Coordinates are boxed Doubles; the two ids default to 0 until the constructor of
     * CargoRequest fills them.
     */
    public static class Location {
        public Double latitude;
        public Double longitude;
        public int locationCityId;
        public int locationDistrictId;

        public Location(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class IncomingSource {
        public String source;
        public JsonObject incomingParam;
        public String cargoSortFlag;
    }

    public static class CityItem {
        public String cityId;

        public CityItem(String cityId) {
            this.cityId = cityId;
        }
    }

    public static class CommonExtentedRequestDTO {
        /**
         * Both flags are null unless the caller sets them.
         */
        public List<String> businessGray = null;
        public String packageCargoTopFlag = null;
    }

    public static class TopCargoItem {
        public TopCargoItem(long cargoId, String pushId, String source, String pageName, int innerIndex) {
            this.cargoId = cargoId;
            this.pushId = pushId;
            this.source = source;
            this.pageName = pageName;
            this.innerIndex = innerIndex;
        }

        public long cargoId;
        public String pushId;
        public String source;
        public String pageName;
        public int innerIndex;
    }

    public static class ExposureCargoListItem {
        public ExposureCargoListItem(long cargoId, List<Long> exposureTimeList) {
            this.cargoId = cargoId;
            this.exposureTimeList = exposureTimeList;
        }

        /**
         * These fields are package-private, so code outside the package can set them only through
         * the constructor.
         */
        long cargoId;
        List<Long> exposureTimeList;
    }

    public static class ExtraData {
        public boolean androidOverLayPermitted; //安卓浮球权限情况
        public String brand; //设备厂商
        /**
         * This value and floatFrameSwitchGreyFlag are read from their helpers each time an
         * ExtraData is created, which happens in the CargoRequest constructor.
         */
        public int renderStyle = IntelligenceConfigHelper.INSTANCE.getDavinciStyle();
        public int floatFrameSwitchGreyFlag = SwitchHelper.INSTANCE.getGrayFloatFrameSwitch();//是否命中浮球需求灰度
        public boolean hitPip = false;

    }
}
