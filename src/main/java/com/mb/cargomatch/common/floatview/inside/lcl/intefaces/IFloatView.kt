package com.mb.cargomatch.common.floatview.inside.lcl.intefaces

/**
 * 一个悬浮窗：由 FloatViewManager 按优先级调度，同一时间只展示一个
 */
interface IFloatView {
    // Larger values win: a view can take the slot from a shown view of lower priority.
    fun getPriority(): Int

    // Takes the view off the screen; it gives the slot back through FloatViewManager.removeView.
    fun hide()
}
