/*
 * Measures render time of the cargo list and subscribe list pages through TrackHelper. Each page's
 * open CommonTimeCostEvent is kept in a static field between the start, network and end calls.
 */
package com.mb.cargomatch.common.utils;

import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.CommonTimeCostEvent;
import com.lorvonix.lib.tracker.service.pub.TrackHelper;

public class TrackUtil {
    public static String TAG = "TrackUtil";
    private static String PAGE_CARGO_LIST = "cargo_list";
    private static String PAGE_SUBSCRIBE_LIST = "subscript_list";
    private static CommonTimeCostEvent mCargoListEvent;
    private static CommonTimeCostEvent mSubscribeListEvent;

    public static void cargoListTrackStart() {
        // A start while an event is open is ignored, so repeated starts keep the first start time.
        // End clears the field, so the next start opens a new event.
        if (mCargoListEvent == null) {
            Ymmlog.i(TAG, "cargoListTrackStart");
            mCargoListEvent = TrackHelper.trackCommonTimeCostPageRenderStart(PAGE_CARGO_LIST);
        }
    }

    public static void cargoListTrackEnd() {
        if (mCargoListEvent != null) {
            Ymmlog.i(TAG, "cargoListTrackEnd");
            TrackHelper.trackCommonTimeCostEnd(mCargoListEvent.getUuid());
            mCargoListEvent = null;
        }
    }

    public static void cargoListTrackNetworkStart() {
        // Network marks apply only between start and end; outside that window they do nothing.
        if (mCargoListEvent != null) {
            mCargoListEvent.startNetwork();
        }
    }

    public static void cargoListTrackNetworkEnd() {
        if (mCargoListEvent != null) {
            mCargoListEvent.endNetwork();
        }
    }

    public static void subscribeListTrackStart() {
        // Unlike the cargo list, each call replaces any open event with a new one.
        mSubscribeListEvent = TrackHelper.trackCommonTimeCostPageRenderStart(PAGE_SUBSCRIBE_LIST);
    }

    public static void subscribeListTrackEnd() {
        if (mSubscribeListEvent != null) {
            TrackHelper.trackCommonTimeCostEnd(mSubscribeListEvent.getUuid());
            mSubscribeListEvent = null;
        }
    }
}
