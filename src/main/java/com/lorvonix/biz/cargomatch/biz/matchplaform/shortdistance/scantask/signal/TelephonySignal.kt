/*
 * Reports a weak cellular signal from the level carried by signal-strength callbacks. init fetches
 * the TelephonyManager. startListen subscribes a PhoneStateListener to strength changes, and
 * stopListen cancels it with LISTEN_NONE. Each callback reads the level through reflection and
 * stores it for isLowSignal.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask.signal

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import java.lang.reflect.Method

class TelephonySignal : ISignalStatus {
    private val TAG = "TelephonySignal"
    private var mTelephonyManager: TelephonyManager? = null
    /**
     * Starts at 0, so isLowSignal reports weak until the first callback sets a level.
     */
    private var strengthLevel = 0


    private val strengthListener = object : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            super.onSignalStrengthsChanged(signalStrength)
            try {
                // getDeclaredMethod only searches the runtime class itself and throws if getLevel
                // is not declared there, which sends control to the catch; a null signalStrength
                // leaves the old level unchanged.
                val method: Method? = signalStrength?.javaClass?.getDeclaredMethod("getLevel")
                method?.let {
                    method.isAccessible = true
                    strengthLevel = method.invoke(signalStrength) as Int
                }
            } catch (e: Exception) {
                // Treat the signal as good when the level cannot be read
                strengthLevel = 4
            }
        }
    }


    override fun init() {
        val telephonyManager =
            ContextUtil.getApplication()?.getSystemService(Context.TELEPHONY_SERVICE)
        mTelephonyManager = telephonyManager as TelephonyManager
    }

    override fun isLowSignal(): Boolean {
        // Levels 0 and 1 count as weak, so level 2 or the fallback 4 gives false.
        return strengthLevel < 2
    }

    override fun startListen() {
        mTelephonyManager?.listen(strengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    override fun stopListen() {
        mTelephonyManager?.listen(strengthListener, PhoneStateListener.LISTEN_NONE)
    }
}
