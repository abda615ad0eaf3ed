/*
 * A RecyclerView that tells an optional listener about touches on empty space and about move
 * events, then always hands the event on to normal RecyclerView touch handling.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class BlankClickRecycler : RecyclerView {

    var mListener: OnBlankClickListener? = null

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )


    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) {
            return super.onTouchEvent(null)
        }
        // This is checked for every event, not only taps, so a down, move or up with no child
        // under its point each calls onBlankClick.
        if (findChildViewUnder(e.x, e.y) == null) {
            mListener?.onBlankClick()
        }
        if (e.action == MotionEvent.ACTION_MOVE) {
            mListener?.onMove()
        }
        return super.onTouchEvent(e)
    }

    interface OnBlankClickListener {
        fun onBlankClick()

        fun onMove()
    }


}
