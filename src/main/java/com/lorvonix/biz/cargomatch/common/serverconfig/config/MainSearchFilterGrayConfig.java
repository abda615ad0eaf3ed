/*
 * Two gray-release values for the main search filter, read from key 54000.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * 货源列表策略新搜索灰度
 */
public class MainSearchFilterGrayConfig extends Config {

    /**
     * An int gray level; a new instance leaves it 0.
     */
    public int grayValue;

    public boolean clearChoiceItemGray;

    /**
     * Never null; with no stored entry clearChoiceItemGray is false.
     */
    public static MainSearchFilterGrayConfig getConfig() {
        MainSearchFilterGrayConfig config = CMModuleHelper.getConfigHelper().getConfig(54000);
        return config != null ? config : new MainSearchFilterGrayConfig();
    }

}
