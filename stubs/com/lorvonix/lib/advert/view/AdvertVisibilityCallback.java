package com.lorvonix.lib.advert.view;

/** Stand-in for the advert view's visibility changes. */
public interface AdvertVisibilityCallback {
    void onVisible();

    void onInVisible();
}
