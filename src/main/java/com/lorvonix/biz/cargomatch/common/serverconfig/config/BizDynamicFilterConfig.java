/*
 * Dynamic filter settings: a list of truck length models, a line description and a carpool gray
 * value, loaded from key 20000 with a new empty instance as fallback.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthModelInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

public class BizDynamicFilterConfig extends Config {
    public List<TruckLengthModelInfo> dynamics;
    public String lineDesc;

    public static BizDynamicFilterConfig getConfig() {
        BizDynamicFilterConfig config = CMModuleHelper.getConfigHelper().getConfig(20000);
        if (config != null) {
            return config;
        } else {
            return new BizDynamicFilterConfig();
        }
    }

    /**
     * Non-empty dynamics on this instance selects the stored config through getConfig, not this
     * object itself; a null or empty list yields the default filter data from
     * CargoDynamicConfigDataSource instead.
     */
    public BizDynamicFilterConfig getSubscribeFilterData() {
        if (CollectionUtil.isNotEmpty(dynamics)) {
            return getConfig();
        }
        return CargoDynamicConfigDataSource.getInstance().getDefaultGoodsDynamicFilterData();
    }

    public int carpoolGray;

    /**
     * 订阅码头新人车顺路车车型灰度
     *
     * @return 0 未命中, 其它值 命中
     */
    public int getSubscribeCarpoolGray() {
        return carpoolGray;
    }

}
