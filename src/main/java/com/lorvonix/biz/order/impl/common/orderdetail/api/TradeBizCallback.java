package com.lorvonix.biz.order.impl.common.orderdetail.api;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

/**
 * Result of a trade request: the parsed body on success, the error otherwise. Callers that need
 * nothing on failure leave onError as it is.
 */
public abstract class TradeBizCallback<T> {

    public abstract void onBizSuccess(T response);

    public void onError(ErrorInfo errorInfo) {
    }
}
