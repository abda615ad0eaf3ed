/*
 * Request body sent by HomeV2Service.renderListenList. It shares the countdown request's fields
 * and adds tab, extended-request and device ML fields, which are all nullable except tabType.
 */
package com.mb.cargomatch.biz.recommend.homev2.model.model

import com.mb.cargomatch.biz.recommend.common.model.incoming.Extra
import com.mb.cargomatch.biz.recommend.common.model.incoming.InComingSource
import com.mb.cargomatch.biz.recommend.recommendpage.net.CargoRequest
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLRequestField
import com.mb.cargomatch.common.list.list.model.LocationDataBean
import com.mb.cargomatch.common.model.model.ExposureCargoListItems
import com.mb.lib.network.response.IGsonBean

class HomeV2ListRequest : IGsonBean {

    var location: LocationDataBean = LocationDataBean()

    var referPageName: String? = ""

    var exposureCargoList: MutableList<ExposureCargoListItems.ExposureCargoListItem>? = null

    var serverInfo: String? = null

    var incomingSource: InComingSource? = null

    var offset: Int? = null

    /** 列表返回的总数量 */
    var totalCount: Int? = null

    /**
     * Defaults to its own list tag, which differs from the countdown request's value.
     */
    var accessBusinessParty: String = "listenV2RecommendList"

    /**
     * This is a plain Extra, so unlike the countdown request it has no refreshType.
     */
    var extra: Extra = Extra()
    var requestExtraMsg: String? = null


    var sessionId: String? = null

    /**
     * 其他字段
     */
    var subTabData: String? = null
    /**
     * Non-null, and defaults to 1.
     */
    var tabType: Int = 1

    /**
     * A nested type reused from CargoRequest, so its shape follows that class.
     */
    var commonExtentedRequestDTO: CargoRequest.CommonExtentedRequestDTO? = null

    var devicemlField: DeviceMLRequestField? = null
}
