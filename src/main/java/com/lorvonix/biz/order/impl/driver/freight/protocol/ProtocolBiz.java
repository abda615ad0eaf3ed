/*
 * Starts the pending-protocol check and opens protocol pages.
 */
package com.lorvonix.biz.order.impl.driver.freight.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

/**
 * 协议分流处理业务
 */
public class ProtocolBiz {
    /**
     * 检查未确认的协议
     */
    public static void checkPendingProtocols(Context context) {
        AppMethodBeat.i(205698);
        try {
            // The context is cast to Activity before the plugin host context is obtained. A
            // non-Activity context, or any plugin failure, is caught by the Throwable handler; the
            // stack trace is printed and the check does not run.
            ApiManager.getImpl(IPluginController.class)
                    .host2PluginContext((Activity) context, "com.solnorix.phantom.plugin.ymm.cargo")
                    .startService(new Intent(context, CheckPendingService.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(205698);
    }

    /**
     * 跳转到强制查看协议页
     */
    public static void showForceCheckPage(Context context, String url) {
        AppMethodBeat.i(205699);
        // Network urls (http or https) are wrapped into a web-page uri by UriFactory.web. Any
        // other string, such as a custom-scheme link, is parsed and routed directly.
        Intent intent = Router.route(context,
                URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
        // A null intent leaves nothing to open, so the method returns without starting an
        // activity.
        if (intent == null) {
            AppMethodBeat.o(205699);
            return;
        }
        // NEW_TASK is added because callers may pass a non-Activity context, as
        // CheckPendingService does.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppMethodBeat.o(205699);
    }

}
