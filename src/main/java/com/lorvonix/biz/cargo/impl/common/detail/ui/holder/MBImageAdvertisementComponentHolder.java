/*
 * Uses an MBImageAdvertisementComponent as content, added match-parent wide and wrap-content tall
 * by the base initView, then bound with each bean.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBImageAdvertisementComponent;

public class MBImageAdvertisementComponentHolder extends MBComponentHolder {
    public MBImageAdvertisementComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBImageAdvertisementComponent getContentView() {
        return new MBImageAdvertisementComponent(mContext);
    }
}
