/*
 * Holder for a short-distance status item. Each call to getContentView builds a new
 * MBShortDistanceStatusComponent on mContext, and nothing is kept between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBShortDistanceStatusComponent;

/**
 * Supplies a short-distance status component as the item content.
 */
public class MBShortDistanceStatusComponentHolder extends MBComponentHolder {

    public MBShortDistanceStatusComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBShortDistanceStatusComponent getContentView() {
        return new MBShortDistanceStatusComponent(mContext);
    }
}
