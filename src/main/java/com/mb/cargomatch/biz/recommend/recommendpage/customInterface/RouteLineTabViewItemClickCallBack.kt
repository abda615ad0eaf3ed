package com.mb.cargomatch.biz.recommend.recommendpage.customInterface

/** A route tab was tapped: the tab at index is selected and the others are cleared. */
interface RouteLineTabViewItemClickCallBack {
    fun clearOthers(index: Int)
}
