package com.mb.cargomatch.cold.cold.model.list

// 业务筛选项类型
enum class FilterType {
    /**
     * ALL is its own value. Adding or reordering constants shifts every later ordinal.
     */
    ALL,
    TRUCK_LENGTH,
    LOADING_TIME,
    CARGO_WEIGHT,
    SPECIAL_TAG,
    DEPOSIT_TYPE, // 保证金类型
    VEHICLE_KM, // 车辆行驶公里数
    CARGO_TYPE, // 货物类型
    TEL_BARGAIN_MODE,
    USE_CAR_TYPE, // 用车类型
    CREDIT_SCORE, // 信用分范围
}
