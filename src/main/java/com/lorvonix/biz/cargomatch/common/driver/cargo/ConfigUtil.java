/*
 * Builds absolute file URLs by prefixing the environment's file server base to relative paths.
 * Paths under the upload cache directory and anything starting with "http" pass through unchanged.
 * getFileServerUrl and wrapFileServerUrl return the same result for every input, and getImageUrl
 * and getWrappedUrl delegate to them.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.text.TextUtils;

import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.FileUtils;
import com.lorvonix.lib.componentcore.ApiManager;

import java.io.File;

public class ConfigUtil {

    public static String getFileServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String uploadCacheDir = FileUtils.getUploadCacheDirPath();
        if ((uploadCacheDir != null && url.startsWith(uploadCacheDir))
                || isNetworkFile(url)) {
            return url;
        }
        // Adds a leading separator when missing, so "img/a.png" becomes the base plus
        // "/img/a.png".
        if (!url.startsWith(File.separator)) {
            url = File.separator + url;
        }
        return getFileUrl() + url;
    }

    public static String wrapFileServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        //优先判断是否是已上传本地路径
        String uploadCacheDir = FileUtils.getUploadCacheDirPath();
        if ((uploadCacheDir != null && url.startsWith(uploadCacheDir)) || isNetworkFile(url)) {
            return url;
        }

        String fileUrl = getFileUrl();
        if (url.startsWith(File.separator)) {
            return fileUrl + url;
        } else {
            return fileUrl + File.separator + url;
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
        // Empty input counts as a network file, though both callers already return "" for empty
        // input first.
        return TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https");
    }
}
