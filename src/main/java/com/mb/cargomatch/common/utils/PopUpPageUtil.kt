/*
 * Posts one request built from the source page, the listen version and the decoupling mode. When
 * the reply asks for the pop-up, the returned URL is opened through the router. Every other
 * outcome does nothing: SilentCallback is used, and a missing body, a false or null flag or an
 * empty URL all return early. The context is held by the callback and used only when the reply
 * arrives.
 */
package com.mb.cargomatch.common.utils

import android.content.Context
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.common.model.model.popup.PopUpPageRequest
import com.mb.cargomatch.common.model.model.popup.PopUpPageResponse
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BizObjResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 意向弹报：进入页面时问服务端是否要给司机弹出意向上报页，要弹时打开下发的页面
 */
object PopUpPageUtil {

    /**
     * Retrofit interface; the module's network layer builds the implementation on each call.
     */
    interface PopUpPageApi {
        @POST("/ymm-cargo-search-app/cargoes/popUpPage")
        fun queryPopUpPage(@Body request: PopUpPageRequest): Call<BizObjResponse<PopUpPageResponse>>
    }

    /**
     * @param sourceType 0 闪屏页 1 搜索页 2 订阅 3 调度页
     * @param decoupling whether the search page's report pop-up is decoupled from the page
     */
    fun checkShowPopUpPage(context: Context?, sourceType: Int, decoupling: Boolean) {
        // A null context sends no request, because the reply would have nothing to open the page
        // with.
        if (context == null) {
            return
        }
        // Decoupled sends 2 in the third field, otherwise 1.
        val request = PopUpPageRequest(sourceType, HomeV2Helper.getListenVersion(), if (decoupling) 2 else 1)
        CMModuleHelper.getNetwork().getService(PopUpPageApi::class.java).queryPopUpPage(request)
            .enqueue(object : SilentCallback<BizObjResponse<PopUpPageResponse>>() {
                override fun onBizSuccess(data: BizObjResponse<PopUpPageResponse>?) {
                    val response = data?.getData() ?: return
                    // Comparing with true treats a null showDriverPopUp as no.
                    if (response.showDriverPopUp == true && !response.intentReportPageUrl.isNullOrEmpty()) {
                        CMUtil.startRouterJump(context, response.intentReportPageUrl)
                    }
                }
            })
    }
}
