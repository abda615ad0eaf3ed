// Stand-in for the maker's city-picker library class com.mb.lib.ui.citypicker.data.CityPickerDataHelper:
// the picker's place tree, built from the PlaceManager stand-in's place table.
package com.mb.lib.ui.citypicker.data;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.mb.lib.ui.citypicker.PlaceBean;

import java.util.ArrayList;
import java.util.List;

public final class CityPickerDataHelper {
    private CityPickerDataHelper() {
    }

    /** The provinces, each with its cities and their districts as children. */
    public static List<PlaceBean> getAllPlaceBeanList() {
        PlaceManager manager = PlaceManager.getInstance(null);
        return children(manager, manager.getNationRootPlace(), null);
    }

    private static List<PlaceBean> children(PlaceManager manager, Place place, PlaceBean parent) {
        List<PlaceBean> beans = new ArrayList<>();
        for (Place child : manager.getChildren(place.getCode())) {
            PlaceBean bean = new PlaceBean(child.getCode(), child.getName(), child.getShortName(), child.getDepth(), parent);
            bean.getChildren().addAll(children(manager, child, bean));
            beans.add(bean);
        }
        return beans;
    }
}
