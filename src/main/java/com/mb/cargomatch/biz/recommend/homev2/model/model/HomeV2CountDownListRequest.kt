/*
 * Request body sent by HomeV2Service.renderCountDownList. Callers fill its mutable fields before
 * the call. It matches HomeV2ListRequest except for its tag default and its extra type.
 */
package com.mb.cargomatch.biz.recommend.homev2.model.model

import com.mb.cargomatch.biz.recommend.common.model.incoming.Extra
import com.mb.cargomatch.biz.recommend.common.model.incoming.InComingSource
import com.mb.cargomatch.common.list.list.model.LocationDataBean
import com.mb.cargomatch.common.model.model.ExposureCargoListItems
import com.mb.lib.network.response.IGsonBean

class HomeV2CountDownListRequest : IGsonBean {

    var location: LocationDataBean = LocationDataBean()

    var referPageName: String? = ""

    var exposureCargoList: MutableList<ExposureCargoListItems.ExposureCargoListItem>? = null

    var serverInfo: String? = null

    var incomingSource: InComingSource? = null

    var offset: Int? = null

    /** 列表返回的总数量 */
    var totalCount: Int? = null

    /**
     * Defaults to a tag that differs from HomeV2ListRequest's. Keep it unless the target list
     * changes.
     */
    var accessBusinessParty: String = "listenV2SeckillList"

    /**
     * LocalExtra adds refreshType to the inherited Extra fields, and this field starts non-null.
     */
    var extra: HomeV2CountDownListRequest.LocalExtra = HomeV2CountDownListRequest.LocalExtra()
    var requestExtraMsg: String? = null


    var sessionId: String? = null

    class LocalExtra : Extra() {
        var refreshType: Int? = null
    }
}
