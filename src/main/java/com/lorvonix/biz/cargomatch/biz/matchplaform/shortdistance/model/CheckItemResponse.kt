/*
 * Extends BaseResponse with a CheckItem list that defaults to null.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model

import com.mb.lib.network.response.BaseResponse

class CheckItemResponse : BaseResponse() {
    var data: List<CheckItem>? = null
}
