/*
 * Builds router Intents that open order detail pages. Most go through a dynamic-page URL assembled
 * from an order id or from pass-through query parameters; a notification entry instead gets a
 * loading activity whose component package is replaced. Parameters in duxParams take precedence:
 * their id key is renamed to orderId, and traceFrom or openSource are added only when duxParams
 * does not already mention them.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.common.transferrouter.TradeTransferLoadingActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

public class TradeABRouterUtil {
    public static Intent getOrderDetailIntent(long orderId, String traceFrom) {
        // Passes openSource 0 and empty duxParams, so only orderId and traceFrom can reach the
        // URL.
        return getOrderDetailIntent(orderId, 0, "", traceFrom);
    }

    public static Intent getOrderDetailIntent(long orderId, int openSource, String duxParams, String traceFrom) {
        StringBuilder url = new StringBuilder("ymm://flutter.dynamic/dynamic-page?page=orderDetail&biz=trade");
        boolean hasDuxParams = !TextUtils.isEmpty(duxParams);
        // When duxParams is present the orderId argument is ignored, and a leading or &-preceded
        // "id=" becomes "orderId=", so "id=12&x=1" turns into "orderId=12&x=1".
        if (hasDuxParams) {
            url.append("&");
            url.append(TextUtils.isEmpty(duxParams) ? "" : duxParams.replaceAll("(^|&)id=", "$1orderId="));
        } else {
            if (orderId > 0) {
                url.append("&orderId=").append(orderId);
            }
        }
        // The contains check is a plain substring test on the whole duxParams string, not a match
        // on a parameter key.
        if (!TextUtils.isEmpty(traceFrom) && (TextUtils.isEmpty(duxParams) || (!TextUtils.isEmpty(duxParams) && !duxParams.contains("traceFrom")))) {
            url.append("&traceFrom=").append(traceFrom);
        }
        // An openSource of 0 or below is never appended.
        if (openSource > 0 && (TextUtils.isEmpty(duxParams) || (!TextUtils.isEmpty(duxParams) && !duxParams.contains("openSource")))) {
            url.append("&openSource=").append(openSource);
        }

        return Router.route(ContextUtil.get(), Uri.parse(url.toString()));
    }

    public static Intent transferOrderDetail(String orderNo, int type, int truckType, String traceFrom, String duxParams) {
        // A notification with type -1 skips the URL route and opens the transfer loading activity,
        // with its component package swapped by replacePackage.
        if ("notify".equals(traceFrom) && type == -1) {
            return replacePackage(TradeTransferLoadingActivity.buildOrderDetailIntent(ContextUtil.get(), orderNo, truckType));
        }
        String path = "";
        // Only types 0 and 1 map to a page; any other type leaves path empty, and the method then
        // returns null.
        switch (type) {
            case 0:
                path = "ymm://flutter.dynamic/dynamic-page?page=orderDetail&biz=trade";
                break;
            case 1:
                path = "ymm://flutter.dynamic/dynamic-page?biz=trade&page=shortDistance-orderDetail";
                break;
        }

        if (!TextUtils.isEmpty(path)) {
            // duxParams gets the same id-to-orderId rewrite; an empty value leaves the URL ending
            // in "&".
            path += "&" + (TextUtils.isEmpty(duxParams) ? "" : duxParams.replaceAll("(^|&)id=", "$1orderId="));
            return Router.route(ContextUtil.get(), Uri.parse(path));
        }

        return null;
    }

    /**
     * 替换成符合壳参数包名
     */
    public static Intent replacePackage(Intent intent) {
        // An Intent without an explicit component is returned untouched. Otherwise the class name
        // is kept and only the package is replaced with PluginUtil.getPackageName().
        ComponentName originCp = intent.getComponent();
        if (originCp == null) {
            return intent;
        }
        ComponentName realCp = new ComponentName(PluginUtil.getPackageName(), originCp.getClassName());
        intent.setComponent(realCp);
        return intent;
    }
}
