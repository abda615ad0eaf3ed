package com.mb.cargomatch.biz.recommend.rss.interfaces

/** What the recommend-and-subscribe page tells its floors. */
interface RssPageAction {
    fun onTabChange(tabVisible: Boolean)

    fun onPageBack()

    fun onPageLeave()

    fun onPullRefresh()
}
