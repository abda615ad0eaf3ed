/*
 * A GridView whose width is measured as at most the screen width minus 24 dp. This replaces the
 * parent's width spec, while the height spec passes through unchanged.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.widget.GridView

import com.lorvonix.biz.order.impl.common.utils.ScreenUtils

/**
 * 宽度最多为屏幕宽度减去24dp的GridView
 */
class IntelligenceGridView(mContext: Context?) : GridView(mContext) {
    var mContext: Context?
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, a 1080 px screen at density 3 gives AT_MOST 1008 px.
        super.onMeasure(MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 24f), MeasureSpec.AT_MOST), heightMeasureSpec)
    }

    init {
        this.mContext = mContext
    }
}
