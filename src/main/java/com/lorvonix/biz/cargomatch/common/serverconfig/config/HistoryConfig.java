/*
 * Settings for the browsing history page: a model list, a gray flag and an add-price tip, read
 * from key 54002 with a new empty instance when none is stored.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.history.HistoryBrowseModelInfo;

import java.util.List;

public class HistoryConfig extends Config {

    public List<HistoryBrowseModelInfo> historyBrowseList;
    public boolean hitGray;
    public AddPriceScreenTipConfig addPriceScreenTipConfig;

    /** The add-freight bubble of the history page's filter bar: its text and how long it stays. */
    public static class AddPriceScreenTipConfig {
        public String tips;
        public int showSecond;
    }

    /**
     * True only with a tip config whose text is non-empty; showSecond is not checked, so a tip
     * with 0 seconds still counts as shown.
     */
    public boolean showAddPriceTip() {
        return addPriceScreenTipConfig != null && !TextUtils.isEmpty(addPriceScreenTipConfig.tips);
    }


    public static HistoryConfig getConfig() {
        HistoryConfig config = CMModuleHelper.getConfigHelper().getConfig(54002);
        if (config != null) {
            return config;
        } else {
            return new HistoryConfig();
        }
    }

}
