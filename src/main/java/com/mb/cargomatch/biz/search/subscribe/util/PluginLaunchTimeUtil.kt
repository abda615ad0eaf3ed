/*
 * Estimates the subscribe hall's launch time as the host app's launch time plus the time since
 * init ran. It logs the value at most once, as a page_show monitor event. init must run before the
 * report, or the elapsed part is measured from zero.
 */
package com.mb.cargomatch.biz.search.subscribe.util

import android.content.Context
import com.lorvonix.lib.common_service.launch.AppLaunchTimeService
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager

/**
 * 插件启动耗时统计工具
 */
object PluginLaunchTimeUtil {
    var pluginLoadTimeMillis: Long = 0
    var appLaunchTimeMillis: Long = 0
    var needReported: Boolean = true
    /**
     * 上报插件启动耗时
     */
    fun reportPluginLaunchTimeUtil() {
        // 取主App启动耗时+(插件页面加载时间-插件加载时间)
        if (needReported) {
            // Example: host launch 800 ms, init at t=10000 and report at t=10500 give 800 + 500 =
            // 1300.
            val launchTime =
                appLaunchTimeMillis + (System.currentTimeMillis() - pluginLoadTimeMillis)
            YmmLogger.monitorLog()
                .scenario("page_show")
                .model("plugin")
                .param("module", "cargomatch")
                .param("page", "subscribe_hall")
                .param("launchTime", launchTime)
                .info().enqueue()
        }
        // Cleared even when nothing was logged, so later calls log nothing until needReported is
        // set true again.
        needReported = false
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        pluginLoadTimeMillis = System.currentTimeMillis()
        var appLaunchTimeService = ApiManager.getImpl(AppLaunchTimeService::class.java)
        if (appLaunchTimeService != null) {
            // If no AppLaunchTimeService implementation is found, the previous value is kept,
            // which is 0 at start.
            appLaunchTimeMillis =
                appLaunchTimeService.getLaunchTimeInfo("com.solnorix.phantom.plugin.ymm.cargo")
        }
    }

}
