/*
 * Plugs an MBConsignorInfoBizComponent into the base holder; initView creates it once per holder,
 * so recycled binds reuse the same component instance.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBConsignorInfoBizComponent;

public class MBConsignorInfoBizComponentHolder extends MBComponentHolder {

    public MBConsignorInfoBizComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBConsignorInfoBizComponent getContentView() {
        return new MBConsignorInfoBizComponent(mContext);
    }
}
