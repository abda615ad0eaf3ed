package com.mb.cargomatch.biz.recommend.rss.component.floor.common

import com.google.gson.annotations.JsonAdapter
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

/**
 * One floor of the recommend-and-subscribe page, as the server renders it: its component type
 * (e.g. "twoCargoRecommendComponent") and its data. The list type is the holder's view type.
 */
@JsonAdapter(RssComponentDeserializer::class)
open class RssComponent<T : RssComponent.TJRSSComponentData?>(
    @get:JvmName("getComponentType") val type: String,
    val data: T
) : ListElement {

    /** keepOrigin asks to keep the floor already shown instead of this data. */
    open class TJRSSComponentData(val keepOrigin: Boolean)

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 0
}
