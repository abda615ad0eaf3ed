package com.lorvonix.lib.advert.data;

import java.util.Collections;

/** Plain stand-in for the advert library's loader (the advert service is not rebuilt): every request answers that no advert is available. */
public class AdvertManager {
    /** The state of an answer without adverts. */
    public static final int STATE_NO_ADVERT = -1;

    private final AdvertParams params;

    public AdvertManager(AdvertParams params) {
        this.params = params;
    }

    private AdDataCallback callback;

    public void load(AdDataCallback callback) {
        this.callback = callback;
        callback.onAdDataReady(STATE_NO_ADVERT, Collections.emptyList());
    }

    public void removeCallback() {
        callback = null;
    }

    public static void reportCloseForNotShow(Advertisement advertisement) {
        if (advertisement != null) {
            android.util.Log.i("Advert", "closed for not showing: " + advertisement.getId());
        }
    }
}
