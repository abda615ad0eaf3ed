/*
 * Turns image or file references into full URLs on the file server, and exposes the web and file
 * base URLs of the current environment through IEnvironmentService. getFileServerUrl and
 * wrapFileServerUrl share one rule: local upload-cache paths and http addresses pass through
 * unchanged, and anything else is appended to getFileUrl() with exactly one separator in between.
 * getImageUrl and getWrappedUrl only delegate to these two.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.FileUtils;
import com.lorvonix.lib.componentcore.ApiManager;

import java.io.File;

public class ConfigUtil {

    /**
     * 获取经过拼接的完整image url
     *
     * @return 如果入参imgUrl是完整URL, 则直接返回, 相反
     * 则返回拼接好的URL
     */
    public static String getFileServerUrl(String imgUrl) {
        AppMethodBeat.i(207519);
        if (TextUtils.isEmpty(imgUrl)) {
            AppMethodBeat.o(207519);
            return "";
        }

        // The upload cache directory may be null. Without the null check, startsWith would throw.
        String cacheImagePath = FileUtils.getUploadCacheDirPath();
        if ((cacheImagePath != null && imgUrl.startsWith(cacheImagePath)) || isNetworkFile(imgUrl)) {
            AppMethodBeat.o(207519);
            return imgUrl;
        }

        // A separator is added only when one is missing, so both "a/b.jpg" and "/a/b.jpg" become
        // getFileUrl() + "/a/b.jpg".
        if (!imgUrl.startsWith(File.separator)) {
            imgUrl = File.separator + imgUrl;
        }
        String result = getFileUrl() + imgUrl;
        AppMethodBeat.o(207519);
        return result;
    }

    /**
     * request 请求传变量时 如果是本地文件 拼接环境，如果是网络地址 不需要拼接环境
     */
    public static String wrapFileServerUrl(String url) {
        AppMethodBeat.i(207520);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(207520);
            return "";
        }

        String cacheImagePath = FileUtils.getUploadCacheDirPath();
        if ((cacheImagePath != null && url.startsWith(cacheImagePath)) || isNetworkFile(url)) {
            AppMethodBeat.o(207520);
            return url;
        }

        // Gives the same result as getFileServerUrl, but builds it without reassigning the
        // parameter.
        String result = "";
        String fileUrl = getFileUrl();
        if (url.startsWith(File.separator)) {
            result = fileUrl + url;
        } else {
            result = fileUrl + File.separator + url;
        }
        AppMethodBeat.o(207520);
        return result;
    }

    /**
     * Unlike its neighbours this is an instance method, so callers need a ConfigUtil object.
     */
    public String getImageUrl(String imgUrl) {
        AppMethodBeat.i(207521);
        String result = getFileServerUrl(imgUrl);
        AppMethodBeat.o(207521);
        return result;
    }

    public static String getRestUrl() {
        AppMethodBeat.i(207522);
        String webUrl = ((IEnvironmentService) (ApiManager.getImpl(IEnvironmentService.class))).getWebUrl();
        AppMethodBeat.o(207522);
        return webUrl;
    }

    public static String getFileUrl() {
        AppMethodBeat.i(207523);
        String fileUrl = ((IEnvironmentService) (ApiManager.getImpl(IEnvironmentService.class))).getFileUrl();
        AppMethodBeat.o(207523);
        return fileUrl;
    }

    /**
     * request 请求传变量时如果是本地文件 拼接环境，如果是网络地址 不需要拼接环境
     */
    public static String getWrappedUrl(String url) {
        AppMethodBeat.i(207524);
        String result = wrapFileServerUrl(url);
        AppMethodBeat.o(207524);
        return result;
    }

    /**
     * An empty input counts as a network file. Any string starting with "http", which includes
     * "https", also matches.
     */
    private static boolean isNetworkFile(String imgUrl) {
        AppMethodBeat.i(207525);
        boolean result = TextUtils.isEmpty(imgUrl) || imgUrl.startsWith("http") || imgUrl.startsWith("https");
        AppMethodBeat.o(207525);
        return result;
    }
}
