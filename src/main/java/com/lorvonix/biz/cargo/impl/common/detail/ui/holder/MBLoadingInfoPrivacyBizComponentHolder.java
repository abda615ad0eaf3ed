/*
 * Provides an MBLoadingInfoPrivacyBizComponent for the base holder, which creates it once during
 * initView and passes it each bean on every bindView.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBLoadingInfoPrivacyBizComponent;

public class MBLoadingInfoPrivacyBizComponentHolder extends MBComponentHolder {

    public MBLoadingInfoPrivacyBizComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBLoadingInfoPrivacyBizComponent getContentView() {
        return new MBLoadingInfoPrivacyBizComponent(mContext);
    }
}
