package com.mb.cargomatch.cold.cold.model.list

// The filter group of a quick filter item; ALL stands for every group.
enum class FilterType {
    ALL,
    TRUCK_LENGTH,
    LOADING_TIME,
    CARGO_WEIGHT,
    SPECIAL_TAG,
    DEPOSIT_TYPE,
    VEHICLE_KM,
    CARGO_TYPE,
    TEL_BARGAIN_MODE,
    USE_CAR_TYPE,
    CREDIT_SCORE
}
