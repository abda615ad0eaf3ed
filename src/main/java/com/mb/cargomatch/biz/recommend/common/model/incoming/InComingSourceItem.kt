package com.mb.cargomatch.biz.recommend.common.model.incoming

// A cargo to put on top of the list and the push that brought it.
class InComingSourceItem {
    var cargoId: Long? = null
    var pushId: String? = null
}
