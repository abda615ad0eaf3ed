/*
 * Request body for the priority cargo query. The constructor stores the paging cursor, chooses the
 * list type string and fills the coordinates from the last successful location fix. The location
 * field is not assigned in this class.
 */
package com.lorvonix.biz.cargomatch.common.driver.priority.bean;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationService;

public class PriorityRequest implements IGsonBean {

    //查询货源类型
    private String priorityFindCargoListType;

    private int offset;

    private long baseTime;

    private double lon;

    private double lat;

    public Location location;

    public PriorityRequest(boolean listAll, int offset, long baseTime) {
        AppMethodBeat.i(234867);
        this.offset = offset;
        this.baseTime = baseTime;
        // listAll true asks for "FIND_ALL"; false asks for "PRIORITY_FIND".
        this.priorityFindCargoListType = listAll ? "FIND_ALL" : "PRIORITY_FIND";
        LatLon latLon = ApiManager.getImpl(LocationService.class).
                getLastSuccessLatLon(PluginCargoContextUtil.get());
        // With no stored fix, lat and lon keep their default 0.0.
        if (latLon != null) {
            lat = latLon.getLatitude();
            lon = latLon.getLongitude();
        }
        AppMethodBeat.o(234867);
    }
}
