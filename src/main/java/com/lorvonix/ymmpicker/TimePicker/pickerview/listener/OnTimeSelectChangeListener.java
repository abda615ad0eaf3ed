package com.lorvonix.ymmpicker.TimePicker.pickerview.listener;

import java.util.Date;

/**
 * Told the time shown whenever a wheel of the picker settles.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
