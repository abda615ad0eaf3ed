package com.mb.cargomatch.biz.search.unionmessage.pushlist

import com.google.gson.reflect.TypeToken
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.model.IntelligenceScrollBarData
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * The pushed cargoes of the current user, newest first, kept in the user's storage. A cargo
 * pushed again moves to the front; at most MAX_COUNT are kept.
 */
object UnionMessagePushLocalStorage {

    private const val KEY = "union_message_push_cargoes"
    private const val MAX_COUNT = 200

    @Synchronized
    fun getAllCargoes(): List<UnionMessagePushCargoEntity> {
        val type = object : TypeToken<List<UnionMessagePushCargoEntity>>() {}.type
        return CMStorageHelper.userStorage().get<List<UnionMessagePushCargoEntity>>(KEY, type) ?: emptyList()
    }

    fun getCargoes(pushType: String): List<UnionMessagePushCargoEntity> {
        return getAllCargoes().filter { it.pushType == pushType }
    }

    fun addNewCargo(cargoId: Long, pushId: String?, payload: String?) {
        val json = try {
            if (payload.isNullOrEmpty()) null else JSONObject(payload)
        } catch (e: JSONException) {
            null
        }
        addNewCargo(cargoId, pushId, json)
    }

    // The push type comes from the payload's "pushType", the scene from "sense" in its "ti".
    fun addNewCargo(cargoId: Long, pushId: String?, payload: JSONObject?) {
        val scene = try {
            JSONObject(payload?.optString("ti") ?: "").optString("sense")
        } catch (e: JSONException) {
            null
        }
        val entity = UnionMessagePushCargoEntity(cargoId, pushId, payload?.optString("pushType") ?: "", scene, System.currentTimeMillis())
        save(listOf(entity))
        EventBus.getDefault().post(UnionMessagePushCargoEvent(entity))
    }

    // Cargoes of the broadcast scroll bar are kept as recommended pushes.
    fun addNewCargoList(list: List<IntelligenceScrollBarData>?) {
        val now = System.currentTimeMillis()
        val entities = list.orEmpty().mapNotNull { data ->
            data.cargoId?.toLongOrNull()?.let { UnionMessagePushCargoEntity(it, null, "recommend", null, now) }
        }
        save(entities)
        if (entities.isNotEmpty()) {
            EventBus.getDefault().post(UnionMessagePushCargoListEvent(entities))
        }
    }

    @Synchronized
    private fun save(newCargoes: List<UnionMessagePushCargoEntity>) {
        if (newCargoes.isEmpty()) {
            return
        }
        val ids = newCargoes.map { it.cargoId }.toSet()
        val all = ArrayList(newCargoes.reversed())
        getAllCargoes().filterTo(all) { it.cargoId !in ids }
        CMStorageHelper.userStorage().put(KEY, all.take(MAX_COUNT))
    }
}
