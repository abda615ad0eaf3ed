/*
 * Decides whether two cargo lists should reset their sorting, based on how long ago this user last
 * searched. The last search time is stored per user under a key made of the prefix plus the user
 * id. saveMultiSearchTime writes that time, and checkSortNeedReset reads it. Each check first
 * clears both flags, then reloads the experiment configs. The "todayCargo" config drives
 * isMultiSearchSortNeedReset, and the "subscribeCargo" config drives isViewGoodsSortNeedReset.
 * Callers should read the flags after calling checkSortNeedReset.
 */
package com.mb.cargomatch.common.ui.filter

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.AdjustTime

/**
 * 排序重置帮助类
 */
object SortResetHelper {
    var mSubCargoSortConfigData: SortConfigData? = null
    var mTodayCargoSortConfigData: SortConfigData? = null
    var isMultiSearchSortNeedReset = false
    var isViewGoodsSortNeedReset = false

    /**
     * 根据上次搜索时间与配置的时间间隔判断是否需要重置排序
     */
    fun checkSortNeedReset() {
        isMultiSearchSortNeedReset = false
        isViewGoodsSortNeedReset = false
        // A config object is replaced only when its experiment value is non-empty. An empty value
        // keeps the previously parsed config.
        checkSortConfigData()
        val lastSearchTime = CMModuleHelper.getStorage().get(
            "kBFFSearchLatestTime" + ApiManager.getImpl(
                AccountService::class.java
            ).userId, Long::class.java
        )

        /**
         * 多出展示列表的重置排序
         */
        mTodayCargoSortConfigData?.apply {
            // Only an explicit true enables the reset. Both null and false leave the flag false.
            if (gray != true) return@apply
            val timeInterval = timeInterval
            val serverTime = AdjustTime.get()
            // The interval is converted from seconds by multiplying by 1000. For example, with an
            // interval of 600, a last time of 1,000,000 and a server time of 1,700,000, the
            // difference is 700,000, which is at least 600,000, so a reset is needed. A missing or
            // non-positive time skips the reset.
            if (lastSearchTime != null && lastSearchTime > 0
                && serverTime > 0 && timeInterval != null
                && serverTime - lastSearchTime >= timeInterval * 1000
            ) {
                isMultiSearchSortNeedReset = true
            }
        }

        /**
         * 订阅货源列表的重置排序
         */
        mSubCargoSortConfigData?.apply {
            if (gray != true) return@apply
            val timeInterval = timeInterval
            val serverTime = AdjustTime.get()
            if (lastSearchTime != null && lastSearchTime > 0
                && serverTime > 0 && timeInterval != null
                && serverTime - lastSearchTime >= timeInterval * 1000
            ) {
                isViewGoodsSortNeedReset = true
            }
        }

    }

    /**
     * 保存搜索的时间
     */
    fun saveMultiSearchTime() {
        // This uses the same AdjustTime clock that checkSortNeedReset compares against.
        CMModuleHelper.getStorage().put(
            "kBFFSearchLatestTime" + ApiManager.getImpl(
                AccountService::class.java
            ).userId, AdjustTime.get()
        )
    }

    private fun checkSortConfigData() {
        val resortConfigSubscribe =
            NJABTestPrefManager.getExperimentValue(
                "resortConfig",
                "subscribeCargo",
                ""
            )
        val resortConfigUnSubscribe =
            NJABTestPrefManager.getExperimentValue(
                "resortConfig",
                "todayCargo",
                ""
            )
        if (!resortConfigSubscribe.isNullOrEmpty()) {
            mSubCargoSortConfigData = JsonUtil.fromJson(
                resortConfigSubscribe,
                SortConfigData::class.java
            )
        }
        if (!resortConfigUnSubscribe.isNullOrEmpty()) {
            mTodayCargoSortConfigData = JsonUtil.fromJson(
                resortConfigUnSubscribe,
                SortConfigData::class.java
            )
        }
    }
}
