package com.mb.cargomatch.biz.recommend.rss.component.floor.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.commondavinci.CommonDaVinciComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar.ScrollBarComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe.RssSubscribeComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo.RssTwoCargoComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.header.RssNavigationComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.popup.RssReportIntentionComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.suspend.advert.RssRecommendAdvertComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.suspend.todo.RssTodoComponent
import java.lang.reflect.Type

/**
 * Reads a floor {"type": ..., "data": {...}} as the component class of its type; a type this
 * version does not know is dropped (null).
 */
class RssComponentDeserializer : JsonDeserializer<RssComponent<*>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RssComponent<*>? {
        if (!json.isJsonObject) return null
        val obj = json.asJsonObject
        val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
        val data = obj.get("data")
        fun <D> read(cls: Class<D>): D? = if (data == null || data.isJsonNull) null else context.deserialize<D>(data, cls)
        return when (type) {
            "twoCargoRecommendComponent" -> read(RssTwoCargoComponent.TwoCargoComponentData::class.java)?.let { RssTwoCargoComponent(type, it) }
            "scrollBarComponent" -> read(ScrollBarComponent.ScrollBarComponentData::class.java)?.let { ScrollBarComponent(type, it) }
            "commonDaVinciComponent" -> read(CommonDaVinciComponent.CommonDaVinciComponentData::class.java)?.let { CommonDaVinciComponent(type, it) }
            "subscriptionComponent" -> read(RssComponent.TJRSSComponentData::class.java)?.let { RssSubscribeComponent(type, it) }
            "navigationComponent" -> read(RssNavigationComponent.NavigationComponentData::class.java)?.let { RssNavigationComponent(type, it) }
            "reportIntentionComponent" -> read(RssReportIntentionComponent.ReportIntentionComponentData::class.java)?.let { RssReportIntentionComponent(type, it) }
            "recommendAdvertComponent" -> read(RssComponent.TJRSSComponentData::class.java)?.let { RssRecommendAdvertComponent(type, it) }
            "todoComponent" -> read(RssComponent.TJRSSComponentData::class.java)?.let { RssTodoComponent(type, it) }
            else -> null
        }
    }
}
