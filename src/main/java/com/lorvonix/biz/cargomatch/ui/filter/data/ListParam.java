/*
 * Bundle of what a cargo list request carries: the route list, the filter bar's
 * FilterSelectedData, a track string, the standardized request body and the find-all flag.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data;

import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;
import com.mb.cargomatch.common.list.list.model.MBStandardRequest;

import java.util.List;

public class ListParam {
    /**
     * 货源列表的路线信息
     */
    public List<Route> routeList;

    /**
     * 筛选框的筛选信息
     */
    public FilterSelectedData filterSelectedData;

    public String trackInfo;

    /**
     * 标准化数据源的请求体，由列表在请求前填好
     */
    public MBStandardRequest mbStandardRequest;

    /**
     * 下一次请求是否来自"查看全部"，用后清除
     */
    public boolean isFindAll;
}
