package com.lorvonix.ymmpicker.TimePicker.pickerview.listener;

import android.view.View;

/**
 * Told the chosen time ("yyyy-MM-dd HH:mm:ss", cut to the picked fields) when the picker is
 * confirmed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(String date, View v);
}
