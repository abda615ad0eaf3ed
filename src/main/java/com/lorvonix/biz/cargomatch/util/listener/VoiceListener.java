/*
 * Reports voice-related monitoring under "cargomatch.voice" through TrackUtils.trackMonitor,
 * appending the caller's topic when one is given. track sends the name and status; trackError also
 * sends errorFeature and errorDetail.
 */
package com.lorvonix.biz.cargomatch.util.listener;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.standard_list.utils.TrackUtils;

/**
 * @Description:语音
 */

public class VoiceListener {

    private static String getBusinessName(String topic) {
        AppMethodBeat.i(238541);
        // "play" gives "cargomatch.voice.play". Null or "" gives the bare "cargomatch.voice".
        String name = TextUtils.isEmpty(topic) ? "cargomatch.voice" : "cargomatch.voice." + topic;
        AppMethodBeat.o(238541);
        return name;
    }

    public static void track(int status, String methodName) {
        AppMethodBeat.i(238542);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238542);
    }

    /**
     * The error strings are passed on unchanged, including null.
     */
    public static void trackError(int status, String errorFeature, String errorDetail, String methodName) {
        AppMethodBeat.i(238543);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;
        params.errorFeature = errorFeature;
        params.errorDetail = errorDetail;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238543);
    }
}
