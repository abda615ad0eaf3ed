/*
 * A text view that moves its left compound drawable so that the icon, the compound padding and the
 * text width sit together as one block centered in the view's width. The position is recomputed on
 * every draw, and setResourceDrawable installs the icon.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 功能：根据文字的中心，重设drawableLeft图片与文字的间隔
 */
open class DrawableCenterTextView : AppCompatTextView {
    /**
     * 为测量文本修改界限
     */
    override fun onDraw(canvas: Canvas?) {
        //如果有图片
        if (compoundDrawables[0] != null) {
            //获取图片
            val drawable = compoundDrawables[0]
            //测量出字符宽度
            val textWidth = paint.measureText(text.toString())
            //修改图标区域边界
            drawable!!.bounds.left = ((width - textWidth - drawable.minimumWidth
                    - compoundDrawablePadding) / 2).toInt()
            // Example: width 300, text 100 px, icon 20 and padding 10 give left (300-100-20-10)/2
            // = 85 and right 105. The icon width comes from minimumWidth, not from the intrinsic
            // bounds.
            drawable.bounds.right = drawable.bounds.left + drawable.minimumWidth
        }
        //重新绘制文字，此时图标已经能够自己控制边界，将不会被覆盖
        super.onDraw(canvas)
    }

    /**
     * 设置DrawableLeft的图片资源
     * @param mContext Context
     * @param res 资源id
     */
    fun setResourceDrawable(mContext: Context?, res: Int) {
        if (mContext != null) {
            val resources = mContext.resources
            if (resources != null) {
                // Intrinsic bounds are set here, but onDraw overwrites left and right before every
                // draw and keeps top and bottom.
                setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(res), null, null, null)
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
