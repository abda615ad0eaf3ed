// Stand-in for the maker's city-picker library class com.mb.lib.ui.citypicker.AbsPlacePickerEventListener:
// told when the picker shows, when places are picked, and when it is cancelled.
package com.mb.lib.ui.citypicker;

import java.util.List;

public abstract class AbsPlacePickerEventListener {

    public abstract void onCompleted(List<PlaceBean> places);

    public void onCancel() {
    }

    public void onShow() {
    }
}
