package com.mb.cargomatch.common.list.list.tj

import com.google.gson.JsonElement
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.MBRenderStyle

// A floor drawn by a Davinci template: renderStyle.defaultStyle names the template and holds its
// data; monitorInfo holds the tracking data per event key; ext carries extra business data such as
// the advert type.
class TJCommonDavinciHolderBean : ListElement {
    var renderStyle: MBRenderStyle? = null
    var monitorInfo: JsonElement? = null
    var ext: JsonElement? = null

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 999
}
