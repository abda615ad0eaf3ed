/*
 * Request that fills itself when constructed. It copies the latitude and longitude of the last
 * successful fix from LocationService, leaving location null when there is none, then reads a gray
 * value from NewConfigUtil.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

public class EmptyLocationRequest {
    public Location location;
    //灰度贯通标准
    public int precisionGrayValue;

    public EmptyLocationRequest() {
        AppMethodBeat.i(236435);
        // Preset to -1, then overwritten by the config read below.
        precisionGrayValue = -1;
        //定位
        LocationInfo lastSuccessLocation = ApiManager.getImpl(LocationService.class)
                .getLastSuccessLocation(PluginCargoContextUtil.get());
        if (lastSuccessLocation != null) {
            location = new Location(lastSuccessLocation.getLatitude(), lastSuccessLocation.getLongitude());
        }
        //灰度配置
        precisionGrayValue = NewConfigUtil.accuracyPrecisionGrayValue();
        AppMethodBeat.o(236435);
    }

}
