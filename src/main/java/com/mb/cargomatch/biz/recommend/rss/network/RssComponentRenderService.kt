/*
 * Retrofit calls of the recommend-and-subscribe page. One fetches the floors for a render request,
 * and the other sets the operating switch.
 */
package com.mb.cargomatch.biz.recommend.rss.network

import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.mb.cargomatch.biz.recommend.rss.model.RssComponentRenderRequest
import com.mb.cargomatch.biz.recommend.rss.model.RssComponentRenderResponse
import com.mb.lib.network.core.Call
import com.mb.lib.network.request.EmptyRq
import retrofit2.http.Body
import retrofit2.http.POST

interface RssComponentRenderService {
    @POST("/smart-app/recommendAndSubscription/componentRender")
    fun getComponents(@Body request: RssComponentRenderRequest): Call<RssComponentRenderResponse>

    /**
     * Posts an empty body and reads only the base response.
     */
    @POST("/smart-app/recommendAndSubscription/setOperatingSwitch")
    fun setOperatingSeitch(@Body request: EmptyRq): Call<BaseResponse>
}
