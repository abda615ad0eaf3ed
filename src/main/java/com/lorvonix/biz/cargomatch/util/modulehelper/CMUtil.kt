package com.lorvonix.biz.cargomatch.util.modulehelper

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.util.DensityUtil

object CMUtil {
    fun showToast(msg: CharSequence?) {
        ToastUtil.showToast(PluginCargoContextUtil.get(), msg)
    }

    /**
     * Every conversion here reads its density from the plugin context returned by
     * PluginCargoContextUtil.get().
     */
    fun dip2px(dpValue: Float): Int {
        return DensityUtil.dip2px(PluginCargoContextUtil.get(), dpValue)
    }

    fun px2dip(pxValue: Float): Int {
        return DensityUtil.px2dip(PluginCargoContextUtil.get(), pxValue)
    }

    fun sp2px(spValue: Float): Int {
        return DensityUtil.sp2px(PluginCargoContextUtil.get(), spValue)
    }

    fun px2sp(pxValue: Float): Int {
        return DensityUtil.px2sp(PluginCargoContextUtil.get(), pxValue)
    }

    /**
     * Returns the system status bar height in pixels, or 0 when the "android" dimen lookup fails
     * and getIdentifier returns 0.
     */
    fun statusBarHeight(): Int {
        val context = PluginCargoContextUtil.get()
        var result = 0
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = PluginCargoContextUtil.get().resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun screenWidth(): Int {
        return DeviceUtils.getScreenWidth(PluginCargoContextUtil.get())
    }
}
