package com.lorvonix.biz.biz_coldtruck.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

/**
 * The cold-truck pages' resources, read from the plug-in's own context.
 */
object CCResource {

    @JvmStatic
    fun color(@ColorRes id: Int): Int = ContextCompat.getColor(PluginCargoContextUtil.get(), id)
}
