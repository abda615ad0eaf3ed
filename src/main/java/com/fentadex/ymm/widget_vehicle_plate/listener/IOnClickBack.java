package com.fentadex.ymm.widget_vehicle_plate.listener;

/**
 * Told the value of the plate keypad's key that was tapped.
 */
public interface IOnClickBack {

    void onKeyBoardClickBack(String value);
}
