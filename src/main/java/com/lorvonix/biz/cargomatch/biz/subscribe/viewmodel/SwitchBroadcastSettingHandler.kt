/*
 * Refreshes the subscribe view model after a request completes, but only when no error info is
 * reported.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult

internal object SwitchBroadcastSettingHandler : Function2<JsonResult<*>,ErrorInfo?,Unit>{
    override fun invoke(result: JsonResult<*>, errorInfo: ErrorInfo?) {
        // A non-null error skips the refresh, and the result body is never inspected.
        if (errorInfo == null) {
            SubscribeViewModel.refresh(true)
        }
    }
}
