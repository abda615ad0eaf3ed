/*
 * Holder for a share-truck status item. Each call to getContentView builds a new
 * MBShareTruckStatusComponent on mContext, and nothing is cached between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBShareTruckStatusComponent;

/**
 * Supplies a share-truck status component as the item content.
 */
public class MBShareTruckStatusComponentComponentHolder extends MBComponentHolder {

    public MBShareTruckStatusComponentComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBShareTruckStatusComponent getContentView() {
        return new MBShareTruckStatusComponent(mContext);
    }
}
