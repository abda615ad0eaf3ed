/*
 * Response carrying a single nullable integer flag, which starts at 0 before parsing.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model

import com.mb.lib.network.response.BaseResponse

class NewUserFirstActionRsp: BaseResponse() {
    var newDriverFlag : Int? = 0
}
