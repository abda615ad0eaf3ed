// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter:
// turns the back end's file paths into addresses on the file server that the host's environment names.
package com.lorvonix.lib.commonbusiness.ymmbase.config;

import android.text.TextUtils;

import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.componentcore.ApiManager;

public class UrlReaderAdapter {
    private static final UrlReaderAdapter INSTANCE = new UrlReaderAdapter();

    public static UrlReaderAdapter get() {
        return INSTANCE;
    }

    /** A full address stays as it is; a path is put under the file server's address. */
    public String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file:") || path.startsWith("content:")) {
            return path;
        }
        String base = ApiManager.getImpl(IEnvironmentService.class).getFileUrl();
        if (base == null) {
            return path;
        }
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }
}
