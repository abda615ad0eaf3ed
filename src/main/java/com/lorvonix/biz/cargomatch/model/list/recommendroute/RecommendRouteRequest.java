/*
 * Request body for CMApi.recommendRoute, bundling the cargo, candidate routes, business info and
 * preselected positions.
 */
package com.lorvonix.biz.cargomatch.model.list.recommendroute;

import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;

import java.util.List;

public class RecommendRouteRequest {

    public CargoDto cargoDto;
    public List<Route> routeList;
    /**
     * Holds a SelectedPosition, not a route object; its list carries the default selected
     * positions as integers.
     */
    public SelectedPosition routeInfoDto;
    public BusinessInfoDto businessInfoDto;

    public static class SelectedPosition {
        public List<Integer> defaultSelectedPosition;
    }
}
