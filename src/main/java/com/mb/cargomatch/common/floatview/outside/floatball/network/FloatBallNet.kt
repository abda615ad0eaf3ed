/*
 * Sends one POST whose result is not waited for. show is always 1, and lastCargoId is whatever
 * FloatCargoInfoManager last saved, or 0 if nothing was saved yet. The SilentCallback has no
 * overrides, so neither the answer nor a failure is read.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.network

import android.content.Context
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatCargoInfoManager
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 悬浮框打开时告诉服务端悬浮框已展示，并带上最近展示的货源，服务端据此向悬浮框投递货源
 */
object FloatBallNet {

    class UpdateInfoRequest(var show: Int, var lastCargoId: Long)

    interface FloatBallApi {
        @POST("/smart-app/recommend/float/updateInfo")
        fun updateInfo(@Body request: UpdateInfoRequest): Call<BaseResponse>
    }

    fun updataInfo(context: Context) {
        CMModuleHelper.getNetwork().getService(FloatBallApi::class.java)
            .updateInfo(UpdateInfoRequest(1, FloatCargoInfoManager.lastCargoId))
            .enqueue(object : SilentCallback<BaseResponse>() {})
    }
}
