package com.lorvonix.lib.appbanner;

/** Stand-in for the app banner library's end of a banner, told the banner's tag. */
public interface OnBannerFinishedListener {
    void onBannerFinished(String tag);
}
