/*
 * Builds the request body for a cargo list query, with fields that Gson writes under their
 * @SerializedName keys. The three constructors fill the fields in different ways. One takes every
 * field as ready-made strings plus a location. Another takes collections and a TruckLength, turns
 * them into comma-separated strings through the static helpers, and looks up the last known device
 * location. The shortest fills the filters with the "no limit" values from
 * PluginCargoConfiguration and delegates to the collection form. Every constructor sets before to
 * 0 and count to 20, and setCount and setSelectLocation can change count and location afterwards.
 */
package com.mb.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

import java.text.DecimalFormat;
import java.util.Collection;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;

public class MultiEndCargoesRequest implements IGsonBean {
    @SerializedName("startList")
    protected String startList;
    @SerializedName("endList")
    protected String endList;
    @SerializedName("truckTypeList")
    protected String truckTypeList;
    @SerializedName("truckLengthList")
    protected String truckLengthList;
    @SerializedName("truckLengthInterval")
    protected String truckLengthInterval;
    @SerializedName("cargoTagList")
    protected String cargoTagList;
    /**
     * Boxed Integer so it can be null, which the collection constructor uses for the no-limit
     * truck use style.
     */
    @SerializedName("onlyLclCargo")
    protected Integer onlyLclCargo;
    /**
     * These Java names differ from their JSON keys: loadingTime is sent as "loadDateTimeType",
     * cargoTypes as "cargoTypeList" and cargoWeight as "rangeTruckWeight".
     */
    @SerializedName("loadDateTimeType")
    protected String loadingTime;
    @SerializedName("cargoTypeList")
    protected String cargoTypes;
    @SerializedName("cargoCategoryList")
    protected String cargoCategoryList;
    @SerializedName("rangeTruckWeight")
    protected String cargoWeight;

    /**
     * after comes from the caller, while every constructor fixes before at 0 and count at 20.
     */
    @SerializedName("after")
    protected long after;
    @SerializedName("before")
    protected long before;
    @SerializedName("count")
    protected int count;
    /**
     * Sent as an int; the boolean constructors map true to 1 and false to 0.
     */
    @SerializedName("nearbyFlag")
    protected int nearbyFlag;

    @SerializedName("location")
    public Location location;

    @SerializedName("sessionId")
    public String sessionId;

