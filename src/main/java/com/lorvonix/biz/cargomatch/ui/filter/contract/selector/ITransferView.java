/*
 * Contract for a view built from a title plus start and end place selectors, with a checked state.
 */
package com.lorvonix.biz.cargomatch.ui.filter.contract.selector;

import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;

public interface ITransferView {
    void init(String title, ISelectorView<PlacePickResult> startView, ISelectorView<PlacePickResult> endView);

    void check(boolean check);
}
