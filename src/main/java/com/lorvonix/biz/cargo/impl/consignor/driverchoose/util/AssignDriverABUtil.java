/*
 * Reads the assign-driver A/B switch from the config center as an int and logs it, returning 0
 * when no config service is registered.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class AssignDriverABUtil {

    public static final String BASE_URL = "ymm://flutter.dynamic/dynamic-page?biz=trade&page=confirmDriverPage";

    public static int isFFITag() {
        AppMethodBeat.i(226364);
        ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
        // The 0 default makes a missing ConfigCenterService give the same result as a stored value
        // of 0.
        int isOpen = 0;
        if (service != null) {
            isOpen = service.getNjConfig("AssignDriverDynamicAB_isOpen", 0);
        }
        Ymmlog.e("FFIControlManager", "useFFI ==> " + isOpen);
        AppMethodBeat.o(226364);
        return isOpen;
    }
}
