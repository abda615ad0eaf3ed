/*
 * Reuses CargoCommonTitleBtn, changing only the layout it reports: the short title-bar item.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.biz.cargo.impl.R;

public class ShortCargoCommonTitleBtn extends CargoCommonTitleBtn {
    public ShortCargoCommonTitleBtn(Context context) {
        super(context);
    }

    public ShortCargoCommonTitleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortCargoCommonTitleBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This override is the only behavior that differs from the parent button.
     */
    @Override
    public int getLayoutId() {
        return R.layout.cargo_widget_btn_title_bar_item_short;
    }
}
