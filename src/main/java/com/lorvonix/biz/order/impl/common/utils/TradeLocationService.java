/*
 * Connects order screens to location components looked up through ApiManager. One call triggers an
 * immediate location upload; the other requests a single fix and reports it to a
 * WaybillNoteBiz.OnGetLocationInfo callback. The callback receives null whenever no usable
 * location exists, so callers must handle null instead of expecting a separate error path.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;

import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.location.upload.service.LocationUploadService;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class TradeLocationService {
    private static final String TAG = TradeLocationService.class.getSimpleName();

    public static void immediatelyUpload() {
        // Does nothing when no LocationUploadService implementation is registered.
        if (ApiManager.getImpl(LocationUploadService.class) != null) {
            ApiManager.getImpl(LocationUploadService.class).immediatelyUpload(0);
        }
    }

    public static void locateOnce(Context context, final WaybillNoteBiz.OnGetLocationInfo onGetLocationInfo) {
        // A missing context or location service is reported synchronously as a null location,
        // before any request is made.
        if (context == null || ApiManager.getImpl(LocationService.class) == null) {
            if (onGetLocationInfo != null) {
                onGetLocationInfo.onGetLocation(null);
            }
            return;
        }
        ApiManager.getImpl(LocationService.class).getLocationManager().locateOnce(
                context, "trade_list_location", new OnLocationResultListener() {
                    @Override
                    public void onGetLocationResult(LocationInfo locationInfo) {
                        Ymmlog.i(TAG, "location callback");
                        if (onGetLocationInfo != null) {
                            // Failed fixes are reported as null, so the listener sees either a
                            // successful LocationInfo or null.
                            if (locationInfo.isSuccess()) {
                                onGetLocationInfo.onGetLocation(locationInfo);
                            } else {
                                onGetLocationInfo.onGetLocation(null);
                            }
                        }
                    }
                });

    }

}
