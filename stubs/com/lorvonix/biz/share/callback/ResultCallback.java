/*
 * Stand-in for the host app's share module: the result of opening a mini program.
 */
package com.lorvonix.biz.share.callback;

public interface ResultCallback {
    void onResult(int code, String message);
}
