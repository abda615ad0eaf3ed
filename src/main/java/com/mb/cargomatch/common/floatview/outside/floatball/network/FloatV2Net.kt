/*
 * Sends one query with the caller's values unchanged and reports through the listener exactly
 * once. A business success hands over the response data, and an error hands over null. Callers
 * therefore see null both for failure and for a success without data.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.network

import android.content.Context
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse
import com.mb.lib.network.error.ErrorInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 悬浮框的展示内容：按场景查询要展示的货源，结果交给监听者（失败时为 null）
 */
object FloatV2Net {

    interface FloatViewV2Listener {
        fun onResult(result: QueryResponse.BizData?)
    }

    /**
     * Every query argument is copied in as given; nulls are passed through.
     */
    class QueryRequest(
        var scene: String?,
        var cargoId: Long,
        var cargoNum: String?,
        var pushId: String?,
        var lastTitleTip: String?,
        var lastCargoSource: String?,
        var trackInfo: Map<String, Any>?
    )

    class QueryResponse {
        class BizData {
            // Read-only so callers can smart-cast it after a null check; Gson fills it.
            val infoList: List<FloatCargoInfo>? = null
            // JSON text with the pushId and scene that the tracking of the shown cargo reports.
            var trackInfo: String? = null
        }

        class FloatCargoInfo {
            var cargoId: Long = 0
            /**
             * cargoSource and renderModel start non-null, so a card built without JSON has an
             * empty source and an empty render model.
             */
            var cargoSource: String = ""
            var title: String? = null
            var titleTip: String? = null
            var url: String? = null
            var renderModel: RenderModel = RenderModel()
        }

        class RenderModel {
            var addressLine: String? = null
            var cargoInfo: String? = null
        }
    }

    interface FloatApi {
        @POST("/smart-app/recommend/float/queryInfo")
        fun queryInfo(@Body request: QueryRequest): Call<BizObjResponse<QueryResponse.BizData>>
    }

    fun queryInfo(
        context: Context,
        scene: String?,
        cargoId: Long,
        cargoNum: String?,
        pushId: String?,
        lastTitleTip: String?,
        lastCargoSource: String?,
        trackInfo: Map<String, Any>?,
        listener: FloatViewV2Listener
    ) {
        // Built fresh per call; nothing from earlier queries is reused.
        val request = QueryRequest(scene, cargoId, cargoNum, pushId, lastTitleTip, lastCargoSource, trackInfo)
        CMModuleHelper.getNetwork().getService(FloatApi::class.java).queryInfo(request)
            .enqueue(object : BizSafeCallback<BizObjResponse<QueryResponse.BizData>>(context) {
                override fun onBizSuccess(data: BizObjResponse<QueryResponse.BizData>) {
                    // getData may be null, so a success can still give the listener null, the same
                    // as a failure.
                    listener.onResult(data.getData())
                }

                override fun onError(call: Call<BizObjResponse<QueryResponse.BizData>>?, error: ErrorInfo?) {
                    // super runs first, then the listener gets null.
                    super.onError(call, error)
                    listener.onResult(null)
                }
            })
    }
}
