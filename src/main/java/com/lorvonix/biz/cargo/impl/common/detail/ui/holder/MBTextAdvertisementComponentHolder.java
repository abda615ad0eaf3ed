/*
 * Holder for a text advertisement item. Each call to getContentView builds a new
 * MBTextAdvertisementComponent on mContext, and nothing is kept between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBTextAdvertisementComponent;

/**
 * Supplies a text advertisement component as the item content.
 */
public class MBTextAdvertisementComponentHolder extends MBComponentHolder {

    public MBTextAdvertisementComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBTextAdvertisementComponent getContentView() {
        return new MBTextAdvertisementComponent(mContext);
    }
}
