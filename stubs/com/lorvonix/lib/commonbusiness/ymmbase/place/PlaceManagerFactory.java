// Stand-in for the maker's place library class
// com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManagerFactory: the plain or the valid-only manager.
package com.lorvonix.lib.commonbusiness.ymmbase.place;

import android.content.Context;

public final class PlaceManagerFactory {
    private PlaceManagerFactory() {
    }

    public static PlaceManager getNormal(Context context) {
        return PlaceManager.getInstance(context);
    }

    public static PlaceManager getNormal() {
        return getNormal(null);
    }

    public static PlaceManager getValid() {
        return getValid(null);
    }

    public static PlaceManager getValid(Context context) {
        return ValidPlaceManager.getInstance(context);
    }
}
