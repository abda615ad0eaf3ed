/*
 * Stand-in for the host app's pre-network module: answers a request that the host sent ahead.
 */
package com.lorvonix.biz.prenet;

public interface PreNetCallback<T> {
    void onSuccess(T result);

    void onFailed(int errorType);
}
