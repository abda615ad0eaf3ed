/*
 * Opens a page for a url: the router turns it into an Intent, which is unwrapped when wrapped and
 * started through the plugin controller.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public class JumpPageUtils {
    public static void jumpUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Network urls are wrapped by UriFactory.web, and other strings are parsed as route
            // uris. A null intent is ignored, and any exception is logged.
            Intent intent = Router.route(context, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
            if (intent != null) {
                // A wrapped intent is replaced by its inner intent so the plugin controller starts
                // the real target.
                if (PluginIntentHelper.isWrapped(intent)) {
                    intent = PluginIntentHelper.unwrapIntent(intent);
                }
                IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                pluginController.startActivity(context, intent);
            }
        } catch (Exception e) {
            Log.e("JumpPageUtils", "jumpUrl failed for url: " + url, e);
        }
    }
}
