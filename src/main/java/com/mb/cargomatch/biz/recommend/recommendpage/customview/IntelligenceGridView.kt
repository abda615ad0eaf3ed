/*
 * Measures a GridView whose width is limited to at most the screen width rather than the parent's
 * width spec, while the height spec passes through unchanged.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.widget.GridView

import com.lorvonix.biz.order.impl.common.utils.ScreenUtils

class IntelligenceGridView(var mContext: Context?) : GridView(mContext) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec =
            MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(mContext), MeasureSpec.AT_MOST)
        super.onMeasure(expandSpec, heightMeasureSpec)
    }
}
