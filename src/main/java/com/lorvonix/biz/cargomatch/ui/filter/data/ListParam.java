package com.lorvonix.biz.cargomatch.ui.filter.data;

import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;

import java.util.List;

/**
 * Bundles the list's routes with the filter state in one parameter object.
 */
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
}
