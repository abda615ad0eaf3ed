package io.manbang.davinci.service.load;

/** Stand-in for the DaVinci engine's answer to an asynchronous template load. */
public interface DavinciLoadCallback {
    void onLoadResult(ILoadResult result);
}
