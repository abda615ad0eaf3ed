/*
 * Helpers that GuideHelper uses to turn components into child views of a GuideView and to test
 * whether a tap hit the highlight. componentToView stores each component's offsets, anchor and
 * alignment in GuideView.LayoutParams so GuideView can place the child. getViewAbsRect gives a
 * view's bounds relative to a parent's origin.
 */
package com.mb.cargomatch.common.ui.guide.base

import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object GuideComponentUtil {


    fun componentToView(inflater: LayoutInflater, c: IGuideComponent): View {
        val view= c.getView(inflater)

        val layoutParams = GuideView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.offsetX = c.getXOffset()
        layoutParams.offsetY = c.getYOffset()
        layoutParams.targetAnchor = c.getAnchorPostion()
        layoutParams.targetParentPosition = c.getAlignPosition()

        view.layoutParams = layoutParams

        return view
    }

    fun getViewAbsRect(view: View, parentX: Int, parentY: Int): Rect {
        val location = getViewInScreen(view)
        val rect = Rect()
        // Uses the measured size, so the view must already have been measured; before that the
        // width and height are 0 and the rect is empty.
        rect.set(location[0], location[1], location[0] + view.measuredWidth, location[1] + view.measuredHeight)

        // Example: a view at window position (40, 300) with the parent at (0, 60) gives a top-left
        // corner of (40, 240).
        rect.offset(-parentX, -parentY)
        return rect
    }

    fun getViewInScreen(overlay: View): IntArray {
        val loc_int = IntArray(2)
        // Coordinates are relative to the window, not the screen.
        overlay.getLocationInWindow(loc_int)
        return loc_int
    }

    fun isHighAreaClicked(highArea: RectF, positionXInScreen: Float, positionYInScreen: Float): Boolean {
        // The comparisons are strict, so a point exactly on an edge counts as outside.
        return (positionXInScreen > highArea.left && positionXInScreen < highArea.right) && (positionYInScreen > highArea.top && positionYInScreen < highArea.bottom)
    }
}
