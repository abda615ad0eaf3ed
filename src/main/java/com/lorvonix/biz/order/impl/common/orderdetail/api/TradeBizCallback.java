package com.lorvonix.biz.order.impl.common.orderdetail.api;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

/**
 * Result of a trade request: the parsed body on success, the error otherwise. Callers that need
 * nothing on failure leave onError as it is.
 */
public interface TradeBizCallback<T> {

    void onBizSuccess(T response);

    default void onError(ErrorInfo errorInfo) {
    }
}
