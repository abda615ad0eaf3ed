/*
 * Response of CMApi.recommendRoute, read bare: BaseResponse status plus the routes and default
 * selected positions.
 */
package com.lorvonix.biz.cargomatch.model.list.recommendroute;

import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;

import java.util.List;

public class RecommendRouteResponse extends BaseResponse {

    public List<Route> routeList;
    public List<Integer> defaultSelectedPosition;
}
