/*
 * Turns the location service's last successful fix into a city code and caches it in per-user
 * storage under one key. getLastSuccessLocation converts province and city through the place
 * service and returns 0 when any step yields nothing; getLastSuccessLocationId only reads the
 * cache, defaulting to 0.
 */
package com.lorvonix.biz.biz_coldtruck.helper

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.place.service.PlaceService
import kotlin.jvm.JvmStatic

object CCLocationHelper {
    //最后定位成功的城市编码
    private const val LAST_SUCCESS_LOCATION = "cc_last_success_location"

    @JvmStatic
    fun getLastSuccessLocation(): Int {
        // 从定位中心读取最后一次定位成功地址，并转换成城市编码值
        return ApiManager.getImpl(LocationService::class.java)
            ?.getLastSuccessLocation(PluginCargoContextUtil.get())
            ?.let { location ->
                ApiManager.getImpl(PlaceService::class.java)
                    ?.getPlaceByStr(location.province, location.city, null)
                    ?.code
                    ?.takeIf { it > 0 }
                    ?.also {
                        // Only codes above zero are cached, so a failed lookup leaves the earlier
                        // saved value in place.
                        saveLastSuccessLocationId(it)
                    }
            } ?: 0
    }

    @JvmStatic
    fun saveLastSuccessLocationId(cityId: Int) {
        CMStorageUtil.userStorage().put(LAST_SUCCESS_LOCATION, cityId)
    }

    @JvmStatic
    fun getLastSuccessLocationId(): Int {
        return CMStorageUtil.userStorage().get(LAST_SUCCESS_LOCATION, 0)
    }
}
