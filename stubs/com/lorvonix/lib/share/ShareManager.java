package com.lorvonix.lib.share;

import android.content.Context;

/** Plain stand-in for the share library (the share channels are other apps and are not rebuilt): each share fails for want of a channel. */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Context context, ShareInfo shareInfo, ShareCallback callback) {
        if (callback != null) {
            callback.onShareFail(shareInfo, new ShareFailReason(-1, "no share channel"));
        }
    }
}
