/*
 * Defines the contract for a truck and cargo filter picker. Each filter dimension (cargo tags,
 * cargo types, weight, loading time, the lcl flag, truck types and truck lengths) is read and
 * written through a getter and setter pair. The picker also exposes its showing state and a toggle
 * anchored to a view. It takes source data for cargo tags and reads and writes dynamic
 * short-filter results as ShortFilterResultInfo lists.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.view.View;

import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;

import java.util.List;

public interface BaseTruckPickerHelper {
    String getCargoTags();

    void setCargoTags(String cargoTags);

    String getCargoTypes();

    void setCargoTypes(String cargoTypes);

    String getCargoWeight();

    void setCargoWeight(String cargoWeight);

    String getLoadingTime();

    void setLoadingTime(String loadingTime);

    int getLcl();

    void setLcl(int lcl);

    List<Integer> getTruckType();

    void setTruckType(List<Integer> truckTypes);

    List<TruckLengthOpt> getTruckLength();

    String getCarLength();

    void setTruckLength(List<TruckLengthOpt> truckLengths);

    boolean isShowing();

    void toggle(View anchor);

    void setCargoTagSourceData(List<AttributeBean<Integer, String>> cargoTagSourceData);

    List<ShortFilterResultInfo> getDynamicInfo();

    void setDynamicData(List<ShortFilterResultInfo> shortFilterResultInfos);
}
