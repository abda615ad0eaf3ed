/*
 * Holds a route string returned by the server and turns it into navigation. With a null context
 * nothing happens. With an empty route it shows the server's error message, or a fixed fallback
 * text when that is empty too. Otherwise an http or https URL is opened through a web route from
 * UriFactory.web, and any other string is parsed as a scheme URI. If the router returns no intent,
 * no activity is started.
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

public class ExpressReceiptRouteResponse extends BaseResponse {
    @SerializedName("data")
    public String data;

    public void toJumpPage(Context context) {
        AppMethodBeat.i(203815);
        if (context == null) {
            AppMethodBeat.o(203815);
            return;
        }
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(context, !TextUtils.isEmpty(getErrorMsg()) ? getErrorMsg() : "路由地址为空");
            AppMethodBeat.o(203815);
            return;
        }
        Intent intent;
        if (URLUtil.isNetworkUrl(data)) {
            intent = Router.route(context, UriFactory.web(data, ""));
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            intent = Router.route(context, Uri.parse(data));
            if (intent != null) {
                context.startActivity(intent);
            }
        }
        AppMethodBeat.o(203815);
    }
}
