package com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces

import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig

// A tip whose config comes from the float list of the recommend float config.
open class HomeV2TipsDataHolder {
    var float: RecommendFloatConfig.Float? = null

    fun holdData(float: RecommendFloatConfig.Float) {
        this.float = float
    }
}
