package com.mb.cargomatch.biz.recommend.recommendpage.customInterface

import com.mb.cargomatch.biz.recommend.recommendpage.customview.ListenTouchFrameLayout

/** Hands the list the page's root, where its hints are shown. */
interface ContainerListener {
    fun getListenedView(): ListenTouchFrameLayout?
}
