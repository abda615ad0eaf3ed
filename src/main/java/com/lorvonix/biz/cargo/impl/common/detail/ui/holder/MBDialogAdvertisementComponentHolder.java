/*
 * Hosts an MBDialogAdvertisementComponent: the base initView adds it to the container at
 * construction, and each bindView passes the bean to it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBDialogAdvertisementComponent;

public class MBDialogAdvertisementComponentHolder extends MBComponentHolder {
    public MBDialogAdvertisementComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBDialogAdvertisementComponent getContentView() {
        return new MBDialogAdvertisementComponent(mContext);
    }
}
