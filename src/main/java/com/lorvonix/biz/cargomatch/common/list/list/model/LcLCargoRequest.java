/*
 * Request body for one page of the cargo list. The constructor fixes the page size and font type
 * and attaches the device's last successful location. The swiped-away cargo ids are not set by the
 * constructor, so addSwipedCargoIds has to be called afterwards for them to be part of the
 * request.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.util.ListSwipeDeleteUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

import java.util.List;

public class LcLCargoRequest implements IGsonBean {

    public int fetchSize;
    public int offset;
    public int fontType;

    // 始发目的地均为多值
    public List<Integer> startCityIdList;
    public List<Integer> endCityIdList;

    public List<CarpoolModel> filterItems;

    public Long baseTime;

    public LcLLocation location;

    /**
     * 手动滑动移除的货源Id列表
     */
    public List<Long> manualRemoveCargoIds;


    public LcLCargoRequest(List<Integer> startCityIdList, List<Integer> endCityIdList ,
                           int offset, List<CarpoolModel> filterItems, Long baseTime) {
        this.startCityIdList = startCityIdList;
        this.endCityIdList = endCityIdList;
        this.offset = offset;
        this.filterItems = filterItems;
        this.baseTime = baseTime;
        // Every request gets fontType 2 and a fetchSize of 20, whatever the caller passes.
        this.fontType = 2;
        this.fetchSize = 20;
        LocationInfo lastSuccessLocation = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        // With no successful fix yet, location stays null; otherwise the fix is logged as JSON and
        // copied latitude first, matching the LcLLocation constructor's parameter order.
        if (lastSuccessLocation != null) {
            Ymmlog.i("locationInfo", JsonUtils.toJson(lastSuccessLocation));
            location = new LcLLocation(lastSuccessLocation.getLatitude(), lastSuccessLocation.getLongitude());
        }
    }

    /**
     * 添加滑动清空的货源Id
     */
    public void addSwipedCargoIds() {
        // The list is filled only while the multi-search gray switch is on; otherwise
        // manualRemoveCargoIds keeps whatever it already held.
        if(CargoDynamicConfigDataSource.isMultiSearchGray()){
            manualRemoveCargoIds = ListSwipeDeleteUtil.getSwipedCargoList();
        }
    }
}
