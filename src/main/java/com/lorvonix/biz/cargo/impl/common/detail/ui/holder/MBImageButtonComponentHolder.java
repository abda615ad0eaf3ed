/*
 * Creates an MBImageButtonComponent for the base holder to place in its container and bind, while
 * divider and folding handling stay in the base.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBImageButtonComponent;

public class MBImageButtonComponentHolder extends MBComponentHolder {
    public MBImageButtonComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBImageButtonComponent getContentView() {
        return new MBImageButtonComponent(mContext);
    }
}
