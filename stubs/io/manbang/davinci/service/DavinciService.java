package io.manbang.davinci.service;

import android.content.Context;

import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

/** Stand-in for the host's DaVinci template engine, which the host hands in through ApiManager. */
public interface DavinciService {
    ILoadResult loadView(Context context, String module, String template);

    void loadAsyncView(Context context, String module, String template, DavinciLoadCallback callback);

    /** Loads a template and renders it with the given JSON data. */
    void loadAsyncView(Context context, String module, String template, String data, DavinciLoadCallback callback);
}
