package com.mb.cargomatch.base.util

import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.biz_cargomatch.util.CMHomeTabHelper
import com.lorvonix.lib.componentcore.ApiManager
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil

/**
 * What the host's main page shows: which of the plug-in's tabs it holds and which is selected.
 * A tab is named by the plug-in's find-cargo service and its page name.
 */
object CMHomeInfoUtil {
    private const val MATCH_SERVICE_NAME = "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService"

    // The cached value of the new-subscribe experiment, read once by RssHelper.
    var currentExp: String? = null

    fun isHomeTabSelected(pageName: String): Boolean {
        return CMHomeTabHelper.isHomeTabSelected(pageName)
    }

    fun isHomeContainTab(pageName: String): Boolean {
        return ApiManager.getImpl(MaintabService::class.java).getMainTabPos(MATCH_SERVICE_NAME, pageName) >= 0
    }

    // True while the host's home page is on top.
    fun isAppHomeVisible(): Boolean {
        return StackTopActivityUtil.isHomeActivity()
    }

    fun getTabName(pageName: String): String {
        return "$MATCH_SERVICE_NAME/$pageName"
    }

    // The page name at the end of a tab's name, as getTabName builds it.
    fun parseTabPageName(tabParam: String?): String? {
        return tabParam?.substringAfterLast('/')
    }
}
