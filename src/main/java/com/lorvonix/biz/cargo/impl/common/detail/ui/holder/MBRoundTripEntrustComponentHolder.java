/*
 * Holder for a round-trip entrust item. Each call to getContentView builds a fresh
 * MBRoundTripCountDownComponent on mContext, and nothing is cached between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBRoundTripCountDownComponent;

/**
 * Supplies a round-trip countdown component as the item content.
 */
public class MBRoundTripEntrustComponentHolder extends MBComponentHolder {

    public MBRoundTripEntrustComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBRoundTripCountDownComponent getContentView() {
        return new MBRoundTripCountDownComponent(mContext);
    }
}
