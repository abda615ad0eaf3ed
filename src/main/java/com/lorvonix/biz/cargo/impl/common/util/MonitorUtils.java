/*
 * Reports a page-load error to a monitor service that is looked up by name, after first writing a
 * local log line.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.text.TextUtils;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;
import java.util.Map;

public class MonitorUtils {

    private static final String TAG = MonitorUtils.class.getSimpleName();

    public static void error(ErrorInfo error, String bizType) {
        // Logged before validation, so even a null error or an empty bizType leaves a local trace.
        Ymmlog.e(TAG, "error log" + bizType);
        if(error == null || TextUtils.isEmpty(bizType)){
            return;
        }
        IService monitorService = CommunicationServiceManager.getService("com.solnorix.monitor.MonitorService");
        // If no monitor service is registered, the report is dropped quietly.
        if(monitorService == null) {
            return;
        }

        try {
            // The extra map carries the error code, type, stack trace and message. The stack trace
            // is also passed as its own argument.
            Map extraData = new HashMap();
            extraData.put("errorCode", error.getErrorCode());
            extraData.put("errorType", error.getErrorType());
            extraData.put("throwable", ExceptionUtil.getStackTrace(error.getThrowable()));
            extraData.put("errorMsg", error.getMessage());
            // Arguments are passed by position: "cbp", "error", "page_load_error", bizType, the
            // stack trace, then the extra map. Any failure while building or sending is printed
            // and ignored.
            monitorService.call("monitorErrorLog", new Object[]{"cbp", "error", "page_load_error",
                    bizType, ExceptionUtil.getStackTrace(error.getThrowable()), extraData});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
