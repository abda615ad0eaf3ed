/*
 * Swaps in an MBLoadingInfoBizComponent as content; the base holder adds it once and forwards each
 * bound bean to its bindData.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBLoadingInfoBizComponent;

public class MBLoadingInfoBizComponentHolder extends MBComponentHolder {

    public MBLoadingInfoBizComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBLoadingInfoBizComponent getContentView() {
        return new MBLoadingInfoBizComponent(mContext);
    }
}
