/*
 * Describes the searching truck with car-use types, lengths, truck types, remaining weight and
 * volume, and a weight range, each a string or a string list stored by reference without
 * validation. Fields never set read back null.
 */
package com.mb.cargomatch.common.model.list.commonsearch;

import java.util.List;

public class TruckInfoDto {
    //1平板车
    private List<String> useCarType;
    private List<String> truckLengthList;
    //5危险品车；4冷藏车；99其它车；
    private List<String> truckTypeList;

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

    /**
     * Remaining weight and volume are strings, so no number format or unit is enforced here, and
     * an empty string and null stay distinct values.
     */
    private String remainTruckWeight;

    private String remainCargoVolume;

    /**
     * The weight range is a list of strings; nothing checks how many entries it has or what order
     * they are in.
     */
    private List<String> rangeTruckWeight;

    public String getRemainTruckWeight() {
        return remainTruckWeight;
    }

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

    public void setRangeTruckWeight(List<String> rangeTruckWeight) {
        this.rangeTruckWeight = rangeTruckWeight;
    }

    public void setUseCarType(List<String> useCarType) {
        this.useCarType = useCarType;
    }
}
