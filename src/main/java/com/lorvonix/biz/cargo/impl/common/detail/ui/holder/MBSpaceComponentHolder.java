/*
 * Holder for a spacer item. Each call to getContentView builds a new MBSpaceComponent on mContext,
 * and nothing is cached.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBSpaceComponent;

/**
 * Supplies a space component as the item content.
 */
public class MBSpaceComponentHolder extends MBComponentHolder {

    public MBSpaceComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBSpaceComponent getContentView() {
        return new MBSpaceComponent(mContext);
    }
}
