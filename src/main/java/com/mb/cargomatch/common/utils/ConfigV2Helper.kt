package com.mb.cargomatch.common.utils

import android.os.Build
import android.provider.Settings
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper

// Settings of the listen page (version 2) that other pages ask about.
object ConfigV2Helper {

    // Whether the listen page version 2 is on for this user.
    @JvmStatic
    fun getListenV2Switch(): Boolean = HomeV2Helper.getListenV2Switch()

    // Whether the app may draw the float ball over other apps.
    @JvmStatic
    fun getFloatBallOpen(): Boolean? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(PluginCargoContextUtil.get())
        } else true
    }

    // The page name of the listen page's open tab, or "" when none is known.
    @JvmStatic
    fun getListenV2ToChildTab(): String = HomeV2Helper.tabInfo?.pageName ?: ""
}
