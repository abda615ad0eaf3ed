/*
 * Request parameters for a cargo query with several start and end cities, with every filter
 * flattened to a string. One constructor takes strings that are already formatted and stores them
 * as given, along with the location it is passed. Another takes collections and a TruckLength,
 * joins each into a comma-separated string through the static serialize helpers, and looks up the
 * last successful location itself. The short constructor fills every filter with its no-limit
 * value by delegating to the collection constructor. Both full constructors set before to 0 and
 * count to 20; setCount and setSelectLocation change them afterwards.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

import java.text.DecimalFormat;
import java.util.Collection;

/**
 * 获取多始多终货源请求参数
 *
 */
public class MultiEndCargoesRequest implements IGsonBean {

    /**
     * 始发地列表
     * city id list 逗号分隔, 0表示全国
     */
    @SerializedName("startList")
    protected String startList;

    /**
     * 目的地列表
     * city id list 逗号分隔, 0表示全国
     */
    @SerializedName("endList")
    protected String endList;

    /**
     * 车辆类型列表
     * 逗号分隔
     */
    @SerializedName("truckTypeList")
    protected String truckTypeList;

    /**
     * 车长列表
     * 逗号分隔
     */
    @SerializedName("truckLengthList")
    protected String truckLengthList;

    /**
     * 车长区间
     * 下限符号 + 下限 + "-" + 上限 + 上限符号, 多个区间逗号分隔
     */
    @SerializedName("truckLengthInterval")
    protected String truckLengthInterval;

    /**
     * 货源标签，多个值逗号分隔
     */
    @SerializedName("cargoTagList")
    protected String cargoTagList;

    /**
     * 整车/零担(用车方式)
     */
    @SerializedName("onlyLclCargo")
    protected Integer onlyLclCargo;

    /**
     * 装货时间
     */
    @SerializedName("loadDateTimeType")
    protected String loadingTime;

    /**
     * 货物类型列表
     * 多个值逗号分隔
     */
    @SerializedName("cargoTypeList")
    protected String cargoTypes;

    /**
     * 货物品类列表
     * 多个值逗号分隔
     */
    @SerializedName("cargoCategoryList")
    protected String cargoCategoryList;

    /**
     * 货物重量
     */
    @SerializedName("rangeTruckWeight")
    protected String cargoWeight;


    /**
     * 拉取某时刻之后的数据
     * 0表示拉取最新的数据(客户端拉取第一屏数据使用0)
     * <p>
     * 据客户端排序规则生成
     */
    @SerializedName("after")
    protected long after;


    /**
     * 拉取某时刻之前的数据,
     * 0表示拉取最新之前的数据
     * <p>
     * 据客户端排序规则生成
     */
    @SerializedName("before")
    protected long before;

    /**
     * 请求的货源个数
     */
    @SerializedName("count")
    protected int count;

    /**
     * Overrides the page size of 20 that both full constructors set.
     */
    public void setCount(int count) {
        this.count = count;
    }


    /**
     * 是否是附近货源
     * 0表示全国
     */
    @SerializedName("nearbyFlag")
    protected int nearbyFlag;

    /**
     * Null when the request was built from collections before any successful location fix, or when
     * the string constructor was given null.
     */
    @SerializedName("location")
    public Location location;

    @SerializedName("sessionId")
    public String sessionId;

