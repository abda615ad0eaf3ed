/*
 * Contract for dynamic row views that adjust their left margin when first.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

public interface IDynamicView {
    void refreshLeftMargin(boolean isFirst);
}
