/*
 * Turns URL strings into routed intents and launches them. Non-network URLs go straight to Router.
 * http and https URLs are first wrapped by UriFactory.web into a web-page route with an optional
 * refer page. The start overloads differ only in which extras they add. Each launches only when a
 * route resolves and the context is an Activity, and it swallows ActivityNotFoundException after
 * printing it. call opens the phone dialer.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

import java.util.Map;

public class IntentUtil {
    private static final String TAG = IntentUtil.class.getSimpleName();

    private IntentUtil() {

    }

    /**
     * Prefers the topmost activity from ActivityStack. Without one, it falls back to the plugin
     * context. The overload it calls starts nothing unless that context is an Activity.
     */
    public static void start(String url) {
        if (ActivityStack.getInstance().getCurrent() != null) {
            start(ActivityStack.getInstance().getCurrent(), url);
        } else {
            start(PluginCargoContextUtil.get(), url);
            Log.e("IntentUtil=>", "ActivityStack.getInstance().getCurrent() is null.");
        }
    }

    /**
     * Each map entry is copied onto the intent as a string extra, but only if routing produced an
     * intent. Only args[0] is used, as the web refer page. Further args are ignored.
     */
    public static void start(Context context, String url, Map<String, String> param, String... args) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = null;

            Uri uri = Uri.parse(url);
            if (!URLUtil.isNetworkUrl(url)) {
                intent = Router.route(context, uri);
            } else {
                String referPage = "";
                if (args != null && args.length != 0) {
                    referPage = args[0];
                }
                intent = Router.route(context, UriFactory.web(url, referPage));
            }

            if (intent != null) {
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }

            Ymmlog.d(TAG, " start , url ===> " + url);
            // A non-Activity context never launches. No new-task flag is added to let one do so.
            if (intent != null && context instanceof Activity) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();


                }
            }
        }
    }

    public static void start(Context context, String url, String... args) {

        if (!TextUtils.isEmpty(url)) {
            Intent intent = null;

            Uri uri = Uri.parse(url);
            if (!URLUtil.isNetworkUrl(url)) {
                intent = Router.route(context, uri);
            } else {
                String referPage = "";
                if (args != null && args.length != 0) {
                    referPage = args[0];
                }
                intent = Router.route(context, UriFactory.web(url, referPage));
            }

            Ymmlog.d(TAG, " start , url ===> " + url);
            if (intent != null && context instanceof Activity) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();


                }
            }
        }
    }


    /**
     * The refer value is attached as an extra rather than passed to UriFactory.web, which gets an
     * empty refer page. If routing fails, the method returns before adding the extra.
     */
    public static void startWithReferPage(Context context, String url, String refer) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = null;

            Uri uri = Uri.parse(url);
            if (!URLUtil.isNetworkUrl(url)) {
                intent = Router.route(context, uri);
            } else {
                intent = Router.route(context, UriFactory.web(url, ""));
            }

            if (intent == null) {
                return;
            }
            intent.putExtra("amh-rpn", refer);
            if (context instanceof Activity) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();


                }
            }
        }
    }

    public static void navigate2ContactCustomer(Context context, String referPage, String traceId, String cargoId, String orderId) {
        // Values are inserted without URL encoding. String.format renders a null argument as the
        // text "null".
        String url = String.format("ymm://cargo/contactdialog?referpage=%s&traceid=%s&cargoId=%s&orderId=%s", referPage, traceId, cargoId, orderId);
        start(context, url);
    }

    public static void navigate2ContactCustomer(Context context) {
        // Opens the contact dialog route with no query parameters.
        String url = String.format("ymm://cargo/contactdialog");
        start(context, url);
    }

    /**
     * Unlike start, this calls startActivity on any context type. Any exception is logged and
     * printed instead of being thrown, so a failed dial is silent to the caller.
     */
    public static void call(Context context, String phoneNumber) {
        String phone = phoneNumber;
        Ymmlog.i(TAG, "phone =>>>> " + phone);
        try {
            String action = Intent.ACTION_DIAL;

            // The number is appended to "tel:" as given.
            if (OSUtil.isMIUI()) { // MIUI 上用 VIEW 打开拨号
                action = Intent.ACTION_VIEW;
            }
            Intent localIntent = new Intent(action);
            localIntent.setData(Uri.parse("tel:" + phone));
            context.startActivity(localIntent);
        } catch (Exception e) {
            Ymmlog.e(TAG, "perform call phone exception");
            e.printStackTrace();
        }
    }

}
