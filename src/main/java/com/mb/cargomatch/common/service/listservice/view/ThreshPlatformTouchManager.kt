/*
 * A singleton that lets several ScrollerTouchHandlers see each touch of an activity before its
 * views do. Handlers are kept per activity in a weak map, so the entry of an activity that is no
 * longer referenced can be collected.
 */
package com.mb.cargomatch.common.service.listservice.view

import android.app.Activity
import android.view.MotionEvent
import androidx.appcompat.view.WindowCallbackWrapper
import java.util.WeakHashMap

/**
 * 把页面的触摸事件先交给登记的 ScrollerTouchHandler，再照常分发
 */
class ThreshPlatformTouchManager private constructor() {
    private val handlers = WeakHashMap<Activity, MutableList<ScrollerTouchHandler>>()

    // Wraps the activity's window callback on the first call; later calls only add the handler.
    fun attachTo(activity: Activity, handler: ScrollerTouchHandler?) {
        if (handler == null) {
            return
        }
        // getOrPut runs this block only for an activity not yet in the map, so the window callback
        // is wrapped once per activity.
        val list = handlers.getOrPut(activity) {
            val window = activity.window
            window.callback = object : WindowCallbackWrapper(window.callback) {
                override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                    // The map is read at dispatch time, so handlers added later are reached too,
                    // and the event then goes on to the wrapped callback as usual.
                    handlers[activity]?.forEach { it.onTouch(event) }
                    return super.dispatchTouchEvent(event)
                }
            }
            mutableListOf()
        }
        // Without this check, a handler attached twice would see every event twice.
        if (!list.contains(handler)) {
            list.add(handler)
        }
    }

    companion object {
        private val instance = ThreshPlatformTouchManager()

        @JvmStatic
        fun getInstance(): ThreshPlatformTouchManager = instance
    }
}
