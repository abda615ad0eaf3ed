/*
 * Holder for a tips item. Each call to getContentView builds a new MBTipsComponent on mContext,
 * and nothing is cached.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBTipsComponent;

/**
 * Supplies a tips component as the item content.
 */
public class MBTipsComponentHolder extends MBComponentHolder {

    public MBTipsComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBTipsComponent getContentView() {
        return new MBTipsComponent(mContext);
    }
}
