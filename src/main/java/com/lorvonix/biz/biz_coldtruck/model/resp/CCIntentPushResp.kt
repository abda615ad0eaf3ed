/*
 * Wraps an optional CCIntentPushData as the payload of a BaseResponse subclass.
 */
package com.lorvonix.biz.biz_coldtruck.model.resp

import com.mb.lib.network.response.BaseResponse

data class CCIntentPushResp(
    val data: CCIntentPushData?
) : BaseResponse()
