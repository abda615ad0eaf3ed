/*
 * Declares Retrofit endpoints for the grab-card feature. Each method POSTs a JSON body and returns
 * a Call that the caller must execute or enqueue. landingPage fetches a cargo list and skipPage
 * sends an empty request. changeGrabCardStatus posts a GrabStateReq, and its response is typed as
 * ChangeGrabCardStatusReq.
 */
package com.mb.cargomatch.biz.search.grabcargocard.service

import com.mb.cargomatch.biz.search.grabcargocard.model.ChangeGrabCardStatusReq
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardCargoListRep
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardLandingPageReq
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardSkipPageResp
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabStateReq
import com.mb.lib.network.core.Call
import com.mb.lib.network.request.EmptyRq
import retrofit2.http.Body
import retrofit2.http.POST

interface GrabCardService {
    @POST("/user-feedback-app/grabCard/landingPage")
    fun landingPage(@Body req: GrabCardLandingPageReq): Call<GrabCardCargoListRep>


    @POST("/user-feedback-app/grabCard/feedback/skipPage")
    fun skipPage(@Body req: EmptyRq): Call<GrabCardSkipPageResp>

    @POST("user-feedback-app/grabCard/feedback/changeGrabCardStatus")
    fun changeGrabCardStatus(@Body req: GrabStateReq): Call<ChangeGrabCardStatusReq>

}
