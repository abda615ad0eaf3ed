/*
 * Times page rendering for three pages with TrackHelper time-cost events held in static fields. A
 * start opens an event, and the cargo list network calls mark the request inside it. An end
 * reports the event by uuid and clears the field. The cargo list start ignores repeats while an
 * event is open, but the subscribe and publish starts replace any open event. The publish event is
 * not ended here; cargoPublishTrackEventId hands its uuid out once. The fields have no
 * synchronization.
 */
package com.lorvonix.biz.cargo.impl.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.CommonTimeCostEvent;
import com.lorvonix.lib.tracker.service.pub.TrackHelper;

public class TrackUtil {

    private static String PAGE_CARGO_LIST = "cargo_list";
    private static CommonTimeCostEvent mCargoListEvent;

    private static String PAGE_SUBSCRIBE_LIST = "subscript_list";
    private static CommonTimeCostEvent mSubscribeListEvent;

    private static String PAGE_CARGO_PUBLISH = "cargo_publish";
    private static CommonTimeCostEvent mCargoPublishEvent;

    public static String TAG = "TrackUtil";

    public static void cargoListTrackStart() {
        AppMethodBeat.i(230380);
        // The null guard keeps the first start time when start is called again before end.
        if (mCargoListEvent == null) {
            Ymmlog.i(TAG, "cargoListTrackStart");
            mCargoListEvent = TrackHelper.trackCommonTimeCostPageRenderStart(PAGE_CARGO_LIST);
        }
        AppMethodBeat.o(230380);
    }

    public static void cargoListTrackEnd() {
        AppMethodBeat.i(230381);
        if (mCargoListEvent != null) {
            Ymmlog.i(TAG, "cargoListTrackEnd");
            TrackHelper.trackCommonTimeCostEnd(mCargoListEvent.getUuid());
            // Clearing after the end report lets the next start open a fresh event and makes a
            // second end call do nothing.
            mCargoListEvent = null;
        }
        AppMethodBeat.o(230381);
    }

    public static void cargoListTrackNetworkStart() {
        AppMethodBeat.i(230382);
        // Network marks are dropped when no cargo list event is open.
        if (mCargoListEvent != null) {
            mCargoListEvent.startNetwork();
        }
        AppMethodBeat.o(230382);
    }

    public static void cargoListTrackNetworkEnd() {
        AppMethodBeat.i(230383);
        if (mCargoListEvent != null) {
            mCargoListEvent.endNetwork();
        }
        AppMethodBeat.o(230383);
    }

    public static void subscribeListTrackStart() {
        AppMethodBeat.i(230384);
        // There is no guard here: a second start overwrites an open event without ending it.
        mSubscribeListEvent = TrackHelper.trackCommonTimeCostPageRenderStart(PAGE_SUBSCRIBE_LIST);
        AppMethodBeat.o(230384);
    }

    public static void subscribeListTrackEnd() {
        AppMethodBeat.i(230385);
        if (mSubscribeListEvent != null) {
            TrackHelper.trackCommonTimeCostEnd(mSubscribeListEvent.getUuid());
            mSubscribeListEvent = null;
        }
        AppMethodBeat.o(230385);
    }

    public static void cargoPublishTrackStart() {
        AppMethodBeat.i(230386);
        mCargoPublishEvent = TrackHelper.trackCommonTimeCostPageRenderStart(PAGE_CARGO_PUBLISH);
        AppMethodBeat.o(230386);
    }

    /**
     * Returns the publish event's uuid once and clears the field, so later calls return "" until
     * cargoPublishTrackEventId is preceded by a new start.
     */
    public static String cargoPublishTrackEventId() {
        AppMethodBeat.i(230387);
        if (mCargoPublishEvent != null) {
            String uuid = mCargoPublishEvent.getUuid();
            mCargoPublishEvent = null;
            AppMethodBeat.o(230387);
            return uuid;
        }
        AppMethodBeat.o(230387);
        return "";
    }

    private void TrackUtil() {
    }
}
