// Stand-in for the maker's place library class
// com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager: the PlaceManager that offers only the
// places that can be picked (status "1").
package com.lorvonix.lib.commonbusiness.ymmbase.place;

import android.content.Context;

public class ValidPlaceManager extends PlaceManager {
    private static volatile ValidPlaceManager sInstance;

    private ValidPlaceManager() {
    }

    public static ValidPlaceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ValidPlaceManager.class) {
                if (sInstance == null) {
                    sInstance = new ValidPlaceManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected boolean accept(Place place) {
        return place.isValid();
    }
}
