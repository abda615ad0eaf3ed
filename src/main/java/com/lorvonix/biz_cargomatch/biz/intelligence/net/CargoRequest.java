/*
 * Builds the body of a cargo list request. The constructor fills in the device location from the
 * last successful location fix. It also resolves that fix to city and district codes through the
 * place service. Every other field is public and left for the caller to set; in this document
 * IntelligencePresenter.buildRequest sets them before each call.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.place.service.Place;
import com.lorvonix.lib.place.service.PlaceService;

import java.util.List;

public class CargoRequest {
    public Location location;
    public int count;
    public String accessBusinessParty;
    public String searchScene;
    /**
     * Paging position and total returned by the previous response, both sent back as 0 on a
     * refresh.
     */
    public int offset;
    public int totalCount;
    /**
     * Bare id array that goes alongside topCargoes; the presenter fills both with the same single
     * pinned cargo.
     */
    public long[] topCargoList;
    public String sessionId;
    public String requestExtraMsg;
    public CityItem startCity;
    public CityItem endCity;
    public int showModel;
    public int tabType;
    public List<ExposureCargoListItem> exposureCargoList;
    public List<TopCargoItem> topCargoes;
    public String miniCardMode;
    public String referPageName;
    public com.mb.cargomatch.biz.recommend.recommendpage.net.CargoRequest.IncomingSource incomingSource;
    public String cargoSortFlag;
    public String subTabData;


    /**
     * The location is read when the request is created, so each new request picks up the latest
     * successful fix.
     */
    public CargoRequest() {
        LocationService lastLocationService = ApiManager.getImpl(LocationService.class);
        LocationInfo info = lastLocationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (info != null) {
            this.location = new Location(info.getLatitude(), info.getLongitude());
            PlaceService placeService = ApiManager.getImpl(PlaceService.class);
            Place place = placeService.getPlaceByStr(info.getProvince(), info.getCity(), info.getDistrict());
            // a district-level place carries the city as its parent
            if (place.isValid() && place.getDeep() == 3) {
                // For a depth-3 place the parent code is the city and the code is the district;
                // for any other depth both ids stay 0.
                location.locationCityId = place.getParentCode();
                location.locationDistrictId = place.getCode();
            }
        } else {
            // Without any fix the request still carries a location, at (0, 0), with both area ids
            // 0.
            this.location = new Location(0D, 0D);
        }
    }

    public void setExposureCargoList(List<ExposureCargoListItem> requestData) {
        this.exposureCargoList = requestData;
    }

    public static class CityItem {
        public String cityId;

        public CityItem(String cityId) {
            this.cityId = cityId;
        }
    }

    /**
     * Both area ids stay 0 unless the constructor resolved a district-level place.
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

    /**
     * Pairs one cargo id with the list of exposure times given for it; the fields are
     * package-private.
     */
    public static class ExposureCargoListItem {
        long cargoId;
        List<Long> exposureTimeList;

        public ExposureCargoListItem(long cargoId, List<Long> exposureTimeList) {
            this.cargoId = cargoId;
            this.exposureTimeList = exposureTimeList;
        }
    }

    /**
     * In this document it is built only from the presenter's pending pinned cargo, where
     * innerIndex is -1 unless the presenter was given one.
     */
    public static class TopCargoItem {
        public long cargoId;
        public String pushId;
        public String source;
        public String pageName;
        public int innerIndex;

        public TopCargoItem(long cargoId, String pushId, String source,String pageName, int innerIndex) {
            this.cargoId = cargoId;
            this.pushId = pushId;
            this.source = source;
            this.pageName = pageName;
            this.innerIndex = innerIndex;
        }
    }

}
