/*
 * Classifies current connectivity and reports one OrderScanItem to the listener on each run.
 * networkIsConnected() rescans all networks and fills the Wi-Fi, mobile and subtype fields that
 * action() then branches on, so it runs first on every call. A connected Wi-Fi network wins
 * outright. Otherwise only LTE or NR mobile subtypes count as usable, and the injected
 * IGetSignalStrength decides between a good result and a low-signal one. Every connected path
 * blocks the calling thread for 1.5 seconds before it reports.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.OrderScanItem
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.schedulers.impl.Action

import java.util.concurrent.TimeUnit

class NetworkScanAction constructor(
    private val listener: ScanActionResult,
    private val getStrengthLevel: IGetSignalStrength
) : Action() {
    private val TAG = "NetworkCheckTask"
    /**
     * Refetched on every networkIsConnected() call; it stays null if the application is
     * unavailable.
     */
    private var manager: ConnectivityManager? = null
    private val NETWORK_TYPE_NR = 20

    /**
     * 是否Wifi连接
     */
    private var isWifiConn = false

    /**
     * 是否移动网络连接
     */
    private var isMobileConn = false

    /**
     * 网络连接类型
     */
    private var networkSubtype = 0
    override fun action() {
        if (!networkIsConnected()) {
            listener.onResult(OrderScanItem(0, "", "10001", 2, 0, true))
            return
        }

        // Only the connected paths wait; a disconnected device reports "10001" immediately.
        TimeUnit.MILLISECONDS.sleep(1500)
        if (isWifiConn) {
            listener.onResult(OrderScanItem(0, "", "", 2, 1))
            return
        }
        // Any other subtype, including 0 when no mobile entry was seen, reports "10002".
        when (networkSubtype) {
            TelephonyManager.NETWORK_TYPE_LTE,NETWORK_TYPE_NR -> {
                if (getStrengthLevel.isLowSignal()) {
                    listener.onResult(
                        OrderScanItem(
                            0,
                            "",
                            "10003",
                            2,
                            2
                        )
                    )
                    return
                }
                listener.onResult(OrderScanItem(0, "", "", 2, 1))
            }

        else -> {
            listener.onResult(OrderScanItem(0, "", "10002", 2, 0, true))
        }
    }
    }

    /**
     * 网络是否已连接
     */
    private fun networkIsConnected(): Boolean {
        // The fields are reset first so a previous run's state cannot leak into this one. A null
        // manager leaves them false, and the scan then reports disconnected.
        manager =
            ContextUtil.getApplication()
                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        isWifiConn = false
        isMobileConn = false
        networkSubtype = 0

        //遍历所有网络，记录Wifi和移动网络的连接状态
        manager?.allNetworks?.forEach {
            val networkInfo = manager!!.getNetworkInfo(it) ?: return@forEach
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                // OR-accumulated, so any one connected Wi-Fi entry makes the device count as on
                // Wi-Fi.
                isWifiConn = isWifiConn or networkInfo.isConnected
            }
            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                isMobileConn = isMobileConn or networkInfo.isConnected
                // Overwritten for each mobile entry, so the last one listed wins, whether or not
                // that entry is connected.
                networkSubtype = networkInfo.subtype
            }
        }

        return isWifiConn || isMobileConn
    }
}
