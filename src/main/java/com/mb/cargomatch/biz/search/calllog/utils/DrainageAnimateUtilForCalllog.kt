package com.mb.cargomatch.biz.search.calllog.utils

import android.content.Context
import android.view.ViewGroup
import com.mb.cargomatch.common.ui.anim.DrainageAnimateUtil

/**
 * The call log page's drainage bar: the bar that leads to another tab, shown over the page until
 * the page goes away.
 */
object DrainageAnimateUtilForCalllog {
    private val animateUtil = DrainageAnimateUtil()

    fun showDrainageAnimate(
        parent: ViewGroup?,
        context: Context?,
        title: String?,
        jumpUrl: String?,
        tabDynamicTime: Int,
        tabExposureTime: Long,
        tabIcon: String?
    ) {
        animateUtil.showDrainageAnimate(parent, context, "calllog", title, jumpUrl)
    }

    fun unRegisterAnimate() {
        animateUtil.unRegisterAnimate()
    }
}
