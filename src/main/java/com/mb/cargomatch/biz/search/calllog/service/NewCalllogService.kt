/*
 * Retrofit calls of the driver's call log, each answered inside a BizObjResponse. One checks
 * whether an entry's action is blocked. The other asks how a tapped button should react.
 */
package com.mb.cargomatch.biz.search.calllog.service

import com.mb.cargomatch.biz.search.calllog.request.CalllogBlockVerifyReq
import com.mb.cargomatch.biz.search.calllog.request.CalllogButtonClickReq
import com.mb.cargomatch.biz.search.calllog.response.CalllogBlockVerifyResp
import com.mb.cargomatch.biz.search.calllog.response.CalllogButtonClickResp
import com.mb.lib.network.core.Call
import com.mb.lib.network.response.BizObjResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NewCalllogService {
    /**
     * Its answer holds the status and, when blocked, the dialog to show.
     */
    @POST("/calllog-app/calllog/driver/blockVerify")
    fun queryDriverBlockVerify(@Body request: CalllogBlockVerifyReq): Call<BizObjResponse<CalllogBlockVerifyResp>>

    /**
     * Its answer holds the toast, the replacement button or the default strategy.
     */
    @POST("/calllog-app/calllog/driver/buttonsClick")
    fun queryButtonsClick(@Body request: CalllogButtonClickReq): Call<BizObjResponse<CalllogButtonClickResp>>
}
