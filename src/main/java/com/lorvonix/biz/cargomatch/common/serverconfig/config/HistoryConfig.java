package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.history.HistoryBrowseModelInfo;

import java.util.List;

public class HistoryConfig extends Config {

    public List<HistoryBrowseModelInfo> historyBrowseList;
    public boolean hitGray;


    /**
     * Never null; the fallback has a null historyBrowseList and hitGray false.
     */
    public static HistoryConfig getConfig() {
        HistoryConfig config = CMModuleHelper.getConfigHelper().getConfig(54002);
        if (config != null) {
            return config;
        } else {
            return new HistoryConfig();
        }
    }

}
