/*
 * Computes and logs a one-time plugin launch duration for the subscribe hall page. init records
 * when the plugin was loaded and reads an app launch value from AppLaunchTimeService.
 * reportPluginLaunchTimeUtil later adds the time elapsed since that load to that value and sends
 * the sum as a page_show monitor log. The needReported flag starts true when the object is first
 * loaded, so init must run before the first report call.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.util

import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.lib.common_service.launch.AppLaunchTimeService
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager

object PluginLaunchTimeUtil {
    /**
     * 是否需要上报
     */
    var needReported: Boolean

    /**
     * 插件加载时间
     */
    var pluginLoadTimeMillis: Long = 0

    /**
     * app启动时间
     */
    var appLaunchTimeMillis: Long = 0

    /**
     * 上报插件启动时间，进插件之后上报一次
     */
    fun reportPluginLaunchTimeUtil() {
        AppMethodBeat.i(239745)
        if (needReported) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: loaded at 1,000,000, reported at 1,001,500, with an app value of 800, gives
            // 1,500 + 800 = 2,300.
            val launchTime = currentTimeMillis - pluginLoadTimeMillis + appLaunchTimeMillis
            YmmLogger.monitorLog()
                .scenario("page_show")
                .model("plugin")
                .param("module", "cargomatch")
                .param("page", "subscribe_hall")
                .param("launchTime", launchTime)
                .info()
                .enqueue()
        }
        // Cleared even when nothing was sent, so later calls never log again.
        needReported = false
        AppMethodBeat.o(239745)
    }

    fun init(context: Context) {
        AppMethodBeat.i(239746)
        pluginLoadTimeMillis = System.currentTimeMillis()
        val appLaunchTimeService = ApiManager.getImpl(
            AppLaunchTimeService::class.java
        )
        // If the service is unavailable, appLaunchTimeMillis keeps its previous value, which is 0
        // on first use.
        if (appLaunchTimeService != null) {
            appLaunchTimeMillis =
                appLaunchTimeService.getLaunchTimeInfo("com.solnorix.phantom.plugin.ymm.cargo")
        }
        AppMethodBeat.o(239746)
    }

    init {
        AppMethodBeat.i(239747)
        needReported = true
        AppMethodBeat.o(239747)
    }
}
