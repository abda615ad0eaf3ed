/*
 * Reports monitoring events under the single fixed name "cargomatch.mbyp" through
 * TrackUtils.trackMonitor, so no name is supplied per call. track sends only the status;
 * trackError also sends errorFeature and errorDetail.
 */
package com.lorvonix.biz.cargomatch.util.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.standard_list.utils.TrackUtils;

public class RideMonitorListener {

    public static void track(int status) {
        AppMethodBeat.i(238528);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = "cargomatch.mbyp";
        params.status = status;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238528);
    }

    /**
     * With no name parameter, every error from this listener is filed under the same name,
     * whatever its source.
     */
    public static void trackError(int status, String errorFeature, String errorDetail) {
        AppMethodBeat.i(238529);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = "cargomatch.mbyp";
        params.status = status;
        params.errorFeature = errorFeature;
        params.errorDetail = errorDetail;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238529);
    }
}
