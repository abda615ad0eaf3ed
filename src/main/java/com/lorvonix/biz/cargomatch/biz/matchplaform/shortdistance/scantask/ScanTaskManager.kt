/*
 * Drives a fixed sequence of readiness checks and feeds each result into the list through
 * RecyclerViewHelper. The network check runs on a background scheduler. The notification and
 * location checks then run from delayed main-thread posts, each chained from the previous result.
 * After location, the remaining items are filled from a server-supplied list, one every
 * DELAY_TIME. Results reaching the callbacks from worker threads are re-posted to the main-looper
 * handler, so all list updates and chaining happen there. The server list may arrive before or
 * after the local checks finish, and two flags let whichever side comes last continue the
 * sequence.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask

import android.os.Handler
import android.os.Looper

import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.OrderScanItem
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.RecyclerViewHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask.signal.GpsSignal
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask.signal.TelephonySignal
import com.lorvonix.lib.schedulers.impl.MBSchedulers

class ScanTaskManager(
    private val recyclerViewHelper: RecyclerViewHelper,
    private val scanResult: IScanTaskResult
) {

    /**
     * Every list update and chained step runs through this handler, and onDestroy clears its
     * delayed Runnables.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set once the server list has arrived for the current scan; startScan resets it.
     */
    private var getResultFromSever = false
    /**
     * Set when the local checks reached the server items before the list arrived, so
     * onScanResultFromServer knows to resume.
     */
    private var needProcessFromServer = false
    private val networkScanResult = object : ScanActionResult {
        override fun onResult(result: OrderScanItem) {
            onNetworkResult(result)
        }
    }
    private val commonScanResult = object : ScanActionResult {
        override fun onResult(result: OrderScanItem) {
            onCommonResult(result)
        }
    }
    /**
     * telephonySignal is declared further down. It is only read when a check runs, which happens
     * after construction has finished.
     */
    private val getSignalStrength = object : IGetSignalStrength {
        override fun isLowSignal(): Boolean {
            return telephonySignal.isLowSignal()
        }
    }
    private val getGpsSignalStrength = object : IGetSignalStrength {
        override fun isLowSignal(): Boolean {
            return gpsSignal.isLowSignal()
        }
    }
    private val notificationCheck = object : Runnable {
        override fun run() {
            notificationAction.action()
        }
    }

    //定位检测
    private val locationCheck = object : Runnable {
        override fun run() {
            locationAction.action()
        }
    }

    //后台检测
    private val serverCheck = object : Runnable {
        override fun run() {
            val item = recyclerViewHelper.getNextWaitCheckItem()
            // Matched by type. When the server sent no entry for this type, the waiting item
            // itself is marked status 2 with result code 0.
            val thisItem = resultList.firstOrNull { it.type == item.type }
            if (thisItem == null) {
                //后台服务器没有返回当前检测结果，模拟置成失败
                item.status = 2
                item.resultCode = 0
                recyclerViewHelper.onScanResult(item)
            } else {
                recyclerViewHelper.onScanResult(thisItem)
            }
            // Loops item by item until scanTaskFromServer finds a next item of type 0.
            scanTaskFromServer()
        }
    }
    //后台检测失败
    private val serverErrorCheck = object : Runnable {
        override fun run() {
            val item = recyclerViewHelper.getNextWaitCheckItem()
            item.status = 2
            item.resultCode = 2
            item.resultHint = "检测失败，请稍后重新检测"
            recyclerViewHelper.onScanResult(item)
            // Repeats the failure for each remaining item until the next one already has status 2.
            showFailFromServer()
        }
    }

    private val networkScanAction = NetworkScanAction(networkScanResult, getSignalStrength)
    private val notificationAction = NotificationScanAction(commonScanResult)
    private val locationAction = LocationScanAction(commonScanResult, getGpsSignalStrength)


    private val telephonySignal = TelephonySignal()
    private val gpsSignal = GpsSignal()

    private val resultList = ArrayList<OrderScanItem>()


    fun init() {
        //监测信号强度
        telephonySignal.init()
        gpsSignal.init()
    }

    fun onResume() {
        //监测信号强度
        telephonySignal.startListen()
        gpsSignal.startListen()
    }

    fun onStop() {
        //监测信号强度
        telephonySignal.stopListen()
        gpsSignal.stopListen()
    }

    fun onDestroy() {
        handler.removeCallbacks(notificationCheck)
        handler.removeCallbacks(locationCheck)
        handler.removeCallbacks(serverCheck)
        handler.removeCallbacks(serverErrorCheck)
    }

    /**
     * 开始扫描
     */
    fun startScan() {
        // The flags are reset but resultList is kept. It is only read after a new server list sets
        // getResultFromSever.
        getResultFromSever = false
        needProcessFromServer = false
        gpsSignal.startListen()
        recyclerViewHelper.reset()
        //开始网络检测
        recyclerViewHelper.onItemCheck(0)
        // The result returns on a worker thread through networkScanResult and is then posted to
        // the main thread.
        MBSchedulers.network().schedule(networkScanAction)
    }

    fun onScanResultFromServer(list: List<OrderScanItem>) {
        getResultFromSever = true
        resultList.clear()
        resultList.addAll(list)
        // Resumes only if the local checks are already waiting; otherwise scanTaskFromServer will
        // read the stored list later. An empty list takes the failure path.
        if (needProcessFromServer) {
            if (resultList.size > 0) {
                scanTaskFromServer()
            } else {
                showFailFromServer()
            }
        }
    }


    //处理通知结果
    private fun doNotificationScan() {
        recyclerViewHelper.onItemCheck(1)
        handler.postDelayed(notificationCheck, 1500)
    }

    //处理定位结果
    private fun doLocationScan() {
        recyclerViewHelper.onItemCheck(2)
        handler.postDelayed(locationCheck, 1000)
    }

    private fun onNetworkResult(orderScanItem: OrderScanItem) {
        handler.post(object : Runnable {
            override fun run() {
                // Result code 0 ends the whole scan, skipping the notification and location
                // checks. The next step is queued before the network row is updated.
                if (orderScanItem.resultCode != 0) {
                    doNotificationScan()
                } else {
                    scanResult.onComplete()
                }
                recyclerViewHelper.onNetworkScanResult(orderScanItem)
            }
        })
    }

    private fun onCommonResult(orderScanItem: OrderScanItem) {
        handler.post(object : Runnable {
            override fun run() {
                recyclerViewHelper.onScanResult(orderScanItem)
                // Type 1 chains to the location check and type 2 to the server-backed items; any
                // other type only updates the row.
                if (orderScanItem.type == 1) {
                    doLocationScan()
                } else if (orderScanItem.type == 2) {
                    scanTaskFromServer()
                }
            }
        })
    }

    private fun scanTaskFromServer() {
        val item = recyclerViewHelper.getNextWaitCheckItem()
        if (item.type == 0) {
            scanResult.onComplete()
            return
        }
        // Posted rather than called directly, so the row is marked after any updates already
        // queued.
        handler.post(object : Runnable {
            override fun run() {
                recyclerViewHelper.onItemCheck(item.type)
            }
        })
        if (getResultFromSever) {
            if (resultList.size > 0) {
                //走服务器结果
                handler.postDelayed(serverCheck, DELAY_TIME)
            } else {
                showFailFromServer()
            }
        } else {
            // The server list is not here yet, so onScanResultFromServer will restart from this
            // same item.
            needProcessFromServer = true
        }
    }

    private fun showFailFromServer() {
        val item = recyclerViewHelper.getNextWaitCheckItem()
        // Ends the scan once the next item already has status 2. Otherwise it marks that item as
        // checking and fails it after DELAY_TIME.
        if (item.status != 2) {
            recyclerViewHelper.onItemCheck(item.type)
            handler.postDelayed(serverErrorCheck, DELAY_TIME)
        } else {
            scanResult.onComplete()
        }
    }


    /**
     * 检测延迟时间（毫秒）
     */
    companion object {
        /**
         * For example, with two server items the steps after location take about 3 seconds, at
         * 1500 ms each.
         */
        const val DELAY_TIME = 1500L
    }
}
