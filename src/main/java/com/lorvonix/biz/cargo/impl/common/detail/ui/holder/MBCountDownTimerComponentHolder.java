/*
 * Returns a fresh MBCountDownTimerComponent from getContentView, which the base holder calls once
 * in initView and then reuses for every bind.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBCountDownTimerComponent;

public class MBCountDownTimerComponentHolder extends MBComponentHolder {

    public MBCountDownTimerComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBCountDownTimerComponent getContentView() {
        return new MBCountDownTimerComponent(mContext);
    }
}
