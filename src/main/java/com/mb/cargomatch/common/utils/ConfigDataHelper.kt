/*
 * Reads typed server configs by code from CMConfigManager and turns them into switches and values.
 * The private config helper returns the stored object only when it is an instance of the expected
 * class; if the entry is missing or has another type it returns null. The gray checks then give
 * false and the scene getter gives null.
 */
package com.mb.cargomatch.common.utils

import com.mb.cargomatch.common.serverconfig.CMConfigManager
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config
import com.mb.cargomatch.common.serverconfig.CMConfigConstants

/**
 * 服务端下发配置的读取：未下发时按未命中灰度处理
 */
object ConfigDataHelper {

    // 检索聚合页大搜排序因子配置
    class CargoQualityStyleConfig : Config() {
        /**
         * Only the exact value 1 counts as on; the default 0 and any other value count as off.
         */
        @JvmField
        var gray: Int = 0
    }

    // 检索聚合页大搜货源排序配置
    class CapacitySequenceConfig : Config() {
        @JvmField
        var gray: Int = 0
    }

    // 标准列表页配置：接入标准列表的业务场景
    class StandardListConfig : Config() {
        @JvmField
        var accessScene: List<String>? = null
    }

    private fun <T : Config> config(code: Int, clazz: Class<T>): T? {
        val config: Config? = CMConfigManager.getInstance().getConfig(code)
        // isInstance is false for null, so a code with no config reaches the null branch without a
        // cast.
        return if (clazz.isInstance(config)) clazz.cast(config) else null
    }

    // 货源质量筛选项是否以展开样式展示
    fun isCargoQualityScreenShowStyleGray(): Boolean =
        config(CMConfigConstants.MULTI_SEARCH_CARGO_QUALITY_STYLE, CargoQualityStyleConfig::class.java)?.gray == 1

    // 运力与排序筛选项是否命中灰度
    fun isCargoCapacityAndResortScreenGray(): Boolean =
        config(CMConfigConstants.MULTI_SEARCH_CAPACITY_SEQUENCE, CapacitySequenceConfig::class.java)?.gray == 1

    // 接入标准列表的业务场景，未下发时为null
    fun getMBStandardListConfigAccessScene(): List<String>? =
        config(CMConfigConstants.STANDARD_LIST_CODE, StandardListConfig::class.java)?.accessScene
}
