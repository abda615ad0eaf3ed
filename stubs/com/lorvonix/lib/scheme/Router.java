/*
 * Stand-in for the host's scheme router: resolves a URI through the routers that the modules
 * registered (see XRouter) and answers the Intent, or null when no router knows the URI.
 */
package com.lorvonix.lib.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.xavier.XRouter;

public final class Router {
    private Router() {
    }

    public static Intent route(Context context, Uri uri) {
        return XRouter.resolve(context, uri).route();
    }
}
