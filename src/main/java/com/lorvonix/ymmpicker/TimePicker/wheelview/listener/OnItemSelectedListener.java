package com.lorvonix.ymmpicker.TimePicker.wheelview.listener;

/**
 * Told the index of the item a WheelView settled on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
