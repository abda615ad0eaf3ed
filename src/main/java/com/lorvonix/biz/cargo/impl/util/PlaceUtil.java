package com.lorvonix.biz.cargo.impl.util;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;

import java.util.List;

/**
 * Place checks for route lists.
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
}
