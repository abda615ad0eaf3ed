/*
 * Models settings read through CMConfigUtil from the config entry keyed "S_picInPic", giving every
 * field a starting value of routes, titles, icons and flags. The nested CargoData groups texts,
 * icons and numeric limits, and the companion offers the lookup both as a function and as a
 * property.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.helper

import com.mb.cargomatch.base.config.CMConfigUtil

class FloatPIPConfig {
    var isHitPip: Boolean = false
    var hitAutoRefreshGray = false
    var cargo: CargoData? = null
    /**
     * The escaped sequences leave a backslash before each quote inside the incomingParam value of
     * the string.
     */
    var recommendFloatUrl: String = "ymm://cargomatch/listenv2?tab=1&source=150&incomingParam={\\\"cargoSortFlag\\\":\\\"newCargo\\\"}"
    var directConsignorEntrustTabUrl: String = "ymm://cargomatch/listenv2?tab=14&source=150"
    var subscribeFloatUrl: String = "ymm://cargomatch/listenv2?tab=17&source=150"

    var recommendTitle: String = "推荐货"
    var subscribeTitle: String = "订阅货"

    var recommendOldTitle: String = "有新货"

    var defaultTitle: String = "为您搜寻货源中"
    var ymmIcon: String = ""
    var hcbIcon: String = ""

    /**
     * Starts out null on the outer class, so readers of cargo must handle its absence.
     */
    class CargoData {
        var autoRefreshIntervalMin: Int = 0
        var defaultUrl: String = ""

        var refreshTitle: String = "刷新"
        var findCargo: String = "去找货"
        var foldTitle: String = "收起"
        var cargoEmptyTitle: String = "找货中..."
        var cargoEmptyMsg: String = "努力为你找货中..."

        var cargoEmptyIcon: String = ""

        var ymmTitleIcon: String = ""
        var hcbTitleIcon: String = ""

        var ymmFoldIcon: String = ""
        var hcbFoldIcon: String = ""

        var cargoRefreshMax: Int = 10

        var cargoExposedCacheMax: Int = 100
    }

    companion object {
        // Null while no config entry keyed "S_picInPic" has been delivered.
        fun getConfig(): FloatPIPConfig? {
            return CMConfigUtil.getConfig("S_picInPic", FloatPIPConfig::class.java)
        }

        val config: FloatPIPConfig?
            @JvmName("currentConfig") get() = getConfig()
    }

}
