/*
 * Supplies an MBAdvertisementComponent built on the item's context as the content view, created
 * once when the base constructor calls initView.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBAdvertisementComponent;

public class MBAdvertisementComponentHolder extends MBComponentHolder {

    public MBAdvertisementComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBAdvertisementComponent getContentView() {
        return new MBAdvertisementComponent(mContext);
    }
}
