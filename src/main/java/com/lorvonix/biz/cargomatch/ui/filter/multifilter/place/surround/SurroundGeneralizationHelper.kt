package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround

import com.lorvonix.biz.cargomatch.CMModuleHelper

/**
 * Whether the user has opened the nearby-place recommendation of a page's place picker; the choice
 * is kept per page and is off until the user opens it.
 */
object SurroundGeneralizationHelper {
    private const val KEY_PREFIX = "surrounding_generalization_"

    @JvmStatic
    fun isSurroundingGeneralizationRecommendOpened(pageName: String?): Boolean =
        CMModuleHelper.getStorage().get(KEY_PREFIX + pageName, false)

    @JvmStatic
    fun operateSurroundingGeneralizationStatus(pageName: String?, open: Boolean) {
        CMModuleHelper.getStorage().put(KEY_PREFIX + pageName, open)
    }
}
