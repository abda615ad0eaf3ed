/*
 * BaseResponse holding nullable SubscribeMessage routes, an integer show-more flag defaulting to
 * 0, and a title.
 */
package com.lorvonix.biz_cargomatch.biz.wander.model

import com.mb.lib.network.response.BaseResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage

class RoamListResponse : BaseResponse() {
    var routes: List<SubscribeMessage>? = null
    var needShowMore: Int = 0 //是否显示‘显示更多’
    var title: String? = null
}
