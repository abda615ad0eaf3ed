/*
 * Shared singleton state and checks for the subscribe and tjRss home tabs. The tab checks combine
 * CMHomeInfoUtil tab info with the "use_new_subscribe" experiment, which hitChangeSubscribeExp
 * reads once and caches in CMHomeInfoUtil.currentExp. mChannelMsg is read once, when the object is
 * initialized. onAppShownStatusChanged refreshes grayScrollBarClick on return to the foreground
 * while the tab is selected.
 */
package com.mb.cargomatch.biz.recommend.rss.helper

import android.text.TextUtils
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager

object RssHelper {

    const val TJRSS_FRAGMENT = "tjRssFragment"
    const val SUBSCRIBE_FRAGMENT = "subscribeFragment"

    @JvmField
    var isCurrentBroadcastStatusOn: Boolean = true
    var mergeSwitch = false
    var isDisplayTipPop = false
    var isTimeDialog = false

    /**
     * True if the tjRss tab is selected, or if the experiment is on and the subscribe tab is
     * selected.
     */
    fun isTJRssTabSelected(): Boolean {
        return CMHomeInfoUtil.isHomeTabSelected(TJRSS_FRAGMENT)
                || (hitChangeSubscribeExp() && CMHomeInfoUtil.isHomeTabSelected(RssHelper.SUBSCRIBE_FRAGMENT))
    }

    fun hitTJRssTabGray(): Boolean {
        return CMHomeInfoUtil.isHomeContainTab(TJRSS_FRAGMENT) || (hitChangeSubscribeExp() && CMHomeInfoUtil.isHomeContainTab(
            RssHelper.SUBSCRIBE_FRAGMENT
        ))
    }

    /**
     * Falls back to the subscribe tab's name; e.g. a home without tjRss and with the experiment
     * off returns the subscribe tab name.
     */
    fun tjRssGetTabPageName(): String {
        var pageName = RssHelper.SUBSCRIBE_FRAGMENT
        if (hitTJRssTabGray()) {
            pageName = TJRSS_FRAGMENT
        }
        return CMHomeInfoUtil.getTabName(pageName)
    }

    /**
     * Synchronized so concurrent first calls agree on one cached value; "1" means on, and it is
     * also the default.
     */
    @Synchronized fun hitChangeSubscribeExp(): Boolean {
        if (CMHomeInfoUtil.currentExp == null) {
            CMHomeInfoUtil.currentExp = NJABTestPrefManager.getExperimentValue(
                "use_new_subscribe", "useNewSubscribe", "1"
            )
        }
        return TextUtils.equals("1", CMHomeInfoUtil.currentExp)
    }

    /**
     * Read once at object initialization and not reread afterwards.
     */
    @JvmField
    var mChannelMsg: String = NJABTestPrefManager.getExperimentValue(
        "subscribe_line_to_msgthresh",
        "threshMsg", "0"
    )
    var readMoreStyle = 0
    var toTop = 0
    @JvmField
    var rnShowToast = false
    var grayScrollBarClick = ""
    /**
     * Going to the background, or the tab not being selected, keeps the previous value.
     */
    fun onAppShownStatusChanged(foreground: Boolean) {
        if (foreground){
            if(isTJRssTabSelected()) {
                grayScrollBarClick = NJABTestPrefManager.getExperimentValue(
                    "mbcargo_rss_scrollBroadcastGoodsClick",
                    "skipTarget", ""
                )
            }
        }
    }

}
