/*
 * Callbacks through which a place selector reports a confirmed pick and its drop-down opening and
 * closing.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place;

import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;

public interface OnPlacePickListener {
    void onPick(boolean isSingleSelect, PlacePickResult result);
    void onShow();
    void onDismiss();
}
