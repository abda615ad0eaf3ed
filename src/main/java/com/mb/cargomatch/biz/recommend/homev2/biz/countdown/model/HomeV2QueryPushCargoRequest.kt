/*
 * Gson request body naming one cargo by cargoId and pushId; init sets every field, filling
 * location and extra with freshly built objects and accessBusinessParty with the name
 * ListPageNameConstant returns for the countdown_cargolist key, while the constructor arguments go
 * straight into cargoId and pushId.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.countdown.model

import com.mb.cargomatch.biz.recommend.common.model.incoming.Extra
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.list.model.LocationDataBean
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class HomeV2QueryPushCargoRequest(cargoId: Long, pushId: String) : IGsonBean {
    var cargoId: Long = 0
    var pushId: String
    var location: LocationDataBean
    var accessBusinessParty: String? = null
    var extra: Extra

    init {
        this.location = LocationDataBean()
        this.accessBusinessParty = ListPageNameConstant.getBusinessPartyName("countdown_cargolist")
        this.extra = Extra()
        this.cargoId = cargoId
        this.pushId = pushId
    }
}
