/*
 * Stand-in for the host app's pre-network module: requests that the host sends ahead at its start.
 */
package com.lorvonix.biz.prenet;

public interface PreNetService {
    /** The answer of the request to path that the host sent at its start, parsed as type. */
    <T> void getPreNetResult(String path, Class<T> type, PreNetCallback<T> callback);
}
