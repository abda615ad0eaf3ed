/*
 * Wraps a nested CommonConfig of subscription page texts and short-distance counts, read from key
 * 19000 with an empty instance as fallback. The getters turn a null CommonConfig or an empty
 * string into a fixed result: null for the titles, 2 and 5 for the counts.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;

public class NormalConfig extends Config {

    public CommonConfig commonConfig;

    public static NormalConfig getConfig() {
        NormalConfig config = CMModuleHelper.getConfigHelper().getConfig(19000);
        if (config != null) {
            return config;
        } else {
            return new NormalConfig();
        }
    }

    //订阅页  展示订阅项目的文字
    public String getBroadcastOpenTitle() {
        // An empty title is treated like a missing one, so an empty string from the server reaches
        // callers as null.
        if (commonConfig != null &&
            !TextUtils.isEmpty(commonConfig.broadcastOpenTitle)) {
            return commonConfig.broadcastOpenTitle;
        }
        return null;
    }

    public String getBroadcastCloseTitle() {
        if (commonConfig != null &&
            !TextUtils.isEmpty(commonConfig.broadcastCloseTitle)) {
            return commonConfig.broadcastCloseTitle;
        }
        return null;
    }

    public static class CommonConfig {
        public String broadcastOpenTitle;//订阅标题
        public String broadcastCloseTitle;//取消订阅标题
        public String    broadcastShortCargoCount;
        public String browseShortCargoCount;
    }

    //订阅页 好多短途的货源  提前覆盖货量
    public int getBroadcastShortCargoCount() {
        // Counts arrive as strings; "3" gives 3, a null CommonConfig or empty string gives 2
        // without calling NumberUtil, and other text goes to NumberUtil.getInteger with 2 as the
        // default argument.
        if (commonConfig != null &&
                !TextUtils.isEmpty(commonConfig.broadcastShortCargoCount)) {
            return NumberUtil.getInteger(commonConfig.broadcastShortCargoCount, 2);
        }
        return 2;
    }

    //订阅页 好多短途的货源  提前覆盖货量
    public int getBrowseShortCargoCount() {
        // Same path as the broadcast count, with 5 as the default.
        if (commonConfig != null &&
                !TextUtils.isEmpty(commonConfig.browseShortCargoCount)) {
            return NumberUtil.getInteger(commonConfig.browseShortCargoCount, 5);
        }
        return 5;
    }
}
