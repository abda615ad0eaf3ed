/*
 * A single-method callback interface whose onClose takes no arguments and returns nothing.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

public interface OnDialogCloseListener {
    void onClose();
}
