package com.lorvonix.lib.advert.data.frequency;

import com.lorvonix.lib.advert.data.Advertisement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the advert library's count of the adverts shown. */
public enum AdvertFrequencyManager {
    INSTANCE;

    private final Map<Long, Integer> shown = new ConcurrentHashMap<>();

    public void reportAdvert(Advertisement advertisement) {
        if (advertisement != null) {
            shown.merge(advertisement.getId(), 1, Integer::sum);
        }
    }
}
