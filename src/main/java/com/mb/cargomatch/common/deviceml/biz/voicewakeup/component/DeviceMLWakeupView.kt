/*
 * Shows an inflated wakeup layout as a clickable frame. A click is dropped if it comes within 1500
 * ms of the last accepted one. Otherwise the context, a fixed source tag, the page name and a
 * route string go to DeviceMLVoicePermissionUtils.check.
 */
package com.mb.cargomatch.common.deviceml.biz.voicewakeup.component

import android.content.Context
import android.widget.FrameLayout

import com.mb.cargomatch.R
import com.mb.cargomatch.common.deviceml.biz.voicewakeup.util.DeviceMLVoicePermissionUtils

import java.util.Calendar

class DeviceMLWakeupView(context: Context, var mPageName: String?) : FrameLayout(context) {

    init {
        inflate(context, R.layout.layout_wakeup_view, this)
        setOnClickListener {
            if (!isFastDoubleClick()) {
                DeviceMLVoicePermissionUtils.check(
                        context,
                        "mainsearch",
                        mPageName,
                        "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&page=pages-intelligent-robot-index&transparent=true&animate=false"
                )
            }
        }

    }

    private var mLastClickTime: Long = 0
    /**
     * Rejected clicks leave the timestamp alone: with one accepted at 1000 ms, a click at 2000 ms
     * is dropped and one at 2600 ms is accepted.
     */
    fun isFastDoubleClick(): Boolean {
        val now = Calendar.getInstance().timeInMillis
        return if (mLastClickTime > 0 && now - mLastClickTime < 1500) {
            true
        } else {
            mLastClickTime = now
            false
        }
    }

}