    public MultiEndCargoesRequest(Collection<Integer> startCityIds,
                                  Collection<Integer> endCityIds, long after, boolean nearbyFlag, String sessionId) {
        // Resolves to the collection constructor. The null truck types and null length become "-1"
        // for the truck type and length lists and a null interval. The onlyLclCargo value, equal
        // to TRUCK_USE_STYLE_NO_LIMIT, becomes null.
        this(startCityIds, endCityIds, null, null, "" + PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key,
                PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key,
                String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key), null, PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key,
                after, nearbyFlag,  sessionId);
    }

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
                                  int nearbyFlag,
                                  Location location,
                                  String sessionId) {
        // Values are stored as given, with no formatting or defaults, so callers must already pass
        // the comma-separated forms the fields expect; no location lookup happens here.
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

    public MultiEndCargoesRequest(Collection<Integer> startCityIds,
                                  Collection<Integer> endCityIds,
                                  Collection<Integer> truckTypes,
                                  TruckLength truckLength,
                                  String cargoTagList,
                                  int onlyLclCargo,
                                  String loadingTime,
                                  String cargoTypes,
                                  String cargoWeight,
                                  long after,
                                  boolean nearbyFlag,
                                  String sessionId) {
        // Null or empty city collections become "0", and null or empty truck types or lengths
        // become "-1".
        this.startList = serializeIntList(startCityIds, "0");
        this.endList = serializeIntList(endCityIds, "0");
        this.truckTypeList = serializeIntList(truckTypes, "-1");
        this.truckLengthList = serializeFloatList(truckLength == null ? null : truckLength.getPoints(), "-1");
        // A null truckLength gives a null interval, but a TruckLength whose intervals are all
        // invalid gives an empty string.
        this.truckLengthInterval = serializeFloatInterval(
                truckLength == null ? null : truckLength.getContinuous(), null);
        this.cargoTagList = cargoTagList;
        // The no-limit key is replaced by null, so only a concrete vehicle-use choice is kept.
        this.onlyLclCargo = onlyLclCargo == PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key ? null : onlyLclCargo;
        this.loadingTime = loadingTime;
        // The one input string goes to exactly one of two fields: cargoCategoryList when the new
        // cargo type switch is on, cargoTypes otherwise, and the other field is null.
        if (CargoDynamicConfigDataSource.getInstance().isEnableNewCargoType()) {
            this.cargoTypes = null;
            this.cargoCategoryList = cargoTypes;
        } else {
            this.cargoTypes = cargoTypes;
            this.cargoCategoryList = null;
        }
        this.cargoWeight = cargoWeight;
        this.after = after;
        this.before = 0;
        this.count = 20;
        // The boolean becomes 1 or 0 to fit the field's int encoding, where 0 means nationwide.
        this.nearbyFlag = nearbyFlag ? 1 : 0;
        LatLon lastSuccessLatLon = ApiManager.getImpl(LocationService.class).getLastSuccessLatLon(PluginCargoContextUtil.get());
        // With no location fix yet, location stays null until setSelectLocation supplies one.
        if(lastSuccessLatLon != null) {
            this.location = new Location(lastSuccessLatLon.getLatitude(), lastSuccessLatLon.getLongitude());
        }
        this.sessionId = sessionId;
    }

    /**
     * 城市和车长等集合数据拼接转换逻辑
     *
     * @param defaultVal 默认值,列表为null或者size==0时为空列表时使用
     */
    protected static String serializeIntList(Collection<Integer> intList, String defaultVal) {
        // For example, [1, 2, 3] gives "1,2,3"; the isFirst flag puts commas only between items.
        if (intList == null || intList.size() == 0) {
            return defaultVal;// all == no limit
        }
        StringBuilder buff = new StringBuilder();
        boolean isFirst = true;
        for (int i : intList) {
            if (isFirst) {
                isFirst = false;
            } else {
                buff.append(',');
            }
            buff.append(i);
        }
        return buff.toString();
    }

    /**
     * 城市和车长等集合数据拼接转换逻辑
     *
     * @param defaultVal 默认值,列表为null或者size==0时为空列表时使用
     */
    protected static String serializeFloatList(Collection<Float> floatList, String defaultVal) {
        // Each value is rounded to one decimal place and then trimmed; for example, [4.2, 13.0]
        // gives "4.2,13".
        if (floatList == null || floatList.size() == 0) {
            return defaultVal;// all == no limit
        }
        StringBuilder buff = new StringBuilder();
        boolean isFirst = true;
        for (float i : floatList) {
            if (isFirst) {
                isFirst = false;
            } else {
                buff.append(',');
            }
            buff.append(subZeroAndDot(new DecimalFormat("0.0").format(i)));
        }
        return buff.toString();
    }


    private static String serializeFloatInterval(Collection<TruckLengthOptInterval> floatInterval, String defaultVal) {
        if (floatInterval == null || floatInterval.size() == 0) {
            return defaultVal;// all == no limit
        }
        // One DecimalFormat serves the whole loop. Each valid interval is written as lower symbol,
        // lower bound, "-", upper bound, upper symbol, so bounds 6.0 and 9.6 give "6-9.6" between
        // the two symbols.
        DecimalFormat df = new DecimalFormat("0.0");
        StringBuilder buff = new StringBuilder();
        boolean isFirst = true;
        for (TruckLengthOptInterval i : floatInterval) {
            // Invalid intervals are skipped without touching isFirst, so no stray comma appears;
            // if every interval is invalid, the result is an empty string rather than defaultVal.
            if (!i.isValid()) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
            } else {
                buff.append(',');
            }
            buff.append(i.getLowerSymbol());
            buff.append(subZeroAndDot(df.format(i.getLower())));
            buff.append("-");
            buff.append(subZeroAndDot(df.format(i.getUpper())));
            buff.append(i.getUpperSymbol());
        }
        return buff.toString();
    }

    private static String subZeroAndDot(String param) {
        // A null input yields "-1", matching the default the list serializers use.
        if (param == null) {
            return "-1";
        }
        // Trailing zeros are stripped only when a dot appears after the first character, so "100"
        // stays intact; "12.50" becomes "12.5", and "13.0" becomes "13." and then "13".
        if (param.indexOf(".") > 0) {
            param = param.replaceAll("0+?$", "");//去掉多余的0
            param = param.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return param;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Replaces the location that was looked up or passed in at construction.
     */
    public void setSelectLocation(Location location) {
        this.location = location;
    }
}
