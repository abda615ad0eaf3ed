/*
 * Adds a nullable show flag, description and button text to BaseResponse.
 */
package com.lorvonix.biz_cargomatch.model.route

import com.mb.lib.network.response.BaseResponse

class RoutePopCheckResponse : BaseResponse() {
    var shouldShow: Boolean? = null
    var description: String? = null
    var button: String? = null
}
