/*
 * Stand-in for the host app's share module: the result of a share.
 */
package com.lorvonix.biz.share.callback;

public interface ShareResultCallback {
    void onShareFinish();

    void onShareFail();
}
