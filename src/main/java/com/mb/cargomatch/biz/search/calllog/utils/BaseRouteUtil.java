/*
 * Navigation helpers that open a page from a URL or parameter map through XRouter, a native bridge
 * service, or Router with a plugin controller for an activity result, each optionally tagging the
 * jump with a refer SPM value. appendDataToUrl adds a query parameter at most once, and for a URL
 * whose host is app and first path segment is web it puts the parameter inside the encoded "url"
 * query parameter instead of the outer URL.
 */
package com.mb.cargomatch.biz.search.calllog.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;
import java.util.Map;

public class BaseRouteUtil {
    private static final String TAG = "BaseRouteUtil";

    public static void jumpWithXRoute(Context context, String url, String referSpm) {
        // A null context or empty url only logs a warning; otherwise the refer SPM is added as the
        // amh-refer-spm parameter before the URL is resolved.
        if (context != null && !TextUtils.isEmpty(url)) {
            Ymmlog.i(TAG, "referSpm = " + referSpm);
            if (!TextUtils.isEmpty(referSpm)) {
                url = appendDataToUrl(url, "amh-refer-spm", referSpm);
            }

            Ymmlog.i(TAG, "jump to :" + url);
            XRouter.resolve(context, url).start(context);
        } else {
            Ymmlog.w(TAG, "jump error " + context + "/" + url);
        }
    }

    public static void jumpWithBridge(Context context, Map<String, Object> params, String referSpm, OnInvokeListener onInvokeListener) {
        // Null params skip the bridge call entirely, so the listener is never called; otherwise
        // the caller's own map gets the referSpm entry.
        if (params != null) {
            if (!TextUtils.isEmpty(referSpm)) {
                params.put("referSpm", referSpm);
            }

            ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(context, params, onInvokeListener);
        }
    }

    public static void jumpWithActivityResult(Fragment fragment, String url, int requestCode, String referSpm) {
        if (!TextUtils.isEmpty(url) && fragment != null && fragment.getContext() != null) {
            Intent intent = Router.route(fragment.getContext(), Uri.parse(url));
            if (intent != null) {
                // The refer SPM is attached to the unwrapped intent, which is the one started; any
                // exception while starting is printed and swallowed.
                try {
                    // 兼容插件化 Intent
                    if (PluginIntentHelper.isWrapped(intent)) {
                        intent = PluginIntentHelper.unwrapIntent(intent);
                    }
                    if (!TextUtils.isEmpty(referSpm)) {
                        ReferUtil.referSpm(intent, referSpm);
                    }
                    ApiManager.getImpl(IPluginController.class).startActivityForResult(fragment, intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String appendDataToUrl(String url, String key, String data) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(data)) {
            // 参数已存在
            if (url.contains(key)) {
                return url;
            }

            if (isJumpToWeb(url)) {
                return appendDataToWebContentUrl(url, key, data);
            }

            String urlEnd;
            if (url.contains("?")) {
                urlEnd = "?";
                // Example: "x?y" becomes "x?y&k=v", while "x?y#/" becomes "x?y#/?k=v", putting the
                // parameter after the hash route.
                if (!url.endsWith("#/")) {
                    urlEnd = "&";
                }

                url = url + urlEnd + key + "=" + data;
            } else {
                url = url + "?" + key + "=" + data;
            }
        }

        return url;
    }

    private static String appendDataToWebContentUrl(String url, String key, String data) {
        Uri uri = Uri.parse(url);
        String content = uri.getQueryParameter("url");
        if (content == null) {
            return url;
        }

        if (content.contains("?")) {
            content = content + (content.endsWith("#/") ? "?" : "&") + key + "=" + data;
        } else {
            content = content + "?" + key + "=" + data;
        }

        // The encoded form of the original inner URL is swapped for the encoded extended one; if
        // that exact encoded text is not in url, replace finds nothing and url is returned
        // unchanged.
        return url.replace(Uri.encode(uri.getQueryParameter("url")), Uri.encode(content));
    }

    // 是否是跳转webview的页面
    private static boolean isJumpToWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        List<String> pathSegments = uri.getPathSegments();
        // URLs with no path segments cannot be web jumps, and this guard keeps get(0) below from
        // failing.
        if (pathSegments == null || pathSegments.isEmpty()) {
            return false;
        }
        String source = uri.getPathSegments().get(0);
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(source)) {
            return false;
        }
        return "app".equals(host) && "web".equals(source);
    }

}
