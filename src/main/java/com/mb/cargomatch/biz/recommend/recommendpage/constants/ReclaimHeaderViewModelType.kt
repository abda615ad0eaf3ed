package com.mb.cargomatch.biz.recommend.recommendpage.constants

// How an item of the recommend page's head is drawn.
object ReclaimHeaderViewModelType {
    const val NORMAL_STYLE = 1
    const val DYNAMIC_STYLE = 2
    const val CHANGE_CARD_INFO = 3
}
