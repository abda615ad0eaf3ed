/*
 * Volatile, so a cargo id saved on one thread is seen by readers on others; 0 until saved.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.helper

/**
 * 悬浮框最近一次展示的货源
 */
object FloatCargoInfoManager {
    @Volatile
    var lastCargoId: Long = 0
        private set

    fun saveCargoId(cargoId: Long) {
        lastCargoId = cargoId
    }
}
