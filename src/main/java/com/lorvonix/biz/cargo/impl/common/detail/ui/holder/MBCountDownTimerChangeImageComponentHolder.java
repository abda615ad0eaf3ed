/*
 * Gives the base holder an MBCountDownTimerChangeImageComponent as its content, made once at
 * construction and handed each bound bean through bindData.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBCountDownTimerChangeImageComponent;

public class MBCountDownTimerChangeImageComponentHolder extends MBComponentHolder {

    public MBCountDownTimerChangeImageComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBCountDownTimerChangeImageComponent getContentView() {
        return new MBCountDownTimerChangeImageComponent(mContext);
    }
}
