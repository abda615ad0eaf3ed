/*
 * Fills the base holder's container with an MBIconCheckTextsComponent, built from mContext, which
 * the base constructor sets before initView calls this override.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBIconCheckTextsComponent;

public class MBIconCheckTextComponentHolder extends MBComponentHolder {
    public MBIconCheckTextComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBIconCheckTextsComponent getContentView() {
        return new MBIconCheckTextsComponent(mContext);
    }
}
