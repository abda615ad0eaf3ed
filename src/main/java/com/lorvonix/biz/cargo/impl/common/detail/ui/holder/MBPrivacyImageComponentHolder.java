/*
 * Holder for a privacy image item. Each call to getContentView builds a new
 * MBPrivacyImageComponent on mContext, so no component is reused between calls.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBPrivacyImageComponent;

/**
 * Supplies a privacy image component as the item content.
 */
public class MBPrivacyImageComponentHolder extends MBComponentHolder {

    public MBPrivacyImageComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBPrivacyImageComponent getContentView() {
        return new MBPrivacyImageComponent(mContext);
    }
}
