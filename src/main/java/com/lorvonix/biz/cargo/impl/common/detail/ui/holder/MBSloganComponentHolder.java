/*
 * Holder for a slogan item. Each call to getContentView builds a new MBSloganComponent on
 * mContext, and nothing is cached.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBSloganComponent;

/**
 * Supplies a slogan component as the item content.
 */
public class MBSloganComponentHolder extends MBComponentHolder {

    public MBSloganComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBSloganComponent getContentView() {
        return new MBSloganComponent(mContext);
    }
}
