/*
 * Owns a single full wake lock tagged "IntelligenceFragmentLock". The lock is made from the plugin
 * context when the companion first loads, and callers switch it on or off with one boolean.
 */
package com.mb.cargomatch.biz.search.subscribe.manager

import android.content.Context
import android.os.PowerManager
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

class IntelligenceBizHelper {

    companion object INSTANCE {

        var mWakeLock: PowerManager.WakeLock =
            (PluginCargoContextUtil.get().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "IntelligenceFragmentLock"
            )

        /**
         * 为true时持有屏幕常亮锁，为false时释放
         */
        fun acquireOrReleaseWakeLockForIntelligence( acquire: Boolean) {
            // Checking isHeld first means a second acquire does not stack a reference, and a
            // release with nothing held is skipped instead of throwing.
            if (acquire && !mWakeLock.isHeld) {
                mWakeLock.acquire()
            } else if (!acquire && mWakeLock.isHeld) {
                mWakeLock.release()
            }
        }

    }
}
