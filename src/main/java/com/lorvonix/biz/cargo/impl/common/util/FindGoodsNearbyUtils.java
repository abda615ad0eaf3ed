/*
 * Decides whether cargo items show distance figures, combining login state, nearby configuration
 * and config-center switches.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.common.list.menu.NearbyChannelUtil;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

public class FindGoodsNearbyUtils {

    /**
     * Returns true only for a logged-in user whose nearby config has showTab equal to "1". A
     * missing, empty or different value gives false.
     */
    public static boolean isShowLoadingDistance() {
        boolean isLogin = ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get());
        if (!isLogin) {
            return false;
        }

        if (TextUtils.isEmpty(CargoDynamicConfigDataSource.getInstance().getNearByConfig("showTab"))) {
            return false;
        }
        return "1".equals(CargoDynamicConfigDataSource.getInstance().getNearByConfig("showTab"));
    }

    public static boolean isShowTransportDistance() {
        // Defaults to 0 when the key is absent, so the switch reads as off. The returned value is
        // cast to Integer.
        Object object =
                ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo", "searchCargoNearbyOpened", 0);
        int showResult = ((Integer) object).intValue();
        boolean result = showResult == 1;

        // 根据开关查询货源是否展示距离
        boolean nearByShowShipDistance = NearbyChannelUtil.getNearbyChannelSwitchShipDistanceIsOn();
        // Both switches must be on: searchCargoNearbyOpened equal to 1, and the nearby channel
        // ship-distance switch.
        return result && nearByShowShipDistance;
    }

}
