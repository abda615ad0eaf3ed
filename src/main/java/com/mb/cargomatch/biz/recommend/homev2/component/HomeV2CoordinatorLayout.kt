/*
 * Coordinator layout that lets one outside listener see every touch event before normal dispatch.
 * The listener's return value is ignored, so it can watch events but never consume or block them.
 */
package com.mb.cargomatch.biz.recommend.homev2.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lorvonix.biz_cargomatch.ui.widgets.BetterCoordinatorLayout

class HomeV2CoordinatorLayout : BetterCoordinatorLayout {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    private var touchListener: View.OnTouchListener? = null

    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    /**
     * The listener runs first on each event, including down, move and up, and dispatch then
     * continues unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchListener?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }
}
