/*
 * Stand-in for the host app's common services: sharing.
 */
package com.lorvonix.lib.common_service;

import android.content.Context;
import com.lorvonix.lib.share.ShareCallback;
import com.lorvonix.lib.share.ShareInfo;
import com.lorvonix.lib.share.SharePanelCallback;
import java.util.List;

public interface ShareService {
    void share(Context context, List<ShareInfo> shareInfos, ShareCallback callback, SharePanelCallback panelCallback);
}
