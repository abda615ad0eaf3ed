package com.mb.cargomatch.common.model;

import java.util.List;

// A cargo card was clicked on the second recommend page: show cargoes similar to cargoIds.
public class TJIntersperseEvent {

    private final long duration;

    private final List<String> cargoIds;

    private final String tabName;

    public TJIntersperseEvent(long duration, List<String> cargoIds, String tabName) {
        this.duration = duration;
        this.cargoIds = cargoIds;
        this.tabName = tabName;
    }

    public long getDuration() {
        return duration;
    }

    public List<String> getCargoIds() {
        return cargoIds;
    }

    public String getTabName() {
        return tabName;
    }
}
