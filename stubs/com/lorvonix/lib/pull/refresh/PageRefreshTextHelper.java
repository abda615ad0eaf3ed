// Stand-in for the maker's refresh-text library class com.lorvonix.lib.pull.refresh.PageRefreshTextHelper.
// Plain stand-in for the remote text library (a configuration server that is not rebuilt): no page
// has library texts here, so the header keeps its own configured texts.
package com.lorvonix.lib.pull.refresh;

import android.content.Context;

public final class PageRefreshTextHelper {
    private PageRefreshTextHelper() {
    }

    public static PageRefreshBean getPageRefreshRes(Context context, String pageName) {
        return new PageRefreshBean();
    }
}
