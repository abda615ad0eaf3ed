/*
 * A FrameLayout that checks ScaleDisplayUtils.isScaled() when constructed. When scaling is on, it
 * passes its superclass a scaled context proxy built for the plugin package; otherwise it uses the
 * given context unchanged.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil

class ScaleModeContainer : FrameLayout {
    constructor(context: Context) : super(
        if (ScaleDisplayUtils.isScaled()) {
            ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
        } else {
            context
        }
    )

    constructor(context: Context, attrs: AttributeSet?) : super(
        if (ScaleDisplayUtils.isScaled()) {
            ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
        } else {
            context
        },
        attrs
    )
}
