/*
 * Turns one ListElement into JSON. A null element, a subscribe message and every other element
 * each take their own branch.
 */
package com.mb.cargomatch.common.model

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import java.lang.reflect.Type

/**
 * 缓存列表元素：写成 MBStandardDeserializer 能读回的标准格式。货源消息整体写出，
 * 其余元素写成 {"type": 类型, "data": 元素字段}
 */
class ListElementSerializer : JsonSerializer<ListElement> {
    override fun serialize(src: ListElement?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        if (src == null) {
            return JsonNull.INSTANCE
        }
        if (src is SubscribeMessage) {
            // Serializing by the runtime class makes Gson write the element's own fields.
            return context.serialize(src, src.javaClass)
        }
        val item = JsonObject()
        // The type goes out as a string, so an OptimalActivityListCardData gives
        // {"type":"148","data":{...}}.
        item.addProperty("type", src.type.toString())
        item.add("data", context.serialize(src, src.javaClass))
        return item
    }
}
