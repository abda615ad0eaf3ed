/*
 * Gathers the parts of one cargo search request: a shipper id, visible cargo ids, paging,
 * business, extra, truck and cargo sections, a route list and a string map of custom filters.
 * Callers build each section themselves and attach it; a section never attached reads back as
 * null. Each setter stores the given object itself, so changes made to a section after attaching
 * it show through this request.
 */
package com.lorvonix.biz.cargomatch.model.list.commonsearch;

import java.util.List;
import java.util.Map;

/**
 * 货源搜索请求对象
 */
public class CargoListRequest {

    /**
     * 货主id
     */
    private long shipperId;

    /**
     * 可见`货源id`列表
     */
    private List<Long> renderCargoList;

    private PageAndSortDto pageAndSortDto;

    /**
     * 业务信息dto
     */
    private BusinessInfoDto businessInfoDto;

    /**
     * 用于货源搜索的一些额外的过滤字段
     */
    private ExtraInfoDto extraInfoDto;

    /**
     * 车辆类dto
     */
    private TruckInfoDto truckInfoDto;

    /**
     * 货源类
     */
    private CargoDto cargoDto;

    /**
     * 搜索行程规划起始地列表
     */
    private List<Route> routeList;

    /**
     * 自定义筛选
     */
    private Map<String, String> parametersPassedMap;

    /**
     * Primitive long, so a shipper id that was never set stays 0.
     */
    public void setShipperId(long shipperId) {
        this.shipperId = shipperId;
    }

    /**
     * Keeps the caller's map instance, so entries added to it afterward are carried too.
     */
    public void setParametersPassedMap(Map<String, String> parametersPassedMap) {
        this.parametersPassedMap = parametersPassedMap;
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

    /**
     * Keeps the caller's list instance; the ids are Long values, unlike the String ids in
     * ExtraInfoDto.
     */
    public void setRenderCargoList(List<Long> renderCargoList) {
        this.renderCargoList = renderCargoList;
    }
}
