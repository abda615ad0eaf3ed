/*
 * A FrameLayout that reports whether a touch is in progress on it. dispatchTouchEvent sets
 * isTouched on down and clears it on up or cancel, notifying the listener each time. It does this
 * before normal dispatch, so children consuming the events does not hide them.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ListenableFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attributeSet, style) {
    /**
     * 触摸事件监听器
     */
    var onTouchStatusChangedListener: OnTouchStatusChangedListener? = null

    /**
     * 指示当前是否处于触摸模式
     */
    var isTouched = false
        private set

    interface OnTouchStatusChangedListener {
        /**
         * @param isTouched 当触摸事件发生时，触发该监听事件
         */
        fun onTouched(isTouched: Boolean)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Moves, extra pointers and a null event match no branch and leave the state unchanged.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouched = true
                onTouchStatusChangedListener?.onTouched(true)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isTouched = false
                onTouchStatusChangedListener?.onTouched(false)
            }
        }
        // Returns the normal dispatch result, so tracking never changes which view handles the
        // event.
        return super.dispatchTouchEvent(ev)
    }

}
