/*
 * Holds a logged-in user's frequently used list filters, set by the server: a hide flag and seven
 * lists of TruckLengthBean options, covering truck type, length, weight, capacity, loading time,
 * vehicle-use type and cargo type.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;

import java.util.List;

/**
 * 已登录用户（货主/司机）在列表的常用筛选项
 */
public class UserFilterOftenConfig extends Config {

    /**
     * 是否隐藏常用筛选项
     */
    public boolean needHide;

    /**
     * 常用筛选项的货源或者车源类型
     */
    public List<TruckLengthBean> truckTypeList;

    /**
     * 常用筛选项的货源或者车源的长度
     */
    public List<TruckLengthBean> truckLengthList;

    /**
     * 常用筛选项的重量、体积、装货时间、用车类型和货物类型
     */
    public List<TruckLengthBean> rangeTruckWeight;

    /**
     * This list and the three below it are the remaining groups named in the comment on
     * rangeTruckWeight.
     */
    public List<TruckLengthBean> rangeTruckCapacity;

    public List<TruckLengthBean> loadDateTimeType;

    public List<TruckLengthBean> useCarType;

    public List<TruckLengthBean> cargoType;

    // Never null; with no stored entry nothing is hidden and every list is null.
    public static UserFilterOftenConfig getConfig() {
        // Looked up by the USER_FILTER_OFTEN constant, not a numeric entry, so no cast is written
        // here.
        UserFilterOftenConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.USER_FILTER_OFTEN);
        return config != null ? config : new UserFilterOftenConfig();
    }
}
