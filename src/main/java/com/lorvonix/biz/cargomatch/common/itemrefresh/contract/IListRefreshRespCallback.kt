package com.lorvonix.biz.cargomatch.common.itemrefresh.contract

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

/**
 * onBizSuccess receives the refreshed list elements that are applied to the adapter.
 */
interface IListRefreshRespCallback {
    fun onBizSuccess(data: List<ListElement>?)
    fun onError(call: Any?, throwable: Throwable?)
    fun onComplete(result: Any?)
}
