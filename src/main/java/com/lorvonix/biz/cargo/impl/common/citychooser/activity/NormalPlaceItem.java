package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

/**
 * A picker row for one place; its code and name are those of the place it wraps.
 */
public class NormalPlaceItem extends PlacePicker.EmptyPlace {
    private final Place place;

    public NormalPlaceItem(Place place) {
        this.place = place;
        this.code = String.valueOf(place.getCode());
        this.shortName = place.getShortName();
    }

    public static NormalPlaceItem create(Place place, int type, boolean selected, int pos) {
        NormalPlaceItem item = new NormalPlaceItem(place);
        item.setType(type);
        item.setSelected(selected);
        item.setPos(pos);
        return item;
    }

    public Place getPlaceDelegate() {
        return place;
    }
}
