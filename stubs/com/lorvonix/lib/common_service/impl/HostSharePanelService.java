package com.lorvonix.lib.common_service.impl;

import android.content.Context;

import com.lorvonix.lib.common_service.ShareService;
import com.lorvonix.lib.share.ShareCallback;
import com.lorvonix.lib.share.ShareFailReason;
import com.lorvonix.lib.share.ShareInfo;
import com.lorvonix.lib.share.SharePanelCallback;

import java.util.List;

/**
 * Plain stand-in for the host's share panel (the share channels are other apps and are not
 * rebuilt): no panel shows, and each share is answered failed for want of a channel.
 */
public class HostSharePanelService implements ShareService {
    @Override
    public void share(Context context, List<ShareInfo> shareInfos, ShareCallback callback, SharePanelCallback panelCallback) {
        if (callback == null || shareInfos == null) {
            return;
        }
        for (ShareInfo shareInfo : shareInfos) {
            callback.onShareFail(shareInfo, new ShareFailReason(-1, "no share channel"));
        }
    }
}
