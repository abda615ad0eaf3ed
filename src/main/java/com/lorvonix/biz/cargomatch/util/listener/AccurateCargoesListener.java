/*
 * Reports monitoring events for one business area. The caller's method name is prefixed with
 * "cargomatch.accurategood." and passed, in a TrackMonitorParams, to TrackUtils.trackMonitor.
 * track sends only the name and status; trackError also fills errorFeature and errorDetail.
 */
package com.lorvonix.biz.cargomatch.util.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.standard_list.utils.TrackUtils;

/**
 * @Description:关于“独家优质货源”的监控
 */

public class AccurateCargoesListener {
    /**
     * businessName的命名规则为："cargomatch.accurategood." + methodName
     */
    public static String getBusinessName(String methodName) {
        AppMethodBeat.i(238513);
        // methodName is not checked: "load" gives "cargomatch.accurategood.load", and null is
        // concatenated as the text "null".
        String name = "cargomatch.accurategood." + methodName;
        AppMethodBeat.o(238513);
        return name;
    }

    public static void track(int status, String methodName) {
        AppMethodBeat.i(238514);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238514);
    }

    /**
     * errorFeature and errorDetail are passed on unchanged, even when null.
     */
    public static void trackError(int status, String errorFeature, String errorDetail, String methodName) {
        AppMethodBeat.i(238515);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;
        params.errorFeature = errorFeature;
        params.errorDetail = errorDetail;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238515);
    }
}
