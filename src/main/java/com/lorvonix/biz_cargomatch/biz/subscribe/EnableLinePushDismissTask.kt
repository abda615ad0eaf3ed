/*
 * Runnable posted after a failed push request that closes the activity's pop-up window if it is
 * still showing.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe

internal class EnableLinePushDismissTask(private val callback: EnableLinePushCallback) : Runnable {

    override fun run() {
        if (callback.activity.mPopWindow?.isShowing == true) {
            callback.activity.mPopWindow?.dismiss()
        }
    }
}
