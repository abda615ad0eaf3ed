package com.mb.cargomatch.biz.recommend.recommendpage.ui.v2

import com.mb.cargomatch.biz.recommend.recommendpage.ui.TJMainFragment

/**
 * The content of the listen second page: the listen page under the second page's name, with the
 * arguments that RecommendPageActivity hands in. mTabName is the tab now shown, which the lists
 * inside compare with their own.
 */
class RecommendPageFragment : TJMainFragment() {
    var mTabName: String? = null

    init {
        pageName = RecommendPageActivity.pageName
    }
}
