/*
 * Helps place components on a GuideView. It turns a component into a view with GuideView layout
 * params built from the component's offsets and anchors. It also computes a view's rectangle
 * relative to a parent from window coordinates, and hit-tests a point against the highlighted
 * area.
 */
package com.lorvonix.biz.cargomatch.ui.guide.base

import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mb.cargomatch.common.ui.guide.base.GuideView

/**
 * 构建guideview上面的component
 */
object GuideComponentUtil {
    fun componentToView(inflater: LayoutInflater, c: IGuideComponent): View {
        val view = c.getView(inflater)
        // The layout params wrap the content and replace any params that getView may have set.
        val lp = GuideView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.offsetX = c.getXOffset()
        lp.offsetY = c.getYOffset()
        lp.targetAnchor = c.getAnchorPostion()
        lp.targetParentPosition = c.getAlignPosition()
        view.layoutParams = lp
        return view
    }

    /**
     * view在窗口中的区域，再减去父容器的坐标
     */
    fun getViewAbsRect(view: View, parentX: Int, parentY: Int): Rect {
        val pos = getViewInScreen(view)
        val rect = Rect()
        // Uses the measured size, so the view must be measured first. For example, window position
        // (100, 200), size 50x30 and parent at (0, 80) give (100, 120, 150, 150).
        rect[pos[0], pos[1], pos[0] + view.measuredWidth] = pos[1] + view.measuredHeight
        rect.offset(-parentX, -parentY)
        return rect
    }

    fun getViewInScreen(overlay: View): IntArray {
        val pos = IntArray(2)
        overlay.getLocationInWindow(pos)
        return pos
    }

    fun isHighAreaClicked(highArea: RectF, positionXInScreen: Float, positionYInScreen: Float): Boolean {
        // The comparisons are strict, so a point exactly on an edge counts as outside.
        return positionXInScreen > highArea.left && positionXInScreen < highArea.right &&
                positionYInScreen > highArea.top && positionYInScreen < highArea.bottom
    }
}
