/*
 * Keeps one screen-on wake lock for the whole process, tagged "AccurateLock". It is created from
 * the plugin context when the companion is first used, and it is held or released on request.
 */
package com.mb.cargomatch.biz.search.subscribe.manager

import android.content.Context
import android.os.PowerManager
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

class AccurateBizHelper {


    companion object INSTANCE {
        var mWakeLock: PowerManager.WakeLock =
            (PluginCargoContextUtil.get().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "AccurateLock"
            )

        /**
         * @param acquire 为true时持有屏幕常亮锁，为false时释放
         */
        fun acquireOrReleaseWakeLockForShortDistance(acquire: Boolean) {
            // The isHeld checks make repeated calls with the same flag do nothing, so this
            // reference-counted lock is never acquired twice or released while not held.
            if (acquire && !mWakeLock.isHeld) {
                mWakeLock.acquire()
            } else if (!acquire && mWakeLock.isHeld) {
                mWakeLock.release()
            }
        }
    }
}
