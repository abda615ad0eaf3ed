/*
 * Sends monitoring events under names in the "cargomatch.backhome" family. Three full names pass
 * through unchanged, and any other name collapses to the base "cargomatch.backhome". track sends
 * the name and status, and trackError adds errorFeature and errorDetail. Both pass a new
 * TrackMonitorParams to TrackUtils.trackMonitor.
 */
package com.lorvonix.biz.cargomatch.util.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.standard_list.utils.TrackUtils;

public class BackTrackListener {
    public static String getBusinessName(String methodName) {
        AppMethodBeat.i(238516);
        //大类：cargomatch；业务：回程车
        String name;
        // A switch on a String throws NullPointerException for null, so methodName must not be
        // null. Each case keeps methodName itself, and matching is exact:
        // "cargomatch.backhome.feedback.x" reports as "cargomatch.backhome". A new sub-name needs
        // its own case, or it merges into the default.
        switch (methodName) {

            case "cargomatch.backhome.searchcondition":
                name = methodName;
                break;

            case "cargomatch.backhome.searchcondition.closealert":
                name = methodName;
                break;

            case "cargomatch.backhome.feedback":
                name = methodName;
                break;

            default:
                name = "cargomatch.backhome";
                break;
        }
        AppMethodBeat.o(238516);
        return name;
    }

    public static void track(int status, String methodName) {
        AppMethodBeat.i(238517);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238517);
    }

    public static void trackError(int status, String errorFeature, String errorDetail, String methodName) {
        AppMethodBeat.i(238518);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;
        params.errorFeature = errorFeature;
        params.errorDetail = errorDetail;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238518);
    }
}
