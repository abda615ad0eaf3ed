package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;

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

}
