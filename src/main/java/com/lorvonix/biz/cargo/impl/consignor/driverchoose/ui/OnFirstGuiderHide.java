/*
 * A single callback, onHide, for when a first guide is hidden.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui;

public interface OnFirstGuiderHide {
    void onHide();
}
