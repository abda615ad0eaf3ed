package com.mb.cargomatch.biz.recommend.common.model.incoming

/**
 * Where the user came from, sent once with the next list request: the source code, its extra
 * parameters and the cargoes to put on top.
 */
class InComingSource {
    var source: Int? = null
    var incomingParam: Any? = null
    var topCargoes: MutableList<InComingSourceItem>? = null
}
