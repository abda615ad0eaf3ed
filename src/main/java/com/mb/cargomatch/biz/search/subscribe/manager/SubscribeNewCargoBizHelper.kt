/*
 * Holds a single process-wide full wake lock tagged "SubscribeNewCargoHolder". It is a separate
 * lock object from the ones in the other helpers, so holding or releasing it leaves those
 * unchanged.
 */
package com.mb.cargomatch.biz.search.subscribe.manager

import android.content.Context
import android.os.PowerManager
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

class SubscribeNewCargoBizHelper {

    companion object INSTANCE {

        var mWakeLock: PowerManager.WakeLock =
            (PluginCargoContextUtil.get().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "SubscribeNewCargoHolder"
            )

        /**
         * 为true时持有屏幕常亮锁，为false时释放
         */
        fun acquireOrReleaseWakeLockForShortDistance( acquire: Boolean) {
            // Acquiring only when not held, and releasing only when held, keeps the lock's
            // reference count at one or zero.
            if (acquire && !mWakeLock.isHeld) {
                mWakeLock.acquire()
            } else if (!acquire && mWakeLock.isHeld) {
                mWakeLock.release()
            }
        }
    }
}
