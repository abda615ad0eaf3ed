package com.lorvonix.biz.advertisement;

import android.view.View;

/**
 * Returns true to take an ad click before the ad handles it.
 */
public interface IAdClickFilter {

    boolean onClick(View view);
}
