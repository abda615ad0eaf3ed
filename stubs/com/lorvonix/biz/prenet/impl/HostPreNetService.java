package com.lorvonix.biz.prenet.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorvonix.biz.prenet.PreNetCallback;
import com.lorvonix.biz.prenet.PreNetService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the host's pre-network module: the host sends the request of a path (a POST of an
 * empty JSON object to the network's base URL, network.baseUrl) when the plug-in asks, and parses
 * the answer as the asked type with Gson. Answers come on the main thread.
 */
public class HostPreNetService implements PreNetService {
    /** The request failed or its answer was not a success. */
    public static final int ERROR_NETWORK = 1;
    /** The answer could not be read as the asked type. */
    public static final int ERROR_PARSE = 2;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public <T> void getPreNetResult(String path, Class<T> type, PreNetCallback<T> callback) {
        String base = System.getProperty("network.baseUrl", "http://localhost/");
        String url = base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
        Request request = new Request.Builder().url(url).post(RequestBody.create("{}", JSON)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailed(ERROR_NETWORK));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                response.close();
                if (!response.isSuccessful() || body == null) {
                    mainHandler.post(() -> callback.onFailed(ERROR_NETWORK));
                    return;
                }
                T result;
                try {
                    result = gson.fromJson(body, type);
                } catch (JsonParseException e) {
                    mainHandler.post(() -> callback.onFailed(ERROR_PARSE));
                    return;
                }
                mainHandler.post(() -> callback.onSuccess(result));
            }
        });
    }
}
