/*
 * Checks location readiness and reports exactly one OrderScanItem to the listener on each run. It
 * first requires an enabled GPS or network location provider, then the fine-location permission.
 * Either failure is reported at once, on the thread that called action(). Only when both pass does
 * it schedule a second Action on the network scheduler. That Action asks the injected
 * IGetSignalStrength whether the signal is low 1.5 seconds later and reports from that worker
 * thread.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.app.ActivityCompat

import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.OrderScanItem
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.schedulers.impl.Action
import com.lorvonix.lib.schedulers.impl.MBSchedulers

import java.util.concurrent.TimeUnit

class LocationScanAction(
    private val listener: ScanActionResult,
    private val getSignalLevel: IGetSignalStrength
) :
    Action() {
    val TAG = "LocationCheckTask"
    override fun action() {
        // The provider check comes first, so a disabled provider yields "30001" even when the
        // permission is also missing.
        if (!isLocationProviderEnabled()) {
            listener.onResult(
                OrderScanItem(
                    2,
                    "",
                    "30001",
                    2,
                    0,
                    true,
                    null,
                    1
                )
            )
            return
        }

        if (ActivityCompat.checkSelfPermission(
                ContextUtil.getApplication(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //没有定位权限
            listener.onResult(
                OrderScanItem(
                    2,
                    "",
                    "30002",
                    2,
                    0,
                    true,
                    null,
                    2
                )
            )
            return
        } else {
            // The signal is read 1500 ms after scheduling rather than now. The result is delivered
            // on the scheduler's thread, not the caller's, so the listener must move it to another
            // thread if it needs one.
            MBSchedulers.network().schedule(object : Action() {
                override fun action() {
                    // Low signal reports "30003" with 2; otherwise an empty code with 1.
                    val isLowSignal = getSignalLevel.isLowSignal()
                    listener.onResult(
                        OrderScanItem(
                            2,
                            "",
                            if (isLowSignal) "30003" else "",
                            2,
                            if (isLowSignal) 2 else 1
                        )
                    )
                }
            }, 1500, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Returns false when the application or the LocationManager is unavailable. Otherwise it
     * returns true if either the GPS or the network provider is on.
     */
    private fun isLocationProviderEnabled(): Boolean {
        val locationManager =
            ContextUtil.getApplication()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }
}
