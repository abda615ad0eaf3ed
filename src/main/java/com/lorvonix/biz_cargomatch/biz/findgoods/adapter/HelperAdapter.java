/*
 * Adapts CargoFilterForFindGoods to FilterListener. Five getters pass straight through to the
 * wrapped filter. Guide data is always null and the nearby flag is always false, so callers must
 * accept a null guide list.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.adapter;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;

import java.util.ArrayList;
import java.util.List;

public class HelperAdapter implements FilterListener {

    /**
     * Kept as a reference, so each getter returns the filter's current values rather than a
     * snapshot.
     */
    private CargoFilterForFindGoods cargoFilter;

    public HelperAdapter(CargoFilterForFindGoods cargoFilter) {
        this.cargoFilter = cargoFilter;
    }

    @Override
    public List<Integer> getEnds() {
        return cargoFilter.getEnds();
    }

    @Override
    public int getLoadingDistance() {
        return cargoFilter.getLoadingDistance();
    }

    @Override
    public TruckLength getTruckLengths() {
        return cargoFilter.getTruckLengths();
    }

    @Override
    public List<Integer> getTruckTypes() {
        return cargoFilter.getTruckTypes();
    }

    @Override
    public List<Integer> getStarts() {
        return cargoFilter.getStarts();
    }

    @Override
    public ArrayList<ViewLocation> getGuideData() {
        // Always null here; callers need to handle a missing guide list.
        return null;
    }

    @Override
    public boolean isNearByStarterOrCountryEnd() {
        // Always false, whatever the filter holds.
        return false;
    }
}
