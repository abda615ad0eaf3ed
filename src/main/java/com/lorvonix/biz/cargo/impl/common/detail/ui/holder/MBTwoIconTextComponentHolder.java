/*
 * Holder for a two-icon text item. Each call to getContentView builds a new MBTwoIconTextComponent
 * on mContext, with no reuse between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBTwoIconTextComponent;

/**
 * Supplies a two-icon text component as the item content.
 */
public class MBTwoIconTextComponentHolder extends MBComponentHolder {

    public MBTwoIconTextComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBTwoIconTextComponent getContentView() {
        return new MBTwoIconTextComponent(mContext);
    }
}
