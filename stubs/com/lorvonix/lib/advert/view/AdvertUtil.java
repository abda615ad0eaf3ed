package com.lorvonix.lib.advert.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the advert library's check that a context's activity is alive. */
public class AdvertUtil {
    public static boolean isActive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
