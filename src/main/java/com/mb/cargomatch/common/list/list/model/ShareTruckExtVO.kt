package com.mb.cargomatch.common.list.list.model

import com.google.gson.annotations.SerializedName

// The shared-truck page's titles, empty-list texts and the filter it opens with, sent with its
// first cargo. The filter values are read-only so callers can smart-cast them after a check.
class ShareTruckExtVO {
    var firstTitle: String? = null
    var secondTitle: String? = null
    var emptyText: String? = null
    var emptyListButtonText: String? = null
    val noPreciseText: String? = null
    val startList: List<Int>? = null
    val endList: List<Int>? = null
    val weights: String? = null
    val capacity: String? = null
    // The hall type shown first, and every hall type with its name.
    val cargoListType: Int? = null
    val cargoListNames: Map<String, String>? = null

    @SerializedName("isDeal")
    private val deal: Int? = null

    // 0 while the truck is not yet dealt, so the hall type filter applies.
    fun isDeal(): Int? = deal
}
