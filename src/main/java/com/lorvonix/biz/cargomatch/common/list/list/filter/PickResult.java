/*
 * Holds the choices made in the cargo filter: truck lengths and types as value-and-label pairs,
 * several single-valued filters kept as strings, an lcl number and a list of dynamic filter
 * results. The getters turn the stored pairs into a TruckLength or a list of type codes. The two
 * isHaveFitler checks decide whether anything beyond each group's no-limit value is set.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.text.TextUtils;
import android.util.Pair;

import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class PickResult {
    private List<Pair<TruckLengthOpt, String>> truckLengths;
    private List<Pair<Integer, String>> truckTypes;
    private String loadingTime;
    private String cargoTypes;
    private String cargoTags;
    private String cargoProperty;
    private String cargoWeight;
    private String cargoVolume;
    private int lcl;
    /**
     * Recomputed on every isHaveFitler call, so its stored value reflects only the latest call.
     */
    private boolean isHaveFitler = false;
    private List<ShortFilterResultInfo> dynamicInfos;

    /**
     * A null list yields a new empty list on each call, so adding to it does not change this
     * result; a list that was set is returned as is.
     */
    public List<Pair<TruckLengthOpt, String>> getTruckLengths() {
        if (truckLengths == null) {
            return new ArrayList<Pair<TruckLengthOpt, String>>();
        } else {
            return truckLengths;
        }
    }

    /**
     * Feeds the first element of each pair into a TruckLength builder. A null or empty list builds
     * a TruckLength with nothing added.
     */
    public TruckLength getTruckLength() {
        TruckLength.Builder truckLengthBuilder = new TruckLength.Builder();
        if (CollectionUtil.isEmpty(truckLengths)) {
            return truckLengthBuilder.build();
        }
        for (Pair<TruckLengthOpt, String> opt : truckLengths) {
            truckLengthBuilder.add(opt.first);
        }
        return truckLengthBuilder.build();
    }

    public void setTruckLengths(List<Pair<TruckLengthOpt, String>> truckLengths) {
        this.truckLengths = truckLengths;
    }

    public List<Pair<Integer, String>> getTruckTypes() {
        if (truckTypes == null) {
            return new ArrayList<Pair<Integer, String>>();
        } else {
            return truckTypes;
        }
    }

    /**
     * Extracts the codes from the type pairs in order and drops the labels. Returns an empty list
     * when none are set.
     */
    public List<Integer> getTruckTypeIntegers() {
        List<Integer> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(truckTypes)) {
            return result;
        }

        for (Pair<Integer, String> truckType : truckTypes) {
            result.add(truckType.first);
        }

        return result;
    }

    public void setTruckTypes(List<Pair<Integer, String>> truckTypes) {
        this.truckTypes = truckTypes;
    }

    public int getLcl() {
        return lcl;
    }

    public void setLcl(int lcl) {
        this.lcl = lcl;
    }

    public String getCargoTags() {
        return cargoTags;
    }

    public void setCargoTags(String cargoTags) {
        this.cargoTags = cargoTags;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getCargoTypes() {
        return cargoTypes;
    }

    public void setCargoTypes(String cargoTypes) {
        this.cargoTypes = cargoTypes;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public String getCargoVolume() {
        return cargoVolume;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public void setCargoVolume(String cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public String getCargoProperty() {
        return cargoProperty;
    }

    public void setCargoProperty(String cargoProperty) {
        this.cargoProperty = cargoProperty;
    }

    /**
     * Reports true if any group holds a real choice: a length pair whose first is a
     * TruckLengthOptValue with value 0 or more, a type code of 0 or more, an lcl other than -1, or
     * a non-empty string field that differs from its no-limit key. Lengths of other TruckLengthOpt
     * types never count. Because only -1 means no lcl filter, an instance whose lcl was never set,
     * and so is 0, already reports true.
     */
    public boolean isHaveFitler() {
        isHaveFitler = false;
        //如果有车长
        if (truckLengths != null)
            for (Pair<TruckLengthOpt, String> lengths : truckLengths) {
                if (lengths.first instanceof TruckLengthOptValue &&
                        ((TruckLengthOptValue) lengths.first).getValue() >= 0) {
                    isHaveFitler = true;
                    break;
                }
            }
        //如果有车型
        if (truckTypes != null)
            for (Pair<Integer, String> type : truckTypes) {
                // Each type pair needs a non-null code, because the code is unboxed for this
                // comparison.
                if (type.first >= 0) {
                    isHaveFitler = true;
                    break;
                }
            }
        if (lcl != -1)
            isHaveFitler = true;

        //如果货物属性
        if (!TextUtils.isEmpty(cargoProperty) && !String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key).equals(cargoProperty))
            isHaveFitler = true;

        if (!TextUtils.isEmpty(cargoTags) && !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTags))
            isHaveFitler = true;

        //如果装货时间
        if (!TextUtils.isEmpty(loadingTime) && !String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key).equals(loadingTime))
            isHaveFitler = true;
        //如果货物类型
        if (!TextUtils.isEmpty(cargoTypes) && !String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key).equals(cargoTypes)) {
            isHaveFitler = true;
        }

        // The weight no-limit key is cast to String, while the property, tag, time and type keys
        // go through String.valueOf.
        if (!TextUtils.isEmpty(cargoWeight) && !((String) PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeight)) {
            isHaveFitler = true;
        }

        if (!TextUtils.isEmpty(cargoVolume) && !PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key.equals(cargoVolume)) {
            isHaveFitler = true;
        }

        return isHaveFitler;
    }

    /**
     * Returns true as soon as one non-null dynamic entry has a non-empty groupStringList other
     * than the dynamic picker's NO_LIMIT_VALUE. A null or empty list, or entries that are all
     * null, empty or no-limit, give false.
     */
    public boolean isHaveFitlerDynamic() {
        if (CollectionUtil.isEmpty(dynamicInfos)) {
            return false;
        }
        for (ShortFilterResultInfo info : dynamicInfos) {
            if (info != null && !TextUtils.isEmpty(info.groupStringList) && !DynamicTruckLengthAndTypePicker.NO_LIMIT_VALUE.equals(info.groupStringList)) {
                return true;
            }
        }
        return false;
    }

    public List<ShortFilterResultInfo> getDynamicInfos() {
        return dynamicInfos;
    }

    public void setDynamicInfos(List<ShortFilterResultInfo> dynamicInfos) {
        this.dynamicInfos = dynamicInfos;
    }
}
