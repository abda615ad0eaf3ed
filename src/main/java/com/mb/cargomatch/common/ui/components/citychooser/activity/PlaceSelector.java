package com.mb.cargomatch.common.ui.components.citychooser.activity;

import com.mb.cargomatch.common.ui.components.citychooser.activity.widget.PlacePicker;

/**
 * The picker that a place row reports its tap to.
 */
public interface PlaceSelector {
    void selectPlace(PlacePicker.SelectablePlace place);

    PlacePicker.Theme getTheme();
}
