/*
 * Builds and sends a waybill note for a given waybill, attaching the device's last known location
 * only when it is recent. updateLoc checks the location service and passes the last successful fix
 * to the callback only if it is at most ten minutes old, otherwise null. That result can then go
 * to postWaybillNote, which sends the request asynchronously, posts the server response on
 * EventManager on success, and posts a HideLoadReq event when the call completes.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import android.content.Context;
import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventManager;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class WaybillNoteBiz {
    /**
     * Carries no data; posting an instance on EventManager after each waybill request completes
     * serves only as a signal.
     */
    public static class HideLoadReq implements IGsonBean {

    }

    private static final String TAG = "WaybillNoteBiz";

    /**
     * Ten minutes in milliseconds, 600000, the maximum age of a location that updateLoc will hand
     * on.
     */
    private static final long TIME_INTERVAL = 1000L * 60 * 10; //10分钟

    /**
     * Runs synchronously and always answers through the callback: null when the service is absent,
     * no fix exists, the fix failed, or it is older than TIME_INTERVAL.
     */
    public static void updateLoc(Context ctx, final OnGetLocationInfo callback) {
        AppMethodBeat.i(206117);
        LocationService impl = ApiManager.getImpl(LocationService.class);
        if (impl == null) {
            // Only this branch checks callback for null; the later branches call it directly, so a
            // non-null callback is required whenever the location service exists.
            if (callback != null) {
                callback.onGetLocation(null);
            }
            AppMethodBeat.o(206117);
            return;
        }
        LocationInfo info = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(ctx);
        if (info == null) {
            callback.onGetLocation(null);
        } else if (info.isSuccess()) {
            // If the time string is empty or fails to parse, time stays 0, so the interval equals
            // the current epoch millis, far above 600000, and null is delivered.
            long time = 0;
            String lastUpdateTime = info.getLocationTime();
            if (!TextUtils.isEmpty(lastUpdateTime)) {
                // The string is parsed in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                try {
                    time = sdf.parse(lastUpdateTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            long timeInterval = System.currentTimeMillis() - time;
            // Example: a fix taken 9 minutes ago gives 540000, which is at most 600000, so it is
            // delivered; one taken 11 minutes ago gives 660000 and yields null.
            if (timeInterval <= TIME_INTERVAL) {
                callback.onGetLocation(info);
            } else {
                callback.onGetLocation(null);
            }
        } else {
            callback.onGetLocation(null);
        }
        AppMethodBeat.o(206117);
    }

    public static void postWaybillNote(Context ctx, long waybillId, int type, final LocationInfo locationInfo) {
        AppMethodBeat.i(206118);
        postWaybillNoteService(waybillId, type,
                locationInfo)
                .enqueue(new YmmBizCallback<WaybillPostResp>(ctx) {
                    @Override
                    public void onBizSuccess(WaybillPostResp response) {
                        AppMethodBeat.i(206114);
                        EventManager.get().post(response);
                        AppMethodBeat.o(206114);
                    }

                    @Override
                    public void onComplete(Call<WaybillPostResp> call) {
                        AppMethodBeat.i(206115);
                        // The base completion handling runs first, before the HideLoadReq event is
                        // posted.
                        super.onComplete(call);
                        EventManager.get().post(new HideLoadReq());
                        AppMethodBeat.o(206115);
                    }
                });
        AppMethodBeat.o(206118);
    }

    /**
     * Returns an unsent Call; with a null location the request carries latitude and longitude 0.0
     * and an empty address, alongside the waybill id and type.
     */
    public static Call<WaybillPostResp> postWaybillNoteService(long waybillId, int type, final LocationInfo locationInfo) {
        AppMethodBeat.i(206119);
        if (null != locationInfo) {
            Call<WaybillPostResp> call = ServiceManager.getService(OkOrderService.class)
                    .postWaybillNote(new WaybillNoteRequest(waybillId, locationInfo.getLatitude(), locationInfo.getLongitude(), locationInfo.getAddress(), type));
            AppMethodBeat.o(206119);
            return call;
        } else {
            Call<WaybillPostResp> call = ServiceManager.getService(OkOrderService.class)
                    .postWaybillNote(new WaybillNoteRequest(waybillId, 0.0, 0.0, "", type));
            AppMethodBeat.o(206119);
            return call;
        }
    }

    public interface OnGetLocationInfo {
        void onGetLocation(LocationInfo locationInfo);
    }
}
