/*
 * Compares the main-tab position registered for one plugin service and fragment with the default
 * main-tab position, fetching MaintabService through ApiManager for each value.
 */
package com.lorvonix.biz.cargomatch.util

import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.lib.componentcore.ApiManager

class TabHelper {
    companion object {
        /**
         * 是否是跨城货源tab
         */
        fun isIntelligenceTab(): Boolean {
            val mainTabPos = (ApiManager.getImpl(MaintabService::class.java) as MaintabService)
                .getMainTabPos(
                    "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                    "intelligenceCargoFragment"
                )

            // True only when the fragment's tab is the tab selected by default at creation.
            return mainTabPos == (ApiManager.getImpl(MaintabService::class.java) as MaintabService)
                .mainTabCreateDefaultPos
        }
    }
}
