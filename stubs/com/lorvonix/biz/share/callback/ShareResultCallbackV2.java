/*
 * Stand-in for the host app's share module: the result of a share (second version).
 */
package com.lorvonix.biz.share.callback;

public interface ShareResultCallbackV2 extends ShareResultCallback {
    void result(int result, int targetPlatform, String exception);
}
