package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The level card's frame. While the card is only slightly scrolled it keeps at least the cover
 * height (its title), so the title stays whole; -1 lets it shrink freely.
 */
class HomeV2FixView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setCoverHeight(height: Int) {
        val minHeight = if (height < 0) 0 else height
        if (minimumHeight != minHeight) {
            minimumHeight = minHeight
            requestLayout()
        }
    }
}
