package com.mb.cargomatch.common.utils

import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.model.model.ExposureCargoListItems

/**
 * Records when the cargoes of the listen pages were shown, so the next request of a page can tell
 * the server what the user saw. Only registered pages are recorded; a page's record is handed out
 * once and then starts again.
 */
object CargoViewDataHelper {

    private const val LISTEN_RECOMMEND = "listenRecommend"

    private val registeredPages = HashSet<String>()

    private val exposures = HashMap<String, LinkedHashMap<Long, MutableList<Long>>>()

    @Synchronized
    fun registerPagename(pageName: String?) {
        pageName?.let { registeredPages.add(it) }
    }

    @Synchronized
    fun saveListenCargoViewData(pageName: String?, message: SubscribeMessage) {
        if (pageName != null && registeredPages.contains(pageName)) {
            save(pageName, message.cargoId)
        }
    }

    // Listen-recommended cargoes shown on the dispatch page.
    @Synchronized
    fun saveListenRecommendCargoViewData(message: SubscribeMessage) {
        save(LISTEN_RECOMMEND, message.cargoId)
    }

    @Synchronized
    fun getListenCargoViewData(pageName: String?): MutableList<ExposureCargoListItems.ExposureCargoListItem>? {
        val record = exposures.remove(pageName ?: return null)
        if (record.isNullOrEmpty()) {
            return null
        }
        return record.mapTo(ArrayList()) { ExposureCargoListItems.ExposureCargoListItem(it.key, it.value) }
    }

    private fun save(key: String, cargoId: Long) {
        exposures.getOrPut(key) { LinkedHashMap() }.getOrPut(cargoId) { ArrayList() }.add(System.currentTimeMillis())
    }
}
