/*
 * Stand-in for the host's router library. A URI goes to the router that its module registered
 * under the URI's host (MBModule.of(host).router().delegateTo(...), see ModuleRouter); a redirect
 * is resolved again. The host's own modules (main, view, app, im, wallet, davinci, rn.*, flutter.*)
 * answer with a plain Intent that carries the URI: no screen of the host is rebuilt.
 */
package com.lorvonix.lib.xavier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.framework.ModuleRouter;

public final class XRouter {
    private static final int MAX_REDIRECTS = 8;
    private static final String HOST_MODULES = "main|view|app|im|wallet|davinci|(rn|flutter)\\..+";

    private XRouter() {
    }

    public static XResponse resolve(Context context, String uri) {
        return resolve(context, TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }

    public static XResponse resolve(Context context, Uri uri) {
        for (int i = 0; uri != null && i < MAX_REDIRECTS; i++) {
            Router router = uri.getHost() == null ? null : ModuleRouter.of(uri.getHost()).getDelegate();
            if (router == null) {
                if (uri.getHost() != null && uri.getHost().matches(HOST_MODULES)) {
                    return new XResponse(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            }
            RouterRequest request = new RouterRequest(context, uri);
            RouterResponse response = new RouterResponse();
            router.route(request, response);
            if (response.getRedirect() == null) {
                return new XResponse(response.intent);
            }
            uri = response.getRedirect();
        }
        return new XResponse(null);
    }
}
