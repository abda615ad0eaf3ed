package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.service

import com.mb.lib.network.core.Call
import com.mb.lib.network.request.EmptyRq
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.ChangeGrabCardStatusReq
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardCargoListRep
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardLandingPageReq
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardSkipPageResp
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabStateReq

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Description: 抢单接口
 */
interface GrabCardService {

    /**
     * 修改抢单开关状态
     */
    @POST("user-feedback-app/grabCard/feedback/changeGrabCardStatus")
    fun changeGrabCardStatus(
            @Body req: GrabStateReq
    ): Call<ChangeGrabCardStatusReq>


    /**
     * 调整到抢单页面
     */
    @POST("/user-feedback-app/grabCard/feedback/skipPage")
    fun skipPage(@Body request: EmptyRq): Call<GrabCardSkipPageResp>


    /**
     * 抢单落地页货源列表
     */
    @POST("/user-feedback-app/grabCard/landingPage")
    fun landingPage(@Body request: GrabCardLandingPageReq): Call<GrabCardCargoListRep>

}
