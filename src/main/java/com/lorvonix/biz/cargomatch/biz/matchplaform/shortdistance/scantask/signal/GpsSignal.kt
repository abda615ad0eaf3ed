/*
 * Tracks GPS satellite reception and reports a weak signal when few satellites contribute to the
 * current fix. init must run first to fetch the LocationManager. startListen then registers a
 * satellite-status listener and a GPS location request on the main looper, and stopListen removes
 * both. Each satellite-status event recounts the satellites used in the fix and overwrites the
 * volatile flag that isLowSignal returns.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask.signal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil

class GpsSignal : ISignalStatus {
    private val TAG = "GpsSignal"
    private var locationManager: LocationManager? = null
    private var location: Location? = null
    /**
     * Starts true, so isLowSignal reports weak until the first satellite-status event arrives;
     * volatile so a read from any thread sees the listener's latest write.
     */
    @Volatile
    private var isLowSignal = true
    private val gpsStatusListener = object : GpsStatus.Listener {
        override fun onGpsStatusChanged(event: Int) {
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                if (ActivityCompat.checkSelfPermission(
                        ContextUtil.getApplication() as Context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without the permission the event is ignored and the flag keeps whatever
                    // value it last had.
                    return
                }
                var count = 0
                // If init was never called, locationManager is null, satellites stays null and
                // count stays 0, so the signal is marked weak.
                var satellites = locationManager?.getGpsStatus(null)?.satellites?.iterator()
                satellites?.let {
                    while (it.hasNext()) {
                        val satellite = it.next()
                        if (satellite.usedInFix()) {
                            count++
                        }
                    }
                }
                // Four or fewer satellites used in the fix count as a weak signal
                isLowSignal = count <= 4
            }
        }
    }


    override fun init() {
        locationManager = ContextUtil.getApplication().getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager?
    }

    override fun isLowSignal(): Boolean {
        return isLowSignal
    }

    override fun startListen() {
        if (ActivityCompat.checkSelfPermission(
                ContextUtil.getApplication() as Context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Clears any earlier registration before both listeners are added again, so repeated calls
        // do not stack registrations.
        stopListen()
        // Drops the previous fix so a stale location is not carried into the new listening
        // session.
        location = null
        locationManager?.addGpsStatusListener(gpsStatusListener)
        // Asks for GPS fixes at least 1000 ms and 5 m apart, with callbacks delivered on the main
        // thread.
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 1000, 5f, locationListener, Looper.getMainLooper()
        )
    }

    override fun stopListen() {
        locationManager?.removeGpsStatusListener(gpsStatusListener)
        locationManager?.removeUpdates(locationListener)
    }

    private val locationListener = object : LocationListener {
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onLocationChanged(location: Location) {
            // Keeps the latest fix; startListen resets it to null.
            this@GpsSignal.location = location
        }
    }
}
