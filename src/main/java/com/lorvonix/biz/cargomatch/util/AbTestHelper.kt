package com.lorvonix.biz.cargomatch.util

import com.lorvonix.biz.cargomatch.common.serverconfig.config.AllNewSearchFilterGrayConfig
import com.lorvonix.biz.configcenter.service.ConfigCenterService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

object AbTestHelper {

    /**
     * Null means the gray config has not been read yet. After the first read, the value stays
     * fixed for the life of the process.
     */
    private var isNewFilter: Boolean? = null

    /**
     * If the service is missing, this returns false, whatever the key's default is.
     */
    fun useNewDialogService(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("Dialog_Match_isOpen", 0) == 1
    }

    /**
     * Reads the same key and default as getCertifyDialogNewSwitch, so both always agree.
     */
    fun getCertifyDialogSwitch(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("RNCMCertifyDialogSwitchNew_open", 1) == 1
    }

    fun getCertifyDialogNewSwitch(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("RNCMCertifyDialogSwitchNew_open", 1) == 1
    }

    fun getPriorityDialogSwitch(): Boolean {
        return false
    }

    fun getShortDialogSwitch(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        return impl != null && impl.getNjConfig("RNOpenShortDialogSwitchNew_open", 1) == 1
    }

    fun useTrucoraFastCrashProtect(): Boolean {
        val impl = ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService?
        val status = impl != null && impl.getNjConfig("TrucoraFastCrashProtectV1_EnableProtect", 1) == 1
        // Logs the result on every call.
        Ymmlog.i("CrashABhelper", "保护开关开启状态为：$status")
        return status
    }

    /**
     * Falls back to 3 both when the service is missing and when the key is absent.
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
            // Only the first call reads AllNewSearchFilterGrayConfig. Later calls return the
            // cached result.
            if (isNewFilter == null) {
                val allNewSearchFilterGrayConfig = AllNewSearchFilterGrayConfig.getConfig()
                isNewFilter = allNewSearchFilterGrayConfig.isHitGray
            }
            return isNewFilter ?: false
        }
}
