package com.lorvonix.lib.downloader.impl;

import android.content.Context;
import com.lorvonix.lib.downloader.MBDownloaderListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for the maker's downloader: it fetches a URL into a file through OkHttp. */
public class MBDownloader {
    private final OkHttpClient client = new OkHttpClient();

    public MBDownloader(Context context) {
    }

    public void startDownload(String url, String directory, String fileName, MBDownloaderListener listener, boolean overwrite) {
        new Thread(() -> {
            File file = new File(directory, fileName);
            if (file.exists() && !overwrite) {
                listener.onResult(file.getAbsolutePath());
                return;
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                listener.onResult(file.getAbsolutePath());
            } catch (Exception e) {
                listener.onFailed(url, e.toString());
            }
        }).start();
    }
}
