package com.mb.cargomatch.common.list.list.tj

// One entry of the listen page's grid of business entrances. entryType 10 is the expand/fold
// toggle; arrayDirection is the layout of icon and texts.
class GridEntryData {
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var redDotNum: String? = null
    var entryType: Int = 0
    var arrayDirection: Int = 0
    var jumpUrl: String? = null
    var clickClearRed: Boolean = false
    var elementId: String? = null
    var region: String? = null
    var trackInfo: String? = null
}
