package com.lorvonix.biz.advertisement;

import java.util.List;

/**
 * Receives loaded ads: code 1 with the ads, -1 when there are none.
 */
public interface IAdDataCallback {

    void onAdDataReady(int code, List<Advertisement> list);
}
