/*
 * An AppBarLayout that fills itself from view_goods_layout whether created in code or from XML.
 * Both constructors go through init, which switches to a scaled plugin context proxy when
 * ScaleDisplayUtils reports scaling, so the inflated children use that context instead of the
 * caller's.
 */
package com.lorvonix.biz.cargomatch.common.list.list

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class ViewGoodsLayout : AppBarLayout {
    /**
     * Holds the context the layout was actually inflated with, which may be the scaled proxy.
     */
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        var context = context
        if (ScaleDisplayUtils.isScaled()) {
            context = ScaleDisplayUtils.createScaledPluginContextProxy(
                context,
                PluginUtil.getPackageName()
            )
        }
        mContext = context
        inflate(mContext, R.layout.view_goods_layout, this)
    }
}
