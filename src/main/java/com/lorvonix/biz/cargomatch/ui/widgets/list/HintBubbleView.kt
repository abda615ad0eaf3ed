/*
 * Builds a small vertical hint bubble: a pointer arrow image on top and, beneath it, a single-line
 * text label with a rounded background. Both child views are created and added in `init`, so the
 * arrow always sits at index 0 above the text. The public setters only adjust those two existing
 * children afterwards, reusing their current layout params.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.list

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.lorvonix.lib.util.DensityUtil

class HintBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var mArrowIv: ImageView?
    var mHintTv: TextView?

    fun setTriangleMargin(gravityInParent: Int, marginLeftDp: Float, marginRightDp: Float) {
        // Reuses the arrow's existing params and resets its top and bottom margins to 0; dp values
        // go through `DensityUtil.dip2px` before becoming margins.
        val params = mArrowIv?.layoutParams as LinearLayout.LayoutParams
        params.setMargins(DensityUtil.dip2px(context, marginLeftDp), 0, DensityUtil.dip2px(context, marginRightDp), 0)
        // In this vertical layout, gravity moves the arrow sideways, so passing `Gravity.END` with
        // a right margin puts it over the bubble's right edge.
        params.gravity = gravityInParent
        mArrowIv?.layoutParams = params
    }

    fun setHintMargin(marginLeftDp: Float, marginRightDp: Float) {
        // Keeps the 30dp height from `init`, because only the side margins change here; top and
        // bottom margins go back to 0.
        val params = mHintTv?.layoutParams as LinearLayout.LayoutParams
        params.setMargins(DensityUtil.dip2px(context, marginLeftDp), 0, DensityUtil.dip2px(context, marginRightDp), 0)
        mHintTv?.layoutParams = params
    }

    fun setHintTxt(content: String) {
        mHintTv?.text = content
    }

    /**
     * Raising this above 1 lets the text wrap, but the label keeps the fixed 30dp height set in
     * `init`.
     */
    fun setMaxLines(maxLines: Int) {
        mHintTv?.maxLines = maxLines
    }

    init {
        orientation = VERTICAL
        mArrowIv = ImageView(context)
        // Arrow is a fixed 12dp by 5dp box.
        mArrowIv?.layoutParams = LinearLayout.LayoutParams(DensityUtil.dip2px(context, 12f), DensityUtil.dip2px(context, 5f))
        mArrowIv?.setImageResource(R.drawable.icon_black_triangle)
        addView(mArrowIv)
        mHintTv = TextView(context)
        // Width wraps the text and height is fixed at 30dp, with 15dp side margins by default.
        val params = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 30f))
        params.setMargins(DensityUtil.dip2px(context, 15f), 0, DensityUtil.dip2px(context, 15f), 0)
        mHintTv?.layoutParams = params
        mHintTv?.background = DrawableUtil.getGradientDrawable(-0x34000000, 5)
        mHintTv?.setPadding(DensityUtil.dip2px(context, 12f), 0, DensityUtil.dip2px(context, 12f), 0)
        // `TextView.setTextSize(float)` takes the value in sp, so this is 14sp.
        mHintTv?.textSize = (14f)
        mHintTv?.setTextColor(-0x1)
        mHintTv?.gravity = Gravity.CENTER
        mHintTv?.maxLines = 1
        // With one line allowed, overflowing text ends in an ellipsis.
        mHintTv?.ellipsize = TextUtils.TruncateAt.END
        addView(mHintTv)
    }
}
