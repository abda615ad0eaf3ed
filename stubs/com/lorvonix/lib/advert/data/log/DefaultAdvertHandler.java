package com.lorvonix.lib.advert.data.log;

import android.content.Context;
import android.util.Log;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.IAdvertisement;
import com.lorvonix.lib.scheme.Router;

/** Stand-in for the advert library's handling of an advert: a click opens its link, and each event is a log line. */
public enum DefaultAdvertHandler {
    INSTANCE;

    public void reportClick(IAdvertisement advertisement) {
        Log.i("Advert", "click " + advertisement);
    }

    public void reportClose(IAdvertisement advertisement) {
        Log.i("Advert", "close " + advertisement);
    }

    public void reportView(IAdvertisement advertisement) {
        Log.i("Advert", "view " + advertisement);
    }

    public void reportDuration(IAdvertisement advertisement, long duration) {
        Log.i("Advert", "shown " + duration + " ms");
    }

    public void reportAndHandleClick(Context context, Advertisement advertisement) {
        reportClick(advertisement);
        if (advertisement != null && advertisement.getUrl() != null && !advertisement.getUrl().isEmpty()) {
            context.startActivity(Router.route(context, android.net.Uri.parse(advertisement.getUrl())));
        }
    }
}
