/*
 * Bundles one cargo list query: truck, cargo, paging and sorting, extra and business sub-objects,
 * plus a route list, rendered and explicit cargo id lists, a free-form string map, a shipper id
 * and a session id. Each part is held by reference with no default, so any part never set reads
 * back null and callers must check before dereferencing it. This class creates none of its
 * sub-objects, so a CargoDto, with its location lookup, has to be built separately and passed in.
 */
package com.mb.cargomatch.common.model.list.commonsearch;

import java.util.List;
import java.util.Map;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;

public class CargoListRequest {
    private TruckInfoDto truckInfoDto;
    private CargoDto cargoDto;

    private PageAndSortDto pageAndSortDto;

    private ExtraInfoDto extraInfoDto;

    /**
     * Route comes from another package. The list is kept as given, so its elements and their order
     * are whatever the caller supplied.
     */
    private List<Route> routeList;

    /**
     * Ids are boxed Longs, so the list can hold null entries if the caller adds them, and nothing
     * here filters them out.
     */
    private List<Long> renderCargoList;

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    private String shipperId;

    /**
     * Free-form key and value pairs kept by reference, so entries the caller adds after setting
     * the map are still visible through the getter.
     */
    private Map<String, String> parametersPassedMap;



    //查询货源列表根据 cargoId
    private List<Long> cargoIds;

    private BusinessInfoDto businessInfoDto;

    private String sessionId;


    public void setParametersPassedMap(Map<String, String> parametersPassedMap) {
        this.parametersPassedMap = parametersPassedMap;
    }

    public Map<String, String> getParametersPassedMap() {
        return parametersPassedMap;
    }

    public BusinessInfoDto getBusinessInfoDto() {
        return businessInfoDto;
    }

    public void setBusinessInfoDto(BusinessInfoDto businessInfoDto) {
        this.businessInfoDto = businessInfoDto;
    }

    public TruckInfoDto getTruckInfoDto() {
        return truckInfoDto;
    }

    public void setTruckInfoDto(TruckInfoDto truckInfoDto) {
        this.truckInfoDto = truckInfoDto;
    }

    public CargoDto getCargoDto() {
        return cargoDto;
    }

    public void setCargoDto(CargoDto cargoDto) {
        this.cargoDto = cargoDto;
    }

    public PageAndSortDto getPageAndSortDto() {
        return pageAndSortDto;
    }

    public void setPageAndSortDto(PageAndSortDto pageAndSortDto) {
        this.pageAndSortDto = pageAndSortDto;
    }

    public ExtraInfoDto getExtraInfoDto() {
        return extraInfoDto;
    }

    public void setExtraInfoDto(ExtraInfoDto extraInfoDto) {
        this.extraInfoDto = extraInfoDto;
    }

    public List<Route> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<Route> routeList) {
        this.routeList = routeList;
    }

    public List<Long> getRenderCargoList() {
        return renderCargoList;
    }

    public void setRenderCargoList(List<Long> renderCargoList) {
        this.renderCargoList = renderCargoList;
    }


    public List<Long> getCargoIds() {
        return cargoIds;
    }

    public void setCargoIds(List<Long> cargoIds) {
        this.cargoIds = cargoIds;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
