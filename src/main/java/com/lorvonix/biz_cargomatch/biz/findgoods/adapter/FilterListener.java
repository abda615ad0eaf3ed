/*
 * Read-only contract that exposes find-goods filter choices: start and end lists, loading
 * distance, truck lengths and types, guide locations and a nearby/nationwide flag.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.adapter;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;

import java.util.ArrayList;
import java.util.List;

public interface FilterListener {
    List<Integer> getEnds();

    int getLoadingDistance();

    TruckLength getTruckLengths();

    List<Integer> getTruckTypes();

    List<Integer> getStarts();

    ArrayList<ViewLocation> getGuideData();

    boolean isNearByStarterOrCountryEnd();

}
