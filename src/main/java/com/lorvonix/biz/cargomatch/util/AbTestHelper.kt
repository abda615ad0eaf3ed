/*
 * Gathers feature switches and experiment parameters, each read from `ConfigCenterService` through
 * `ApiManager` at the moment it is asked for. A boolean switch is on only when its key reads
 * exactly 1. If the service is missing, booleans come back false and numbers or texts fall back to
 * the same default given for an absent key. `isUseNewFilterView` is the only value kept in memory
 * after its first read, in `isNewFilter`; every other getter reads the config again on each call.
 */
package com.lorvonix.biz.cargomatch.util

import com.lorvonix.biz.cargomatch.common.serverconfig.config.AllNewSearchFilterGrayConfig
import com.lorvonix.biz.configcenter.service.ConfigCenterService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

object AbTestHelper {

    /**
     * Null means the new-filter gray check has not run yet; after the first access it holds that
     * result for the life of the process.
     */
    private var isNewFilter: Boolean? = null

    fun useNewDialogService(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("Dialog_Match_isOpen", 0) == 1
    }

    fun getCertifyDialogSwitch(): Boolean {
        // The fallback of 1 turns the switch on when the key is absent, but a missing service
        // still gives false. `getCertifyDialogNewSwitch` reads this same key and returns the same
        // value.
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("RNCMCertifyDialogSwitchNew_open", 1) == 1
    }

    fun getCertifyDialogNewSwitch(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("RNCMCertifyDialogSwitchNew_open", 1) == 1
    }

    /**
     * Whether the listen page shows its cached floors first, while the new ones load.
     */
    @JvmStatic
    fun isHitHomeFloorDataCacheUse(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("HomeFloorDataCacheUse_open", 0) == 1
    }

    /**
     * Fixed to false with no config read.
     */
    fun getPriorityDialogSwitch(): Boolean {
        return false
    }

    fun getShortDialogSwitch(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("RNOpenShortDialogSwitchNew_open", 1) == 1
    }

    /**
     * The resulting state is logged on every call, so frequent callers produce one log line each
     * time.
     */
    fun useTrucoraFastCrashProtect(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        val status = impl != null && impl.getNjConfig("TrucoraFastCrashProtectV1_EnableProtect", 1) == 1
        Ymmlog.i("CrashABhelper", "保护开关开启状态为：$status")
        return status
    }

    /**
     * Gives 3 both when the key is absent and when the service is missing.
     */
    fun getTrucoraFastAllowCrashTimes(): Int {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl?.getNjConfig("TrucoraFastCrashProtectV1_CrashTimes", 3) ?: 3
    }

    fun getTrucoraFastAllowCrashInterval(): Int {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl?.getNjConfig("TrucoraFastCrashProtectV1_CrashInterval", 10) ?: 10
    }

    val isOpenColdNewFilter: Boolean
        //冷车筛选框开关
        get() {
            val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
            return impl != null && impl.getNjConfig("ColdTruckCustomFilterStatus_isOpen", 0) == 1
        }

    /**
     * true 使用新的筛选框 false 使用老筛选框
     */
    val isUseNewFilterView: Boolean
        get() {
            // Only the first access reads `AllNewSearchFilterGrayConfig`, so config changes after
            // that are not seen by this getter.
            if (isNewFilter == null) {
                val allNewSearchFilterGrayConfig = AllNewSearchFilterGrayConfig.getConfig()
                isNewFilter = allNewSearchFilterGrayConfig.isHitGray
            }
            // The elvis is needed because Kotlin cannot smart-cast a mutable property; it also
            // turns a null gray result into false.
            return isNewFilter ?: false
        }

    /**
     * 货源列表置顶排序实验：gray 为 0、1、2 三组，-1 为未进实验；page_num 为首屏条数，
     * loadPage_num 为倒数第几条时预加载下一页。
     */
    class ReorderAbConfig {
        var gray = -1
        var page_num = 0
        var loadPage_num = 0
    }

    /**
     * Builds a fresh instance on each call, and without the service it stays at gray -1, page_num
     * 0 and loadPage_num 0.
     */
    fun getCargoReorderConfig(): ReorderAbConfig {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return ReorderAbConfig().apply {
            if (impl != null) {
                gray = impl.getNjConfig("CargoResortClientAb_gray", -1)
                page_num = impl.getNjConfig("CargoResortClientAb_page_num", 0)
                loadPage_num = impl.getNjConfig("CargoResortClientAb_loadPage_num", 0)
            }
        }
    }

    /**
     * 服务端多合一筛选的灰度
     */
    fun getMultiSearchGray(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("CargoMultiSearch_isGray", 0) == 1
    }

    /**
     * 找货页是否使用新筛选框
     */
    val isUseViewGoodsNewFilter: Boolean
        get() {
            val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
            return impl != null && impl.getNjConfig("ViewGoodsNewFilter_isOpen", 0) == 1
        }

    /**
     * 车长筛选多久（秒）未用后清空，负数为不清空
     */
    fun getClearTruckLengthThreshold(): Long {
        // The Int config is widened to Long, so an absent key or a missing service both give -1L.
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return (impl?.getNjConfig("MainFilterClearTruckLength_threshold", -1) ?: -1).toLong()
    }

    /**
     * 出发地、目的地选择页的模糊搜索框：是否展示及其提示文案
     */
    class AbSearchViewData(
        val addFuzzySearch: Boolean,
        val startSearchPrompt: String,
        val endSearchPrompt: String
    )

    /**
     * Each field falls back on its own: without the service you get false plus the two default
     * prompts. A null prompt from the service is also replaced, so neither prompt is ever null.
     */
    fun getAbSearchViewData(): AbSearchViewData {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return AbSearchViewData(
            impl != null && impl.getNjConfig("CitySearchFuzzy_isOpen", 0) == 1,
            impl?.getNjConfig("CitySearchFuzzy_startPrompt", "搜索出发地") ?: "搜索出发地",
            impl?.getNjConfig("CitySearchFuzzy_endPrompt", "搜索目的地") ?: "搜索目的地"
        )
    }
}
