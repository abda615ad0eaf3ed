/*
 * Holds the truck filters of a search: length and type lists, remaining weight and volume as
 * strings, a weight range list and a car-use list. Every field is null until its setter runs.
 */
package com.lorvonix.biz.cargomatch.model.list.commonsearch;

import java.util.List;

/**
 * 车辆类dto
 */
public class TruckInfoDto {

    /**
     * 车长范围
     */
    private List<String> truckLengthList;

    /**
     * 车辆类型
     */
    private List<String> truckTypeList;

    /**
     * 剩余载重
     */
    private String remainTruckWeight;

    /**
     * 剩余体积
     */
    private String remainCargoVolume;

    /**
     * 载重范围
     */
    private List<String> rangeTruckWeight;

    /**
     * Written only through setUserCarType; like the other list fields, it holds the caller's list
     * instance.
     */
    private List<String> useCarType;


    public List<String> getTruckLengthList() {
        return truckLengthList;
    }

    public void setTruckLengthList(List<String> truckLengthList) {
        this.truckLengthList = truckLengthList;
    }

    public List<String> getTruckTypeList() {
        return truckTypeList;
    }

    public void setTruckTypeList(List<String> truckTypeList) {
        this.truckTypeList = truckTypeList;
    }

    public String getRemainTruckWeight() {
        return remainTruckWeight;
    }

    /**
     * The weight is a string, so its unit and number format are whatever the caller passes;
     * nothing is parsed here.
     */
    public void setRemainTruckWeight(String remainTruckWeight) {
        this.remainTruckWeight = remainTruckWeight;
    }

    public String getRemainCargoVolume() {
        return remainCargoVolume;
    }

    public void setRemainCargoVolume(String remainCargoVolume) {
        this.remainCargoVolume = remainCargoVolume;
    }

    public List<String> getRangeTruckWeight() {
        return rangeTruckWeight;
    }

    /**
     * Stores the given list as it is; nothing here checks the range's form, such as how many
     * entries it has.
     */
    public void setRangeTruckWeight(List<String> rangeTruckWeight) {
        this.rangeTruckWeight = rangeTruckWeight;
    }

    public void setUseCarType(List<String> useCarType) {
        this.useCarType = useCarType;
    }
}
