// The host's main-tab dialog manager for the stand-in host to register: asks the back end (POST of an
// empty JSON object to the url, under the network setting network.baseUrl) for one registered dialog
// at a time, in the order they were registered, and hands the answer to its callback; finish(url)
// lets the next one be asked. A url is kept once: registering it again keeps its place (or its ask on
// the way) and hands the answer to the later callback.
package com.lorvonix.lib.dialog.manager.service;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MainTabDialogManagerServiceImpl implements MainTabDialogManagerService {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, MainTabDialogDataCallback> mQueue = new LinkedHashMap<>();
    private String mCurrent;
    private MainTabDialogDataCallback mCurrentCallback;

    @Override
    public synchronized void register(String url, MainTabDialogDataCallback callback) {
        if (url.equals(mCurrent)) {
            mCurrentCallback = callback;
        } else {
            mQueue.put(url, callback);
        }
        askNext();
    }

    @Override
    public synchronized void finish(String url) {
        if (url != null && url.equals(mCurrent)) {
            mCurrent = null;
            askNext();
        }
    }

    private synchronized void askNext() {
        if (mCurrent != null || mQueue.isEmpty()) {
            return;
        }
        final String url = mQueue.keySet().iterator().next();
        mCurrent = url;
        mCurrentCallback = mQueue.remove(url);
        String base = System.getProperty("network.baseUrl", "http://localhost/");
        String full = base.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
        Request request = new Request.Builder().url(full).post(RequestBody.create("{}", JSON)).build();
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                mHandler.post(() -> currentCallback().onFailed(-1));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() != null ? response.body().string() : null;
                response.close();
                if (response.isSuccessful()) {
                    mHandler.post(() -> currentCallback().onSuccess(url, body));
                } else {
                    mHandler.post(() -> currentCallback().onFailed(code));
                }
            }
        });
    }

    private synchronized MainTabDialogDataCallback currentCallback() {
        return mCurrentCallback;
    }
}
