package com.lorvonix.lib.advert.view;

/** Stand-in for the advert view's state: whether it shows an advert. */
public interface AdvertStateCallback {
    void onDataState(int state);
}
