// Stand-in for the maker's tracking library class com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger:
// hands out the log builders (plain stand-ins that write log lines).
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.MonitorLogBuilder;

public final class YmmLogger {
    private YmmLogger() {
    }

    public static CommonLogBuilder commonLog() {
        return new CommonLogBuilder();
    }

    public static MonitorLogBuilder monitorLog() {
        return new MonitorLogBuilder();
    }

    public static MonitorLogBuilder bizError() {
        return new MonitorLogBuilder().error();
    }
}
