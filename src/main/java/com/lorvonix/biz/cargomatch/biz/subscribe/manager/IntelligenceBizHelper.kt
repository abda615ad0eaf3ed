/*
 * Keeps one process-wide full wake lock, tagged IntelligenceFragmentLock and built from the plugin
 * context the first time the companion is used, and switches it with one toggle.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager

import android.content.Context
import android.os.PowerManager

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

class IntelligenceBizHelper {//主动推货相关管理

    companion object INSTANCE {
        var mWakeLock: PowerManager.WakeLock =
            (PluginCargoContextUtil.get()
                .getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.FULL_WAKE_LOCK,
                "IntelligenceFragmentLock"
            )


        /**
         * The isHeld checks keep the lock's reference count at one, so a single false call
         * releases it however many true calls came before.
         */
        fun acquireOrReleaseWakeLockForIntelligence(acquireLock: Boolean) {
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
