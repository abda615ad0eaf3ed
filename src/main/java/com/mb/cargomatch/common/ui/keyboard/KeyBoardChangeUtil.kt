package com.mb.cargomatch.common.ui.keyboard

/**
 * 软键盘高度变化的监听者列表，由 KeyboardStatePopupWindow 通知
 */
object KeyBoardChangeUtil {

    interface OnSoftInputChangedListener {
        // heightDifference is the keyboard's height in px, 0 when it is hidden.
        fun onSoftKeyboardHeightChanged(heightDifference: Int)
    }

    val listeners: MutableList<OnSoftInputChangedListener> = ArrayList()

    fun notifyHeightChanged(heightDifference: Int) {
        for (listener in ArrayList(listeners)) {
            listener.onSoftKeyboardHeightChanged(heightDifference)
        }
    }
}
