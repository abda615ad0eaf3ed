/*
 * Request body for path-based cargo recommendation. The constructor takes the truck length, flag,
 * session ids, an after value and the path list. It fixes count at DEFAULT_COUNT and before at 0,
 * reads the font type, and asks LocationService for the last successful location. PathEntity and
 * LocationEntity are nested bodies for each path and for the current position.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.List;

public class RecommendPathRequest implements IGsonBean {
    /**
     * Count sent with each request; the constructor assigns it and no other code in this class
     * changes it.
     */
    public static final int DEFAULT_COUNT = 20;
    private double userTruckLength;
    private int count;
    /**
     * 字号大小适老程度
     */
    protected int fontType;
    private String recommendCargoFlag;
    private long before;
    private long after;
    private String sessionId;
    private String parentSessionId;
    private List<PathEntity> pathList;
    private LocationEntity currentLocation;

    public RecommendPathRequest(double userTruckLength, String recommendCargoFlag, String sessionId, String parentSessionId, long after, List<PathEntity> pathEntities) {
        this.userTruckLength = userTruckLength;
        this.count = DEFAULT_COUNT;
        this.recommendCargoFlag = recommendCargoFlag;
        this.sessionId = sessionId;
        this.parentSessionId = parentSessionId;
        this.pathList = pathEntities;
        this.before = 0;
        this.after = after;
        fontType = FontScaleConfig.getFontType();
        // Looked up at construction through ApiManager, so the location is a snapshot taken when
        // the request was built.
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        // If no location has succeeded yet, currentLocation is left null rather than set to zero
        // coordinates.
        if (locationInfo != null) {
            currentLocation = new LocationEntity(locationInfo.getLatitude(), locationInfo.getLongitude());
        }
    }

    public static class PathEntity implements IGsonBean {

        private int startCityId;
        private int endCityId;
        private int sourceStartCityId;
        private int sourceEndCityId;

        /**
         * The four ints are stored in the order start, end, source start, source end; swapping two
         * ids still compiles without any error.
         */
        public PathEntity(int startCityId, int endCityId, int sourceStartCityId, int sourceEndCityId) {
            this.startCityId = startCityId;
            this.endCityId = endCityId;
            this.sourceStartCityId = sourceStartCityId;
            this.sourceEndCityId = sourceEndCityId;
        }
    }

    public class LocationEntity implements IGsonBean {
        private double lat;
        private double lon;

        public LocationEntity(double latitude, double longitude) {
            this.lat = latitude;
            this.lon = longitude;
        }
    }
}
