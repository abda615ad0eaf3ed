/*
 * Shared popup limits and city-select request codes for the ride screens.
 */
package com.lorvonix.biz.cargomatch.biz.ride.constants;

public interface RideConstants {

    String POP_WINDOW_KEY = "POP_WINDOW_KEY";

    // 最多弹窗次数
    int MAX_POP_WINDOW_TIMES = 1;

    int START_CITY_DETAIL_SELECT = 1000;
    int END_CITY_DETAIL_SELECT = 1001;
}
