/*
 * Reports whether the main tab bar shows certain tabs, by asking the MaintabService implementation
 * looked up through ApiManager.
 */
package com.mb.cargomatch.common.utils;

import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.componentcore.ApiManager;

/**
 * Tab相关工具类
 */
public class TabUtil {

    private static final String TAG = "TabUtil";

    public static boolean hasNearbyTab() {
        int shortDistanceFragmentPos = ApiManager.getImpl(MaintabService.class).getMainTabPos(
                "com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment");
        // A position of -1 means the first service/method pair is not a tab, so a second pair is
        // tried; finding either one counts as present.
        if (shortDistanceFragmentPos == -1) {
            shortDistanceFragmentPos = ApiManager.getImpl(MaintabService.class).getMainTabPos(
                    "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
        }

        return shortDistanceFragmentPos != -1;
    }

    public static boolean hasListenTab() {
        return ApiManager.getImpl(MaintabService.class).isShowInMainTab(
                "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "tjListenFragment");
    }
}
