// Stand-in for the maker's base library class com.lorvonix.lib.util.ResourceUtils.
package com.lorvonix.lib.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
