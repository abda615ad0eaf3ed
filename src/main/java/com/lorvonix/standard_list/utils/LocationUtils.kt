package com.lorvonix.standard_list.utils

import android.content.Context
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.location.service.LocationInfo

/**
 * The user's latest known location, or null.
 */
object LocationUtils {

    @JvmStatic
    fun getLatestLocationInfo(context: Context?): LocationInfo? = CMUtil.getLatestLocationInfo()
}
