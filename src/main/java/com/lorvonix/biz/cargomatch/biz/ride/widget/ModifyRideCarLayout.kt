/*
 * An app bar that inflates ride_car_modify_layout into itself. Both constructors route through
 * init, which swaps in a scaled plugin context when ScaleDisplayUtils reports scaling, so the
 * inflated views take their resources from that context.
 */
package com.lorvonix.biz.cargomatch.biz.ride.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.appbar.AppBarLayout
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class ModifyRideCarLayout : AppBarLayout {

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        var innerContext: Context = context
        // When display scaling is off, inflation uses the caller's context unchanged.
        if (ScaleDisplayUtils.isScaled()) {
            innerContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
        }
        this.mContext = innerContext
        inflate(mContext, R.layout.ride_car_modify_layout, this)


    }
}
