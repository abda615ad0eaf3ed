/*
 * Holder for a scrolling text item. Each call to getContentView builds a new
 * MBScrollingTextComponent on mContext, with no reuse between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBScrollingTextComponent;

/**
 * Supplies a scrolling text component as the item content.
 */
public class MBScrollingTextComponentHolder extends MBComponentHolder {

    public MBScrollingTextComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBScrollingTextComponent getContentView() {
        return new MBScrollingTextComponent(mContext);
    }
}
