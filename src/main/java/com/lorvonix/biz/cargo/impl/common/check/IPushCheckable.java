package com.lorvonix.biz.cargo.impl.common.check;

import android.view.View;

/**
 * One setting that the push check page can test, and the action that fixes it.
 */
public interface IPushCheckable {

    /**
     * @return true when the setting lets pushes through
     */
    boolean checkSetting();

    View.OnClickListener getActionListener();
}
