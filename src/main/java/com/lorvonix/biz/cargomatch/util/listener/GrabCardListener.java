/*
 * Sends monitoring events under "cargomatch.grabcargocard" through TrackUtils.trackMonitor, with a
 * topic suffix when one is given. track carries the name and status; trackError also carries
 * errorFeature and errorDetail.
 */
package com.lorvonix.biz.cargomatch.util.listener;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.standard_list.utils.TrackUtils;

public class GrabCardListener {

    private static String getBusinessName(String topic) {
        AppMethodBeat.i(238519);
        // TextUtils.isEmpty treats null and "" the same, and both give the bare base name. "open"
        // gives "cargomatch.grabcargocard.open".
        String name = TextUtils.isEmpty(topic) ? "cargomatch.grabcargocard" : "cargomatch.grabcargocard." + topic;
        AppMethodBeat.o(238519);
        return name;
    }

    /**
     * The methodName argument is used as the topic suffix for the name.
     */
    public static void track(int status, String methodName) {
        AppMethodBeat.i(238520);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238520);
    }

    public static void trackError(int status, String errorFeature, String errorDetail, String methodName) {
        AppMethodBeat.i(238521);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;
        params.errorFeature = errorFeature;
        params.errorDetail = errorDetail;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238521);
    }
}
