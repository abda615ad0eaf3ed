/*
 * Request bean for refreshing quotes on a set of cargo, holding a public list of cargo ids plus
 * the device position. The constructor copies latitude and longitude from the location service's
 * last successful fix and leaves both at 0 when none exists. There are no getters or setters, so
 * the position is fixed at construction.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.List;

public class QuoteRefreshRequest implements IGsonBean {

    public List<Long> cargoIdList;
    private double lon = 0d;
    private double lat = 0d;

    public QuoteRefreshRequest() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            lat = locationInfo.getLatitude();
            lon = locationInfo.getLongitude();
        }

    }
}
