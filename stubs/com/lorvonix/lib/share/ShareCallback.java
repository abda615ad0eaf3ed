package com.lorvonix.lib.share;

/** Stand-in for the share library's outcome of a share. */
public interface ShareCallback {
    void onShareFinish(ShareInfo shareInfo, int channel);

    void onShareFail(ShareInfo shareInfo, ShareFailReason reason);
}
