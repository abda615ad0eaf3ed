/*
 * Stores the set of cargo ids marked as read under KEY. insertReadItem loads the saved model, or
 * starts an empty one, adds the id and writes the whole model back. Because it is a HashSet, a
 * repeated id is stored once. queryReadItems returns the saved set, or a new empty one.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import com.lorvonix.biz.cargomatch.CMModuleHelper

class IntelligenceItemReadHelper {
    companion object {
        const val KEY = "IntelligenceItemReadHelper"

        fun insertReadItem(cargoId: Long) {
            val storage = CMModuleHelper.getStorage().get(KEY, SaveDataModel::class.java)
            val reference = if (storage == null) SaveDataModel() else storage
            reference.data.add(cargoId)
            CMModuleHelper.getStorage().put(KEY, reference)
        }

        fun queryReadItems(): HashSet<Long> {
            val storage = CMModuleHelper.getStorage().get(KEY, SaveDataModel::class.java)
            return storage?.data ?: hashSetOf()
        }
    }

    class SaveDataModel {
        val data: HashSet<Long> = hashSetOf()
    }
}
