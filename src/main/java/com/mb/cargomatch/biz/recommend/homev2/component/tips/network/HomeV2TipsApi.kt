/*
 * Declares the endpoint that asks the server for the tip of one float type. The request goes as a
 * JSON body, and the answer is wrapped in a BizObjResponse.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.network

import com.mb.cargomatch.biz.recommend.homev2.component.tips.model.HomeV2FloatConfigRequest
import com.mb.cargomatch.biz.recommend.homev2.component.tips.model.HomeV2FloatConfigResponse
import com.mb.lib.network.core.Call
import com.mb.lib.network.response.BizObjResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface HomeV2TipsApi {
    @POST("/smart-app/recommend/float/queryConfig")
    fun queryFloatConfig(@Body request: HomeV2FloatConfigRequest): Call<BizObjResponse<HomeV2FloatConfigResponse>>
}
