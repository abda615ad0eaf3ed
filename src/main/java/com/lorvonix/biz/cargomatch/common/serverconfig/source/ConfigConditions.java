package com.lorvonix.biz.cargomatch.common.serverconfig.source;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AccuratePriorityConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ExpressSecretConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GreyCommonConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ListFilterConfig;

/**
 * Switches derived from the server configurations, so callers need not know which
 * configuration carries them.
 */
public class ConfigConditions {

    /** Priority matching of accurate cargo is in the gray release. */
    public static boolean hitAccuratePriority() {
        return AccuratePriorityConfig.getConfig().hitGray;
    }

    /** "Not interested" on accurate cargo opens the reasons list. */
    public static boolean hitAccurateNoInterested() {
        GreyCommonConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.GREY_COMMON);
        return config != null && config.accurateSearchNoInterest == 1;
    }

    public static boolean isAgreementGuideOpen() {
        return NewConfigUtil.isAgreementGuideOpen();
    }

    /**
     * The tab type of the driver's second tab, -1 when there is none: the first tab of the 17000
     * config that the subscribe page can show, which the page reloads on that config's change.
     */
    public static int getYmmSecondTabType() {
        ExpressSecretConfig.Tab tab = getYmmSecondTab();
        return tab == null ? -1 : tab.tabType;
    }

    private static ExpressSecretConfig.Tab getYmmSecondTab() {
        ExpressSecretConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.EXPRESS_SECRET);
        if (config != null && config.tabs != null) {
            for (ExpressSecretConfig.Tab tab : config.tabs) {
                if (tab != null && (tab.isEntrust() || tab.isRideTogether() || tab.isAccurate() || tab.isTRUCORAWill())) {
                    return tab;
                }
            }
        }
        return null;
    }

    public static String getYmmSecondTabName() {
        ExpressSecretConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.EXPRESS_SECRET);
        return config == null ? "" : config.tabName;
    }

    /** The subscribe page opens on the driver's second tab: the 17000 config gives that tab the default index 1. */
    public static boolean isYmmSecondTabChoice() {
        ExpressSecretConfig.Tab tab = getYmmSecondTab();
        return tab != null && tab.defaultIndex == 1;
    }

    /**
     * The daily "choose all goods types" prompt belongs to the server-driven list filter, so it is
     * on while that filter is configured.
     */
    public static boolean hitChooseAllGoodsType() {
        ListFilterConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.LIST_FILTER);
        return config != null && !TextUtils.isEmpty(config.filterData);
    }
}
