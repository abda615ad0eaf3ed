/*
 * Collects the settings for one guide overlay, which GuideHelper turns into a GuideView when show
 * is called. The visual fields are copied once at that moment, while the listeners and
 * outSideCancellable are read again on each tap and dismiss.
 */
package com.mb.cargomatch.common.ui.guide.base

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View

class GuideBuilder {

    /**
     * If targetRect is also set, it replaces the rectangle taken from this view.
     */
    var targetAnchorView : View? = null
    var targetRect : Rect? = null
    var padding = 0
    var paddingLeft = 0
    var paddingRight = 0
    var paddingTop = 0
    var paddingBottom = 0

    var useViewBitmapAsOverLay = false
    var fullBackGroundColor = Color.parseColor("#ff000000")
    var fullAlpha = 150

   
    var highTargerConer = 20
    var onVisibilityChangedListener: OnVisibilityChangedListener? = null

    var highTargetAreaClickListener: View.OnClickListener? = null

    var guideComponents: List<IGuideComponent>? = null

    var highTargetStyle = 0

    var outSideCancellable = true

    interface OnVisibilityChangedListener {

        fun onShown()

        fun onDismiss()
    }

    fun show(activity: Activity) {
        GuideHelper().show(activity, this)
    }
}
