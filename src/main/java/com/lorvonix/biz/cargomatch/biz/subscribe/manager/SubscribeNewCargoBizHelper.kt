/*
 * Keeps one process-wide full wake lock, tagged SubscribeNewCargoHolder and built from the plugin
 * context the first time the companion is used, and switches it with one toggle.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager

import android.content.Context
import android.os.PowerManager

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

class SubscribeNewCargoBizHelper {//主动推货新货源界面相关管理

    companion object INSTANCE {
        var mWakeLock: PowerManager.WakeLock =
            (PluginCargoContextUtil.get()
                .getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.FULL_WAKE_LOCK,
                "SubscribeNewCargoHolder"
            )


        /**
         * The isHeld checks keep the lock's reference count at one, so a single false call
         * releases it however many true calls came before.
         */
        fun acquireOrReleaseWakeLockForShortDistance(acquireLock: Boolean) {
            if (acquireLock) {
                if (!mWakeLock.isHeld) {
                    mWakeLock.acquire()
                }
            } else {
                if (mWakeLock.isHeld) {
                    mWakeLock.release()
                }
            }

        }
    }

}
