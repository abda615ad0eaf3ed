/*
 * Stateless helpers for the cargo-match module that resolve everything against the plugin context
 * from PluginCargoContextUtil.get(). They cover toasts, dp/sp/px conversion, status-bar and screen
 * size, app-client and notification checks, the last known location and its city code, and opening
 * a URL through the router. Each call fetches the context again, so nothing is cached here.
 */
package com.lorvonix.biz.cargomatch.util.modulehelper

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.app.NotificationManagerCompat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper
import com.lorvonix.biz.scheme.UriFactory
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.xavier.XRouter
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.util.DensityUtil

object CMUtil {
    fun showToast(msg: CharSequence?) {
        ToastUtil.showToast(PluginCargoContextUtil.get(), msg)
    }

    fun dip2px(dpValue: Float): Int {
        return DensityUtil.dip2px(PluginCargoContextUtil.get(), dpValue)
    }

    /**
     * Converts to Float and delegates, so both overloads round the same way inside DensityUtil.
     */
    fun dip2px(dpValue: Int): Int = dip2px(dpValue.toFloat())

    fun px2dip(pxValue: Float): Int {
        return DensityUtil.px2dip(PluginCargoContextUtil.get(), pxValue)
    }

    fun sp2px(spValue: Float): Int {
        return DensityUtil.sp2px(PluginCargoContextUtil.get(), spValue)
    }

    fun px2sp(pxValue: Float): Int {
        return DensityUtil.px2sp(PluginCargoContextUtil.get(), pxValue)
    }

    fun statusBarHeight(): Int {
        val context = PluginCargoContextUtil.get()
        var result = 0
        // getIdentifier returns 0 when the platform has no such dimen, so result stays 0 in that
        // case.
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

    fun isYMMApp(): Boolean {
        return AppClientUtil.isYMMApp(PluginCargoContextUtil.get())
    }

    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(PluginCargoContextUtil.get()).areNotificationsEnabled()
    }

    /**
     * The host's last successful location, or null when the host hands in no location service.
     */
    fun getLastSuccessLocation(): LocationInfo? {
        // The safe call yields null when ApiManager has no LocationService implementation
        // registered.
        return ApiManager.getImpl(LocationService::class.java)?.getLastSuccessLocation(PluginCargoContextUtil.get())
    }

    /**
     * Same result as getLastSuccessLocation; no fresh location request is made.
     */
    fun getLatestLocationInfo(): LocationInfo? {
        return getLastSuccessLocation()
    }

    // City code of the last successful location, or null when it resolves to no city.
    fun getLastSuccessLocationCity(): Int? {
        val info = getLastSuccessLocation() ?: return null
        // Null either when there is no last location or when the geocode helper finds no city for
        // it.
        return GeocodeSearchHelper.getCityIdFromLocation(info)?.code
    }

    // http and https URLs open as a web page, any other URL is routed as a parsed scheme.
    fun startRouterJump(context: Context?, url: String?) {
        // A null context, or a null or empty url, ends the call without navigating.
        if (context == null || url.isNullOrEmpty()) {
            return
        }
        context.startActivity(XRouter.resolve(context, if (URLUtil.isNetworkUrl(url)) UriFactory.web(url, "") else Uri.parse(url)).route())
    }
}
