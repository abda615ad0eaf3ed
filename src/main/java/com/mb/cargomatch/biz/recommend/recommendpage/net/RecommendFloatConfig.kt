package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper

/**
 * The tips of the listen page from the intelligence config: how many tips a day at most and, per
 * tip, its type, the tabs it shows on and its daily and total limits.
 */
class RecommendFloatConfig {
    var floatTotalShowNum: Int = 0
    var floatList: List<Float>? = null

    class Float {
        var floatType: Int = 0
        // 1 shows the text as it is; other types ask the server for the tip.
        var showType: Int = 0
        var floatContent: String? = null
        var floatShowNum: Int = 0
        var floatClickNum: Int = 0
        var totalClickNum: Int = 0
        var tabList: List<Int> = emptyList()
    }

    companion object {
        private fun current(): RecommendFloatConfig? = IntelligenceConfigHelper.getConfig()?.recommendFloatConfig

        // Daily limit of tips over all types; 0 without a config.
        val floatTotalShowNum: Int
            get() = current()?.floatTotalShowNum ?: 0

        fun getFloatList(): List<Float> = current()?.floatList ?: emptyList()
    }
}
