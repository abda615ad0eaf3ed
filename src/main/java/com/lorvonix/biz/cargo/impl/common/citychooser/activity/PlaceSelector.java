package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;

/**
 * The picker that a place row reports its tap to.
 */
public interface PlaceSelector {
    void selectPlace(PlacePicker.SelectablePlace place);

    PlacePicker.Theme getTheme();
}
