/*
 * Stand-in for the host's router library: the answer of XRouter.resolve, which opens its Intent.
 */
package com.lorvonix.lib.xavier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class XResponse {
    private final Intent intent;

    public XResponse(Intent intent) {
        this.intent = intent;
    }

    /** The Intent that the URI routed to, or null. */
    public Intent route() {
        return intent;
    }

    /** Starts the routed screen; does nothing when the URI routed nowhere. */
    public void start(Context context) {
        if (intent == null || context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startForResult(Activity activity, int requestCode) {
        if (intent != null && activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
