/*
 * Stand-in for the host app's cargo API config helper: turns a file path into the file server's
 * URL.
 */
package com.lorvonix.biz.cargo.api.utils;

import android.webkit.URLUtil;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.componentcore.ApiManager;

public class ConfigUtil {
    private ConfigUtil() {
    }

    /** The URL of a file on the host's file server; a URL is answered as it is. */
    public static String getFileServerUrl(String path) {
        if (path == null || URLUtil.isNetworkUrl(path)) {
            return path;
        }
        return ApiManager.getImpl(IEnvironmentService.class).getFullFileUrl(path);
    }
}
