/*
 * Holder for a static horse-race lamp item. Each call to getContentView builds a new
 * MBStaticHorseRaceLampComponent on mContext, and nothing is kept between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBStaticHorseRaceLampComponent;

/**
 * Supplies a horse-race lamp component as the item content.
 */
public class MBStaticHorseRaceLampComponentHolder extends MBComponentHolder {

    public MBStaticHorseRaceLampComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBStaticHorseRaceLampComponent getContentView() {
        return new MBStaticHorseRaceLampComponent(mContext);
    }
}
