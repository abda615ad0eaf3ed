/*
 * Draws a thin horizontal line along the bottom edge of every visible row of a RecyclerView, inset
 * by a margin from both sides. It reserves no space, so each line is painted over the last pixels
 * of its row, and the last visible row gets a line too.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargo.impl.ConvertUtil

import kotlin.math.roundToInt

class LineItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val mDividerWidth = ConvertUtil.dp2px(0.5f)
    private val mMargin = ConvertUtil.dp2px(16f)
    /**
     * Reused for every child, so drawing allocates no new Rect per frame.
     */
    private val mBounds = Rect()
    private val mDivider = ColorDrawable(Color.parseColor("#EDEFF1"))

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        canvas.save()
        // For example, with a width of 1080, no padding and a 48 px margin, the line runs from x
        // 48 to x 1032.
        val left = (parent.paddingLeft + mMargin)
        val right = (parent.width - parent.paddingRight - mMargin)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // 子View
            val child = parent.getChildAt(i)
            // 计算出包含装饰项（ItemDecoration）的边界
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // 分割线底部坐标
            val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
            // 分割线顶部坐标
            val top = bottom - mDividerWidth
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
        }
        canvas.restore()
    }
}
