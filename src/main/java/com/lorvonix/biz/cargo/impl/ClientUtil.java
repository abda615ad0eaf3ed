/*
 * Reports whether the running app is the driver client or the consignor client. It compares the
 * client-type code from the AppInfoService implementation, obtained through ApiManager, against
 * fixed values.
 */
package com.lorvonix.biz.cargo.impl;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;

public class ClientUtil {

    /**
     * 判断是否为司机端
     */
    public static boolean isDriverClient() {
        AppMethodBeat.i(221219);
        // A code other than 7 or 6 makes both methods return false. Each AppMethodBeat.i call is
        // paired with an .o call that uses the same id.
        boolean isDriver = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
        AppMethodBeat.o(221219);
        return isDriver;
    }

    /**
     * 判断是否为货主端
     */
    public static boolean isConsignorClient() {
        AppMethodBeat.i(221220);
        boolean isConsignor = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 6;
        AppMethodBeat.o(221220);
        return isConsignor;
    }

}
