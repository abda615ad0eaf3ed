/*
 * Starts navigation to pages named by route urls and carries a referrer tracking value (spm)
 * along. jumpWithXRoute adds the spm to the url as amh-refer-spm through appendDataToUrl and hands
 * the url to XRouter. jumpWithBridge puts the spm into the bridge arguments as referSpm.
 * jumpWithActivityResult resolves the url to an Intent, tags it with the spm and starts it for a
 * result from a Fragment. appendDataToUrl adds a query parameter, and for urls whose host is app
 * and whose first path segment is web, it adds the parameter to the inner url held in their url
 * parameter instead.
 */
package com.lorvonix.biz.order.impl.common.utils;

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

    public static void jumpWithXRoute(Context context, String url, String spm) {
        // A null context or empty url only logs a warning; nothing is started.
        if (context == null || TextUtils.isEmpty(url)) {
            Ymmlog.w(TAG, "jump error " + context + "/" + url);
            return;
        }
        Ymmlog.i(TAG, "referSpm = " + spm);
        if (!TextUtils.isEmpty(spm)) {
            url = appendDataToUrl(url, "amh-refer-spm", spm);
        }
        Ymmlog.i(TAG, "jump to :" + url);
        XRouter.resolve(context, url)
                .start(context);
    }

    public static void jumpWithBridge(Context context, Map<String, Object> bridgeArgs, String spm,
            OnInvokeListener onInvokeListener) {
        // The spm is put into the caller's own map, so that map keeps the referSpm entry
        // afterwards.
        if (bridgeArgs == null) {
            return;
        }
        if (!TextUtils.isEmpty(spm)) {
            bridgeArgs.put("referSpm", spm);
        }

        INativeInvokeBridgeService nativeInvokeBridgeService =
                ApiManager.getImpl(INativeInvokeBridgeService.class);
        nativeInvokeBridgeService.invoke(context, bridgeArgs, onInvokeListener);
    }

    public static void jumpWithActivityResult(Fragment fragment, String url, int requestCode, String spm) {
        // All three must be present; otherwise the call silently does nothing, and a null intent
        // from the router is also ignored.
        if (!TextUtils.isEmpty(url) && fragment != null && fragment.getContext() != null) {
            Intent intent = Router.route(fragment.getContext(), Uri.parse(url));
            if (intent != null) {
                try {
                    // Unwrapping first makes the spm and the start apply to the inner intent
                    // rather than the wrapper.
                    if (PluginIntentHelper.isWrapped(intent)) {
                        intent = PluginIntentHelper.unwrapIntent(intent);
                    }
                    if (!TextUtils.isEmpty(spm)) {
                        ReferUtil.referSpm(intent, spm);
                    }

                    IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                    pluginController.startActivityForResult(fragment, intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 针对跳转到h5，要特殊处理追加数据的情况
     *
     * @return url
     */
    public static String appendDataToUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }

        // This is a plain substring test over the whole url, so the key appearing anywhere, even
        // inside another value, skips the append.
        if (url.contains(key)) {
            // 路由已包含key，不用重复添加
            return url;
        }

        if (isJumpToWeb(url)) {
            return appendDataToWebContentUrl(url, key, value);
        }

        if (url.contains("?")) {
            // A url ending in #/ gets a fresh ? after the hash, e.g. a?x=1#/ becomes a?x=1#/?k=v;
            // other urls with a query get &k=v.
            return url + (url.endsWith("#/") ? "?" : "&") + key + "=" + value;
        }
        return url + "?" + key + "=" + value;
    }

    private static String appendDataToWebContentUrl(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        // The inner url comes back decoded; without a url parameter the outer url is returned
        // unchanged.
        String internalUrl = uri.getQueryParameter("url");
        if (internalUrl == null) {
            return url;
        }
        String encodedUrl = Uri.encode(internalUrl);
        String encodedAppendUrl;
        if (internalUrl.contains("?")) {
            encodedAppendUrl = Uri.encode(internalUrl + (internalUrl.endsWith("#/") ? "?" : "&") + key + "=" + value);
        } else {
            encodedAppendUrl = Uri.encode(internalUrl + "?" + key + "=" + value);
        }
        // The encoded inner url is swapped for the encoded extended one; if the outer url encodes
        // it differently from Uri.encode, nothing matches and the url stays unchanged.
        return url.replace(encodedUrl, encodedAppendUrl);
    }

    private static boolean isJumpToWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getHost();
        List<String> segmentList = uri.getPathSegments();
        if (segmentList == null || segmentList.isEmpty()) {
            return false;
        }
        String key = uri.getPathSegments().get(0);

        return !TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(key) && "app".equals(scheme) && "web".equals(key);
    }
}
