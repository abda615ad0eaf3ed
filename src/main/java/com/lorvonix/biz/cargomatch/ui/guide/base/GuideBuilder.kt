/*
 * Collects the settings for one guide overlay as mutable fields with defaults. show then hands the
 * builder itself to a new GuideHelper for the given activity. Nothing here validates the fields,
 * and each show call creates a separate helper.
 */
package com.lorvonix.biz.cargomatch.ui.guide.base

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View

/**
 * 新手引导构造器
 */
class GuideBuilder {
    var onVisibilityChangedListener: OnVisibilityChangedListener? = null
    var fullBackGroundColor: Int = Color.parseColor("#FF000000")
    var fullAlpha: Int = 150
    var targetAnchorView: View? = null
    var highTargetStyle: Int = 0
    var highTargerConer: Int = 20
    var highTargetAreaClickListener: View.OnClickListener? = null
    var guideComponents: List<IGuideComponent>? = null

    //视图的padding
    var padding: Int = 0

    var paddingLeft = 0
    var paddingRight = 0
    var paddingTop = 0
    var paddingBottom = 0

    //点击外部是否允许消失
    var outSideCancellable = true

    //使用view的bitmap当做覆盖物
    var useViewBitmapAsOverLay = false

    //持有一个targetRect
    var targetRect: Rect? = null
    fun show(activity: Activity) {
        val helper = GuideHelper()
        helper.show(activity, this)
    }

    /**
     * Callers attach these callbacks through onVisibilityChangedListener; the builder itself never
     * invokes them.
     */
    interface OnVisibilityChangedListener {
        /**
         * guide展示时的回调
         */
        fun onShown()

        /**
         * guide消失的时候的回调
         */
        fun onDismiss()
    }
}
