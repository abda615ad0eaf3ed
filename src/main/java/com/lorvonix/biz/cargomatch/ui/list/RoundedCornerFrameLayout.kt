package com.lorvonix.biz.cargomatch.ui.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame layout that clips its children to a rounded rectangle whose corners come from radiusArray.
 * onSizeChanged keeps boardRect equal to the view's bounds, and dispatchDraw rebuilds the clip
 * path from both before children draw.
 */
class RoundedCornerFrameLayout constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var boardRect = RectF()

    var path = Path()

    // left-top, right-top, right-bottom, left-bottom
    var radiusArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    fun setUpperRounded(radius: Float) {
        // Each corner takes two entries, an x and a y radius, so the first four round the two top
        // corners only.
        radiusArray = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    }

    fun setBottomRounded(radius: Float) {
        radiusArray = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Rebuilt on every draw, so a setter's new radii show up at the next redraw; the setters
        // do not request one.
        path.reset()
        path.addRoundRect(boardRect, radiusArray, Path.Direction.CW)
        canvas.clipPath(path)
        canvas.save()
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        boardRect.left = 0f
        boardRect.right = w.toFloat()
        boardRect.top = 0f
        boardRect.bottom = h.toFloat()
    }
}
