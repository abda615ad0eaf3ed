package com.mb.cargomatch.common.utils

import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/**
 * The cargoes shown on the multi-search list and on the subscribe list since their last refresh,
 * so the next refresh can tell the server what the user has already seen.
 */
object MultiCargoExposureHelper {
    var multiSearchExposureCargoId: MutableSet<Long>? = null
        private set
    var viewGoodsExposureCargoId: MutableSet<Long>? = null
        private set

    fun saveMultiSearchExposureCargoId(message: SubscribeMessage) {
        val ids = multiSearchExposureCargoId ?: LinkedHashSet<Long>().also { multiSearchExposureCargoId = it }
        ids.add(message.cargoId)
    }

    fun saveViewGoodsExposureCargoId(message: SubscribeMessage) {
        val ids = viewGoodsExposureCargoId ?: LinkedHashSet<Long>().also { viewGoodsExposureCargoId = it }
        ids.add(message.cargoId)
    }

    fun clearMultiSearchExposureCargoId() {
        multiSearchExposureCargoId = null
    }

    fun clearViewGoodsExposureCargoId() {
        viewGoodsExposureCargoId = null
    }
}
