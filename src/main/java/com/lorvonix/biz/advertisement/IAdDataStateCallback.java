package com.lorvonix.biz.advertisement;

/**
 * Told the state of an ad view's data: 1 when ads are shown, -1 when there are none.
 */
public interface IAdDataStateCallback {

    void onDataState(int state);
}
