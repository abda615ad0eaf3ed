/*
 * Supplies an MBKeyValueComponent as the single content view that the base holder builds at
 * construction and refreshes on every bind.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBKeyValueComponent;

public class MBKeyValueComponentHolder extends MBComponentHolder {

    public MBKeyValueComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBKeyValueComponent getContentView() {
        return new MBKeyValueComponent(mContext);
    }
}
