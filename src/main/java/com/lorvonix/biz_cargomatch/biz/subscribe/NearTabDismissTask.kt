/*
 * Runnable posted 500 ms after the nearby tab is chosen that closes the activity's pop-up window
 * if it is still showing.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe

internal class NearTabDismissTask(private val listener: NearTabChoseListener) : Runnable {
    override fun run() {
        if (listener.activity.mPopWindow?.isShowing == true) {
            listener.activity.mPopWindow?.dismiss()
        }
    }
}
