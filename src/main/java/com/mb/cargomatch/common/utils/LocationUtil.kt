package com.mb.cargomatch.common.utils

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.location.service.OnLocationResultListener

/**
 * 定位工具
 */
object LocationUtil {

    /**
     * Asks the host for one fresh location under the given scene. The host keeps the result as its
     * last successful location, which CMUtil.getLatestLocationInfo then reads.
     */
    fun fetchLatestLocationInfo(scene: String) {
        val service = ApiManager.getImpl(LocationService::class.java) ?: return
        service.locationManager?.locateOnce(PluginCargoContextUtil.get(), scene, OnLocationResultListener { })
    }
}
