/*
 * Extends BaseResponse with the route tabs, the tab to select first and the text, picture and url
 * for an edit entry.
 */
package com.mb.cargomatch.biz.search.carcaptain.model

import com.lorvonix.lib.commonbusiness.network.BaseResponse

class RouteLinesInfoResponse : BaseResponse() {
    var tabList: List<RouteLineItemModel>? = null
    /**
     * Starts at 0 rather than null, though the server may still set it to null.
     */
    var defaultIndex: Int? = 0
    var editContent: String? = null
    var editPicture: String? = null
    var editUrl:String? = null
}
