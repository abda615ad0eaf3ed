/*
 * Serializable response pairing a list of detailed addresses with a title.
 */
package com.mb.cargomatch.biz.search.ride.bean

import java.io.Serializable

data class QueryDetailAddrResponse (
        var detailAddr: List<DetailAddrDTO>,
        var configAddrTitle: String
) : Serializable {
}
