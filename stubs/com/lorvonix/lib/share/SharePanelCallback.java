package com.lorvonix.lib.share;

import java.util.List;

/** Stand-in for the share library's share panel events. */
public interface SharePanelCallback {
    void onShown(List<ShareInfo> shareList);

    void onClick(ShareInfo shareInfo, int position);

    void onDismiss(List<ShareInfo> shareList);
}
