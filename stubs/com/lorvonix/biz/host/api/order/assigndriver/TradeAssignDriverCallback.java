/*
 * Stand-in for the host app's host API: the answer of assigning a driver.
 */
package com.lorvonix.biz.host.api.order.assigndriver;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

public interface TradeAssignDriverCallback<T> {
    void onBizSuccess(T result);

    /** Return true when this callback has handled the error itself. */
    boolean onError(ErrorInfo errorInfo);
}
