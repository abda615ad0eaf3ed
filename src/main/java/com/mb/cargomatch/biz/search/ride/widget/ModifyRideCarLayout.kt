/*
 * Builds an AppBarLayout whose content comes from R.layout.ride_car_modify_layout. Both
 * constructors call init, which inflates through a context made by
 * ScaleDisplayUtils.createKeepScaledPluginContext for PluginUtil's package name.
 */
package com.mb.cargomatch.biz.search.ride.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.appbar.AppBarLayout
import com.mb.cargomatch.R
import com.mb.cargomatch.common.utils.PluginUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class ModifyRideCarLayout : AppBarLayout {

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0);
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int, defRes: Int) {
        ScaleDisplayUtils.isScaled()
        mContext = ScaleDisplayUtils.createKeepScaledPluginContext(context, PluginUtil.getPackageName())
        // Passing this as root attaches the inflated views as children of this layout.
        inflate(mContext, R.layout.ride_car_modify_layout, this)
    }


}
