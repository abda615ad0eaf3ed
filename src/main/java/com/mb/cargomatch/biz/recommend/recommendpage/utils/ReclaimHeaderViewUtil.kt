package com.mb.cargomatch.biz.recommend.recommendpage.utils

import com.mb.cargomatch.biz.recommend.homev2.component.HomeV2DynamicTextView

/**
 * Shared between the head and its page: the rolling count view now shown, and the page's action
 * for the card-style entry.
 */
object ReclaimHeaderViewUtil {

    var targetView: HomeV2DynamicTextView? = null

    var mOnChangeCardAction: ChangeCardViewAction? = null

    interface ChangeCardViewAction {
        fun onChangeCard()
    }
}
