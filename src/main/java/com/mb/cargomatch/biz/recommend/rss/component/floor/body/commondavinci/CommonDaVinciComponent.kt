/*
 * Defines a list component whose payload is a raw Gson render style, reporting the fixed type code
 * 131 and rendered by CommonDaVinciComponentHolder.
 */
package com.mb.cargomatch.biz.recommend.rss.component.floor.body.commondavinci

import com.google.gson.JsonElement
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent

class CommonDaVinciComponent(type: String, data: CommonDaVinciComponent.CommonDaVinciComponentData) :
    RssComponent<CommonDaVinciComponent.CommonDaVinciComponentData>(type, data) {

    override fun getType(): Int {
        return 131
    }

    /**
     * renderStyle stays untyped so the holder can read its keys and pass it on whole.
     */
    class CommonDaVinciComponentData(
        keepOriginData: Boolean,
        val renderStyle: JsonElement?
    ) : RssComponent.TJRSSComponentData(keepOriginData)

}
