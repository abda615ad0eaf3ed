/*
 * Builds, in code, a vertical bubble with a small arrow image above a single-line text pill that
 * ends in an ellipsis. All sizes are given in dp and converted to pixels with DensityUtil. The
 * setters later move the arrow along the edge, change the pill's side margins, and set its text or
 * line limit.
 */
package com.mb.cargomatch.common.ui.widgets.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.mb.cargomatch.R
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.lorvonix.lib.util.DensityUtil

class HintBubbleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    var mArrowIv: ImageView? = null
    var mHintTv: TextView? = null

    init {
        orientation = VERTICAL
        mArrowIv = ImageView(context)
        // The arrow is 12dp wide and 5dp tall.
        mArrowIv?.layoutParams = LayoutParams(
            DensityUtil.dip2px(
                context, 12f
            ), DensityUtil.dip2px(context, 5f)
        )
        mArrowIv?.setImageResource(R.drawable.icon_black_triangle)
        addView(mArrowIv)
        mHintTv = TextView(context)
        // The pill is a fixed 30dp tall, inset 15dp on each side, and padded 12dp inside.
        val tvlp = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            DensityUtil.dip2px(context, 30f)
        )
        tvlp.setMargins(
            DensityUtil.dip2px(context, 15f), 0,
            DensityUtil.dip2px(context, 15f), 0
        )
        mHintTv?.layoutParams = tvlp
        mHintTv?.background =
            DrawableUtil.getGradientDrawable(0xcc000000.toInt(), 5)
        mHintTv?.setPadding(DensityUtil.dip2px(context, 12f), 0, DensityUtil.dip2px(context, 12f), 0)
        mHintTv?.textSize = 14f
        mHintTv?.setTextColor(Color.WHITE)
        mHintTv?.gravity = Gravity.CENTER
        mHintTv?.setMaxLines(1)
        mHintTv?.ellipsize = TextUtils.TruncateAt.END
        addView(mHintTv)
    }

    /**
     * Gravity places the arrow across the width, for example END with marginRight 10f puts it 10dp
     * from the right edge; its top and bottom margins are reset to 0.
     */
    fun setTriangleMargin(gravity: Int, marginLeft: Float, marginRight: Float) {
        val layoutParams = mArrowIv?.layoutParams as LayoutParams
        layoutParams.setMargins(
            DensityUtil.dip2px(context, marginLeft), 0,
            DensityUtil.dip2px(context, marginRight), 0
        )
        layoutParams.gravity = gravity
        mArrowIv?.layoutParams = layoutParams
    }

    /**
     * Replaces the default 15dp side margins, and forces the top and bottom margins to 0.
     */
    fun setHintMargin(marginLeft: Float, marginRight: Float) {
        val margins = mHintTv?.layoutParams as LayoutParams
        margins.setMargins(
            DensityUtil.dip2px(context, marginLeft), 0,
            DensityUtil.dip2px(context, marginRight), 0
        )
        mHintTv?.layoutParams = margins
    }

    fun setHintTxt(content: String) {
        mHintTv?.text = content
    }

    fun setMaxLines(maxLines: Int) {
        mHintTv?.setMaxLines(maxLines)
    }
}
