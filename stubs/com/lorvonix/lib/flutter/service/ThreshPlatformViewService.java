package com.lorvonix.lib.flutter.service;

import android.content.Context;

/** Stand-in for the Flutter container's native view embedded in a Flutter page. */
public abstract class ThreshPlatformViewService {
    protected final Context context;
    protected final int id;
    protected final Object params;

    public ThreshPlatformViewService(Context context, int id, Object params) {
        this.context = context;
        this.id = id;
        this.params = params;
    }
}
