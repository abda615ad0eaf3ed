/*
 * Response wrapping a nullable NewUserModel, which stays null when the payload lacks it.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model

import com.mb.lib.network.response.BaseResponse

class NewUserGuideResponse: BaseResponse() {
    var newDriverPreferenceInfo: NewUserModel? = null

}
