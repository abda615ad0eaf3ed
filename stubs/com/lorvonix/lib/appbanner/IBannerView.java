package com.lorvonix.lib.appbanner;

/** Stand-in for the app banner library's shown banner, which its holder can hide. */
public interface IBannerView {
    void hide();
}
