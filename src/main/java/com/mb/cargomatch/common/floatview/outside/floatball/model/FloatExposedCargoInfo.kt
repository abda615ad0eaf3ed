package com.mb.cargomatch.common.floatview.outside.floatball.model

/**
 * 存入浮球sp缓存的曝光货源信息数据
 *
 */
data class FloatExposedCargoInfo(
    /**
     * 货源单id
     *
     */
    var cargoId:Long
    /**
     * 存储时间
     *
     */
    ,var saveTime:Long
    )
