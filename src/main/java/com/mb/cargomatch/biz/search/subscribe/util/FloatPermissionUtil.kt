/*
 * Returns true for overlay windows below Android 6.0; on later versions it asks
 * Settings.canDrawOverlays using the plugin context.
 */
package com.mb.cargomatch.biz.search.subscribe.util

import android.os.Build
import android.provider.Settings
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

object FloatPermissionUtil {
    fun canShowSuspendView(): Boolean {
        // 6.0版本之前默认全部授权
        var result = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(PluginCargoContextUtil.get())
        }
        return result
    }
}
