/*
 * Reports which kind of client app is running by asking ApiManager for the AppInfoService
 * implementation and comparing its client type with a fixed code.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;

public class ClientUtil {

    /**
     * True only when the reported client type equals 7. The service is queried on every call and
     * nothing is cached.
     */
    public static boolean isDriverClient() {
        AppMethodBeat.i(207517);
        boolean result = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
        AppMethodBeat.o(207517);
        return result;
    }

    public static boolean isConsignorClient() {
        AppMethodBeat.i(207518);
        boolean result = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 6;
        AppMethodBeat.o(207518);
        return result;
    }
}
