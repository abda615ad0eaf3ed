package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;

import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;

import java.util.List;

/**
 * 已登录用户（货主/司机）在列表的常用条件库
 */
public class UserFilterAssistantConfig extends Config {

    /**
     * 车辆类型
     */
    public List<TruckLengthBean> truckTypeList;

    /**
     * 货源或者车源的长度
     */
    public List<TruckLengthBean> truckLengthList;

    /**
     * Never returns null: with no stored entry a fresh instance with defaults comes back.
     */
    public static UserFilterAssistantConfig getConfig() {
        UserFilterAssistantConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.USER_FILTER_ASSISTANT);
        return config != null ? config : new UserFilterAssistantConfig();
    }
}