    /**
     * Replaces the count of 20 that every constructor sets.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Delegates with null truck types and a null truck length, so truckTypeList becomes "-1",
     * truckLengthList "-1", truckLengthInterval null and the category string null; the no-limit
     * use style leaves onlyLclCargo null, and the location lookup still runs.
     */
    public MultiEndCargoesRequest(Collection<Integer> starts,
                                  Collection<Integer> ends,
                                  long after,
                                  boolean nearbyFlag, String sessionId) {

        this(starts, ends, null, null, String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key),
                PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key, String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key),
                null, PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key, after, nearbyFlag, sessionId);
    }

    /**
     * Copies every argument as given, with no serialization or defaults, and takes the location
     * from the caller instead of querying the location service.
     */
    public MultiEndCargoesRequest(String startList,
                                  String endList,
                                  String truckTypeList,
                                  String truckLengthList,
                                  String truckLengthInterval,
                                  String cargoTagList,
                                  Integer onlyLclCargo,
                                  String loadingTime,
                                  String cargoTypes,
                                  String cargoCategoryList,
                                  String cargoWeight,
                                  long after,
                                  int nearbyFlag, Location location, String sessionId) {
        this.startList = startList;
        this.endList = endList;
        this.truckTypeList = truckTypeList;
        this.truckLengthList = truckLengthList;
        this.truckLengthInterval = truckLengthInterval;
        this.cargoTagList = cargoTagList;
        this.onlyLclCargo = onlyLclCargo;
        this.loadingTime = loadingTime;
        this.cargoTypes = cargoTypes;
        this.cargoCategoryList = cargoCategoryList;
        this.cargoWeight = cargoWeight;
        this.after = after;
        this.before = 0;
        this.count = 20;
        this.nearbyFlag = nearbyFlag;
        this.location = location;
        this.sessionId = sessionId;
    }

    /**
     * Instantiates a new Multi end cargoes request.
     *
     * @param starts                the starts
     * @param ends                  the ends
     * @param truckTypes            the truck types
     * @param truckLength           the truck length
     * @param cargoTags             the cargo tags
     * @param truckUseStyle         the truck use style
     * @param loadingTime           the loading time
     * @param cargoCategoryList
     * @param cargoWeights          the cargo weights
     * @param after                 the after
     * @param nearbyFlag            the nearby flag
     * @param sessionId
     */
    public MultiEndCargoesRequest(Collection<Integer> starts,
                                  Collection<Integer> ends,
                                  Collection<Integer> truckTypes,
                                  TruckLength truckLength,
                                  String cargoTags,
                                  int truckUseStyle,
                                  String loadingTime,
                                  String cargoCategoryList,//注意这里是多参数
                                  String cargoWeights,
                                  long after,
                                  boolean nearbyFlag, String sessionId) {

        // Null or empty start and end collections are sent as "0" and truck types as "-1"; for
        // example, starts of [3, 5] become "3,5".
        this.startList = serializeIntList(starts, "0");
        this.endList = serializeIntList(ends, "0");
        this.truckTypeList = serializeIntList(truckTypes, "-1");
        // A null TruckLength is passed on as null collections, which gives "-1" for points and
        // null for intervals.
        this.truckLengthList = serializeFloatList(truckLength == null ? null : truckLength.getPoints(), "-1");
        this.truckLengthInterval = serializeFloatInterval(truckLength == null ? null : truckLength.getContinuous(), null);
        this.cargoTagList = cargoTags;
        // The no-limit use style leaves onlyLclCargo null; any other value is boxed and stored.
        this.onlyLclCargo = truckUseStyle == PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key ? null : truckUseStyle;
        this.loadingTime = loadingTime;
        // Exactly one of cargoTypes and cargoCategoryList carries the caller's category string,
        // chosen by the dynamic config flag, and the other is set to null.
        if (CargoDynamicConfigDataSource.getInstance().isEnableNewCargoType()) {
            this.cargoTypes = null;//老字段置空
            this.cargoCategoryList = cargoCategoryList;
        } else {
            this.cargoTypes = cargoCategoryList;
            this.cargoCategoryList = null;//新字段置空
        }
        this.cargoWeight = cargoWeights;
        this.after = after;
        this.before = 0;
        this.count = 20;
        this.nearbyFlag = nearbyFlag ? 1 : 0;
        CMModuleHelper.getTrackHelper().cMlog("MultiEndCargoesRequest", TrackUtils.CMTrackType.TYPE_6)
                .setData("获取定位信息").build();
        // When getLastSuccessLatLon returns null, location keeps its null default and a second
        // track event records the failure.
        LatLon latLon = ApiManager.getImpl(LocationService.class).getLastSuccessLatLon(PluginCargoContextUtil.get());
        if(latLon != null){
            location = new Location(latLon.getLatitude(), latLon.getLongitude());
        } else {
            CMModuleHelper.getTrackHelper().cMlog("MultiEndCargoesRequest", TrackUtils.CMTrackType.TYPE_6_1)
                    .setData("获取定位信息失败").build();
        }
        this.sessionId = sessionId;
    }


    /**
     * Joins the values in iteration order with commas and no spaces, keeping duplicates, so [12,
     * 7, 7] becomes "12,7,7"; a null or empty collection returns defVal unchanged.
     */
    protected static String serializeIntList(Collection<Integer> ints, String defVal) {
        String outStr;
        if (ints == null || ints.size() == 0)
            outStr = defVal;
        else {
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (int current : ints) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(',');
                }
                sb.append(current);
            }
            outStr = sb.toString();
        }
        return outStr;
    }


    /**
     * Each value is rounded to one decimal by DecimalFormat("0.0") and then trimmed by
     * subZeroAndDot, so [4.2, 9.0, 17.5] becomes "4.2,9,17.5"; a null or empty collection returns
     * defVal.
     */
    protected static String serializeFloatList(Collection<Float> floats, String defVal) {
        String outStr;
        if (floats == null || floats.size() == 0)
            outStr = defVal;
        else {
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (float current : floats) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(',');
                }
                sb.append(subZeroAndDot((new DecimalFormat("0.0")).format(current)));
            }
            outStr = sb.toString();
        }
        return outStr;
    }


    /**
     * Skips intervals whose isValid() is false, and the comma logic only advances on kept
     * intervals, so no stray separators appear; if none are valid, the result is "" rather than
     * defVal. Each kept interval is written as lower symbol, lower bound, "-", upper bound, upper
     * symbol, so bounds 4.2 and 9.0 give "4.2-9" between the two symbols.
     */
    private static String serializeFloatInterval(Collection<TruckLengthOptInterval> intervals, String defVal) {
        String outStr;
        if (intervals == null || intervals.size() == 0)
            outStr = defVal;
        else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");

            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (TruckLengthOptInterval current : intervals) {
                if (!current.isValid())
                    continue;
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(',');
                }

                sb.append(current.getLowerSymbol());
                sb.append(subZeroAndDot(decimalFormat.format(current.getLower())));
                sb.append("-");
                sb.append(subZeroAndDot(decimalFormat.format(current.getUpper())));
                sb.append(current.getUpperSymbol());
            }
            outStr = sb.toString();
        }
        return outStr;
    }

    /**
     * Strips trailing zeros and then a trailing dot, only when a dot appears after the first
     * character: "9.0" becomes "9", "12.50" becomes "12.5", and "100" stays as is. The lazy "0+?"
     * still reaches the end because of "$", so every trailing zero goes; null returns "-1".
     */
    private static String subZeroAndDot(String s) {
        if (s == null) {
            return "-1";
        }
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Replaces whatever location the constructor looked up or received.
     */
    public void setSelectLocation(Location location) {
        this.location = location;
    }
}
