package com.lorvonix.biz.advertisement;

import android.view.View;

/**
 * Told after an ad was clicked.
 */
public interface IAdClickCallback {

    void onClickCallback(View view);
}
