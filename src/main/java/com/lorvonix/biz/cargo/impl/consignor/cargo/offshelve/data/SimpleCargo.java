/*
 * Holds one cargo card's data as Gson fills it from a response: route endpoints, freight, weight
 * and volume ranges, truck requirements and a raw tag string. The interface getters return the
 * stored fields, but getWeight and getCapacity read truckWeight and cargoCapacity. The flag
 * methods each search tagsJson for a fixed piece of text and treat a null or empty string as
 * carrying no tags. This class has no setter for tagsJson, so those flags reflect only what
 * deserialization or a subclass puts into it.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 货源卡片信息类
 */
public class SimpleCargo implements ISimpleCargo, IGsonBean {

    /**
     * Raw tag text searched by every flag method below with a plain substring test, so a tag
     * matches wherever its text appears. It is protected so that subclasses can run their own tag
     * checks against it.
     */
    protected String tagsJson;

    private int start;
    private String startName;
    private int end;
    private String endName;
    /**
     * Returned by getAuctionFreight. The class has no setter for it, so it keeps whatever value
     * deserialization gives it.
     */
    private int auctionDealFreight;
    /**
     * Backs getCapacity and setCapacity, even though those methods use a different member name.
     */
    private double cargoCapacity;
    /**
     * Backs getWeight and setWeight, even though those methods use a different member name.
     */
    private double truckWeight;
    private int expectFreight;
    //运费单位
    private int freightUnit;
    //拼车类型
    private int lclCargo;
    //车长
    private String truckLengthSet;
    //车型
    @Deprecated
    private int truckType;
    //车型 arrayStr
    private String truckTypeSet;
    //车型普通字符串
    private String truckTypeSetPlainText;
    //该货源货物件数
    private int goodsCount;
    //最小重量
    private double minWeight;
    //最大重量
    private double maxWeight;
    //最小方量
    private double minCapacity;
    //最大方量
    private double maxCapacity;
    //用车类型描述
    @SerializedName("truckUseTypeDesc")
    public String useTruckTypeStr;


    public String getTagsJson() {
        return tagsJson;
    }

    @Override
    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public String getTruckLengthSet() {
        return truckLengthSet;
    }

    public void setTruckLengthSet(String truckLengthSet) {
        this.truckLengthSet = truckLengthSet;
    }

    @Override
    public int getTruckType() {
        return truckType;
    }

    @Override
    public String getTruckTypeSet() {
        return truckTypeSet;
    }

    public void setTruckTypeSet(String truckTypeSet) {
        this.truckTypeSet = truckTypeSet;
    }

    public void setTruckType(int truckType) {
        this.truckType = truckType;
    }


    public String getTruckTypeSetPlainText() {
        return truckTypeSetPlainText;
    }

    @Override
    public double getWeight() {
        return truckWeight;
    }

    public void setWeight(double truckWeight) {
        this.truckWeight = truckWeight;
    }

    @Override
    public double getCapacity() {
        return cargoCapacity;
    }

    public void setCapacity(double cargoCapacity) {
        this.cargoCapacity = cargoCapacity;
    }

    @Override
    public int getExpectFreight() {
        return expectFreight;
    }

    @Override
    public int getAuctionFreight() {
        return auctionDealFreight;
    }

    public void setExpectFreight(int expectFreight) {
        this.expectFreight = expectFreight;
    }

    @Override
    public int getFreightUnit() {
        return freightUnit;
    }

    public void setFreightUnit(int freightUnit) {
        this.freightUnit = freightUnit;
    }

    @Override
    public int getLclCargo() {
        return lclCargo;
    }

    public void setLclCargo(int lclCargo) {
        this.lclCargo = lclCargo;
    }

    @Override
    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    @Override
    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    /**
     * Always returns 0, whatever data is stored; the class has no field that holds a cargo type.
     */
    @Override
    public int getCargoType() {
        return 0;
    }

    /**
     * 是否为包车、拼车
     *
     * @return 拼车 / 包车
     */
    @Override
    public String getCarpoolType() {
        // Callers get "" both when there are no tags and when the tags carry neither marker.
        if (TextUtils.isEmpty(tagsJson)) {
            return "";
        }
        // 这是两个标签，只会返回其中一个
        if (tagsJson.contains("LCL")) {
            return "拼车";
        }
        if (tagsJson.contains("carload")) {
            return "包车";
        }
        return "";
    }

    /**
     * 是否含有 genesis_page 标签
     */
    public boolean isShortDistance() {
        // The result depends only on the genesis_page tag text, not on the start, end or any
        // distance field.
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("genesis_page");
    }


    /**
     * 是否为零担共配车货源
     */
    public boolean isLtlShareTruck() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("ltl_share_truck");
    }

    /**
     * 是否为长途车货源
     */
    public boolean isLongDistanceCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("longDistanceCargo");
    }

    /**
     * 是否为快递小件车货源
     */
    public boolean isExpressCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        // Matches the shortDistanceCargo text, while isLongDistanceCargo matches
        // longDistanceCargo. A tag string that carries both makes both methods return true.
        return tagsJson.contains("shortDistanceCargo");
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    @Override
    public double getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(double minWeight) {
        this.minWeight = minWeight;
    }

    @Override
    public double getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    @Override
    public double getMinCapacity() {
        return minCapacity;
    }

    public void setMinCapacity(double minCapacity) {
        this.minCapacity = minCapacity;
    }

    @Override
    public double getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(double maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    /**
     * 含有 自动计算重方的标签
     */
    public boolean isContainAutoInputWeightCapacity() {
        // Uses the same null-or-empty guard as the other tag checks and returns true only when the
        // autoInputWeightCapacity text appears.
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("autoInputWeightCapacity");
    }

}
