/*
 * Builds a RelativeLayout whose children come from R.layout.ride_recommend_list. Each of the three
 * constructors calls init, which inflates through a context made by
 * ScaleDisplayUtils.createKeepScaledPluginContext for PluginUtil's package name rather than the
 * context passed in.
 */
package com.mb.cargomatch.biz.search.ride.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.mb.cargomatch.R
import com.mb.cargomatch.common.utils.PluginUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class RideCarTitleLayout : RelativeLayout {

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0);
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // defStyleAttr is applied by the RelativeLayout superclass constructor.
        init(context, attrs, defStyleAttr, 0)
    }


    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        ScaleDisplayUtils.isScaled()
        mContext = ScaleDisplayUtils.createKeepScaledPluginContext(
            context,
            PluginUtil.getPackageName()
        )
        // Inflating with this as root adds the views as its children.
        inflate(mContext, R.layout.ride_recommend_list, this)
    }


}
