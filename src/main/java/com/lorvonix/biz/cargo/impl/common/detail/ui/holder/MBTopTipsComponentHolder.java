package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBTopTipsComponent;

/**
 * Supplies a top tips component as the item content.
 */
public class MBTopTipsComponentHolder extends MBComponentHolder {

    public MBTopTipsComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBTopTipsComponent getContentView() {
        return new MBTopTipsComponent(mContext);
    }
}
