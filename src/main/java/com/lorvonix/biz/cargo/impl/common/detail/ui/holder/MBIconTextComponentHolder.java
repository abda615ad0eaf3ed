/*
 * Provides an MBIconTextComponent as the row content; mContext is already set when the base
 * constructor reaches initView and calls this.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBIconTextComponent;

public class MBIconTextComponentHolder extends MBComponentHolder {
    public MBIconTextComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBIconTextComponent getContentView() {
        return new MBIconTextComponent(mContext);
    }
}
