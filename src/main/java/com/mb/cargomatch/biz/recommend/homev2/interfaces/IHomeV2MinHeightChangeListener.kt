package com.mb.cargomatch.biz.recommend.homev2.interfaces

// Told the height the level card needs when it is expanded or collapsed.
interface IHomeV2MinHeightChangeListener {
    fun onMinheightChanged(isExpand: Boolean, minheight: Int)
}
