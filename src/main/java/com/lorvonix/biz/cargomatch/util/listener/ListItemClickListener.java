/*
 * Reports list-item click monitoring under "cargomatch.listItemClick" through
 * TrackUtils.trackMonitor, appending the caller's topic when one is given. track sends the name
 * and status; trackError also sends errorFeature and errorDetail.
 */
package com.lorvonix.biz.cargomatch.util.listener;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.standard_list.utils.TrackUtils;

/**
 * @Description:列表项点击
 */

public class ListItemClickListener {

    private static String getBusinessName(String topic) {
        AppMethodBeat.i(238525);
        // "detail" gives "cargomatch.listItemClick.detail". Null or "" gives the bare base name.
        String name = TextUtils.isEmpty(topic) ? "cargomatch.listItemClick" : "cargomatch.listItemClick." + topic;
        AppMethodBeat.o(238525);
        return name;
    }

    public static void track(int status, String methodName) {
        AppMethodBeat.i(238526);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238526);
    }

    /**
     * The error strings are passed on as given, including null.
     */
    public static void trackError(int status, String errorFeature, String errorDetail, String methodName) {
        AppMethodBeat.i(238527);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;
        params.errorFeature = errorFeature;
        params.errorDetail = errorDetail;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238527);
    }
}
