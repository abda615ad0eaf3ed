package com.lorvonix.biz.cargo.impl.util;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.CommonPlaceItem;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.NormalPlaceItem;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;

import java.util.List;

/**
 * Place checks for route lists, and the place behind a place picker's item.
 */
public class PlaceUtil {
    private static final int DEPTH_PROVINCE = 1;

    /** Whether any of the places is a whole province. */
    public static boolean isProvince(List<Integer> placeIds) {
        if (placeIds == null) {
            return false;
        }
        PlaceManager manager = PlaceManager.getInstance(PluginCargoContextUtil.get());
        for (Integer id : placeIds) {
            if (id == null) {
                continue;
            }
            Place place = manager.getPlace(id);
            if (place != null && place.getDepth() == DEPTH_PROVINCE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The place that a picker item stands for: the place it wraps (a "whole" item wraps its parent),
     * else the place of its code; null for no item.
     */
    public static Place getRealPlace(PlacePicker.SelectablePlace selectablePlace) {
        if (selectablePlace == null) {
            return null;
        }
        if (selectablePlace instanceof NormalPlaceItem) {
            return ((NormalPlaceItem) selectablePlace).getPlaceDelegate();
        }
        if (selectablePlace instanceof CommonPlaceItem) {
            return ((CommonPlaceItem) selectablePlace).getPlaceDelegate();
        }
        return PlaceManager.getInstance(PluginCargoContextUtil.get()).getPlace(Numbers.parseIntegerSafely(selectablePlace.getCode(), -1));
    }
}
