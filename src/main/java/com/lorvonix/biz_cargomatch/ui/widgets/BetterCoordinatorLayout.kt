/*
 * CoordinatorLayout that stops intercepting a gesture once it turns mainly horizontal, leaving it
 * to inner views such as a pager. ACTION_DOWN records the start point and clears mIsVpDragger. On
 * ACTION_MOVE, once the horizontal distance beats both the touch slop and the vertical distance,
 * the flag is set and every later move returns false without asking the parent class. ACTION_UP
 * and ACTION_CANCEL clear the flag; short or vertical moves fall through to CoordinatorLayout's
 * own interception.
 */
package com.lorvonix.biz_cargomatch.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlin.math.abs

/**
 * 横向滑动时不拦截，交给内部VP处理的CoordinatorLayout
 */
open class BetterCoordinatorLayout : CoordinatorLayout {
    private var mIsVpDragger = false
    private var startY = 0f
    private var startX = 0f

    /**
     * Density-scaled slop read from ViewConfiguration in each constructor.
     */
    private val mTouchSlop: Int

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        ViewConfiguration.get(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        ViewConfiguration.get(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        ViewConfiguration.get(getContext())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // ev.action keeps pointer index bits, so secondary-pointer events reach the else branch.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                startX = ev.x
                mIsVpDragger = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a gesture is judged horizontal it stays that way until the next down, even
                // if it later turns vertical.
                if (mIsVpDragger) {
                    return false
                }
                val endY = ev.y
                val distanceX = abs(ev.x - startX)
                val distanceY = abs(endY - startY)
                // Example with slop 16: dx 20, dy 10 claims the gesture for children; dx 20, dy 25
                // leaves it to super.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mIsVpDragger = false
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
