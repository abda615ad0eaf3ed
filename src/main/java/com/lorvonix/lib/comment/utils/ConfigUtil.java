/*
 * Turns stored file paths into full URLs on the environment's file host, leaving local
 * upload-cache paths and web URLs unchanged. getFileServerUrl and wrapFileServerUrl give the same
 * result, and host values are read from the environment service on each call.
 */
package com.lorvonix.lib.comment.utils;

import android.text.TextUtils;

import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.FileUtils;
import com.lorvonix.lib.componentcore.ApiManager;

import java.io.File;

public class ConfigUtil {
    public static String getFileServerUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        String cacheDir = FileUtils.getUploadCacheDirPath();
        // For example, "img/a.png" becomes the file host plus the separator and "img/a.png", while
        // a string starting with "http" or a path under the upload cache comes back as is.
        if ((cacheDir != null && path.startsWith(cacheDir)) || isNetworkFile(path)) {
            return path;
        }

        if (!path.startsWith(File.separator)) {
            path = File.separator + path;
        }

        return getFileUrl() + path;
    }

    public static String wrapFileServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String imagePath = FileUtils.getUploadCacheDirPath();
        if ((imagePath != null && url.startsWith(imagePath)) || isNetworkFile(url)) {
            return url;
        }

        String hostUrl = getFileUrl();

        if (url.startsWith(File.separator)) {
            return hostUrl + url;
        } else {
            return hostUrl + File.separator + url;
        }
    }

    public String getImageUrl(String url) {
        return getFileServerUrl(url);
    }


    public static String getRestUrl() {
        return ApiManager.getImpl(IEnvironmentService.class).getWebUrl();
    }

    public static String getFileUrl() {
        return ApiManager.getImpl(IEnvironmentService.class).getFileUrl();
    }

    public static String getWrappedUrl(String url) {
        return wrapFileServerUrl(url);
    }

    private static boolean isNetworkFile(String url) {
        // A prefix of "http" also matches every "https" URL.
        return TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https");
    }

}
