package com.lorvonix.lib.advert.data;

import java.util.List;

/** Stand-in for the advert library's answer to an advert request: a state code and the adverts. */
public interface AdDataCallback {
    void onAdDataReady(int stateCode, List<Advertisement> advertisements);
}
