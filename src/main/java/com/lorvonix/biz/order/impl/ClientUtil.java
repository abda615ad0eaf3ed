/*
 * Reports which client build is running by comparing the client type code from the registered
 * AppInfoService against one fixed code per method, with AppMethodBeat calls bracketing each
 * method for Matrix tracing.
 */
package com.lorvonix.biz.order.impl;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;

public class ClientUtil {
    public static boolean isDriverClient() {
        AppMethodBeat.i(200001);
        boolean isDriverClient = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
        AppMethodBeat.o(200001);
        return isDriverClient;
    }

    public static boolean isConsignorClient() {
        AppMethodBeat.i(200002);
        boolean isConsignorClient = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 6;
        AppMethodBeat.o(200002);
        return isConsignorClient;
    }

}
