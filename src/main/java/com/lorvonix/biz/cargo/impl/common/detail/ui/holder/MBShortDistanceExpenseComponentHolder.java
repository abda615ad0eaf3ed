/*
 * Holder for a short-distance expense item. Each call to getContentView builds a new
 * MBShortDistanceExpenseComponent on mContext, and nothing is kept between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBShortDistanceExpenseComponent;

/**
 * Supplies a short-distance expense component as the item content.
 */
public class MBShortDistanceExpenseComponentHolder extends MBComponentHolder {

    public MBShortDistanceExpenseComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBShortDistanceExpenseComponent getContentView() {
        return new MBShortDistanceExpenseComponent(mContext);
    }
}
