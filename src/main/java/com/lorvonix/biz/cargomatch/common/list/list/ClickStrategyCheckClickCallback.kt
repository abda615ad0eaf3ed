/*
 * Handles the reply of a cargo verify request made before acting on a clicked list item. A
 * successful reply with status 0 sends extraAction(10002) to the caller and stops. Any other
 * successful reply goes to ClickStrategy.actStrategy, whose ActionCallback either continues with
 * checkClick and monitor for the reply's type or forwards extra actions to the same ClickCallback.
 * Bad data and request errors are reported through ListItemClickListener.trackError with codes 301
 * and 201.
 */
package com.lorvonix.biz.cargomatch.common.list.list

import android.content.Context
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.cargomatch.util.clickStrategy.ActionCallback
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback
import com.lorvonix.biz.cargomatch.util.listener.ListItemClickListener

class ClickStrategyCheckClickCallback(
    private val pageName: String?,
    private val callback: ClickCallback?,
    private val context: Context?,
    private val mData: SubscribeMessage?,
    private val sceneType: Int?,
    hostContext: Context?
) : BizSafeCallback<BizObjResponse<CargoVerifyResponse>>(hostContext) {
    override fun onBizSuccess(data: BizObjResponse<CargoVerifyResponse>?) {
        if (data != null && data.isSuccess) {
            val data1 = data.data
            if (data1 != null && data1.status == 0) {
                callback?.extraAction(10002)
                return
            }

            // A null pageName is passed on as an empty string here, while checkClick below
            // receives it unchanged.
            ClickStrategy.actStrategy(context, data.data, mData, pageName ?: "",
                object : ActionCallback {
                    override fun doNextCheck() {
                        ClickStrategy.checkClick(
                            data.data.type,
                            context,
                            mData,
                            pageName,
                            callback,
                            sceneType
                        )
                        ClickStrategy.monitor(data.data.type)
                    }

                    override fun extraAction(actionType: Int) {
                        callback?.extraAction(actionType)
                    }
                })
            return
        }
        // Reached when the reply is null or not marked successful; nothing is sent to the callback
        // in that case.
        ListItemClickListener.trackError(
            301,
            "接口成功，数据异常",
            "data==null || !data.isSuccess",
            pageName
        )
    }

    override fun onError(call: Call<BizObjResponse<CargoVerifyResponse>>?, error: ErrorInfo?) {
        // The base class handling runs first, then the error text is tracked under code 201.
        super.onError(call, error)
        ListItemClickListener.trackError(
            201,
            "接口异常",
            error.toString(),
            pageName
        )
    }
}
