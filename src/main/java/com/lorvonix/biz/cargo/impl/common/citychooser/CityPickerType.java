package com.lorvonix.biz.cargo.impl.common.citychooser;

/**
 * Which tabs a place picker offers: places and distance, places only, or distance only.
 */
public enum CityPickerType {
    TYPE_SHOW_ALL,
    TYPE_SHOW_CITY_ONLY,
    TYPE_SHOW_DISTANCE_ONLY
}
