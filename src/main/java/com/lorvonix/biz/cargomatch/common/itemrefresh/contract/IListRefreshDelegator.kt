package com.lorvonix.biz.cargomatch.common.itemrefresh.contract

import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshReq

/**
 * Implementations run the detail request and report the outcome through the callback.
 */
interface IListRefreshDelegator {

    /**
     * 请求业务详情
     */
    fun doRequest(
        req: ListItemRefreshReq,
        callback: IListRefreshRespCallback
    )
}
