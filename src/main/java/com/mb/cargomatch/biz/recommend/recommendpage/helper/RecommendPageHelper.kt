package com.mb.cargomatch.biz.recommend.recommendpage.helper

object RecommendPageHelper {

    /**
     * 推荐页面的页面名称
     */
    const val RECOMMEND_PAGE_NAME = "feedSecondRecommendList"

    /**
     * 智能货源页面的页面名称
     */
    const val INTELLIGENCE_FRAGMENT_NAME = "intelligenceCargoFragment"
}
