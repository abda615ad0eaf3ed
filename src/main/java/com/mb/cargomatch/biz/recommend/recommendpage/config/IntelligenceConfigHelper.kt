/*
 * Fetches the recommendation configuration from the server, keeps it in user storage and serves it
 * to callers from an in-memory copy. init and onLogin start the request. On success the payload is
 * written to storage and a timestamp is recorded in global storage. getConfig loads the stored
 * copy into memory once per cycle, getConfigResponse wraps that copy, and clearMemoryConfig starts
 * a new cycle. Storage reads and writes share one ReentrantLock, while the in-memory fields are
 * guarded by the object's monitor.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.config

import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.recommendpage.config.data.IntelligenceConfigData
import com.mb.cargomatch.biz.recommend.recommendpage.net.ConfigurationRequest
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceRecommendConfigIngoResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.AdjustTime
import java.util.concurrent.locks.ReentrantLock

object IntelligenceConfigHelper {

    val logName = "IntelligenceConfigHelper"
    
    private val lock = ReentrantLock()
    /**
     * Cached stored config. It is null before the first read and also when that read found
     * nothing.
     */
    private var config: IntelligenceConfigData? = null
    /**
     * Wrapper returned by getConfigResponse. It is built once from config and reused until
     * cleared.
     */
    private var memoryConfig: IntelligenceRecommendConfigIngoResponse? = null

    /**
     * Set after the first storage read, so a null result is not retried until clearMemoryConfig
     * resets it.
     */
    private var isInited = false//是否已经初始化过


    fun init() {
        doRequestConfigInfo()
    }

    fun onLogin() {
        // Drops the cached copies first so the next getConfig reads storage again, then requests
        // fresh data.
        clearMemoryConfig()
        doRequestConfigInfo()
    }

    fun doRequestConfigInfo() {
        // Removing the timestamp before the call means it is present only after a successful
        // response. A failed request leaves it absent.
        CMStorageUtil.globalStorage().remove("dynamic_tj_requested_time")
        CMModuleHelper.getTrackHelper().cMlog(logName, TrackUtils.CMTrackType.TYPE_3)
            .setUrl("/smart-app/dispatcher/configuration").build()
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
            .configInfo(ConfigurationRequest())
            .enqueue(object : BizSafeCallback<IntelligenceRecommendConfigIngoResponse?>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(data: IntelligenceRecommendConfigIngoResponse?) {
                    CMStorageUtil.globalStorage().put("dynamic_tj_requested_time", AdjustTime.get())
                    // A null body or null data is passed through and ignored by saveConfigToLocal,
                    // which keeps whatever was stored before.
                    saveConfigToLocal(data?.data)
                }

                override fun onError(call: Call<IntelligenceRecommendConfigIngoResponse?>?, error: ErrorInfo?) {
                    // Keeps the base callback's error handling before logging the failure message.
                    super.onError(call, error)
                    CMModuleHelper.getTrackHelper()
                        .cMlog(logName, TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("/smart-app/dispatcher/configuration")
                        .setData(error?.message)
                        .build()
                }
            })
    }

    @Synchronized
    fun getConfig(): IntelligenceConfigData? {
        // Reads storage only while not yet initialized. After that the cached value is returned
        // even when it is null, so a config saved later is not seen until clearMemoryConfig runs,
        // as onLogin does.
        if (!useLocalDataIgnoreEmpty() && config == null) {
            config = readLocalConfig()
            // Logs only on the first load of each cycle.
            if (!isInited) {
                Ymmlog.i(
                    logName,
                    "命中了全用本地数据的配置下"
                )
            }
            isInited = true
        }
        return config
    }

    @Synchronized
    fun getConfigResponse(): IntelligenceRecommendConfigIngoResponse? {
        // Builds the wrapper once. If getConfig returned null, the wrapper with null data is
        // cached too and is not rebuilt until cleared.
        if (memoryConfig == null) {
            memoryConfig = IntelligenceRecommendConfigIngoResponse()
                .apply {
                    data = getConfig()
                }
        }
        return memoryConfig
    }

    fun getDavinciStyle(): Int {
        // Returns 1 no matter what the configuration holds.
        return 1
    }

    internal fun saveConfigToLocal(data: IntelligenceConfigData?) {
        try {
            lock.lock()
            // Null data is skipped, so an earlier stored config stays in place.
            data?.let {
                CMStorageUtil.userStorage().put("intelligence_config", it)
            }

        } catch (e: Exception) {
            // Storage failures are logged and swallowed, so callers never see the exception.
            CMModuleHelper.getTrackHelper().cMlog(logName, TrackUtils.CMTrackType.TYPE_4_1)
                .setData("配置下发数据保存异常: " + e.message).build()
        } finally {
            lock.unlock()
        }
    }

    private fun readLocalConfig(): IntelligenceConfigData? {
        return try {
            lock.lock()
            CMStorageUtil.userStorage().get(
                "intelligence_config", IntelligenceConfigData::class.java
            )

        } catch (e: Exception) {
            CMModuleHelper.getTrackHelper().cMlog(logName, TrackUtils.CMTrackType.TYPE_4_1)
                .setData("配置下发数据读取异常:" + e.message).build()
            // A failed read is treated like having no stored config.
            null
        } finally {
            lock.unlock()
        }
    }

    /**
     * 是否已从本地读取过配置
     */
    private fun useLocalDataIgnoreEmpty(): Boolean {
        // Returns isInited, so true means storage was already read, not that a config was found.
        return isInited
    }

    /**
     * 重新登录清空
     */
    @Synchronized
    private fun clearMemoryConfig() {
        // Resetting all three makes the next getConfig read storage again and the next
        // getConfigResponse rebuild its wrapper.
        config = null
        memoryConfig = null
        isInited = false
    }
}
