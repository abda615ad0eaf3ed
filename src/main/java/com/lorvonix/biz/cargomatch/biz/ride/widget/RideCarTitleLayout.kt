/*
 * A relative layout that inflates ride_recommend_list into itself. Whenever ScaleDisplayUtils
 * reports scaling, it inflates through a scaled plugin context in place of the one it was given.
 */
package com.lorvonix.biz.cargomatch.biz.ride.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class RideCarTitleLayout : RelativeLayout {

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    /**
     * Unlike the other two constructors, this one forwards its defStyleAttr to both the superclass
     * and init.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        var innerContext: Context = context
        // The proxy is built for the plugin's package name, and the layout then inflates through
        // it.
        if (ScaleDisplayUtils.isScaled()) {
            innerContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
        }
        this.mContext = innerContext
        inflate(mContext, R.layout.ride_recommend_list, this)


    }
}
