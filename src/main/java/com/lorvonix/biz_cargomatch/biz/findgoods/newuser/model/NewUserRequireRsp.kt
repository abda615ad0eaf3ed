/*
 * Response holding a URL and three integer flags, each of which starts at -1 before parsing.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model

import com.mb.lib.network.response.BaseResponse

class NewUserRequireRsp: BaseResponse() {
    var newcomerClassroomUrl: String? = null
    var showNewDriverGuidePage: Int? = -1
    var showFirstOrderFloatingLayer: Int? = -1
    var isAuthenticate: Int? = -1
}
