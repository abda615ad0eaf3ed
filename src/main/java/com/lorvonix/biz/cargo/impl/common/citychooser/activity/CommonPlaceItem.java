package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

/**
 * A frequently used place, shown in the "常用" column with the name of its city (and county). A
 * tap reports it as a whole place.
 */
public class CommonPlaceItem extends PlacePicker.EmptyPlace {
    private final Place place;

    private CommonPlaceItem(Place place, String name) {
        this.place = place;
        this.code = place == null ? "-1" : String.valueOf(place.getCode());
        this.shortName = name;
        this.type = FULL_PLACE;
    }

    /**
     * A city; with noLimit the whole city is meant, otherwise a district search under it.
     */
    public static CommonPlaceItem create(Place province, Place city, boolean noLimit) {
        CommonPlaceItem item = new CommonPlaceItem(city, city == null ? "" : city.getShortName());
        item.setSearchLevel(noLimit ? PLACE_SEARCH_LEVEL_CITY : PLACE_SEARCH_LEVEL_DISTRICT);
        return item;
    }

    /**
     * A county, named with its city.
     */
    public static CommonPlaceItem create(Place province, Place city, Place county) {
        String name = (city == null ? "" : city.getShortName()) + (county == null ? "" : county.getShortName());
        CommonPlaceItem item = new CommonPlaceItem(county, name);
        item.setSearchLevel(PLACE_SEARCH_LEVEL_DISTRICT);
        return item;
    }

    public Place getPlaceDelegate() {
        return place;
    }
}
