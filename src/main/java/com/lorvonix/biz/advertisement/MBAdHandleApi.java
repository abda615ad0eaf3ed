package com.lorvonix.biz.advertisement;

import android.content.Context;

/**
 * Reports ad events and opens an ad on click.
 */
public interface MBAdHandleApi {

    void reportView(IAdvertisement advertisement);

    void reportClick(IAdvertisement advertisement);

    void reportClose(IAdvertisement advertisement);

    void handleClick(Context context, IAdvertisement advertisement);

    void reportAndHandleClick(Context context, IAdvertisement advertisement);
}
