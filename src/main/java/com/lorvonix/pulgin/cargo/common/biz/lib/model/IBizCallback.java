package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

/**
 * Told that placing an order failed, and that it ended either way.
 */
public interface IBizCallback {

    void onError(ErrorInfo errorInfo);

    void onComplete();
}
