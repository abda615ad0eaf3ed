package com.mb.cargomatch.common.list.list.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

// One block of the standard data source: its list items, each read by MBStandardDeserializer.
class StandardDataItem {
    var body: List<ListElement>? = null
}
