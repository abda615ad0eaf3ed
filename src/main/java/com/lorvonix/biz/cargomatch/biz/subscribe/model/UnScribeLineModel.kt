/*
 * Unsubscribes lines for a group by posting the search ids and the group id to the subscription
 * service, using the caller's own callback for the reply. Before the request is enqueued, an error
 * handler is installed on that callback. A business response with result -1 is shown to the user
 * in a modal dialog. Every other error is passed to a default handler built from the same context.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context
import android.content.DialogInterface

import androidx.collection.ArrayMap

import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.IErrorHandler
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog
import com.lorvonix.lib.network.core.ServiceManager

/**
 * @Description   退订线路
 */
object UnScribeLineModel {
    private var SEARCH_IDS = "searchIds"
    private var GROUP_ID = "groupId"
    fun unscribeLine(
        context: Context?,
        searchIds: String,
        groupId: String,
        callback: YmmBizCallback<JsonResult<Any>>
    ){
        // The handler is installed before enqueue so that it is already in place for any error the
        // request reports.
        callback.setErrorHandler(object : IErrorHandler {
            var defaultHandler: IErrorHandler = YmmErrorHandler.create(context)
            override fun handle(errorInfo: ErrorInfo): Boolean {
                val response = errorInfo.bizResponse()
                // Returning true marks the error as handled, so the default handler is skipped in
                // this case.
                if (response != null && response.result == -1) {
                    val dialog =
                        XWAlertDialog.Builder(context).setMessage(response.errorMsg)
                            .setPositiveButton("我知道了") { di: DialogInterface, _: Int ->
                                di.dismiss()
                            }
                            .create()
                    // The dialog is not cancelable, so it can only be closed through its single
                    // button.
                    dialog.setCancelable(false)
                    dialog.show()
                    return true
                }
                return defaultHandler.handle(errorInfo)
            }
        })
        var subscribeApi = ServiceManager.getService(SubscribeApi::class.java)
        (subscribeApi.unsubscribeLine(AppendableMap(ArrayMap<String, Any>())
            .append(SEARCH_IDS, searchIds)
            .append(GROUP_ID, groupId)))
            .enqueue(context, callback)
    }

}
