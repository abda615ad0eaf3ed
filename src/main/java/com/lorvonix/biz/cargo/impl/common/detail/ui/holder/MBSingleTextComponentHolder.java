/*
 * Holder for a single text item. Each call to getContentView builds a new
 * MBSingleTextViewComponent on mContext, with no reuse between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBSingleTextViewComponent;

/**
 * Supplies a single text component as the item content.
 */
public class MBSingleTextComponentHolder extends MBComponentHolder {

    public MBSingleTextComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBSingleTextViewComponent getContentView() {
        return new MBSingleTextViewComponent(mContext);
    }
}
