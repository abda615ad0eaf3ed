/*
 * Extends BaseResponse with a nullable data field that holds the UpdateSearchSwitchItem result.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model

import com.mb.lib.network.response.BaseResponse

class UpdateSearchSwitchRsp : BaseResponse() {
    var data: UpdateSearchSwitchItem? = null

}
