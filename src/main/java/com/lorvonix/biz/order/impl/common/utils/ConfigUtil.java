/*
 * Builds full file and page urls for the current environment. getFileServerUrl and
 * wrapFileServerUrl leave upload-cache paths and http(s) urls alone and prefix anything else with
 * the file server url from IEnvironmentService, adding a separator when the path lacks one.
 * getCurEnvName reads the environment name by reflection, and getRegionByPageName maps order-list
 * tab names to region ids. The add*SPM methods append an amh-refer-spm query parameter, each
 * building its value differently, unless the url already carries one.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.text.TextUtils;

import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.FileUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.io.File;
import java.lang.reflect.Method;

public class ConfigUtil {
    public static String getFileServerUrl(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }

        String uploadCachePath = FileUtils.getUploadCacheDirPath();
        // Paths inside the local upload cache are local files, so they are not prefixed.
        if (uploadCachePath != null && fileUrl.startsWith(uploadCachePath)) {
            return fileUrl;
        }

        if (isNetworkFile(fileUrl)) {
            return fileUrl;
        }

        if (!fileUrl.startsWith(File.separator)) {
            fileUrl = File.separator + fileUrl;
        }

        // e.g. img/a.jpg becomes the file server url followed by /img/a.jpg.
        return getFileUrl() + fileUrl;
    }

    /**
     * 把url替换到环境对应fileServerUrl下
     * 方法和上面相同，只是语义不同。
     *
     * @return 完整文件url
     */
    public static String wrapFileServerUrl(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }

        String uploadCachePath = FileUtils.getUploadCacheDirPath();
        if (uploadCachePath != null && fileUrl.startsWith(uploadCachePath)) {
            return fileUrl;
        }

        if (isNetworkFile(fileUrl)) {
            return fileUrl;
        }
        String fileServiceUrl = ConfigUtil.getFileUrl();
        if (fileUrl.startsWith(File.separator)) {
            return fileServiceUrl + fileUrl;
        } else {
            return fileServiceUrl + File.separator + fileUrl;
        }
    }

    /**
     * 获取图片url，与getFileServerUrl实现相同
     */
    public String getImageUrl(String imageUrl) {
        // Unlike its neighbours this is an instance method, so calling it needs a ConfigUtil
        // object.
        return getFileServerUrl(imageUrl);
    }

    /**
     * 获取RestServer的地址
     *
     * @return url
     */
    public static String getRestUrl() {
        IEnvironmentService environmentService = ApiManager.getImpl(IEnvironmentService.class);
        return environmentService.getWebUrl();
    }

    public static String getFileUrl() {
        IEnvironmentService environmentService = ApiManager.getImpl(IEnvironmentService.class);
        return environmentService.getFileUrl();
    }

    public static String getWrappedUrl(String url) {
        return wrapFileServerUrl(url);
    }

    private static boolean isNetworkFile(String url) {
        // Any string starting with http, which includes https, counts as a complete url.
        return TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https");
    }

    public static String getCurEnvName() {
        String envName = "";
        try {
            // Calls UrlConfig.getCurrent() and then getName() on its result; any failure,
            // including a missing class or a null result, leaves the empty string.
            Class<?> urlConfig = Class.forName("com.lorvonix.lib.config.UrlConfig");
            Method getEnv = urlConfig.getMethod("getCurrent");

            Object result = getEnv.invoke(null);
            Class<?> envResult = result.getClass();
            Method getName = envResult.getMethod("getName");
            envName = (String) getName.invoke(result);
        } catch (Exception e) {
        }

        return envName;
    }

    /**
     * 根据页面 tab名称转换为区域id
     * <p>
     * totalOrderList - 托单管理总订单页
     * waitPayOrderList - 托单管理待支付页
     * waitConfirmOrderList - 托单管理待确认页
     * intransitOrderList - 托单管理在途中页
     * waitEvaluateOrderList - 托单管理已完成待评价页
     * cancelOrderList - 托单管理已终止页
     * screeningOrderList - 订单管理筛选结果页
     */
    public static String getRegionByPageName(String pageName) {
        Ymmlog.i("ConfigUtil", "pageName = " + pageName);
        // Empty names and any name not listed below map to UnDefined.
        if (TextUtils.isEmpty(pageName)) {
            return "UnDefined";
        }


        switch (pageName) {
            case "order_search_list":
                return "screeningOrderList";
            case "tab_total":
                return "totalOrderList";
            case "tab_comment":
                return "waitEvaluateOrderList";
            case "tab_intransit":
                return "intransitOrderList";
            case "tab_confirm":
                return "waitConfirmOrderList";
            case "tab_willpay":
                return "waitPayOrderList";
            case "tab_cancelrefund":
                return "cancelOrderList";
            default:
                return "UnDefined";
        }
    }

    public static String addSPM(String url, String spm) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.contains("amh-refer-spm")) {
            return url;
        }

        // Unlike BaseRouteUtil.appendDataToUrl, no #/ ending or inner web url is handled, and the
        // spm is appended unencoded, a null one as the text null.
        if (url.contains("?")) {
            url = url + "&amh-refer-spm=" + spm;
        } else {
            url = url + "?amh-refer-spm=" + spm;
        }

        return url;
    }

    public static String addPvSPM(String url, String page) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.contains("amh-refer-spm")) {
            return url;
        }

        if (url.contains("?")) {
            // The value comes from SpmUtil.pvSpm for the given page.
            url = url + "&amh-refer-spm=" + SpmUtil.pvSpm(page);
        } else {
            url = url + "?amh-refer-spm=" + SpmUtil.pvSpm(page);
        }

        return url;
    }

    /**
     * 增加点击类埋点，将SPM带到后面页面去；url已带SPM时不再追加
     *
     * @param url      url
     * @param page     页面名称
     * @param block    区块名称
     * @param position 位置名称
     * @return url
     */
    public static String addClickReferSPM(String url, String page, String block, String position) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.contains("amh-refer-spm")) {
            return url;
        }

        if (url.contains("?")) {
            // The value comes from SpmUtil.spm built from page, block and position.
            url = url + "&amh-refer-spm=" + SpmUtil.spm(page, block, position);
        } else {
            url = url + "?amh-refer-spm=" + SpmUtil.spm(page, block, position);
        }

        return url;
    }
}
