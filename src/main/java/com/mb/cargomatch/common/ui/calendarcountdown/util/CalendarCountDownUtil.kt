package com.mb.cargomatch.common.ui.calendarcountdown.util

import android.os.Handler
import android.os.Looper
import com.lorvonix.lib.util.AdjustTime

/**
 * 按 key 的秒级倒计时：每个 key 记着剩余秒数，每秒减一并回调该 key 最近登记的回调，到 0 停止
 */
object CalendarCountDownUtil {

    interface TimeDownCallBack {
        fun onTimeDown(key: String, num: Int)
    }

    // Seconds left per running key.
    val cargoIdNum: MutableMap<String, Int> = HashMap()

    // Server-adjusted now, in ms.
    val currentTime: Long
        get() = AdjustTime.get()

    private val callbacks = HashMap<String, TimeDownCallBack>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts counting key down from num. A key already counting keeps its own count and only takes
     * the new callback.
     */
    fun startCountDown(key: String, num: Int, callback: TimeDownCallBack) {
        callbacks[key] = callback
        if (cargoIdNum.containsKey(key)) {
            return
        }
        cargoIdNum[key] = num
        handler.postDelayed(object : Runnable {
            override fun run() {
                val left = (cargoIdNum[key] ?: return) - 1
                if (left <= 0) {
                    cargoIdNum.remove(key)
                    callbacks.remove(key)?.onTimeDown(key, 0)
                    return
                }
                cargoIdNum[key] = left
                callbacks[key]?.onTimeDown(key, left)
                handler.postDelayed(this, 1000)
            }
        }, 1000)
    }
}
