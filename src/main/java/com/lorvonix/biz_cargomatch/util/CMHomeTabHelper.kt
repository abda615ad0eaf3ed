/*
 * Tells whether a named tab under the cargo match service is the main tab now shown, by comparing
 * positions taken from the main-tab service.
 */
package com.lorvonix.biz_cargomatch.util

import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.lib.componentcore.ApiManager

object CMHomeTabHelper {
    private const val MATCH_SERVICE_NAME =
        "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService"
    const val INTELLIGENCE_FRAGMENT_NAME = "intelligenceCargoFragment"
    const val FINDCARGO_FRAGMENT = "findCargoFragment"
    const val SUBSCRIBE_FRAGMENT = "subscribeFragment"

    fun isHomeTabSelected(tabName: String): Boolean {
        val record = ApiManager.getImpl(
            MaintabService::class.java
        ).getMainTabPos(MATCH_SERVICE_NAME, tabName)
        // Equal positions mean the tab is selected; the service is looked up separately for each
        // of the two positions.
        return record == ApiManager.getImpl(MaintabService::class.java).mainTabCurrentPos
    }
}
