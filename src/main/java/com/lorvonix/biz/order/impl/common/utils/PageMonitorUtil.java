/*
 * Starts a performance monitor log entry tagged with the given scenario and page plus fixed
 * framework and business params. Nothing here emits it; the builder is handed back for the caller
 * to extend and dispatch.
 */
package com.lorvonix.biz.order.impl.common.utils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.MonitorLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class PageMonitorUtil {

    public static MonitorLogBuilder monitorLog(String scenario, String page) {
        AppMethodBeat.i(204101);
        MonitorLogBuilder monitorLogBuilder = YmmLogger.monitorLog()
                .model("app_performance")
                .scenario(scenario)
                .info()
                .param("framework", "native")
                .param("page", page)
                .param("biz", "trade");
        AppMethodBeat.o(204101);
        return monitorLogBuilder;
    }
}
