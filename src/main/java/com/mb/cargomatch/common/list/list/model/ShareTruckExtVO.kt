package com.mb.cargomatch.common.list.list.model

// Titles and empty-list texts of the shared-truck page, sent with its first cargo.
class ShareTruckExtVO {
    var firstTitle: String? = null
    var secondTitle: String? = null
    var emptyText: String? = null
    var emptyListButtonText: String? = null
}
