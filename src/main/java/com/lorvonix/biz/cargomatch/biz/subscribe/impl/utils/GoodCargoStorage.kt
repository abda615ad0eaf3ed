package com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils

import android.content.Context
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil

/**
 * The good-cargo pushes kept on this device: each cargo id with the time it arrived.
 */
object GoodCargoStorage {
    private const val PREFS = "good_cargo_storage"
    private const val HOUR_MILLIS = 60L * 60 * 1000

    /** The ids that arrived within the last [hours], newest first. */
    fun getListByDeadTime(hours: Int): ArrayList<Long> {
        val deadTime = System.currentTimeMillis() - hours * HOUR_MILLIS
        val all = PluginCargoContextUtil.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).all
        return all.entries.mapNotNull { (id, time) -> if (time is Long && time >= deadTime) id to time else null }
            .sortedByDescending { it.second }
            .mapNotNullTo(ArrayList()) { it.first.toLongOrNull() }
    }
}
