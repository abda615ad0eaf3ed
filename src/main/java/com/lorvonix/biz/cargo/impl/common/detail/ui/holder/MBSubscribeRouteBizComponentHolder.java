/*
 * Holder for a subscribe-route item. Each call to getContentView builds a new
 * MBSubscribeRouteBizComponent on mContext, and nothing is kept between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBSubscribeRouteBizComponent;

/**
 * Supplies a subscribe-route component as the item content.
 */
public class MBSubscribeRouteBizComponentHolder extends MBComponentHolder {

    public MBSubscribeRouteBizComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBSubscribeRouteBizComponent getContentView() {
        return new MBSubscribeRouteBizComponent(mContext);
    }
}
