package com.lorvonix.lib.downloader;

/** Stand-in for the downloader's outcome of one download. */
public interface MBDownloaderListener {
    void onProgress(String url, long current, long total);

    void onResult(String path);

    void onFailed(String url, String message);
}
