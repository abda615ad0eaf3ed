package com.lorvonix.lib.location.service;

import android.content.Context;

/** Stand-in for the location library's locator. */
public interface LocationManager {
    void locateOnce(Context context, OnLocationResultListener listener);

    void locateOnce(Context context, String scene, OnLocationResultListener listener);
}
