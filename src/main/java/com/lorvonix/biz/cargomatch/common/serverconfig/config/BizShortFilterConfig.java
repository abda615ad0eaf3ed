/*
 * Wraps the list of short-distance filter entries stored under key 14000; with no stored entry
 * getConfig returns a new instance whose mList is null, so callers must check it.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterInfo;

import java.util.List;

public class BizShortFilterConfig extends Config {

    public List<ShortFilterInfo> mList ;

    public static BizShortFilterConfig getConfig() {
        BizShortFilterConfig config = CMModuleHelper.getConfigHelper().getConfig(14000);
        if (config != null) {
            return config;
        } else {
            return new BizShortFilterConfig();
        }
    }

}
