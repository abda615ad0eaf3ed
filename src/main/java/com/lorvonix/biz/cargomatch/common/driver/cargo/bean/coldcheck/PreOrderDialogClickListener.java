package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import android.app.Dialog;

/**
 * One listener serves every button of a dialog, receiving the dialog and the pressed button, so
 * handlers branch on button.type.
 */
public interface PreOrderDialogClickListener {
    /**
     * 下单dialog的一级点击事件监听
     *
     * @param dialog 下单dialog对象实例
     * @param button 点击的按钮bean对象实例
     */

    void onClick(Dialog dialog, PreOrderButtonsBean button);
}
