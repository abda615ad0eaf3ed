package com.lorvonix.lib.flutter.service;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the Flutter container's native view embedded in a Flutter page (the Flutter engine is
 * not rebuilt): the container creates the view with its id and creation params, calls init, shows
 * getView, and passes on the page's refreshes and its resume and pause. Events for the Flutter side
 * are log lines.
 */
public abstract class ThreshPlatformViewService {
    protected final Context context;
    protected final int id;
    protected final Object params;

    public ThreshPlatformViewService(Context context, int id, Object params) {
        this.context = context;
        this.id = id;
        this.params = params;
    }

    /** Called once by the container after creating the view. */
    public void init(Context context, int id, Object params) {
    }

    public abstract View getView();

    /** The Flutter page sends the view new data. */
    public void onRefresh(Map<?, ?> data) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Sends an event named method with its params to the Flutter page that shows this view. */
    public void sendEvent(String method, Object params) {
        Log.i("ThreshPlatformView", id + " " + method + " " + params);
    }
}
