/*
 * Reads the main tab layout from MaintabService: whether a nearby tab exists, whether the
 * subscribe fragment is shown as a main tab, and the name, method name or package name of the
 * selected tab. The three current-tab getters share one pattern. Each reads the tab list and the
 * current position, and returns null when the list is null or the position is not below its size.
 * Nothing is cached here, so each call reflects the tab layout at that moment.
 */
package com.lorvonix.biz.cargo.impl.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.maintab.MainTabEntity;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class TabUtil {

    private static final String TAG = "TabUtil";

    public static boolean hasNearbyTab() {
        AppMethodBeat.i(230358);
        // getMainTabPos gives -1 when the service and method pair is not a main tab. The
        // short-distance entry is checked first and the cargo entry only if it is missing, so
        // either one counts as a nearby tab.
        int pos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment");
        if (pos == -1) {
            pos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
        }
        boolean hasNearbyTab = pos != -1;
        AppMethodBeat.o(230358);
        return hasNearbyTab;
    }

    /**
     * 好易拉货车附近和订阅共用一个Tab
     */
    public static boolean isHcbDriverUseSameSubscribeTab() {
        AppMethodBeat.i(230359);
        boolean has = ApiManager.getImpl(MaintabService.class).isShowInMainTab("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
        AppMethodBeat.o(230359);
        return has;
    }

    public static String getCurrentTabName() {

        AppMethodBeat.i(230360);
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        List<MainTabEntity> tabs = maintabService.getMainTabs();
        int current = maintabService.getMainTabCurrentPos();
        // Example: with 4 tabs and current position 4, the size check gives null instead of
        // calling tabs.get; with position 2 it returns the third tab's name.
        String name = tabs != null && tabs.size() > current ? tabs.get(current).getTabName() : null;
        Ymmlog.d(TAG, "getCurrentTabName name:" + name);
        AppMethodBeat.o(230360);
        return name;
    }

    public static String getCurrentTabMethodName() {

        AppMethodBeat.i(230361);
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        List<MainTabEntity> tabs = maintabService.getMainTabs();
        int current = maintabService.getMainTabCurrentPos();
        // Uses the same bounds check as getCurrentTabName but reads the method name of the
        // selected tab.
        String name = tabs != null && tabs.size() > current ? tabs.get(current).getMethodName() : null;
        Ymmlog.d(TAG, "getCurrentTabMethodName name:" + name);
        AppMethodBeat.o(230361);
        return name;
    }

    /**
     * @return package name of the current tab, or null if it is unknown
     */
    public static String getCurrentTabPackageName() {
        AppMethodBeat.i(230362);
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        List<MainTabEntity> tabs = maintabService.getMainTabs();
        int current = maintabService.getMainTabCurrentPos();
        // Uses the same bounds check again, here reading the package name, which is null when the
        // list is null or too short.
        String name = tabs != null && tabs.size() > current ? tabs.get(current).getPackageName() : null;
        Ymmlog.d(TAG, "getCurrentTabPackageName name:" + name);
        AppMethodBeat.o(230362);
        return name;
    }
}
