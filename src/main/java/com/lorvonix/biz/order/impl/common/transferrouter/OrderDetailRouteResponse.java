/*
 * Opens an order detail page from a server-supplied routeSchema and can carry over the query of
 * the caller's own URI. Handling of a null context, an empty route and the web-or-scheme choice
 * works as in the express receipt route response. The only difference is that the caller's query
 * is appended to the route.
 */
package com.lorvonix.biz.order.impl.common.transferrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.scheme.Router;

import java.net.URLDecoder;

public class OrderDetailRouteResponse extends BaseResponse {
    @SerializedName("routeSchema")
    public String routeSchema;

    public void toJumpPage(Context context, String uri) {
        AppMethodBeat.i(203816);
        if (context == null) {
            AppMethodBeat.o(203816);
            return;
        }
        if (TextUtils.isEmpty(routeSchema)) {
            ToastUtil.showToast(context, !TextUtils.isEmpty(getErrorMsg()) ? getErrorMsg() : "订单详情跳转为空");
            AppMethodBeat.o(203816);
            return;
        }

        String fromUri = "";
        if (!TextUtils.isEmpty(uri)){
            String decodedUri;
            try {
                decodedUri = URLDecoder.decode(uri);
            } catch (IllegalArgumentException e) {
                decodedUri = uri;
            }
            Uri fromUriText = Uri.parse(decodedUri);
            if (fromUriText != null) {
                fromUri = fromUriText.getQuery();
            }
        }

        String route = routeSchema;
        if (!TextUtils.isEmpty(fromUri)){
            route = routeSchema+ "&"+ fromUri;
        }

        Intent intent;
        // The choice between web and scheme routing depends only on routeSchema, while the target
        // that gets opened is the extended route.
        if (URLUtil.isNetworkUrl(routeSchema)) {
            intent = Router.route(context, UriFactory.web(route, ""));
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            intent = Router.route(context, Uri.parse(route));
            if (intent != null) {
                context.startActivity(intent);
            }
        }
        AppMethodBeat.o(203816);
    }
}
